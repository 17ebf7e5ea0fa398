/*
 * Runs the income entry form of the bookkeeping screen: the user picks one of four income
 * categories, a date, an account, an optional customer, a remark and an optional photo, and the
 * form creates or updates a tally record. The host activity calls ToGetResult. If a local photo is
 * set, UpdateImg uploads a compressed copy first and passes the returned URL on to updateData.
 * Otherwise updateData runs at once with the stored ftallyImg. updateData checks the input, builds
 * the request map, copies the values into JizhangActivity.bean and sends the request through the
 * presenter. showResult then either clears the form for another entry or hands the bean back to
 * the activity. The remark dialog, the photo intents and the permission callbacks share the fields
 * file, fremark, _id, ivImg and tvText.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.model.UploadBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.kehu.activity.KehuActivity;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class JizhangShouruFragment extends BaseJizhangFragment implements MainContractForResult.View {
    /**
     * Request code for the camera capture intent started in takePhoto. onActivityResult handles it
     * by reading the captured file.
     */
    private static final int CROP_PHOTO = 2;
    /**
     * Request code for the gallery pick intent started in choosePhoto.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Set by ToGetResult. updateData sends a PUT to the existing record when this is true and a
     * POST for a new record when it is false.
     */
    public boolean bIsEdit;
    /**
     * Set by ToGetResult. showResult clears the form for another entry when this is true and
     * finishes the activity when it is false.
     */
    public boolean isAgain;
    @BindView(R.id.iv_fragment_jizhang_shouru_edit)
    ImageView ivEdit;
    /**
     * The dialog's confirm button, stored in bindView so onActivityResult can turn it red once an
     * image is chosen. It stays null until the remark dialog has been shown.
     */
    public TextView tvText;
    /**
     * The dialog's image preview, also set in bindView. The camera and gallery results draw into
     * it.
     */
    public ImageView ivImg;
    /**
     * The local image picked or captured. When it is non-null, ToGetResult uploads it before
     * saving. showResult sets it back to null on a save-and-again.
     */
    public File file = null;
    @BindView(R.id.ll_fragment_jizhang_shouru_yunyingshouru)
    LinearLayout llYunying;
    @BindView(R.id.ll_fragment_jizhang_shouru_zupingshouru)
    LinearLayout llZuping;
    @BindView(R.id.ll_fragment_jizhang_shouru_qitashouru)
    LinearLayout llQita;
    @BindView(R.id.ll_fragment_jizhang_shouru_daishouzhangkuan)
    LinearLayout llDaishou;
    @BindView(R.id.iv_fragment_jizhang_shouru_type)
    ImageView ivType;
    @BindView(R.id.iv_fragment_jizhang_shouru_type_bottom1)
    ImageView ivBottom1;
    @BindView(R.id.iv_fragment_jizhang_shouru_type_bottom2)
    ImageView ivBottom2;
    @BindView(R.id.iv_fragment_jizhang_shouru_type_bottom3)
    ImageView ivBottom3;
    @BindView(R.id.iv_fragment_jizhang_shouru_type_bottom4)
    ImageView ivBottom4;
    /**
     * Content Uri handed to the camera in takePhoto. The CROP_PHOTO branch reads the captured
     * image back through it.
     */
    private Uri imageUri;
    /**
     * The on-disk file behind imageUri. After capture it is turned into a file Uri for the media
     * scan and for the file field.
     */
    private File output;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    /**
     * Request code for the manual storage permission request in choosePhone.
     * onRequestPermissionsResult matches it and opens the gallery.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    /**
     * A reference to this fragment, set in initViews, that the inner chooser callback passes to
     * the generated permissions dispatcher.
     */
    private JizhangShouruFragment _fragment;
    /**
     * Id of the selected customer. It is seeded from fpersonId and replaced by the customer
     * picker's result. updateData clears it for the 租赁收入 and 其它收入 categories, and a save-and-again
     * clears it too. It is sent as fpersonId.
     */
    private String _id;

    @Override
    protected void initViews() {
        _fragment = this;
    }

    @Override
    protected void myInitData() {
        // These lookups fill fields inherited from the base fragment. updateData later reads its
        // values from them, so they must run before any save.
        tvTime = (TextView) findViewById(R.id.tv_fragment_jizhang_shouru_tallyTime);
        tvInOutPriceType = (TextView) findViewById(R.id.tv_fragment_jizhang_shouru_shouru);
        etMoney = (TextView) findViewById(R.id.et_fragment_jizhang_shouru_money);
        etBeizhu = (EditText) findViewById(R.id.et_fragment_jizhang_shouru_beizhu);
        tvAccount = (TextView) findViewById(R.id.tv_fragment_jizhang_shouru_account);
        ivXiangji = (ImageView) findViewById(R.id.iv_fragment_jizhang_shouru_xiangji);
        tvKehu = (TextView) findViewById(R.id.tv_fragment_jizhang_shouru_kehu);
        // 获取当前时间
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The default record date is today in yyyy-MM-dd form. updateData sends this text as
        // ftallyTime exactly as shown.
        String str = formatter.format(curDate);
        tvTime.setText(str);
        // Only a non-empty fpersonId is adopted. Otherwise _id stays null until a customer is
        // picked.
        if (fpersonId != null && !fpersonId.equals("")) {
            _id = fpersonId;
        }
    }

    @Override
    protected void myInitDataEnd() {
        // Maps the base fragment's category code to its selection: D, E, F and G each pick one of
        // the four rows. Any other code leaves the layout's default. A null code would throw,
        // because a switch on a null String raises NullPointerException.
        switch (finOutPriceType) {
            case "D":
                selectYunying();
                break;
            case "E":
                selectZuping();
                break;
            case "F":
                selectQita();
                break;
            case "G":
                selectDaishou();
                break;
        }
    }

    @Override
    protected void initEvent() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker is provided by the base fragment and writes its choice into
                // tvTime.
                showCustomTimePicker();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a full-width bottom dialog for the remark and the attached image. The
                // click listener handles the three buttons registered here.
                new TDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_evaluate_img)
                        .setScreenWidthAspect(getContext(), 1.0f)
                        .setGravity(Gravity.BOTTOM)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate, R.id.btn_evluate_img)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                final EditText editText = viewHolder.getView(R.id.editText);
                                final TextView btnEvaluate = viewHolder.getView(R.id.btn_evluate);
                                // The preview and confirm views are stored in fields, so
                                // onActivityResult can update them after the camera or gallery
                                // returns while the dialog is still open.
                                ivImg = viewHolder.getView(R.id.btn_evluate_img);
                                tvText = btnEvaluate;
                                // Chooses the preview source. With no local file and no saved
                                // image, a placeholder is shown. A local file takes priority.
                                // Failing that, the saved image is loaded from
                                // StaticData.baseImageUrl joined with the host activity's bean
                                // image path.
                                if (file == null && TextUtils.isEmpty(ftallyImg)) {
                                    if (TextUtils.isEmpty(fremark)) {
                                        btnEvaluate.setTextColor(Color.parseColor("#cccccc"));
                                    }
                                    btnEvaluate.setTextColor(Color.parseColor("#F6224A"));
                                    Glide.with((Activity) mContext).load(R.mipmap.group3).into(ivImg);
                                } else {
                                    if (file != null) {
                                        btnEvaluate.setTextColor(Color.parseColor("#F6224A"));
                                        Glide.with((Activity) mContext).load(file).into(ivImg);
                                    } else {
                                        // This branch reads the image path from
                                        // JizhangActivity.bean, not from ftallyImg.
                                        Glide.with((Activity) mContext).load(StaticData.baseImageUrl + ((JizhangActivity) getActivity()).bean.getFtallyImg()).into(ivImg);
                                    }
                                }
                                editText.requestFocus();
                                // The keyboard request is posted so it runs after the dialog's
                                // view is attached. Calling showSoftInput before the view has a
                                // window usually has no effect.
                                editText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager imm =
                                                (InputMethodManager) getActivity().
                                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(editText, 0);
                                    }
                                });

                                // Keeps the confirm color in step with the input. It turns red as
                                // soon as there is text. It turns gray on empty text only when
                                // there is neither a local file nor a saved image.
                                editText.addTextChangedListener(new TextWatcher() {
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        if (TextUtils.isEmpty(editText.getText().toString())) {
                                            if (file == null && TextUtils.isEmpty(ftallyImg)) {
                                                btnEvaluate.setTextColor(Color.parseColor("#cccccc"));
                                            }
                                        } else {
                                            btnEvaluate.setTextColor(Color.parseColor("#F6224A"));
                                        }
                                    }

                                    public void beforeTextChanged(CharSequence s, int start,
                                                                  int count, int after) {
                                    }

                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                // The remark is filled in after the watcher is added, so an
                                // existing remark fires onTextChanged and sets the button color.
                                editText.setText(fremark);
                            }
                        })
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.btn_evluate:
                                        EditText editText = viewHolder.getView(R.id.editText);
                                        // Confirm does nothing while the remark is empty and no
                                        // image is attached. Otherwise the text is stored in
                                        // fremark, which updateData sends, and the dialog closes.
                                        if (TextUtils.isEmpty(editText.getText().toString()) && file == null && TextUtils.isEmpty(ftallyImg)) {
                                            return;
                                        }
                                        fremark = editText.getText().toString();
                                        editText.setText("");
                                        tDialog.dismiss();
                                        break;
                                    case R.id.btn_evluate_cancel:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.btn_evluate_img:
                                        // Shows the photo source chooser. The chosen label comes
                                        // back through MyDialogHeadFun.getResult.
                                        MyDialogHeadFun fun = new MyDialogHeadFun();
                                        HhmUtils.showNewDialog(getActivity(), R.layout.layout_choose_touxiang, fun);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            }
        });

        tvKehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer list. The pick comes back in onActivityResult, which matches
                // it by result code 1 rather than by the request code 1000.
                Intent intent = new Intent(getActivity(), KehuActivity.class);
                intent.putExtra("from", "shouru");
                startActivityForResult(intent, 1000);
            }
        });

        // Each category row applies its selection. The label it sets later decides the category
        // code that gets saved.
        llYunying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYunying();
            }
        });

        llZuping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectZuping();
            }
        });

        llQita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectQita();
            }
        });

        llDaishou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDaishou();
            }
        });
    }

    /**
     * Selects 运营收入 and shows the customer row. The label written into tvInOutPriceType must match
     * the string compared in updateData, or no finOutPriceType is put in the map. The large icon
     * and the first bottom icon take the selected image, and the other three take the plain ones.
     */
    private void selectYunying() {
        tvKehu.setVisibility(View.VISIBLE);
        tvInOutPriceType.setText("运营收入");
        ivType.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yunyingshouru_select));
        ivBottom1.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yunyingshouru_select));
        ivBottom2.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.zupingshouru));
        ivBottom3.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitashouru));
        ivBottom4.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.daishouzhangkuan));
    }

    /**
     * Selects 租赁收入 and hides the customer row. updateData clears _id for this label, so no
     * customer is saved.
     */
    private void selectZuping() {
        tvKehu.setVisibility(View.GONE);
        tvInOutPriceType.setText("租赁收入");
        ivType.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.zupingshouru_select));
        ivBottom1.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yunyingshouru));
        ivBottom2.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.zupingshouru_select));
        ivBottom3.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitashouru));
        ivBottom4.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.daishouzhangkuan));
    }

    /**
     * Selects 其它收入 and hides the customer row. Any customer id is cleared when saving.
     */
    private void selectQita() {
        tvKehu.setVisibility(View.GONE);
        tvInOutPriceType.setText("其它收入");
        ivType.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitashouru_select));
        ivBottom1.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yunyingshouru));
        ivBottom2.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.zupingshouru));
        ivBottom3.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitashouru_select));
        ivBottom4.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.daishouzhangkuan));
    }

    /**
     * Selects 待收账款 and shows the customer row, so a picked customer is saved with it.
     */
    private void selectDaishou() {
        tvKehu.setVisibility(View.VISIBLE);
        tvInOutPriceType.setText("待收账款");
        ivType.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.daishouzhangkuan_select));
        ivBottom1.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.yunyingshouru));
        ivBottom2.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.zupingshouru));
        ivBottom3.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.qitashouru));
        ivBottom4.setImageBitmap(HhmUtils.getBitmapFromResources(getActivity(), R.mipmap.daishouzhangkuan_select));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_jizhang_shouru;
    }

    @Override
    protected void createPresenter() {
        // updateData and UpdateImg's callers cast mPresenter to BaseResultPresenterImpl, so it
        // must stay that type.
        mPresenter = new BaseResultPresenterImpl();
    }

    /**
     * Checks the amount and date, maps the labels to codes and builds the field map. It then
     * mirrors the values into the activity's bean and sends a POST or PUT. The url parameter
     * becomes ftallyImg and may be a freshly uploaded URL or the existing one.
     */
    private void updateData(String url) {
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            MyToastUtils.showToast(getContext(), "金额不能为空");
            return;
        }
        // Double.valueOf throws NumberFormatException for non-numeric text. "0.00" parses to 0.0
        // and is rejected, while "12.5" passes.
        if (Double.valueOf(money) <= 0) {
            MyToastUtils.showToast(getContext(), "金额必须大于0");
            return;
        }
        String tallTime = tvTime.getText().toString();
        // tvTime showing the placeholder text means no date was chosen.
        if (tallTime.equals("请选择记账时间")) {
            ToastUtils.showShortToast(getContext(), "记账日期不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ftallyPrice", money);
        map.put("fremark", fremark);
        map.put("ftallyTime", tallTime);
        String account = tvAccount.getText().toString();
        // Account labels map to the codes A through F. The labels must match exactly. With no
        // match, faccountType is left out of the map.
        if (account.equals("现金")) {
            map.put("faccountType", "A");
        } else if (account.equals("信用卡")) {
            map.put("faccountType", "B");
        } else if (account.equals("银行卡")) {
            map.put("faccountType", "C");
        } else if (account.equals("支付宝")) {
            map.put("faccountType", "D");
        } else if (account.equals("微信")) {
            map.put("faccountType", "E");
        } else if (account.equals("其它")) {
            map.put("faccountType", "F");
        }
        // Every entry from this fragment is sent with ftallyType B.
        map.put("ftallyType", "B");
        String inOutType = tvInOutPriceType.getText().toString();
        // Category label to code D, E, F or G. For E and F the customer id is cleared first, so
        // fpersonId goes out empty.
        if (inOutType.equals("运营收入")) {
            map.put("finOutPriceType", "D");
        } else if (inOutType.equals("租赁收入")) {
            _id = "";
            map.put("finOutPriceType", "E");
        } else if (inOutType.equals("其它收入")) {
            _id = "";
            map.put("finOutPriceType", "F");
        } else if (inOutType.equals("待收账款")) {
            map.put("finOutPriceType", "G");
        }

        // _id may be null here when no customer was ever chosen for D or G.
        map.put("fpersonId", _id);
        map.put("ftallyImg", url);
        JizhangActivity jizhangActivity = (JizhangActivity) getActivity();
        // The bean is updated only when the activity holds one. showResult returns that bean to
        // the caller, so it must reflect what was sent.
        if (jizhangActivity.bean != null) {
            jizhangActivity.bean.setFtallyPrice(money);
            jizhangActivity.bean.setFremark(fremark);
            jizhangActivity.bean.setFtallyTime(tallTime);
            jizhangActivity.bean.setFaccountType(map.get("faccountType").toString());
            jizhangActivity.bean.setFtallyType("B");
            jizhangActivity.bean.setFinOutPriceType(map.get("finOutPriceType").toString());
            jizhangActivity.bean.setFtallyImg(url);
            // A customer object is attached only for a non-empty id. Integer.valueOf requires a
            // numeric id, so "15" becomes 15.
            if (!TextUtils.isEmpty(_id)) {
                TallyBooksBean.TallyInfoBosBean.FcustomerBean fcustomerBean = new TallyBooksBean.TallyInfoBosBean.FcustomerBean();
                fcustomerBean.setFpersonIdX(Integer.valueOf(_id));
                fcustomerBean.setFpersonName(tvKehu.getText().toString());
                jizhangActivity.bean.setFcustomer(fcustomerBean);
            } else {
                jizhangActivity.bean.setFcustomer(null);
            }
        }
        // A new record is POSTed. An edit is PUT to tallyBooks/ followed by ftallyBookId, for
        // example tallyBooks/42.
        if (!bIsEdit) {
            ((BaseResultPresenterImpl) mPresenter).initResultContent(
                    MyApiManager.GetApiManagerResult().posttallyBooks(
                            BaseRequestBody.GetRequestBody(map)
                    )
            );
        } else {
            ((BaseResultPresenterImpl) mPresenter).initResultContent(
                    MyApiManager.GetApiManagerResult().puttallyBooks("tallyBooks/" + ftallyBookId,
                            BaseRequestBody.GetRequestBody(map)
                    )
            );
        }
    }

    /**
     * Entry point for saving. It records the two flags that updateData and showResult read, then
     * either starts an upload or saves directly with the stored image path.
     */
    public void ToGetResult(boolean isEdit, boolean isAgain) {
        this.bIsEdit = isEdit;
        this.isAgain = isAgain;
        if (file != null) {
            // Constructing UpdateImg starts the upload, and the save continues in its ToRefresh
            // callback.
            new UpdateImg();
        } else {
            updateData(ftallyImg);
        }
    }

    /**
     * Uploads the local image. On success it hands the server's file URL to updateData, so the
     * record stores the uploaded path.
     */
    public class UpdateImg extends BaseMultiInterfaceForTextView<UploadBean> {

        @Override
        protected void ToRefresh(UploadBean result) {
            updateData(result.getFileUrl());
        }


        public UpdateImg() {
            // A plain text part sent alongside the file part in the upload call.
            RequestBody requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), "a image");
            try {
                // The image is decoded, scaled down, and written to a copy in the cache directory
                // before upload.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), HhmUtils.getImageContentUri(getActivity(), file));
                // The decoded bitmap is scaled down before it is written out, so the full-size
                // capture is not uploaded.
                bitmap = HhmUtils.compressScale(bitmap);
                // The copy goes into the cache directory under the original file name, so a later
                // upload of a same-named file overwrites it.
                File compressedFile = HhmUtils.byte2File(bitmap, new File(mContext.getCacheDir(), file.getName()).getPath());
                RequestBody requestBody =
                        RequestBody.create(
                                MediaType.parse("text/plain"),
                                compressedFile);
                // The form field name multipartFile and the original file name are what the upload
                // endpoint receives.
                MultipartBody.Part multipartFile = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestBody);
                // initTextViewContent runs the request, and the parsed UploadBean arrives in
                // ToRefresh.
                initTextViewContent(getActivity(), MyApiManager.GetApiManagerResult().uploadFile(requestFile, multipartFile));
            } catch (IOException e) {
                e.printStackTrace();
                MyToastUtils.showToast(mContext, "图片处理失败，保存未完成");
            }

        }
    }

    // 选择头像
    public class MyDialogHeadFun extends IDialogFun {
        /**
         * Matches the chooser label. 拍照 goes through the generated dispatcher, which checks camera
         * and storage permissions, may show showRationale and then calls getMulti. 从相册选择 goes
         * through the manual storage check in choosePhone.
         */
        @Override
        public void getResult(String str) {
            switch (str) {
                case "拍照":
                    JizhangShouruFragmentPermissionsDispatcher.getMultiWithCheck(_fragment);
                    break;
                case "从相册选择":
                    choosePhone(ivImg);
                    break;
            }
        }
    }

    /**
     * Opens the gallery right away when storage permission is held. Otherwise it requests the
     * permission with code 7, and onRequestPermissionsResult opens the gallery once it is granted.
     */
    public void choosePhone(View view) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        } else {
            choosePhoto();
        }
    }

    // 拍照
    void takePhoto() {
        // 存放照相后的图片
        File dir = new File(Environment.getExternalStorageDirectory(), "拍照");
        // Captures go into a folder under external storage, created on first use.
        if (!dir.exists())
            dir.mkdir();
        // Each capture gets a unique name from the current time in milliseconds.
        output = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            // The empty file is created so the camera app has a target to write into. Creation
            // failures are only logged.
            output.createNewFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The camera app gets a content Uri from FileProvider, because passing a file Uri to
        // another app throws on Android 7 and later. The authority must match the provider
        // declared for packageName plus ".provider".
        imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", output);
        Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The captured image is handled in onActivityResult under CROP_PHOTO.
        startActivityForResult(i, CROP_PHOTO);
    }

    // 选择
    void choosePhoto() {
        // ACTION_PICK with an image type lets the user choose from images, and the result returns
        // as REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // 通过uri找到图片
                        InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                        // The captured image is decoded at full size from the content Uri that was
                        // given to the camera.
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        // 保存到相册
                        MediaStore.Images.Media.insertImage(getActivity().getApplicationContext().getContentResolver(), bitmap, String.valueOf(imageUri), null);
                        // 发送广播通知更新相册
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // A file Uri for the capture is used both to trigger a media scan and to
                        // build the file field that UpdateImg later reads.
                        Uri uri = Uri.fromFile(output);
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);
                        ivImg.setImageBitmap(bitmap);
                        tvText.setTextColor(Color.parseColor("#F6224A"));
                        // new File(URI) needs a file-scheme URI, which Uri.fromFile produces.
                        file = new File(new URI(uri.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "程序崩溃", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("tag", "失败");
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The gallery returns a content Uri. The preview is decoded from it
                        // directly, and getRealPathFromUri turns it into a filesystem path for the
                        // upload.
                        Uri uri1 = data.getData();
                        InputStream in1 = getActivity().getContentResolver().openInputStream(uri1);
                        Bitmap bitmap1 = BitmapFactory.decodeStream(in1);
                        in1.close();
                        ivImg.setImageBitmap(bitmap1);
                        tvText.setTextColor(Color.parseColor("#F6224A"));
                        file = new File(getRealPathFromUri(getActivity(), uri1));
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

        // KehuActivity reports a pick with result code 1, carrying the display name and id extras.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JizhangShouruFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 调用系统相机申请拍照权限回调
                takePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 调用系统相册申请Sdcard权限回调
                choosePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Looks up the image's filesystem path through the media DATA column on the first result row.
     * The cursor is closed in finally on every path. getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String s = cursor.getString(column_index);
            return s;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void showResult(BaseGsonBean result) {
        // The success flag is compared as the string "true", so any other value, including "TRUE",
        // counts as a failure.
        if (result.getSuccess().equals("true")) {
            ToastUtils.showShortToast(getContext(), "保存成功");
            // Save-and-again resets the form for the next entry. The type selection is reset to
            // 运营收入, and updateData reads its label back.
            if (isAgain) {
                // Clears the amount, date, account, customer, remark and both image sources.
                // Clearing file and ftallyImg means the next save neither uploads nor reuses the
                // previous image. isFirst and nowDay belong to the base fragment.
                etMoney.setText("0.00");
                isFirst = true;
                tvTime.setText(nowDay);
                selectYunying();
                tvAccount.setText("现金");
                tvKehu.setText("");
                _id = "";
                etBeizhu.setText("");
                fremark = "";
                file = null;
                ftallyImg = "";
                tvKehu.setText("客户");
            } else {
                // Returns the updated bean under the "BEAN" extra with result code 1 and closes
                // the screen.
                Intent intent = new Intent();
                JizhangActivity activity = (JizhangActivity) getActivity();
                intent.putExtra("BEAN", activity.bean);
                getActivity().setResult(1, intent);
                getActivity().finish();
            }
        } else {
            ToastUtils.showShortToast(getContext(), "保存失败");
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    public void getSingle() {
        takePhoto();
    }

    /**
     * The dispatcher calls this once both storage and camera permissions are held, and it starts
     * the capture.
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


}
