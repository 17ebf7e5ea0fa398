/*
 * Screen for creating or editing one whitelist person. It fills a form from the launch extras and
 * lets the user pick gender, whitelist type and a head photo from the camera or gallery. It then
 * saves through the API and returns a result to its caller. The title text set in initData acts as
 * the mode flag. A new entry compresses and uploads the photo first, and uploadHeadImg.ToRefresh
 * posts the record with the returned file URL. An edit sends putwhitelist directly, and also
 * starts an upload when a new photo file is set, whose callback sends a second put carrying the
 * image URL. showResult, the MainContractForResult.View callback, clears isSaving and finishes
 * with result code 1000 on success.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.Manifest;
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
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.lanriza.facestore.model.FangkeInfoBean;
import com.lanriza.facestore.model.UploadBean;
import com.lanriza.facestore.model.WhiteListBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Lets PermissionsDispatcher generate NewBaimingdanActivityPermissionsDispatcher, which runs
 * getMulti and receives forwarded permission results.
 */
@RuntimePermissions
public class NewBaimingdanActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.et_activity_newbaimingdan_name)
    EditText etName;
    @BindView(R.id.et_activity_newbaimingdan_phone)
    EditText etPhone;
    @BindView(R.id.ll_activity_newbaimingdan_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_activity_newbaimingdan_type)
    TextView mTvType;
    @BindView(R.id.et_activity_newbaimingdan_company)
    EditText etCompany;
    @BindView(R.id.tv_activity_newbaimingdan_sex)
    TextView tvSex;
    @BindView(R.id.btn_activity_newbaimingdan_delete)
    Button mBtnDelete;
    @BindView(R.id.iv_activity_newbaimingdan_head)
    ImageView ivHead;

    /**
     * Record being edited, read from the whitelist_data extra; it stays null when msg is "new",
     * and the edit put and the delete request both use its fpersonId.
     */
    private WhiteListBean bean;
    /**
     * Blocks a second save tap while a request is outstanding; it is set before dispatch and
     * cleared by showResult or when the type check fails.
     */
    private boolean isSaving = false;
    /**
     * Tells showResult which success toast to show; the save handler resets it to false and the
     * delete confirmation sets it to true.
     */
    public boolean isDelete = false;

    /**
     * Captured when save is tapped, so ToRefresh, which runs after the upload returns, sends these
     * values rather than rereading the name and phone fields.
     */
    private String fWhitelistName;
    private String fphone;
    /**
     * Decoded preview of the last photo taken or picked, shown in ivHead.
     */
    private Bitmap bitmap;
    private Dialog mDialog;
    /**
     * Visitor record passed in as FANGKEINFOBEAN; its image URL seeds the head preview and lets
     * save pass the photo check without a newly chosen file.
     */
    private FangkeInfoBean fangkeInfoBean;

    /**
     * Request codes for startActivityForResult and requestPermissions; onActivityResult and
     * onRequestPermissionsResult switch on them, so each value must be distinct.
     */
    private static final int CROP_PHOTO = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;

    /**
     * Local image chosen by the user, null until onActivityResult succeeds; the uploadHeadImg
     * constructor reads it, so it must be set before an upload is created.
     */
    private File file = null;

    /**
     * Camera target pair: takePhoto creates output and its FileProvider Uri, then onActivityResult
     * reads the photo back through imageUri and rescans output.
     */
    private Uri imageUri;
    private File output;
    /**
     * Text part sent alongside every photo upload in the multipart request.
     */
    private RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "a image");
    /**
     * Reference to this activity, handed by MyDialogHeadFun to the generated permissions
     * dispatcher.
     */
    private NewBaimingdanActivity activityRef;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_baimingdan_new;
    }

    @Override
    protected void initViews() {
        activityRef = this;
        // API 23 and up also set the light status bar flag so the icons stay dark on the
        // transparent bar. API 21 and 22 only make the bar transparent and let the layout draw beneath
        // it.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar while
            // keeping the layout insets steady when bar visibility changes.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Callers must supply msg; any value other than "new" selects edit mode, which then
        // requires the whitelist_data extra.
        String msg = intent.getStringExtra("msg");
        if (intent.hasExtra("FANGKEINFOBEAN")) {
            fangkeInfoBean = (FangkeInfoBean) intent.getSerializableExtra("FANGKEINFOBEAN");

            String fimageUrl = fangkeInfoBean.getFimageUrl();
            // The visitor image is loaded only when a URL is present; otherwise ivHead keeps its
            // layout placeholder.
            if (fimageUrl!=null){
                Glide.with(mContext).load(StaticData.baseImageUrl + fimageUrl).into(ivHead);
            }
        }
        // The title strings set here are compared again by the save handler and ToRefresh to pick
        // the request, so all three places must use identical literals.
        if (msg.equals("new")) {
            mTvTitle.setText("新建白名单");
            // A new record has nothing to delete, so the button is hidden, and showDeleteDialog
            // can rely on bean being set.
            mBtnDelete.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("编辑白名单");
            bean = (WhiteListBean) getIntent().getSerializableExtra("whitelist_data");
            etName.setText(bean.fpersonName);
            etCompany.setText(bean.fcompany);
            etPhone.setText(bean.fphone);

            // Gender code "A" shows 男 (male) and "B" shows 女 (female); any other value leaves the
            // layout default, and the darker colour marks the field as filled.
            if (bean.fgender != null){
                if (bean.fgender.equals("A")){
                    tvSex.setText("男");
                    tvSex.setTextColor(Color.parseColor("#333333"));
                }else if (bean.fgender.equals("B")){
                    tvSex.setText("女");
                    tvSex.setTextColor(Color.parseColor("#333333"));
                }
            }

            // Type codes A to E map to clerk, boss, friend, market staff and other; the save path
            // reverses this mapping, and an unknown code leaves the placeholder text in grey.
            if (bean.fwhitelistType != null) {
                mTvType.setTextColor(Color.parseColor("#808080"));
                switch (bean.fwhitelistType) {
                    case "A":
                        mTvType.setText("店员");
                        break;
                    case "B":
                        mTvType.setText("老板");
                        break;
                    case "C":
                        mTvType.setText("朋友");
                        break;
                    case "D":
                        mTvType.setText("市场工作人员");
                        break;
                    case "E":
                        mTvType.setText("其他");
                        break;
                }
            }
            // In edit mode the stored record image replaces any visitor image loaded above.
            Glide.with(mContext).load(StaticData.baseImageUrl + bean.fimageUrl).into(ivHead);
        }
        // The header's right-hand text acts as the save button.
        mTvRight.setText("保存");

    }

    @Override
    protected void initEvent() {
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvSex is passed as the target view; at save time its text is read back and sent
                // as gender "A" or "B".
                HhmUtils.showNewDialog(NewBaimingdanActivity.this, R.layout.layout_sex_type, tvSex, Color.parseColor("#808080"));
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择白名单类型
                HhmUtils.showNewDialog(NewBaimingdanActivity.this, R.layout.layout_add_menu, mTvType, Color.parseColor("#808080"));
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                fWhitelistName = etName.getText().toString();
                fphone = etPhone.getText().toString();
                if (bean == null && file == null && fangkeInfoBean == null) {
                    ToastUtils.showShortToast(getApplicationContext(), "照片不能为空");
                    return;
                }
                if (TextUtils.isEmpty(fWhitelistName)) {
                    ToastUtils.showShortToast(getApplicationContext(), "名称不能为空");
                    return;
                }
                // Phone is optional: an empty value skips validation, while a non-empty one must
                // pass isChinaPhoneLegal.
                if (!TextUtils.isEmpty(fphone)) {
                    if (!HhmUtils.isChinaPhoneLegal(fphone)) {
                        ToastUtils.showShortToast(getApplicationContext(), "手机号不正确");
                        return;
                    }
                }
                // Reset so a later success is reported as a save, even if an earlier delete
                // request failed and left the flag set.
                isDelete = false;
                if (isSaving) {
                    MyToastUtils.showToast(getApplicationContext(), "正在保存中...");
                } else {

                    isSaving = true;
                    // In create mode every field is sent from ToRefresh after the upload returns,
                    // so the type check for that path runs there, not here.
                    if (mTvTitle.getText().equals("新建白名单")) {
                        new uploadHeadImg();
                    } else if (mTvTitle.getText().equals("编辑白名单")) {
                        // A newly picked photo starts an upload whose ToRefresh sends a second put
                        // with the new fimageUrl; the put below carries no image field.
                        if (file != null) {
                            new uploadHeadImg();
                        }
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("fpersonName", fWhitelistName);
                        hashMap.put("fphone", fphone);
                        hashMap.put("fcompany", etCompany.getText().toString());
                        // Clearing isSaving before returning lets the user choose a type and tap
                        // save again.
                        if (mTvType.getText().equals("请选择白名单类型")) {
                            ToastUtils.showShortToast(getApplicationContext(), "请选择白名单类型");
                            isSaving = false;
                            return;
                        }
                        // Reverse of the mapping in initData; a label outside the five cases
                        // leaves fwhitelistType out of the map.
                        switch (mTvType.getText().toString()) {
                            case "店员":
                                hashMap.put("fwhitelistType", "A");
                                break;
                            case "老板":
                                hashMap.put("fwhitelistType", "B");
                                break;
                            case "朋友":
                                hashMap.put("fwhitelistType", "C");
                                break;
                            case "市场工作人员":
                                hashMap.put("fwhitelistType", "D");
                                break;
                            case "其他":
                                hashMap.put("fwhitelistType", "E");
                                break;
                        }
                        // Gender is included only when one of the two labels is showing, so an
                        // untouched picker sends no fgender key.
                        if (tvSex.getText().equals("男")) {
                            hashMap.put("fgender", "A");
                        } else if (tvSex.getText().equals("女")) {
                            hashMap.put("fgender", "B");
                        }
                        // The record is addressed by bean.fpersonId, and BaseRequestBody turns the
                        // map into the request body.
                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
                                .putwhitelist(bean.fpersonId, BaseRequestBody.GetRequestBody(hashMap)));
                    } else if (fangkeInfoBean != null) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("fpersonName", fWhitelistName);
                        hashMap.put("fimageUrl", fangkeInfoBean.getFimageUrl());
                        hashMap.put("fphone", fphone);
                        hashMap.put("fcompany", etCompany.getText().toString());
                        if (mTvType.getText().equals("请选择白名单类型")) {
                            ToastUtils.showShortToast(getApplicationContext(), "请选择白名单类型");
                            isSaving = false;
                            return;
                        }
                        switch (mTvType.getText().toString()) {
                            case "店员":
                                hashMap.put("fwhitelistType", "A");
                                break;
                            case "老板":
                                hashMap.put("fwhitelistType", "B");
                                break;
                            case "朋友":
                                hashMap.put("fwhitelistType", "C");
                                break;
                            case "市场工作人员":
                                hashMap.put("fwhitelistType", "D");
                                break;
                            case "其他":
                                hashMap.put("fwhitelistType", "E");
                                break;
                        }
                        if (tvSex.getText().equals("男")) {
                            hashMap.put("fgender", "A");
                        } else if (tvSex.getText().equals("女")) {
                            hashMap.put("fgender", "B");
                        }
                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
                                .postwhiteList(BaseRequestBody.GetRequestBody(hashMap)));
                    }

                }
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                showDeleteDialog();
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyDialogHeadFun receives the text of the option picked in the photo source menu.
                MyDialogHeadFun myDialogHeadFun = new MyDialogHeadFun();
                HhmUtils.showNewDialog(NewBaimingdanActivity.this, R.layout.layout_choose_touxiang,myDialogHeadFun);
            }
        });
    }

    /**
     * Uploads the picked photo and then submits the record. The constructor starts the request, so
     * creating an instance is enough, and ToRefresh receives the UploadBean with the stored file
     * URL.
     */
    public class uploadHeadImg extends BaseMultiInterfaceForTextView<UploadBean> {

        uploadHeadImg() {
            // The file is decoded, scaled down by compressScale, and written to the external cache
            // directory under the same name, so the user's original file is left untouched.
            Bitmap bitm = HhmUtils.fileToBitMap(file);
            Bitmap bitmap2 = HhmUtils.compressScale(bitm);
            File file2 = HhmUtils.byte2File(bitmap2, getApplication().getExternalCacheDir() + "/" + file.getName());
            RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file2);
            // The compressed copy is sent as the form field multipartFile, under the cached file's
            // name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFile", file2.getName(), requestFile);
            initTextViewContent(NewBaimingdanActivity.this, MyApiManager.GetApiManagerResult().uploadFile(description, body));
        }

        @Override
        protected void ToRefresh(UploadBean uploadBean) {
            //头像上传后提交白名单
            if (mTvTitle.getText().equals("新建白名单")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("fpersonName", fWhitelistName);
                hashMap.put("fimageUrl", uploadBean.getFileUrl());
                hashMap.put("fphone", fphone);
                hashMap.put("fcompany", etCompany.getText().toString());
                // This check runs after the upload has finished, so choosing a type and saving
                // again uploads the photo a second time.
                if (mTvType.getText().equals("请选择白名单类型")) {
                    ToastUtils.showShortToast(getApplicationContext(), "请选择白名单类型");
                    isSaving = false;
                    return;
                }
                switch (mTvType.getText().toString()) {
                    case "店员":
                        hashMap.put("fwhitelistType", "A");
                        break;
                    case "老板":
                        hashMap.put("fwhitelistType", "B");
                        break;
                    case "朋友":
                        hashMap.put("fwhitelistType", "C");
                        break;
                    case "市场工作人员":
                        hashMap.put("fwhitelistType", "D");
                        break;
                    case "其他":
                        hashMap.put("fwhitelistType", "E");
                        break;
                }
                if (tvSex.getText().equals("男")) {
                    hashMap.put("fgender", "A");
                } else if (tvSex.getText().equals("女")) {
                    hashMap.put("fgender", "B");
                }
                // Creates the record; the reply is handled by showResult.
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
                        .postwhiteList(BaseRequestBody.GetRequestBody(hashMap)));
            } else if (mTvTitle.getText().equals("编辑白名单")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("fpersonName", fWhitelistName);
                hashMap.put("fimageUrl", uploadBean.getFileUrl());
                hashMap.put("fphone", fphone);
                hashMap.put("fcompany", etCompany.getText().toString());
                if (mTvType.getText().equals("请选择白名单类型")) {
                    ToastUtils.showShortToast(getApplicationContext(), "请选择白名单类型");
                    isSaving = false;
                    return;
                }
                switch (mTvType.getText().toString()) {
                    case "店员":
                        hashMap.put("fwhitelistType", "A");
                        break;
                    case "老板":
                        hashMap.put("fwhitelistType", "B");
                        break;
                    case "朋友":
                        hashMap.put("fwhitelistType", "C");
                        break;
                    case "市场工作人员":
                        hashMap.put("fwhitelistType", "D");
                        break;
                    case "其他":
                        hashMap.put("fwhitelistType", "E");
                        break;
                }
                if (tvSex.getText().equals("男")) {
                    hashMap.put("fgender", "A");
                } else if (tvSex.getText().equals("女")) {
                    hashMap.put("fgender", "B");
                }
                // Updates the edited record with the new image URL, keyed by bean.fpersonId like
                // the put sent from the save handler.
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
                        .putwhitelist(bean.fpersonId, BaseRequestBody.GetRequestBody(hashMap)));
            }
        }
    }

    /**
     * Confirmation dialog at 70% of screen width. Cancel only dismisses it, while confirm sends
     * deletewhitelist for bean.fpersonId, which is set because the button is hidden in create
     * mode.
     */
    private void showDeleteDialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_okorcancel)
                .setScreenWidthAspect(getApplicationContext(), 0.7f)
                .setGravity(Gravity.CENTER)
                .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView view = viewHolder.getView(R.id.editText);
                        view.setText("确定要删除客户吗？");
                        HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
                        TextView view1 = viewHolder.getView(R.id.btn_evluate);
                        view1.setText("确定");
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_evluate_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_evluate:
                                //确定
                                tDialog.dismiss();
                                // Set before the request so showResult shows the delete toast
                                // instead of the save toast.
                                isDelete = true;
                                HashMap<String, Object> hashMap = new HashMap<>();
                                // The delete request carries an empty map as its body; the record
                                // is identified by the id alone.
                                mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
                                        .deletewhitelist(bean.fpersonId, BaseRequestBody.GetRequestBody(hashMap)));
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    public void showResult(BaseGsonBean bean) {
        isSaving = false;
        if (bean.getSuccess().equals("true")) {
            // this.bean is the edited record, since the parameter shadows it. A visitor-based save
            // returns an empty intent, while other successes return the entered name and phone,
            // both with result code 1000.
            if (fangkeInfoBean != null && this.bean == null) {
                ToastUtils.showShortToast(getApplicationContext(), "保存成功");
                Intent intent = new Intent();
                setResult(1000, intent);
                finish();
                return;
            }
            if (isDelete) {
                ToastUtils.showShortToast(getApplicationContext(), "删除成功");
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "保存成功");
            }
            Intent intent = new Intent();
            intent.putExtra("name",etName.getText().toString());
            intent.putExtra("phone",etPhone.getText().toString());
            setResult(1000, intent);
            finish();
        } else {
            // On failure the server message is shown and the screen stays open.
            ToastUtils.showShortToast(getApplicationContext(), bean.getMsg());
        }
    }

    /**
     * Opens the gallery straight away when storage permission is held; otherwise it asks for it,
     * and onRequestPermissionsResult resumes with code 7.
     */
    public void choosePhone(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        } else {
            choosePhoto();
        }
    }


    /**
     * Creates an empty target file, exposes it through FileProvider and asks a camera app to write
     * into it; the result arrives in onActivityResult under CROP_PHOTO.
     */
    void takePhoto() {
        //存放拍照图片的目录
        File outFile = new File(Environment.getExternalStorageDirectory(), "拍照");
        //判断目录是否存在
        if (!outFile.exists()) {
            //创建文件夹
            outFile.mkdir();
        }

        //要保存的图片文件名字
        output = new File(outFile, System.currentTimeMillis() + ".jpg");
        // A failure while creating the file is only logged; the camera intent is still sent with
        // the Uri.
        try {
            //如果图片文件已存在，先删除
            if (output.exists()) {
                output.delete();
            }
            //创建此文件--执行创建
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通过FileProvider获取Uri，需要在清单文件中配置对应的provider标签
        imageUri = FileProvider.getUriForFile(getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider", output);
        //拍照的隐式Intent
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //指定相机的存储位置，即，指令相机拍摄照片然后保存到"imageUri"内
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //开启activity，CROP_PHOTO是一个结果标记，等下onActivityResult会接收到
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Lets the user pick any image; the result returns under REQUEST_CODE_PICK_IMAGE with a
     * content Uri in data.
     */
    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        //输入流
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        ivHead.setImageBitmap(bitmap);
                        //调用系统保存系统图片数据库，参数:ContentResolver，Bitmap保存图片，保存的照片名字，描述
                        //他会自动配置一个路径，并返回一个String
                        MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bitmap, String.valueOf(imageUri), null);
                        //图片扫描更新
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        //Uri.fromFile将File转化为Uri
                        Uri uri = Uri.fromFile(output);
                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps.
                        scanIntent.setData(uri);
                        getApplicationContext().sendBroadcast(scanIntent);

                        RequestBody.create(MediaType.parse("multipart/form-data"), "a image");

                        // Converting the file Uri back gives the same file as output, which the
                        // upload then reads.
                        file = new File(new URI(uri.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "程序崩溃", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("tag", "失败");
                }
                break;
            //相册照片的返回码
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    try {
                        //获取图片路径的Uri
                        Uri uri = data.getData();

                        //输入流
                        InputStream in = getContentResolver().openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        ivHead.setImageBitmap(bitmap);

                        // The upload needs a File, so the content Uri is resolved to a filesystem
                        // path first.
                        file = new File(getRealPathFromUri(getApplicationContext(), uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "程序崩溃", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("liang", "失败");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher handles the codes it issued for getMulti, and codes 6 and 7 are
        // handled by hand below.
        NewBaimingdanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // Only one permission is requested per code, so the first result decides: code 6 opens
            // the camera and code 7 opens the gallery.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Resolves the file path behind a content Uri.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Queries the media store DATA column for the Uri and returns the first row's value;
            // the cursor is closed on every path. A row with no path yields null, and new
            // File(null) then throws inside the caller's try.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null,
                    null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Used for single target permission
    @NeedsPermission(Manifest.permission.CAMERA)
    public void getSingle() {
        // Here, we have the permission.
        takePhoto();
    }

    // Used for multiple target permissions
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getMulti() {
        // Here, we have the permissions.
        takePhoto();
    }

    // Explains why the app needs permissions: multiple targets.
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationale(final PermissionRequest request) {
        // Shown by PermissionsDispatcher before it asks again for storage and camera for getMulti;
        // proceed re-requests them and cancel abandons the call.
        new AlertDialog.Builder(this)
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

    // Explains why the app needs permissions: single target.
    @OnShowRationale(Manifest.permission.CAMERA)
    void showSingleRationale(final PermissionRequest request) {
        // Bound to the camera-only rationale for getSingle; the buttons resume or cancel the
        // pending request.
        new AlertDialog.Builder(this)
                .setMessage("使用此功能需要WRITE_EXTERNAL_STORAGE，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed(); // Go on to request the permissions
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

    /**
     * Routes the option picked in the head photo menu. 从相册选择 (choose from album) goes through
     * choosePhone's storage check, and 拍照 (take photo) goes through the generated check for
     * storage and camera before getMulti runs takePhoto.
     */
    public class MyDialogHeadFun extends IDialogFun {
        @Override
        public void getResult(String msg) {
            switch (msg) {
                case "从相册选择":
                    choosePhone(ivHead);
                    break;
                case "拍照":
                    // The generated method calls getMulti at once when both permissions are held;
                    // otherwise it requests them and finishes via onRequestPermissionsResult.
                    NewBaimingdanActivityPermissionsDispatcher.getMultiWithCheck(activityRef);
                    break;
            }
        }
    }
}
