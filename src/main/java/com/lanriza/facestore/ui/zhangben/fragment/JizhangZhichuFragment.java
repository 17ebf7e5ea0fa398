/*
 * Records one expense entry from a form holding one of three expense categories, a date, an
 * account, an amount, a remark and an optional photo, then saves it to the server. A caller starts
 * the save with ToGetResult: when a new image sits in file, UpdateImg uploads it first and its
 * callback passes the returned URL to updateData; otherwise updateData runs at once with the
 * stored ftallyImg. updateData checks the inputs, turns the shown labels into letter codes, copies
 * the values into the host activity's bean, and sends a create or an update request. showResult
 * then either clears the form for another entry or hands the bean back to the activity and closes
 * it. The photo is picked through the remark dialog opened from ivEdit, and onActivityResult
 * stores the result in file and shows it in the dialog's ivImg.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.lanriza.facestore.ui.zhangben.activity.JizhangActivity;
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
 * PermissionsDispatcher generates JizhangZhichuFragmentPermissionsDispatcher from this annotation;
 * MyDialogHeadFun and onRequestPermissionsResult below call into that generated class.
 */
@RuntimePermissions

public class JizhangZhichuFragment extends BaseJizhangFragment implements MainContractForResult.View {
    /**
     * Tapping this icon opens the bottom dialog for the remark and photo.
     */
    @BindView(R.id.iv_fragment_jizhang_zhichu_edit)
    ImageView ivEdit;

    /**
     * These three rows pick the expense category; each row's click calls the matching select
     * method.
     */
    @BindView(R.id.ll_fragment_jizhang_zhichu_jinhuozhichu)
    LinearLayout llJinhuo;
    @BindView(R.id.ll_fragment_jizhang_zhichu_yuangongzhichu)
    LinearLayout llYuangong;
    @BindView(R.id.ll_fragment_jizhang_zhichu_qitazhichu)
    LinearLayout llQita;
    /**
     * Header icon that shows the selected category's "_select" image.
     */
    @BindView(R.id.iv_fragment_jizhang_zhichu_type)
    ImageView ivType;
    /**
     * One bottom icon per category; the select methods give the chosen slot its "_select" image
     * and the other two their plain image.
     */
    @BindView(R.id.iv_fragment_jizhang_zhichu_type_bottom1)
    ImageView ivBottom1;
    @BindView(R.id.iv_fragment_jizhang_zhichu_type_bottom2)
    ImageView ivBottom2;
    @BindView(R.id.iv_fragment_jizhang_zhichu_type_bottom3)
    ImageView ivBottom3;

    /**
     * Set in initViews and passed to getMultiWithCheck by MyDialogHeadFun, so it must be assigned
     * before the camera option can be used.
     */
    private JizhangZhichuFragment _fragment;

    @Override
    protected void initViews() {
        _fragment = this;
    }

    @Override
    protected void myInitData() {
        // These fields are inherited, so they are looked up by id here rather than bound;
        // updateData and showResult read them, so this has to run before either of them.
        tvTime = (TextView) findViewById(R.id.tv_fragment_jizhang_zhichu_tallyTime);
        tvInOutPriceType = (TextView) findViewById(R.id.tv_fragment_jizhang_zhichu_zhichu);
        etBeizhu = (EditText) findViewById(R.id.et_fragment_jizhang_zhichu_beizhu);
        etMoney = (TextView) findViewById(R.id.et_fragment_jizhang_zhichu_money);
        tvAccount = (TextView) findViewById(R.id.tv_fragment_jizhang_zhichu_account);
        ivXiangji = (ImageView) findViewById(R.id.iv_fragment_jizhang_zhichu_xiangji);

        // The date is prefilled with today's date in yyyy-MM-dd form, so the placeholder check in
        // updateData only fails if that text is replaced with the placeholder afterwards.
        SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        tvTime.setText(sdfData.format(date));
    }

    /**
     * finOutPriceType uses the same A/B/C codes that updateData writes, so an entry being edited
     * reopens on its saved category. Any other value leaves the layout's default, and a null value
     * would make the String switch throw NullPointerException.
     */
    @Override
    protected void myInitDataEnd() {
        //初始化时设定状态
        switch (finOutPriceType) {
            case "A":
                selectJinhuo();
                break;
            case "B":
                selectYuangong();
                break;
            case "C":
                selectQita();
                break;
        }
    }

