/*
 * Records one transfer-type ledger entry (amount, date, customer, remark and an optional receipt
 * image) and sends it to the tally books API. Setup order matters: myInitData fills in default
 * dates and looks up the views, then initEvent wires the customer picker, the date-range picker,
 * the camera icon and the remark dialog. Picking a customer, capturing a photo or choosing a
 * gallery image all come back through onActivityResult, which fills _id and file. The host calls
 * ToGetResult to save: it uploads file through UpdateImg if one is set, then updateData validates
 * and sends POST or PUT. showResult updates StaticData.daiShou and then either resets the form or
 * finishes the activity.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.IDialogFun;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.UploadBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.kehu.activity.KehuActivity;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;
import com.lanriza.facestore.ui.zhangben.activity.JizhangActivity;
import com.lanriza.facestore.utils.DialogUtil;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates JizhangZhuanzhangFragmentPermissionsDispatcher from this
 * annotation; getMultiWithCheck and onRequestPermissionsResult below route through that class.
 */
@RuntimePermissions
public class JizhangZhuanzhangFragment extends BaseJizhangFragment implements MainContractForResult.View {

    @BindView(R.id.iv_fragment_jizhang_zhuanzhang_edit)
    ImageView ivEdit;
    /**
     * Request code for the camera capture started in takePhoto; onActivityResult matches on it.
     */
    private static final int CROP_PHOTO = 2;
    /**
     * Image file the camera writes into. It is kept so that, after capture, the media-scan
     * broadcast and the file field can both point at it.
     */
    private File output;
    /**
     * FileProvider content Uri for output; it is handed to the camera app and read back in
     * onActivityResult to decode the captured bitmap.
     */
    private Uri imageUri;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Preview image inside the remark dialog; it is only assigned when that dialog binds, and both
     * image branches of onActivityResult draw into it.
     */
    ImageView ivImg;
    /**
     * Local image attached to this entry. When it is non-null, ToGetResult uploads it before
     * saving; a successful save with isAgain clears it.
     */
    public File file = null;
    /**
     * Confirm button of the remark dialog; it turns red once an image is attached.
     */
    TextView tvText;
    /**
     * Shows the running StaticData.daiShou total; showResult lowers it after each successful save.
     */
    @BindView(R.id.tv_fragment_jizhang_daishou_allmoney)
    TextView tvDaishou;
    /**
     * Set by ToGetResult; true makes updateData send PUT to the existing entry instead of POST.
     */
    public boolean bIsEdit;
    /**
     * Request codes compared in onRequestPermissionsResult; choosePhone requests storage access
     * with the second one.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    /**
     * Reference to this fragment for use inside listeners and MyDialogHeadFun, where this means
     * the inner object; initViews sets it.
     */
    private JizhangZhuanzhangFragment _fragment;
    /**
     * Customer id sent as fpersonId. It comes from the inherited fpersonId or from the
     * KehuActivity result, and is cleared after a repeated save.
     */
    private String _id;
    public boolean isAgain;
    /**
     * Range last chosen in the date picker, reused as its start selection the next time it opens;
     * an empty value means today, filled in by myInitData.
     */
    public String defaultWeekBegin = "";
    public String defaultWeekEnd = "";
    /**
     * Date-range picker; a new one is built each time showCustomTimePicker runs.
     */
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_jizhang_zhuanzhang;
    }

    @Override
    protected void initViews() {
        // Only captures the fragment reference; view lookups happen in myInitData.
        _fragment = this;
    }


    @Override
    protected void myInitData() {
        // Shows the outstanding total as stored, for example 500.0 for a double of 500.
        tvDaishou.setText(String.valueOf(StaticData.daiShou));
        // Both range ends start as today in yyyy-MM-dd form, so the picker opens on the current
        // day.
        if (defaultWeekBegin.equals("")) {
            defaultWeekBegin = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        }
        if (defaultWeekEnd.equals("")) {

            defaultWeekEnd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

        }
        // These four views are looked up here rather than bound, and the listeners set in
        // initEvent need these lookups to have happened.
        tvTime = (TextView) findViewById(R.id.tv_fragment_jizhang_zhuanzhang_tallyTime);
        etMoney = (TextView) findViewById(R.id.et_fragment_jizhang_zhuanzhang_money);
        ivXiangji = (ImageView) findViewById(R.id.iv_fragment_jizhang_zhuanzhang_xiangji);
        tvKehu = (TextView) findViewById(R.id.tv_fragment_jizhang_zhuanzhang_kehu);


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        // The date label defaults to today, so the prompt-text check in updateData only fails if
        // something else writes that text back.
        tvTime.setText(formatter.format(curDate));

        // When an existing entry carries a person id, it becomes the customer sent on save unless
        // a new customer is picked.
        if (fpersonId != null && !fpersonId.equals("")) {
            _id = fpersonId;
        }

    }

    @Override
    public void showCustomTimePicker() {
        // The picker starts from the last remembered range. Only dateFrom is shown and saved as
        // the entry date; dateTo is just remembered for the next opening.
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(getContext(), "1990-08-16",defaultWeekBegin,defaultWeekEnd,true);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String dateFrom, String dateTo) {
                defaultWeekBegin = dateFrom;
                defaultWeekEnd = dateTo;
                tvTime.setText(dateFrom);
            }
        });


        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });


        // Guards against showing twice; recoverButtonState runs before each show so the dialog's
        // buttons start from their initial state.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }

    @Override
    protected void initEvent() {

        // Opens the customer list tagged with "from"=zhuanzhang. The reply is read in
        // onActivityResult by result code 1, not by request code 1000.
        tvKehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KehuActivity.class);
                intent.putExtra("from", "zhuanzhang");
                startActivityForResult(intent, 1000);
            }
        });
        //选择时间
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomTimePicker();
            }
        });
        //选择相机
        ivXiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        //选择备注
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a full-width bottom dialog for the remark and receipt image; the remark is
                // copied into fremark only when confirmed.
                new TDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_evaluate_img)
                        .setScreenWidthAspect(getContext(), 1.0f)
                        .setGravity(Gravity.BOTTOM)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate, R.id.btn_evluate_img)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                EditText editText = viewHolder.getView(R.id.editText);
                                TextView textView = viewHolder.getView(R.id.btn_evluate);
                                ivImg = viewHolder.getView(R.id.btn_evluate_img);

                                tvText = textView;

                                // Picks the button colour and preview. A local file wins over the
                                // stored image URL, and the button goes red when any image exists;
                                // without an image, red means a remark is present and grey means
                                // nothing is, and a placeholder icon is shown.
                                if (file != null || !TextUtils.isEmpty(ftallyImg)) {
                                    if (file != null) {
                                        textView.setTextColor(Color.parseColor("#F6224A"));
                                        Glide.with((Activity) mContext).load(file).into(ivImg);
                                    } else {
                                        // A stored image is loaded from StaticData.baseImageUrl
                                        // plus the activity bean's path, so this branch expects
                                        // the host's bean to be set whenever ftallyImg is.
                                        Glide.with((Activity) mContext).load(StaticData.baseImageUrl + ((JizhangActivity) getActivity()).bean.getFtallyImg()).into(ivImg);
                                    }
                                } else {
                                    if (TextUtils.isEmpty(fremark)) {
                                        textView.setTextColor(Color.parseColor("#cccccc"));
                                    } else {
                                        textView.setTextColor(Color.parseColor("#F6224A"));
                                    }
                                    Glide.with((Activity) mContext).load(R.mipmap.group3).into(ivImg);

                                }


                                // The keyboard request is posted so it runs after the dialog view
                                // is attached and the focus has taken effect.
                                editText.requestFocus();
                                editText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(editText, 0);
                                    }
                                });


                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                                        // Grey only when the text is empty and no image is
                                        // attached either way; any typed text turns the button
                                        // red.
                                        if (TextUtils.isEmpty(editText.getText().toString())) {
                                            if (file == null && TextUtils.isEmpty(ftallyImg)) {
                                                textView.setTextColor(Color.parseColor("#cccccc"));
                                            }

                                        } else {
                                            textView.setTextColor(Color.parseColor("#F6224A"));
                                        }

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });


                                // The saved remark is filled in after the watcher is added, so the
                                // watcher sets the colour to match that text.
                                editText.setText(fremark);
                            }
                        })
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Confirm is ignored when there is neither text nor an image.
                                // Cancel closes the dialog without touching fremark, so edits are
                                // dropped.
                                switch (view.getId()) {
                                    case R.id.btn_evluate:
                                        EditText editText = viewHolder.getView(R.id.editText);
                                        if (TextUtils.isEmpty(editText.getText().toString()) && file == null && TextUtils.isEmpty(ftallyImg))
                                            return;
                                        fremark = editText.getText().toString();
                                        editText.setText("");
                                        tDialog.dismiss();
                                        break;
                                    case R.id.btn_evluate_img:
                                        // The image button opens the camera/album chooser;
                                        // MyDialogHeadFun receives the chosen label.
                                        MyDialogHeadFun myDialogHeadFun = new MyDialogHeadFun();
                                        HhmUtils.showNewDialog(getActivity(), R.layout.layout_choose_touxiang, myDialogHeadFun);
                                        break;
                                    case R.id.btn_evluate_cancel:
                                        tDialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    protected Dialog mDialog;

    /**
     * Bottom chooser opened by the camera icon: btn_friend leads to the gallery and btn_parent to
     * the camera through the permission dispatcher. The dialog closes right after either choice.
     */
    private void showDialog() {
        mDialog = new Dialog(getActivity(), R.style.bottom_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_choose_touxiang, null);
        //初始化视图
        root.findViewById(R.id.btn_friend).setOnClickListener((View v) -> {
            choosePhone(ivXiangji);
            mDialog.dismiss();
        });
        root.findViewById(R.id.btn_parent).setOnClickListener(v -> {
            JizhangZhuanzhangFragmentPermissionsDispatcher.getMultiWithCheck(_fragment);
            mDialog.dismiss();
        });
        mDialog.setContentView(root);
        // The window spans the screen width and sits 20 pixels from its gravity edge.
        Window dialogWindow = DialogUtil.getDialogWindow(getActivity(),mDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;

        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses UNSPECIFIED specs, so the root reports its natural height, which
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    /**
     * Validates input, builds the request map, mirrors the values into the host's bean and sends
     * the request. The url argument becomes ftallyImg; an empty string means no image.
     */
    private void updateData(String url) {
        String ftallyPrice = etMoney.getText().toString();
        // Checks run in order: empty amount, then a value not above zero, then the date prompt.
        // For example "0" is rejected and "12.5" passes.
        if (TextUtils.isEmpty(ftallyPrice)) {
            ToastUtils.showShortToast(getContext(), "金额不能为空");
            return;
        }

        if (Double.valueOf(ftallyPrice) <= 0) {
            MyToastUtils.showToast(getContext(), "金额必须大于0");
            return;
        }
        String ftallyTime = tvTime.getText().toString();
        if (ftallyTime.equals("请选择记账时间")) {
            ToastUtils.showShortToast(getContext(), "记账日期不能为空");
            return;
        }
        // The three type codes are the same for every entry saved from this screen.
        String faccountType = "F";
        String ftallyType = "C";
        String finOutPriceType = "H";
        HashMap<String, Object> map = new HashMap<>();
        map.put("ftallyPrice", ftallyPrice);
        map.put("fremark", fremark);
        map.put("ftallyTime", ftallyTime);
        map.put("faccountType", faccountType);
        map.put("ftallyType", ftallyType);
        map.put("finOutPriceType", finOutPriceType);
        map.put("fpersonId", _id);
        map.put("ftallyImg", url);

        // Copying into the activity's bean keeps it in step with what was sent; showResult returns
        // this bean to the caller when not repeating.
        JizhangActivity activity = (JizhangActivity) getActivity();
        if (activity.bean != null) {
            activity.bean.setFtallyPrice(ftallyPrice);
            activity.bean.setFremark(fremark);
            activity.bean.setFtallyTime(ftallyTime);
            activity.bean.setFaccountType(faccountType);
            activity.bean.setFtallyType(ftallyType);
            activity.bean.setFinOutPriceType(finOutPriceType);
            activity.bean.setFtallyImg(url);
        }
        // A new entry is posted; an edit is sent with PUT to tallyBooks/ followed by the inherited
        // ftallyBookId.
        if (!bIsEdit) {
            ((BaseResultPresenterImpl) mPresenter).initResultContent(MyApiManager.GetApiManagerResult().posttallyBooks(BaseRequestBody.GetRequestBody(map)));
        } else {

            ((BaseResultPresenterImpl) mPresenter).initResultContent(MyApiManager.GetApiManagerResult().puttallyBooks("tallyBooks/" + ftallyBookId, BaseRequestBody.GetRequestBody(map)));
        }
    }

    /**
     * A picked or captured image is uploaded first, and UpdateImg.ToRefresh then calls updateData
     * with the returned URL. Without a new image the entry keeps its stored ftallyImg, if any. bIsEdit
     * chooses PUT over POST, and isAgain chooses reset over finish once showResult arrives.
     */
    public void ToGetResult(boolean b, boolean isAgain) {
        this.bIsEdit = b;
        this.isAgain = isAgain;
        if (file != null) {
            new UpdateImg();
        } else {
            // With no new local file, an existing stored image path is sent again; otherwise an
            // empty string is sent.
            updateData(TextUtils.isEmpty(ftallyImg) ? "" : ftallyImg);
        }

    }

    /**
     * Opens the gallery directly when storage access is already granted. If not, it asks with code
     * 7 and onRequestPermissionsResult opens the gallery on grant.
     */
    public void choosePhone(View v) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        } else {
            choosePhoto();
        }
    }

    /**
     * Creates the capture folder under external storage and a fresh .jpg named by the current
     * millisecond count, so repeated captures never reuse a name.
     */
    void takePhoto() {

        File file = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!file.exists()) {
            file.mkdir();
        }
        output = new File(file, System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for the app, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", output);
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to the file, so the camera branch of
        // onActivityResult ignores the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_PHOTO);


    }

    void choosePhoto() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Both image branches decode the bitmap, show it in ivImg, turn tvText red and set file. These
     * views come from the remark dialog's most recent bind.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CROP_PHOTO:
                if (resultCode == getActivity().RESULT_OK) {
                    try {
                        InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        // The capture is also added to the media store, and the scan broadcast
                        // makes the original file visible to gallery apps.
                        MediaStore.Images.Media.insertImage(getActivity().getApplicationContext().getContentResolver(), bitmap, String.valueOf(imageUri), null);

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri2 = Uri.fromFile(output);
                        intent.setData(uri2);
                        getActivity().sendBroadcast(intent);

                        ivImg.setImageBitmap(bitmap);
                        tvText.setTextColor(Color.parseColor("#F6224A"));
                        file = new File(new URI(uri2.toString()));

                    } catch (Exception e) {
                        // On any failure a toast is shown and file keeps its previous value.
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "程序崩溃", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Log.i("tag", "失败");
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == getActivity().RESULT_OK) {
                    try {
                        Uri photoUri = data.getData();
                        InputStream in = getActivity().getContentResolver().openInputStream(photoUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        ivImg.setImageBitmap(bitmap);
                        tvText.setTextColor(Color.parseColor("#F6224A"));

                        // Gallery content Uris are resolved to a filesystem path, because
                        // UpdateImg later works from a File.
                        file = new File(getRealPathFromUri(getActivity(), photoUri));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "程序崩溃", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.i("liang", "失败");
                }

                break;

            default:
                break;
        }

        // The customer list replies with result code 1 whatever the request code was, and it may
        // carry the name, the id or both.
        if (resultCode == 1) {
            if (data.hasExtra("name")) {
                tvKehu.setText(data.getStringExtra("name"));
            }
            if (data.hasExtra("id")) {
                _id = data.getStringExtra("id");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher handles the requests made by getMultiWithCheck; the manual
        // codes 6 and 7 are handled below, looking only at the first grant result.
        JizhangZhuanzhangFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads the DATA column of the first row for a content Uri; the cursor is closed in finally
     * even when getString throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Creating an instance starts the upload, so ToGetResult only has to construct it; the reply
     * reaches ToRefresh with an UploadBean.
     */
    public class UpdateImg extends BaseMultiInterfaceForTextView<UploadBean> {

        public UpdateImg() {

            // The form part that goes with the file carries fixed text.
            RequestBody key = RequestBody.create(MediaType.parse("multipart/form-data"), "a image");
            File file0 = null;

            try {
                // The image is reloaded through its content Uri, scaled by compressScale and
                // written out by byte2File to a copy in the cache directory. The returned file is what
                // gets sent. An IOException here sends no upload, so ToRefresh and updateData never
                // run, and the user is told.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), HhmUtils.getImageContentUri(getActivity(), file));
                bitmap = HhmUtils.compressScale(bitmap);
                file0 = HhmUtils.byte2File(bitmap, new File(mContext.getCacheDir(), file.getName()).getPath());

                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file0);
                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body;
                // The field is named multipartFile and keeps the original file name, although the
                // bytes come from the compressed cache copy.
                body = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestFile);


                // Hands the upload call and the activity to the base class; the existing
                // ToGetResult comment covers how ToRefresh follows.
                initTextViewContent(getActivity(), MyApiManager.GetApiManagerResult().uploadFile(key, body));
            } catch (IOException e) {
                e.printStackTrace();
                MyToastUtils.showToast(getContext(), "保存失败");
            }

        }

        @Override
        protected void ToRefresh(UploadBean bean) {
            updateData(bean.getFileUrl());
        }
    }

    /**
     * Asks for CAMERA alone before takePhoto.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void getSingle() {
        takePhoto();
    }

    /**
     * Runs only once both storage and camera access are granted; showDialog and MyDialogHeadFun
     * reach it through getMultiWithCheck.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getMulti() {
        takePhoto();
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("使用此功能需要WRITE_EXTERNAL_STORAGE和CAMERA权限，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showSingleRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("使用此功能需要WRITE_EXTERNAL_STORAGE，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public void showResult(BaseGsonBean bean) {
        // Success is the string "true". On anything else the form stays as it is, so the user can
        // retry.
        if (bean.getSuccess().equals("true")) {
            ToastUtils.showShortToast(getContext(), "保存成功");
            // The saved amount is taken off the outstanding total, for example 500.0 minus 120
            // gives 380.0. It reads etMoney before the reset below clears it.
            StaticData.daiShou = StaticData.daiShou - Double.valueOf(etMoney.getText().toString());
            // With isAgain the screen stays open for another entry, and amount, date, customer id,
            // label, remark and receipt are reset. Otherwise the bean is returned with result code 1 and the
            // activity finishes.
            if (isAgain) {
                etMoney.setText("0.0");
                isFirst = true;
                tvTime.setText(nowDay);
                _id = "";
                tvKehu.setText("待收款客户");
                tvDaishou.setText(String.valueOf(StaticData.daiShou));
                fremark = "";
                file = null;
                ftallyImg = "";
            } else {
                Intent intent = new Intent();
                // Returns the bean that updateData updated, with result code 1, to whoever opened
                // JizhangActivity.
                intent.putExtra("BEAN", ((JizhangActivity) getActivity()).bean);
                getActivity().setResult(1, intent);
                getActivity().finish();
            }
        } else {
            ToastUtils.showShortToast(getContext(), "保存失败");
        }
    }

    @Override
    protected void myInitDataEnd() {
        JizhangActivity activity = (JizhangActivity) getActivity();
        if (activity.bean == null) {
            return;
        }
        if (activity.bean.getFcustomer() != null) {
            if (!TextUtils.isEmpty(activity.bean.getFcustomer().getFpersonName())) {
                tvKehu.setText(activity.bean.getFcustomer().getFpersonName());
            }
        }
    }

    /**
     * Handles the camera/album chooser opened from the remark dialog.
     */
    public class MyDialogHeadFun extends IDialogFun {
        public MyDialogHeadFun() {
            super();
        }

        @Override
        public void getResult(String text) {
            // Only the two literal option labels do anything; the camera label goes through the
            // permission dispatcher, and any other text is ignored.
            switch (text) {
                case "拍照":
                    JizhangZhuanzhangFragmentPermissionsDispatcher.getMultiWithCheck(_fragment);
                    break;

                case "从相册选择":
                    choosePhone(ivImg);

                    break;

            }
        }
    }
}