    @Override
    protected void initEvent() {
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is full-width and anchored at the bottom, and clicks on cancel,
                // confirm and the image are all routed to the OnViewClickListener below.
                new TDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_evaluate_img)
                        .setScreenWidthAspect(getContext(), 1.0f)
                        .setGravity(Gravity.BOTTOM)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate, R.id.btn_evluate_img)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                final EditText editText = viewHolder.getView(R.id.editText);
                                TextView tv = viewHolder.getView(R.id.btn_evluate);
                                // ivImg and tvText are kept in fragment fields so that
                                // onActivityResult can show the picked photo and recolor the
                                // confirm button after the picker returns; they always point at
                                // the most recently opened dialog.
                                ivImg = viewHolder.getView(R.id.btn_evluate_img);
                                tvText = tv;
                                // The confirm button is grey (#cccccc) when there is nothing to
                                // confirm and red (#F6224A) when a remark or image exists. With no
                                // image at all, the group3 placeholder is shown.
                                if (file == null && TextUtils.isEmpty(ftallyImg)) {
                                    if (TextUtils.isEmpty(fremark)) {
                                        tv.setTextColor(Color.parseColor("#cccccc"));
                                    } else {
                                        tv.setTextColor(Color.parseColor("#F6224A"));
                                    }
                                    Glide.with((Activity) mContext).load(R.mipmap.group3).into(ivImg);
                                } else {
                                    // A newly picked local file takes priority over the image
                                    // already saved on the server.
                                    if (file != null) {
                                        tv.setTextColor(Color.parseColor("#F6224A"));
                                        Glide.with((Activity) mContext).load(file).into(ivImg);
                                    } else {
                                        // The server image URL is StaticData.baseImageUrl followed
                                        // by the activity bean's ftallyImg, not the fragment's own
                                        // ftallyImg field.
                                        Glide.with((Activity) mContext).load(StaticData.baseImageUrl + ((JizhangActivity) getActivity()).bean.getFtallyImg()).into(ivImg);
                                    }
                                }
                                // Posting the keyboard request defers it until after the current
                                // message, once the focused edit field is in the dialog's window.
                                editText.requestFocus();
                                editText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 弹出键盘
                                        InputMethodManager ims = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        ims.showSoftInput(editText, 0);
                                    }
                                });

                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        // The button only turns grey when the text is empty and no
                                        // image exists; with an image attached it stays red even
                                        // if the remark is cleared.
                                        if (TextUtils.isEmpty(editText.getText().toString())) {
                                            if (file == null && TextUtils.isEmpty(ftallyImg)) {
                                                tv.setTextColor(Color.parseColor("#cccccc"));
                                            }
                                        } else {
                                            tv.setTextColor(Color.parseColor("#F6224A"));
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                // Filling in the saved remark after the watcher is attached makes
                                // the watcher recolor the button for that remark.
                                editText.setText(fremark);
                            }
                        })
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.btn_evluate:
                                        //点击确定
                                        final EditText editText = viewHolder.getView(R.id.editText);
                                        // Confirm does nothing when there is no remark and no
                                        // image, and the dialog stays open.
                                        if (TextUtils.isEmpty(editText.getText().toString()) && file == null && TextUtils.isEmpty(ftallyImg))
                                            return;
                                        // The remark is only kept in fremark on confirm; cancel
                                        // leaves the earlier remark as it was. updateData reads
                                        // fremark when saving.
                                        fremark = editText.getText().toString();
                                        editText.setText("");
                                        tDialog.dismiss();
                                        break;
                                    case R.id.btn_evluate_cancel:
                                        //点击取消
                                        tDialog.dismiss();
                                        break;
                                    case R.id.btn_evluate_img:
                                        //上传图片
                                        IDialogFun dialogFun = new MyDialogHeadFun();

                                        HhmUtils.showNewDialog(getActivity(), R.layout.layout_choose_touxiang, dialogFun);
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomTimePicker();
            }
        });

        tvInOutPriceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These three labels must match the cases in updateData exactly, because
                // updateData maps the label shown in tvInOutPriceType back to a code.
                HhmUtils.showDialog(getActivity(), R.layout.layout_zhichu_type, tvInOutPriceType, new String[]{"进货支出", "人工支出", "其它支出"});
            }
        });

        llJinhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectJinhuo();
            }
        });

        llYuangong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectYuangong();
            }
        });

        llQita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectQita();
            }
        });
    }

    /**
     * Each select method sets the category label that updateData later turns into A, B or C, and
     * swaps the icons to match. For example, selectJinhuo yields finOutPriceType "A".
     */
    private void selectJinhuo() {
        tvInOutPriceType.setText("进货支出");
        ivType.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.jinhuozhichu_select));
        ivBottom1.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.jinhuozhichu_select));
        ivBottom2.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yuangongzhichu));
        ivBottom3.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitazhichu));
    }

    private void selectYuangong() {
        tvInOutPriceType.setText("人工支出");
        ivType.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yuangongzhichu_select));
        ivBottom1.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.jinhuozhichu));
        ivBottom2.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yuangongzhichu_select));
        ivBottom3.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitazhichu));
    }

    private void selectQita() {
        tvInOutPriceType.setText("其它支出");
        ivType.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitazhichu_select));
        ivBottom1.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.jinhuozhichu));
        ivBottom2.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yuangongzhichu));
        ivBottom3.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitazhichu_select));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_jizhang_zhichu;
    }

    @Override
    protected void createPresenter() {
        // updateData casts mPresenter to this class to send the save request.
        mPresenter = new BaseResultPresenterImpl();
    }

    /**
     * bIsEdit picks an update (PUT) over a create (POST), and isAgain picks clearing the form over
     * finishing the activity. ToGetResult sets both before the request starts, and they are read
     * later when the result arrives.
     */
    public boolean bIsEdit;
    public boolean isAgain;

    /**
     * ToGetResult is the entry point for saving. A non-null file means a new image must be
     * uploaded before the entry itself is saved.
     */
    public void ToGetResult(boolean isEdit, boolean isagain) {
        //获取数据
        bIsEdit = isEdit;
        isAgain = isagain;
        if (file != null) {
            // The UpdateImg constructor starts the upload itself, so the instance is not kept; its
            // ToRefresh callback continues the save.
            new UpdateImg();
        } else {
            updateData(ftallyImg);
        }
    }

    /**
     * UpdateImg uploads the compressed image and then passes the server's file URL on to
     * updateData.
     */
    public class UpdateImg extends BaseMultiInterfaceForTextView<UploadBean> {

        public UpdateImg() {
            // This fixed text part is sent as the first argument of uploadFile, next to the file
            // part.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "a image");

            try {
                // The chosen image is re-read through its content URI, compressed, and written
                // to a copy in the cache directory before it is sent. On IOException the stack trace
                // is printed and no request is made, so updateData is never reached for this save.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(JizhangZhichuFragment.this.mContext.getContentResolver(), HhmUtils.getImageContentUri(getActivity(), file));
                // compressScale returns a smaller Bitmap, and byte2File writes it into the app
                // cache directory under the original file name. That copy is what gets uploaded.
                Bitmap bytes = HhmUtils.compressScale(bitmap);
                File f = HhmUtils.byte2File(bytes, new File(getActivity().getCacheDir(), file.getName()).getPath());

                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), f);

                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestFile);
                // The uploadFile call is handed to the base class to run; ToRefresh below receives
                // the parsed UploadBean.
                initTextViewContent(getActivity(), MyApiManager.GetApiManagerResult().uploadFile(requestBody, body));
            } catch (IOException e) {
                e.printStackTrace();
                MyToastUtils.showToast(getContext(), "保存失败");
            }
        }

        @Override
        protected void ToRefresh(UploadBean result) {
            // The uploaded file's URL becomes the ftallyImg value saved with the entry.
            updateData(result.getFileUrl());
        }
    }

    private void updateData(String url) {
        String moneyStr = etMoney.getText().toString();
        // etMoney is a TextView holding the amount as text. After a reset it holds "0.0", which
        // parses to 0.0 and fails the greater-than-zero check. A non-numeric string would throw
        // NumberFormatException from Double.valueOf.
        if (TextUtils.isEmpty(moneyStr)) {
            MyToastUtils.showToast(getContext(),"金额不能为空");
            return;
        }
        if (Double.valueOf(moneyStr) <= 0) {
            MyToastUtils.showToast(getContext(),"金额必须大于0");
            return;
        }
        String timeStr = tvTime.getText().toString();
        // The placeholder text "请选择记账时间" counts as no date chosen.
        if (timeStr.equals("请选择记账时间")) {
            MyToastUtils.showToast(getContext(),"记账日期不能为空");
            return;
        }

        // The map keys are the server's field names, and BaseRequestBody.GetRequestBody turns the
        // map into the request body.
        HashMap<String, String> map = new HashMap<>();
        map.put("ftallyPrice", moneyStr);
        map.put("fremark", fremark);
        map.put("ftallyTime", timeStr);
        String accountType = tvAccount.getText().toString();
        //添加类型
        switch (accountType) {
            case "现金":
                map.put("faccountType", "A");
                break;
            case "信用卡":
                map.put("faccountType", "B");
                break;
            case "银行卡":
                map.put("faccountType", "C");
                break;
            case "支付宝":
                map.put("faccountType", "D");
                break;
            case "微信":
                map.put("faccountType", "E");
                break;
            case "其它":
                map.put("faccountType", "F");
                break;
        }
        // This fragment always sends ftallyType "A" for the entries it saves.
        map.put("ftallyType", "A");
        String priceType = tvInOutPriceType.getText().toString();
        // This is the reverse of the mapping in myInitDataEnd: 进货支出 gives A, 人工支出 gives B and 其它支出
        // gives C.
        switch (priceType) {
            case "进货支出":
                map.put("finOutPriceType", "A");
                break;
            case "人工支出":
                map.put("finOutPriceType", "B");
                break;
            case "其它支出":
                map.put("finOutPriceType", "C");
                break;
        }
        // url is either the URL just returned by the upload or the unchanged ftallyImg, which may
        // be empty when there is no image.
        map.put("ftallyImg", url);
        //开始添加到bean里面去
        JizhangActivity activity = (JizhangActivity) getActivity();

        // The bean is only updated when the activity holds one; showResult returns this bean to
        // the caller. Both map lookups below need the account and category switches to have
        // matched, since a missing key makes get return null and toString throw.
        if (activity.bean != null) {
            activity.bean.setFtallyPrice(moneyStr);
            activity.bean.setFremark(fremark);
            activity.bean.setFtallyTime("" + timeStr);
            activity.bean.setFaccountType("" + map.get("faccountType").toString());
            activity.bean.setFtallyType("" + "A");
            activity.bean.setFinOutPriceType("" + map.get("finOutPriceType").toString());
            activity.bean.setFtallyImg(url);
        }

        // Creating posts the map, while editing puts it to "tallyBooks/" plus the id, so an id of
        // 12 gives "tallyBooks/12".
        if (!bIsEdit) {
            ((BaseResultPresenterImpl) mPresenter).initResultContent(MyApiManager.GetApiManagerResult().posttallyBooks(BaseRequestBody.GetRequestBody(map)));
        } else {
            ((BaseResultPresenterImpl) mPresenter).initResultContent(MyApiManager.GetApiManagerResult().puttallyBooks("tallyBooks/" + ftallyBookId, BaseRequestBody.GetRequestBody(map)));
        }
    }


    @Override
    public void showResult(BaseGsonBean baseBean) {
        // Success is a string compared with "true", so any other value, including a differently
        // cased one, counts as failure.
        if (baseBean.getSuccess().equals("true")) {
            //成功
            ToastUtils.showShortToast(getContext(), "保存成功");
            // Clearing file and ftallyImg makes the next ToGetResult skip the upload. The date
            // goes back to nowDay, the category to 进货支出 and the account to 现金.
            if (isAgain) {
                etMoney.setText("0.0");
                isFirst = true;
                tvTime.setText(nowDay);
                selectJinhuo();
                tvAccount.setText("现金");
                etBeizhu.setText("");
                fremark = "";
                file = null;
                ftallyImg = "";
            } else {
                // The updated bean goes back to the calling activity under "BEAN" with result code
                // 1 before the activity finishes.
                Intent intent = new Intent();

                //这里进行账本的更新
                JizhangActivity activity = (JizhangActivity) getActivity();
                intent.putExtra("BEAN", activity.bean);

                getActivity().setResult(1, intent);
                getActivity().finish();
            }

        } else {
            //失败
            ToastUtils.showShortToast(getContext(), "保存失败");
        }
    }

    /**
     * 选择图片
     */
    public void choosePhone(View v) {
        // The gallery path needs both storage and camera permission. When either is missing, it
        // asks with code 7 and onRequestPermissionsResult opens the gallery only if both are
        // granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            choosePhoto();
        else
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE2);
    }

    /**
     * 拍照
     */
    private File output;
    /**
     * takePhoto sets output and imageUri, and the CROP_PHOTO branch of onActivityResult reads
     * them, so they always describe the latest capture target.
     */
    private Uri imageUri;
    /**
     * These are request codes: 2 is the camera result, 6 and 7 are the permission requests made by
     * hand, and 3 (below) is the gallery result.
     */
    private static final int CROP_PHOTO = 2;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;

    void takePhoto() {
        // The photo goes into a "拍照" folder in external storage, in a new file named after the
        // current milliseconds plus ".jpg". Any existing file with that name is deleted and
        // recreated empty for the camera to fill.
        File outFile = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!outFile.exists()) {
            outFile.mkdir();
        }

        output = new File(outFile, System.currentTimeMillis() + ".jpg");

        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // FileProvider only hands out this URI if a provider with the authority packageName +
        // ".provider" is declared for the app.
        imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", output);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The camera writes into imageUri, and the result comes back to onActivityResult with
        // CROP_PHOTO.
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * 选择图片
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 3;

    /**
     * Opens the system picker for any image type; the chosen URI comes back with
     * REQUEST_CODE_PICK_IMAGE.
     */
    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 编辑图片
     */
    public ImageView ivImg;
    /**
     * tvText is the confirm button of the open dialog, turned red once an image is picked.
     */
    public TextView tvText;

    /**
     * file is null when no new image has been picked. A non-null value makes ToGetResult upload it
     * and makes the dialog show it instead of the server image.
     */
    public File file = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case CROP_PHOTO:
                if (resultCode == getActivity().RESULT_OK) {
                    try {
                        // The captured image is decoded from the FileProvider URI that the camera
                        // wrote to.
                        InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();

                        // insertImage adds a copy of the bitmap to the media store, using the URI
                        // string as its title.
                        MediaStore.Images.Media.insertImage(getActivity().getApplicationContext().getContentResolver(), bitmap, imageUri + "", null);
                        //显示图片完成保存图片
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(output);
                        scannerIntent.setData(uri);
                        getActivity().sendBroadcast(scannerIntent);

                        ivImg.setImageBitmap(bitmap);
                        tvText.setTextColor(Color.parseColor("#F6224A"));
                        URI uri1 = new URI(uri.toString());
                        file = new File(uri1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, including a missing image, leaves file as it was and only
                        // shows a toast.
                        Toast.makeText(getActivity(),
                                "程序崩溃", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.i("tag", "失败");
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == getActivity().RESULT_OK) {
                    try {
                        //获取图片的绝对路径
                        Uri uri = data.getData();
                        InputStream in = getActivity().getContentResolver().openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();

                        ivImg.setImageBitmap(bitmap);
                        tvText.setTextColor(Color.parseColor("#F6224A"));
                        // file is set to the absolute path from the media store's DATA column;
                        // UpdateImg later turns that path back into a content URI to read the
                        // image.
                        File file1 = new File(getRealPathFromUri(getActivity(), uri));
                        file = file1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),
                                "程序崩溃", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("picker", "失败");
                }
                break;
        }

    }

    /**
     * The generated dispatcher is given the result first, for requests made by getMultiWithCheck.
     * Codes 6 and 7 are the requests made by hand. For code 6 only the first entry of grantResults,
     * the camera grant, is checked; code 7 needs both camera and storage granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the generated class call getMulti once both permissions asked
        // for by getMultiWithCheck are granted.
        JizhangZhichuFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Queries the DATA column for the URI and returns the first row. A null cursor throws
     * NullPointerException, a missing column throws IllegalArgumentException, and an empty result
     * throws when getString reads it. The cursor is closed in every case.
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
     * For the camera-only permission set, the generated class calls this once the camera grant is
     * in place.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void getSingle() {
        takePhoto();
    }

    /**
     * getMultiWithCheck calls this once storage and camera are both granted, after first showing
     * showRationale if needed.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getMulti() {
        takePhoto();
    }

    /**
     * The generated class shows this before asking again; proceed re-requests the permissions and
     * cancel drops the request.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("使用此功能需要WRITE_EXTERNAL_STORAGE和CAMERA权限，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * This rationale belongs to the camera-only permission set used by getSingle.
     */
    @OnShowRationale({Manifest.permission.CAMERA})
    void showSingleRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("使用此功能需要WRITE_EXTERNAL_STORAGE，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * Maps the chosen option label to an action: 从相册选择 goes through choosePhone's own permission
     * check, and 拍照 goes through the generated dispatcher. Any other label does nothing.
     */
    public class MyDialogHeadFun extends IDialogFun {
        @Override
        public void getResult(String result) {
            switch (result) {
                case "从相册选择":
                    choosePhone(ivImg);
                    break;
                case "拍照":
                    JizhangZhichuFragmentPermissionsDispatcher.getMultiWithCheck(_fragment);
                    break;
            }
        }
    }

}
