/*
 * Lets the user create a customer record or edit an existing one, including a head image and up to
 * ten attached pictures. The intent extra "msg" picks the mode, and the title text set from it is
 * then checked throughout as the mode flag. save() copies the views into the f* fields, validates
 * them, and starts a chain of requests. In new mode the chain runs head upload, then picture
 * upload, then create. In edit mode it runs attachment removal, then picture upload, then attach,
 * then update. Each chain ends in showResult, which closes the screen on success. mPicList, file,
 * fimageUrl, parts and myString are shared between save(), the request classes and
 * onActivityResult.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.IDialogFun;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticConstant;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.BusinessBean;
import com.lanriza.facestore.model.FangkeInfoBean;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.UploadBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.adapter.MyRecyclerViewAdapter;
import com.lanriza.facestore.ui.kehu.adapter.OnItemClickListener;
import com.lanriza.facestore.ui.weight.selectimage.PictureSelectorConfig;
import com.lanriza.facestore.ui.weight.selectimage.PlusImageActivity;
import com.lanriza.facestore.utils.FileUtil;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates NewKehuActivityPermissionsDispatcher from these annotations.
 * selectPic and MyDialogHeadFun go through it, so getMulti or getMulti2 runs only after the camera
 * and storage permissions are granted.
 */
@RuntimePermissions
public class NewKehuActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {
    @BindView(R.id.rl_activity_kehu_new_headicon)
    RelativeLayout rlHeadicon;
    @BindView(R.id.et_activity_kehu_new_name)
    EditText etName;
    @BindView(R.id.et_activity_kehu_new_address)
    EditText etAddress;
    @BindView(R.id.iv_activity_kehu_new_headicon)
    ImageView ivHeadicon;
    /**
     * The title text is both a label and the mode flag: "新建客户" in new mode and "编辑客户" in edit
     * mode. save, UploadFiles, the head icon click and isChange all compare against these exact
     * strings.
     */
    @BindView(R.id.tv_layout_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_activity_kehu_new_company)
    EditText etCompany;
    @BindView(R.id.et_activity_kehu_new_phone)
    EditText etPhone;
    @BindView(R.id.iv_layout_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.et_activity_kehu_new_mainbusiness)
    EditText etMainbusiness;
    @BindView(R.id.tv_activity_kehu_new_nationality)
    TextView tvNationality;
    /**
     * Shows a type label, never a code. save maps the label back to a letter A–G, so the labels
     * here, in initData and in MyDialogFun must stay identical.
     */
    @BindView(R.id.tv_activity_kehu_new_type)
    TextView tvKehuType;
    @BindView(R.id.et_activity_kehu_new_email)
    EditText etEmail;
    @BindView(R.id.et_activity_kehu_new_wechat)
    EditText etWechat;
    @BindView(R.id.et_activity_kehu_new_whatsapp)
    EditText etWhatsapp;
    @BindView(R.id.btn_activity_kehu_new_delete)
    Button mBtnDelete;
    @BindView(R.id.et_activity_kehu_new_because)
    EditText etBecause;
    @BindView(R.id.ll_activity_kehu_new_because)
    LinearLayout llBecause;
    @BindView(R.id.ll_activity_kehu_new_type)
    LinearLayout llKehuType;
    /**
     * Visibility of this overlay doubles as the busy flag. save returns at once while it is
     * visible, and every validation failure and showResult hide it again.
     */
    @BindView(R.id.pb_activity_kehu_new_wait)
    RelativeLayout pbWait;
    /**
     * Shows the whitelist type label, which save maps to fwhiteType A–E.
     */
    @BindView(R.id.tv_activity_kehu_new_whitetype)
    TextView tvWhiteType;
    @BindView(R.id.ll_activity_kehu_new_whitetype)
    LinearLayout llWhiteType;
    /**
     * Hidden only when the whitelist type is chosen in MyDialogFun.
     */
    @BindView(R.id.ll_activity_kehu_new_fullinfo)
    LinearLayout llFullInfo;
    @BindView(R.id.tv_activity_kehu_new_sex)
    TextView tvSex;

    // 图片
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Request code for the camera capture started by takePhoto. onActivityResult handles it in the
     * final switch.
     */
    private static final int CROP_PHOTO = 2;
    /**
     * Request code for the business card camera. onActivityResult runs recognition on the file
     * saved for it.
     */
    private static final int REQUEST_CODE_BUSINESSCARD = 128;
    /**
     * Has the same value as the platform's result-OK code, so setResult and the resultCode checks
     * in onActivityResult match results sent by other activities.
     */
    public final static int RESULT_OK = -1;
    public final static int RESULT_CANCELED = 0;
    /**
     * Last head picture decoded from the camera or the gallery. It is only used to show the
     * picture.
     */
    private Bitmap bitmap;
    /**
     * Content URI from FileProvider for output. The camera writes the photo to it and
     * onActivityResult reads it back.
     */
    private Uri imageUri;
    /**
     * Empty file that takePhoto creates for the camera to fill.
     */
    private File output;
    /**
     * Local head image file set after a camera shot or a gallery pick. When non-null in new mode,
     * save uploads it through uploadHeadImg before anything else. isChange also counts it as an
     * edit.
     */
    private File file;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    /**
     * Self reference set in initViews, used by the inner request classes and the permission
     * dispatcher calls.
     */
    NewKehuActivity activity;
    /**
     * Request code passed by both takePhone and choosePhone. When granted,
     * onRequestPermissionsResult runs choosePhoto.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    /**
     * Set only when the FANGKEINFOBEAN extra is present. showResult then returns name, phone and
     * type with result code 1000 instead of a plain RESULT_OK.
     */
    private FangkeInfoBean fangkeInfoBean;
    /**
     * The record being edited, read from "people_data". It stays null in new mode, so the code
     * that dereferences it (GetAttachment, Attachment, the edit branch of save, delete) must only
     * run in edit mode.
     */
    private KehuInfoBean bean;
    /**
     * "from" extra in new mode, "" in edit mode. The head icon click reads it: "kehu" opens the
     * camera/gallery dialog, and "keliu" opens ChooseHeadicon.
     */
    private String from = "";

    /**
     * 获取当前数据库存储的图片
     */
    private List<UploadBean> oldFiles = new ArrayList<>();
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    /**
     * Multipart parts that UploadFiles sends. save rebuilds the list on each call before any
     * upload starts.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Text part sent with every single or multi file upload.
     */
    private RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "a image");
    //用户姓名
    private String fpersonName = "";
    //用户头像
    private String fimageUrl = "";
    //联系方式
    private String fphone = "";
    //公司名称
    private String fcompany = "";
    //主营业务
    private String fmainBusiness = "";
    //客户类型
    private String ftype = "";
    //性别
    private String fgender = "";
    //白名单类型
    private String fwhiteType = "";
    /**
     * save always resets this to "" before sending.
     */
    private String fnotice = "";
    //国籍
    private String fnationality = "";
    //证件类型
    private String fcardType = "";
    //详细地址
    private String faddress = "";
    /**
     * Optional. When not empty it must pass isEmail.
     */
    private String femail = "";
    //微信号
    private String fwechat = "";
    //拉黑原因
    private String fblackReason = "";
    //whatsapp
    private String fwhatsapp = "";
    /**
     * Set to true in initData when the loaded type is C, D or E.
     */
    private boolean oldIsBlackOrWhite = false;
    /**
     * Tells showResult which success message to show. The delete confirm sets it to true, and save
     * sets it back to false.
     */
    boolean isDelete = false;


    @Override
    protected void initViews() {
        // Must be set before any inner request class or dispatcher call reads activity.
        activity = this;
    }

    @Override
    protected void initData() {
        // API 23 and up gets dark status bar icons. API 21 and 22 only lays out behind the status
        // bar. Both make the bar transparent with color 0.
        if (Build.VERSION.SDK_INT >= 23) {
            //实现状态栏图标和文字颜色为暗色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //自己的样式
            getWindow().setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //自己的样式
            getWindow().setStatusBarColor(0);
        }
        // The mode depends on the "msg" extra. It must be present, because equals is called on it
        // directly.
        Intent intent = getIntent();
        String type = intent.getStringExtra("msg");

        // A visitor record can preset the head image. fimageUrl holds a relative path, and the
        // full URL is StaticData.baseImageUrl plus that path.
        if (intent.hasExtra("FANGKEINFOBEAN")) {
            fangkeInfoBean = (FangkeInfoBean) intent.getSerializableExtra("FANGKEINFOBEAN");
            fimageUrl = fangkeInfoBean.getFimageUrl();
            if (fimageUrl != null)
                Glide.with(mContext).load(StaticData.baseImageUrl + fimageUrl).into(ivHeadicon);
        }

        // New mode hides the delete button and reads "from" only here.
        if (type.equals("new")) {
            tvHeadTitle.setText("新建客户");
            mBtnDelete.setVisibility(View.GONE);
            from = intent.getStringExtra("from");
        } else {
            from = "";
            tvHeadTitle.setText("编辑客户");
            // Edit mode expects a KehuInfoBean in "people_data".
            bean = (KehuInfoBean) getIntent().getSerializableExtra("people_data");

            // The constructor sends the attachment request at once; its result later fills
            // mPicList. It depends on bean being set on the line above.
            GetAttachment getAttachment = new GetAttachment();
            // Gender letters: A shows "男" and B shows "女". Any other value leaves the placeholder,
            // which save maps back to "".
            if (bean.getFgender() != null) {
                if (bean.getFgender().equals("A")) {
                    tvSex.setText("男");
                    tvSex.setTextColor(Color.parseColor("#808080"));
                } else if (bean.getFgender().equals("B")) {
                    tvSex.setText("女");
                    tvSex.setTextColor(Color.parseColor("#808080"));
                }
            }
            etName.setText(bean.getFpersonName());
            etPhone.setText(bean.getFphone());
            etCompany.setText(bean.getFcompany());
            etEmail.setText(bean.getFemail());
            etWechat.setText(bean.getFwechat());

            // An empty nationality keeps the placeholder text, and save turns that placeholder
            // back into "".
            if (TextUtils.isEmpty(bean.getFnationality())) {
                tvNationality.setText("请选择国家");
            } else {
                tvNationality.setText(bean.getFnationality());
                tvNationality.setTextColor(Color.parseColor("#808080"));
            }

            etAddress.setText(bean.getFaddress());
            etMainbusiness.setText(bean.getFmainBusiness());
            etWhatsapp.setText(bean.getFwhatsapp());


            // Maps the stored type letter to the label that save later maps back. C, D and E set
            // oldIsBlackOrWhite. Only E also shows the reason row with the stored reason.
            switch (bean.getFtype()) {
                case "A":
                    tvKehuType.setText("普通客户");
                    tvKehuType.setTextColor(Color.parseColor("#808080"));
                    break;
                case "B":
                    tvKehuType.setText("VIP客户");
                    tvKehuType.setTextColor(Color.parseColor("#808080"));
                    break;
                case "C":
                    oldIsBlackOrWhite = true;
                    tvKehuType.setText("白名单");
                    tvKehuType.setTextColor(Color.parseColor("#808080"));
                    break;
                case "D":
                    oldIsBlackOrWhite = true;
                    tvKehuType.setText("失信人员");
                    tvKehuType.setTextColor(Color.parseColor("#808080"));
                    break;
                case "E":
                    tvKehuType.setText("黑名单");
                    tvKehuType.setTextColor(Color.parseColor("#808080"));
                    oldIsBlackOrWhite = true;
                    llBecause.setVisibility(View.VISIBLE);
                    etBecause.setVisibility(View.VISIBLE);
                    etBecause.setText(bean.getFblackReason());
                    break;
                case "F":
                    tvKehuType.setText("业务员");
                    tvKehuType.setTextColor(Color.parseColor("#808080"));
                    break;
                case "G":
                    tvKehuType.setText("意向客户");
                    tvKehuType.setTextColor(Color.parseColor("#808080"));
                    break;
                default:
                    break;
            }

            // This replaces any head URL taken from FANGKEINFOBEAN above. An empty value loads
            // nothing.
            fimageUrl = bean.getFimageUrl();
            if (fimageUrl != null && !TextUtils.isEmpty(fimageUrl))
                Glide.with(mContext).load(StaticData.baseImageUrl + fimageUrl).into(ivHeadicon);
        }
        mTvRight.setText("保存");
        // Horizontal list whose adapter holds mPicList itself. Every change to mPicList is
        // followed by notifyDataSetChanged so the strip redraws.
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new MyRecyclerViewAdapter(getApplicationContext(), mPicList, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // Puts the cursor at the end of the name, which is prefilled in edit mode.
        etName.requestFocus();
        etName.setSelection(etName.getText().toString().length());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        // Runs only once the recognition token has been obtained. The photo goes to
        // FileUtil.getSaveFile, and onActivityResult reads that same path under
        // REQUEST_CODE_BUSINESSCARD.
        findViewById(R.id.ll_activity_kehu_new_business_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证授权状态
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(NewKehuActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, REQUEST_CODE_BUSINESSCARD);
            }
        });
        // The dialog writes the chosen label straight into tvSex. save maps "男"/"女" to A/B.
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HhmUtils.showNewDialog(NewKehuActivity.this, R.layout.layout_sex_type, tvSex, Color.parseColor("#808080"));
            }
        });

        // The country picker returns under request code 12 with a "countryName" extra.
        tvNationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewKehuActivity.this, CountryActivity.class);
                startActivityForResult(intent, 12);
            }
        });

        // The back arrow runs the same unsaved-changes check as the back key.
        ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChange();
            }
        });

        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // start two saves. save's pbWait check covers taps during a running request.
        RxView.clicks(mTvRight).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                save();

            }
        });
        // MyDialogFun receives the chosen type label and updates the rows shown.
        llKehuType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialogFun myDialogFun = new MyDialogFun();
                HhmUtils.showNewDialog(NewKehuActivity.this, R.layout.layout_person_type, myDialogFun);
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        // "kehu" offers camera or gallery. Edit mode or "keliu" opens ChooseHeadicon with the
        // person id, visitor record and current URL, and a result comes back under 2000. Any other
        // case does nothing.
        rlHeadicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from.equals("kehu")) {
                    MyDialogHeadFun myDialogHeadFun = new MyDialogHeadFun();
                    HhmUtils.showNewDialog(NewKehuActivity.this, R.layout.layout_choose_touxiang, myDialogHeadFun);
                } else if (tvHeadTitle.getText().equals("编辑客户") || from.equals("keliu")) {
                    Intent intent = new Intent(getApplicationContext(), ChooseHeadicon.class);
                    if (bean != null)
                        intent.putExtra("ID", bean.getFpersonId());
                    if (fangkeInfoBean != null)
                        intent.putExtra("FANGKEINFOBEAN", fangkeInfoBean);
                    intent.putExtra("URL", fimageUrl);
                    startActivityForResult(intent, 2000);
                }
            }
        });
        // Position 0 is handled as the add cell and later positions are offset by one. For
        // example, tapping position 2 opens the viewer at index 1. At ten pictures, position 0
        // opens the viewer at index 0 instead of the picker.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //photo
                if (position == 0) {
                    if (mPicList.size() == 10) {
                        viewPluImg(position);
                    } else {
                        selectPic();
                    }
                } else {
                    viewPluImg(position - 1);
                }
            }
        });
        // The dialog writes the chosen whitelist label into tvWhiteType for save to map.
        tvWhiteType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HhmUtils.showNewDialog(NewKehuActivity.this, R.layout.layout_add_menu, tvWhiteType, Color.parseColor("#808080"));
            }
        });
    }

    //图片
    private ArrayList<String> mPicList = new ArrayList<>();
    RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;

    /**
     * Loads the existing attachments of bean's person. The request starts from the constructor.
     */
    public class GetAttachment extends BaseMultiInterfaceForListView<UploadBean> {
        GetAttachment() {
            initTextViewContent(MyApiManager.GetApiManager().getattachment(bean.getFpersonId()));
        }

        @Override
        protected void ToRefresh(List<UploadBean> response) {
            // mPicList is replaced with full URLs so each entry carries the server prefix. The raw
            // items are added to oldFiles for later comparison in RemoveAttachment.
            mPicList.clear();
            for (int i = 0; i < response.size(); i++) {
                mPicList.add(StaticData.baseImageUrl + response.get(i).getFileUrl());
            }
            oldFiles.addAll(response);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the ids of stored attachments whose full URL is no longer in mPicList. For example,
     * oldFiles with a and b and mPicList holding only base+a gives [id of b]. With nothing
     * removed, the constructor returns without sending a request.
     */
    public class RemoveAttachment extends BaseMultiInterfaceForResult {
        RemoveAttachment() {
            List<Integer> fattachmentIds = new ArrayList<>();
            for (int i = 0; i < oldFiles.size(); i++) {
                if (!mPicList.contains(StaticData.baseImageUrl + oldFiles.get(i).getFileUrl()))
                    fattachmentIds.add(oldFiles.get(i).getFattachmentId());
            }
            if (fattachmentIds.size() == 0)
                return;
            HashMap<String, Object> map = new HashMap<>();
            map.put("fattachmentIds", fattachmentIds);
            initTextViewContent(MyApiManager.GetApiManagerResult().deleteattachment(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object response) {
            if (response == null)
                return;
            BaseGsonBean map = (BaseGsonBean) response;
            if (map.getSuccess().equals("true")) {
            } else {

            }
        }
    }

    /**
     * Sends description plus every entry in parts in one request. Its result continues the save
     * chain.
     */
    public class UploadFiles extends BaseMultiInterfaceForListView<UploadBean> {
        public UploadFiles() {
            initTextViewContent(MyApiManager.GetApiManager().uploadFiles(description, parts));
        }

        /**
         * Returned file URLs replace those in myString. The request that follows reads myString as
         * the "files" list. In edit mode that request attaches the files to the existing person.
         * In new mode the files are sent inside the create request.
         */
        @Override
        protected void ToRefresh(List<UploadBean> response) {
            myString.clear();
            for (UploadBean item : response) {
                myString.add(item.getFileUrl());
            }
            if (tvHeadTitle.getText().equals("编辑客户")) {
                Attachment attachment = new Attachment();
            } else {
                // New mode: the create request carries every field, including fblackReason, plus
                // the uploaded file list. Type E goes to the blacklist endpoint. The presenter
                // passes the reply to showResult.
                HashMap<String, Object> map = new HashMap<>();
                map.put("fpersonName", fpersonName);
                map.put("fimageUrl", fimageUrl);
                map.put("fphone", fphone);
                map.put("fmainBusiness", fmainBusiness);
                map.put("fcompany", fcompany);
                map.put("ftype", ftype);
                map.put("fgender", fgender);
                map.put("fnotice", fnotice);
                map.put("fnationality", fnationality);
                map.put("fcardType", fcardType);
                map.put("faddress", faddress);
                map.put("femail", femail);
                map.put("fwechat", fwechat);
                map.put("fwhatsapp", fwhatsapp);
                //白名单类型
                map.put("fwhitelistType", fwhiteType);
                map.put("fblackReason", fblackReason);
                map.put("files", myString);
                if (ftype.equals("E"))
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().postblacklist(BaseRequestBody.GetRequestBody(map)));
                else
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().addperson(BaseRequestBody.GetRequestBody(map)));
            }
        }
    }

    /**
     * Edit mode after uploading: attaches the uploaded URLs in myString to bean's person. Only
     * when that succeeds does it send the field update.
     */
    public class Attachment extends BaseMultiInterfaceForResult {
        Attachment() {
            HashMap mMap = new HashMap();
            mMap.put("fpersonId", bean.getFpersonId());
            mMap.put("files", myString);
            initTextViewContent(MyApiManager.GetApiManager().postattachment(BaseRequestBody.GetRequestBody(mMap)));
        }

        @Override
        protected void ToRefresh(Object response) {
            if (response == null)
                return;
            BaseGsonBean map = (BaseGsonBean) response;
            // On success the update path is built from the id. For example, id 42 gives
            // "person/42", or "customer/blackList/42" for type E, which also adds the reason.
            if (map.getSuccess().equals("true")) {
                ToastUtils.showShortToast(getApplicationContext(), "更新成功");
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("fpersonId", bean.getFpersonId());
                map1.put("fpersonName", fpersonName);
                map1.put("fimageUrl", fimageUrl);
                map1.put("fphone", fphone);
                map1.put("fcompany", fcompany);
                map1.put("fmainBusiness", fmainBusiness);
                map1.put("ftype", ftype);
                map1.put("fgender", fgender);
                map1.put("fnotice", fnotice);
                map1.put("fnationality", fnationality);
                map1.put("fcardType", fcardType);
                map1.put("faddress", faddress);
                map1.put("femail", femail);
                map1.put("fwechat", fwechat);
                map1.put("fwhatsapp", fwhatsapp);
                map1.put("fwhitelistType", fwhiteType);
                if (ftype.equals("E")) {
                    map1.put("fblackReason", fblackReason);
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putblacklist("customer/blackList/" + bean.getFpersonId(), BaseRequestBody.GetRequestBody(map1)));
                } else
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putperson("person/" + bean.getFpersonId(), BaseRequestBody.GetRequestBody(map1)));
            } else {
                // When attaching fails, only a toast is shown and the person fields are not sent.
                ToastUtils.showShortToast(getApplicationContext(), "更新失败");
            }
        }
    }

    /**
     * Validates the form in order (phone, type, black reason, whitelist type, email, name) and
     * stops at the first failure with a toast. It then starts the new-mode or edit-mode request
     * chain.
     */
    private void save() {
        // A save is already running while the overlay is visible.
        if (pbWait.getVisibility() == View.VISIBLE)
            return;
        isDelete = false;
        fphone = etPhone.getText().toString();
        // Phone is optional and is checked only when it is not empty.
        if (!TextUtils.isEmpty(fphone)) {
            if (!HhmUtils.isChinaPhoneLegal(fphone)) {
                MyToastUtils.showToast(getApplicationContext(), "手机号不正确");
                pbWait.setVisibility(View.GONE);
                return;
            }
        }
        fcompany = etCompany.getText().toString();
        fmainBusiness = etMainbusiness.getText().toString();
        // Maps the type label to a letter. The placeholder or any unknown label leaves ftype
        // empty, and the save is rejected.
        ftype = "";
        if (tvKehuType.getText().toString().equals("普通客户"))
            ftype = "A";
        if (tvKehuType.getText().toString().equals("VIP客户"))
            ftype = "B";
        if (tvKehuType.getText().toString().equals("白名单"))
            ftype = "C";
        if (tvKehuType.getText().toString().equals("失信人员"))
            ftype = "D";
        if (tvKehuType.getText().toString().equals("黑名单"))
            ftype = "E";
        if (tvKehuType.getText().toString().equals("业务员"))
            ftype = "F";
        if (tvKehuType.getText().toString().equals("意向客户"))
            ftype = "G";
        if (TextUtils.isEmpty(ftype)) {
            MyToastUtils.showToast(getApplicationContext(), "请选择客户类型");
            pbWait.setVisibility(View.GONE);
            return;
        }

        // Type E requires a non-empty reason.
        fblackReason = etBecause.getText().toString();
        if (ftype.equals("E"))
            if (TextUtils.isEmpty(fblackReason)) {
                ToastUtils.showShortToast(getApplicationContext(), "拉黑原因不能为空");
                pbWait.setVisibility(View.GONE);
                return;
            }
        // Type C requires a whitelist type other than the placeholder.
        if (ftype.equals("C"))
            if (tvWhiteType.getText().equals("请选择白名单类型")) {
                ToastUtils.showShortToast(getApplicationContext(), "请选择白名单类型");
                pbWait.setVisibility(View.GONE);
                return;
            }
        // A label that matches no case leaves fwhiteType at whatever it held before, which is ""
        // on a fresh screen.
        switch (tvWhiteType.getText().toString()) {
            case "店员":
                fwhiteType = "A";
                break;
            case "老板":
                fwhiteType = "B";
                break;
            case "朋友":
                fwhiteType = "C";
                break;
            case "市场工作人员":
                fwhiteType = "D";
                break;
            case "其他":
                fwhiteType = "E";
                break;
        }

        // Only the two gender labels map to letters; the placeholder gives "".
        fgender = "";
        if (tvSex.getText().toString().equals("男"))
            fgender = "A";
        else if (tvSex.getText().toString().equals("女"))
            fgender = "B";
        else
            fgender = "";

        // fnotice and fcardType are always sent empty. Nationality maps the placeholder back to
        // "".
        fnotice = "";
        if (tvNationality.getText().toString().equals("请选择国家"))
            fnationality = "";
        else
            fnationality = tvNationality.getText().toString();
        fcardType = "";
        faddress = etAddress.getText().toString();
        femail = etEmail.getText().toString();
        if (!TextUtils.isEmpty(femail)) {
            if (!isEmail(femail)) {
                MyToastUtils.showToast(getApplicationContext(), "请输入正确的邮箱");
                pbWait.setVisibility(View.GONE);
                return;
            }
        }
        fwechat = etWechat.getText().toString();
        fwhatsapp = etWhatsapp.getText().toString();


        // Name is required and is checked last, after the other fields have already been copied.
        fpersonName = etName.getText().toString();
        if (TextUtils.isEmpty(fpersonName)) {
            MyToastUtils.showToast(getApplicationContext(), "请输入姓名");
            pbWait.setVisibility(View.GONE);
            return;
        }
        // Marks the screen busy. The early returns below hide the overlay again.
        showWaitingDialog();
        if (tvHeadTitle.getText().equals("新建客户")) {
            // A new record needs a head image, either a local file still to upload or a URL preset
            // from the visitor record.
            if (file == null && fimageUrl.equals("")) {
                ToastUtils.showShortToast(this, "头像不能为空");
                pbWait.setVisibility(View.GONE);
                return;
            }
            // The picked attachments (all local paths here) are the parts UploadFiles sends.
            parts = new ArrayList<>();
            // Unlike edit mode, these pictures are sent without compression.
            for (String path : mPicList) {
                File pic = new File(path);
                parts.add(MultipartBody.Part.createFormData("multipartFile", pic.getName(), RequestBody.create(MediaType.parse("text/plain"), pic)));
            }
            // With a local head file, uploadHeadImg uploads it first, sets fimageUrl and then
            // starts UploadFiles itself. Without one, the preset fimageUrl is used and pictures
            // upload directly.
            if (file != null) {
                uploadHeadImg uploadHeadImg = new uploadHeadImg();
            } else {
                UploadFiles uploadHeadImg = new UploadFiles();
            }

        } else {
            // Edit mode: removed attachments are deleted first. This request runs on its own, and
            // the update below does not wait for it.
            parts = new ArrayList<>();
            RemoveAttachment removeAttachment = new RemoveAttachment();
            // With no pictures left, the fields are updated directly and no upload or attach
            // request is made.
            if (mPicList.size() == 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("fpersonName", fpersonName);
                map.put("fimageUrl", fimageUrl);
                map.put("fphone", fphone);
                map.put("fcompany", fcompany);
                map.put("fmainBusiness", fmainBusiness);
                map.put("ftype", ftype);
                map.put("fgender", fgender);
                map.put("fnotice", fnotice);
                map.put("fnationality", fnationality);
                map.put("fcardType", fcardType);
                map.put("faddress", faddress);
                map.put("femail", femail);
                map.put("fwechat", fwechat);
                map.put("fwhatsapp", fwhatsapp);
                //白名单类型
                map.put("fwhitelistType", fwhiteType);
                if (ftype.equals("E")) {
                    map.put("fblackReason", fblackReason);
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putblacklist("customer/blackList/" + bean.getFpersonId(), BaseRequestBody.GetRequestBody(map)));
                } else
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putperson("person/" + bean.getFpersonId(), BaseRequestBody.GetRequestBody(map)));
            } else {
                // Counts entries without the server prefix, which are local files still to upload.
                // For example, [base+x.jpg, /sdcard/y.jpg] gives needUpload 1 and one part.
                int needUpload = 0;
                for (int i = 0; i < mPicList.size(); i++) {
                    if (!mPicList.get(i).startsWith(StaticData.baseImageUrl)) {
                        needUpload++;
                        File file = new File(mPicList.get(i));
                        // Each local picture is compressed, written to a copy in the cache, and
                        // added as a "multipartFile" part. If an IOException occurs, that picture
                        // is dropped from parts but is still counted in needUpload.
                        try {
                            Bitmap bytes = HhmUtils.compressScale(MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), HhmUtils.getImageContentUri(this, file)));
                            File file1 = HhmUtils.byte2File(bytes, new File(mContext.getCacheDir(), file.getName()).getPath());
                            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), file1);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), body);
                            parts.add(part);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only server URLs remain, so the fields are updated directly and no attach
                // request is made.
                if (needUpload == 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("fpersonName", fpersonName);
                    map.put("fimageUrl", fimageUrl);
                    map.put("fphone", fphone);
                    map.put("fcompany", fcompany);
                    map.put("fmainBusiness", fmainBusiness);
                    map.put("ftype", ftype);
                    map.put("fgender", fgender);
                    map.put("fnotice", fnotice);
                    map.put("fnationality", fnationality);
                    map.put("fcardType", fcardType);
                    map.put("faddress", faddress);
                    map.put("femail", femail);
                    map.put("fwechat", fwechat);
                    map.put("fwhatsapp", fwhatsapp);
                    //白名单类型
                    map.put("fwhitelistType", fwhiteType);
                    if (ftype.equals("E")) {
                        map.put("fblackReason", fblackReason);
                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putblacklist("customer/blackList/" + bean.getFpersonId(), BaseRequestBody.GetRequestBody(map)));
                    } else
                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putperson("person/" + bean.getFpersonId(), BaseRequestBody.GetRequestBody(map)));
                } else {
                    // Starts UploadFiles, which starts Attachment, which then sends the update.
                    UploadFiles uploadHeadImg = new UploadFiles();
                }

            }
        }

    }

    public static boolean isEmail(String email) {
        if (email == null)
            return false;
        String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        if (m.matches())
            return true;
        else
            return false;
    }

    /**
     * URLs returned by UploadFiles. The create request or Attachment reads them as the "files"
     * list.
     */
    private List<String> myString = new ArrayList<>();

    /**
     * The whole upload starts from the constructor. The file is compressed into a copy in the
     * cache before sending. If any step throws, the exception is only printed and no request is
     * made.
     */
    public class uploadHeadImg extends BaseMultiInterfaceForTextView<UploadBean> {
        /**
         * Requires file to be non-null; save only constructs this class in that case.
         */
        uploadHeadImg() {
            try {
                Bitmap bytes = HhmUtils.compressScale(MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), HhmUtils.getImageContentUri(activity, file)));
                File file1 = HhmUtils.byte2File(bytes, new File(mContext.getCacheDir(), file.getName()).getPath());
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), file1);
                MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), body);
                initTextViewContent(activity, MyApiManager.GetApiManagerResult().uploadFile(description, part));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores the new head URL before starting UploadFiles, so the create request sent after
         * the pictures upload carries it.
         */
        @Override
        protected void ToRefresh(final UploadBean response) {
            fimageUrl = response.getFileUrl();
            UploadFiles uploadHeadImg = new UploadFiles();
        }
    }

    /**
     * Reads the static token flag and shows a long toast when it is false.
     */
    private boolean checkTokenStatus() {
        if (!StaticConstant.hasGotToken)
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        return StaticConstant.hasGotToken;

    }

    private void showWaitingDialog() {
        pbWait.setVisibility(View.VISIBLE);
    }


    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    /**
     * Common end for create, update and delete replies. On failure the server message is shown and
     * the form stays open with its data, so the user can save again.
     */
    @Override
    public void showResult(final BaseGsonBean response) {
        pbWait.setVisibility(View.GONE);
        if (response.getSuccess().equals("true")) {
            // A plain caller gets RESULT_OK. A caller that passed a visitor record gets code 1000
            // with the saved name, phone and type letter.
            if (fangkeInfoBean == null) {
                if (isDelete)
                    ToastUtils.showShortToast(getApplicationContext(), "删除成功");
                else
                    ToastUtils.showShortToast(getApplicationContext(), "保存成功");
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("name", fpersonName);
                intent.putExtra("phone", fphone);
                intent.putExtra("type", ftype);
                setResult(1000, intent);
                NewKehuActivity.this.finish();
            }
        } else {
            ToastUtils.showShortToast(getApplicationContext(), response.getMsg());
        }
    }

    /**
     * 点击图片查看
     *
     * @param position
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(getApplicationContext(), PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 添加图片
     */
    private void selectPic() {
        // The generated dispatcher checks storage and camera permissions, shows showRationale when
        // needed, and then calls getMulti.
        NewKehuActivityPermissionsDispatcher.getMultiWithCheck(activity);
    }

    /**
     * Asks for storage permission first. When it is already granted, the camera opens at once.
     */
    public void takePhone(View view) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        } else {
            //调用系统相机
            takePhoto();
        }
    }

    /**
     * Same check as takePhone. When it is already granted, the gallery opens at once.
     */
    public void choosePhone(View view) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{(Manifest.permission.WRITE_EXTERNAL_STORAGE)},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        } else {
            // 权限已经被授予，在这里直接写要执行的相应方法即可
            choosePhoto();
        }
    }

    /**
     * Creates a timestamp-named jpg in the "拍照" folder of external storage. The camera writes to
     * it through a FileProvider URI. The authority is the package name plus ".provider" and must
     * match the provider declared for the app.
     */
    void takePhoto() {
        File file1 = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!file1.exists()) {
            file1.mkdir();
        }
        output = new File(file1, System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", output);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Opens the image picker. The result arrives under REQUEST_CODE_PICK_IMAGE with the picked
     * URI.
     */
    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Runs recognition on the saved card photo. The first entry for each of name, email,
        // company, mobile and address overwrites its field, and an empty entry keeps the field. A
        // reply that cannot be parsed is ignored after the overlay is hidden.
        if (requestCode == REQUEST_CODE_BUSINESSCARD && resultCode == RESULT_OK) {
            showWaitingDialog();

            RecognizeService.recBusinessCard(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            pbWait.setVisibility(View.GONE);
                            try {
                                Gson gson = new Gson();
                                BusinessBean businessBean = gson.fromJson(result, new BusinessBean().getClass());
                                if (businessBean.getWords_result() == null) {

                                } else {
                                    if (businessBean.getWords_result().getNAME().size() > 0)
                                        etName.setText(businessBean.getWords_result().getNAME().get(0));
                                    if (businessBean.getWords_result().getEMAIL().size() > 0)
                                        etEmail.setText(businessBean.getWords_result().getEMAIL().get(0));
                                    if (businessBean.getWords_result().getCOMPANY().size() > 0)
                                        etCompany.setText(businessBean.getWords_result().getCOMPANY().get(0));
                                    if (businessBean.getWords_result().getMOBILE().size() > 0)
                                        etPhone.setText(businessBean.getWords_result().getMOBILE().get(0));
                                    if (businessBean.getWords_result().getADDR().size() > 0)
                                        etAddress.setText(businessBean.getWords_result().getADDR().get(0));
                                }
                            } catch (Exception ignored) {
                            }

                        }
                    });
        }
        // Only the country name is shown; the returned number is not used.
        if (requestCode == 12)
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String countryName = bundle.getString("countryName");
                String countryNumber = bundle.getString("countryNumber");
                tvNationality.setTextColor(Color.parseColor("#808080"));
                tvNationality.setText(countryName);
            }

        /**
         * 图片
         */
        if (requestCode == 188) {
            // Code 188 carries the picture selector's result. Each picked file is appended, using
            // the compressed path when the selector made one.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                String path;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                    mPicList.add(path);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPicList.add(media.getPath());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // The viewer returns the list left after the user's deletions.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(img_list);
            mAdapter.notifyDataSetChanged();
        }
        // ChooseHeadicon returns code 1 with a relative URL, which replaces fimageUrl and is shown
        // at once.
        if (requestCode == 2000 && resultCode == 1) {
            fimageUrl = data.getStringExtra("URL");
            Glide.with(mContext).load(StaticData.baseImageUrl + fimageUrl).into(ivHeadicon);
        }


        // Camera and gallery results both set file to a local path for uploadHeadImg. The camera
        // file is also inserted into the media store and announced to the media scanner. Any
        // failure shows a toast and leaves file unchanged.
        switch (requestCode) {
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        ivHeadicon.setImageBitmap(bitmap);
                        MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                                bitmap, String.valueOf(imageUri), null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(output);
                        intent.setData(uri);
                        getApplicationContext().sendBroadcast(intent);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), "a image");
                        file = new File(new URI(uri.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "程序崩溃", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("tag", "失败");
                }

                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        InputStream in = getContentResolver().openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        ivHeadicon.setImageBitmap(bitmap);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), "a image");
                        // Gallery URIs are turned into a file path through the media store DATA
                        // column.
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

    /**
     * The generated dispatcher handles its own request codes first. The two manual codes then open
     * the camera or the gallery when the first permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewKehuActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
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
     * 获取图片真实路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;
        Cursor cursor = null;
        try {
            //好像是android多媒体数据库的封装接口，具体的看Android文档
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            //获得用户选择的图片的索引值
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            //最后根据索引值获取图片路径
            result = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Shows the rows that match the chosen type. Whitelist shows the whitelist type and hides the
     * detail block. Blacklist shows the reason row. Any other string only changes the colour.
     */
    public class MyDialogFun extends IDialogFun {
        @Override
        public void getResult(String string) {
            tvKehuType.setTextColor(Color.parseColor("#808080"));
            switch (string) {
                case "普通客户":
                    llBecause.setVisibility(View.GONE);
                    llWhiteType.setVisibility(View.GONE);
                    llFullInfo.setVisibility(View.VISIBLE);
                    tvKehuType.setText("普通客户");
                    break;
                case "VIP客户":
                    llBecause.setVisibility(View.GONE);
                    llWhiteType.setVisibility(View.GONE);
                    llFullInfo.setVisibility(View.VISIBLE);
                    tvKehuType.setText("VIP客户");
                    break;
                case "意向客户":
                    llBecause.setVisibility(View.GONE);
                    llWhiteType.setVisibility(View.GONE);
                    llFullInfo.setVisibility(View.VISIBLE);
                    tvKehuType.setText("意向客户");
                    break;
                case "业务员":
                    llBecause.setVisibility(View.GONE);
                    llWhiteType.setVisibility(View.GONE);
                    llFullInfo.setVisibility(View.VISIBLE);
                    tvKehuType.setText("业务员");
                    break;
                case "白名单":
                    llBecause.setVisibility(View.GONE);
                    llWhiteType.setVisibility(View.VISIBLE);
                    llFullInfo.setVisibility(View.GONE);
                    tvKehuType.setText("白名单");
                    break;
                case "黑名单":
                    llBecause.setVisibility(View.VISIBLE);
                    llWhiteType.setVisibility(View.GONE);
                    llFullInfo.setVisibility(View.VISIBLE);
                    tvKehuType.setText("黑名单");
                    break;
            }
        }
    }

    /**
     * Calls HhmUtils.destroyDialog after the platform teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HhmUtils.destroyDialog();
    }

    /**
     * Camera-only entry point for the dispatcher; it opens the camera.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    public void getSingle() {
        takePhoto();
    }

    /**
     * The selector limit is the space left out of ten. For example, three pictures allow up to
     * seven more.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getMulti() {
        PictureSelectorConfig.initMultiConfig(NewKehuActivity.this, 10 - mPicList.size());
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getMulti2() {
        takePhoto();
    }

    /**
     * "下一步" calls proceed, which asks for the permissions again. "取消" calls cancel.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("使用此功能需要WRITE_EXTERNAL_STORAGE和CAMERA权限，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showSingleRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("使用此功能需要WRITE_EXTERNAL_STORAGE，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * "从相册选择" goes through choosePhone's storage check. "拍照" goes through the dispatcher's camera
     * and storage check before takePhoto.
     */
    public class MyDialogHeadFun extends IDialogFun {
        @Override
        public void getResult(String string) {
            switch (string) {
                case "从相册选择":
                    choosePhone(ivHeadicon);
                    break;
                case "拍照":
                    NewKehuActivityPermissionsDispatcher.getMulti2WithCheck(activity);
                    break;
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_kehu_new;
    }

    /**
     * Closes at once only when nothing has been entered: all fields empty or at their
     * placeholders, and in new mode no head image either. Otherwise it asks whether to save.
     */
    public void isChange() {
        if (tvHeadTitle.getText().toString().equals("新建客户")) {
            if (file == null && TextUtils.isEmpty(fimageUrl)
                    && tvKehuType.getText().toString().equals("请选择客户类型")
                    && TextUtils.isEmpty(etName.getText().toString())
                    && TextUtils.isEmpty(etPhone.getText().toString())
                    && TextUtils.isEmpty(etCompany.getText().toString())
                    && TextUtils.isEmpty(etEmail.getText().toString())
                    && TextUtils.isEmpty(etWechat.getText().toString())
                    && tvNationality.getText().toString().equals("请选择国家")
                    && TextUtils.isEmpty(etAddress.getText().toString())
                    && TextUtils.isEmpty(etMainbusiness.getText().toString())
                    && TextUtils.isEmpty(etWhatsapp.getText().toString())
                    && tvSex.getText().toString().equals("请选择性别")
                    )
                finish();
            else
                showSaveDialog();
        } else {
            if (tvKehuType.getText().toString().equals("请选择客户类型")
                    && TextUtils.isEmpty(etName.getText().toString())
                    && TextUtils.isEmpty(etPhone.getText().toString())
                    && TextUtils.isEmpty(etCompany.getText().toString())
                    && TextUtils.isEmpty(etEmail.getText().toString())
                    && TextUtils.isEmpty(etWechat.getText().toString())
                    && tvNationality.getText().toString().equals("请选择国家")
                    && TextUtils.isEmpty(etAddress.getText().toString())
                    && TextUtils.isEmpty(etMainbusiness.getText().toString())
                    && TextUtils.isEmpty(etWhatsapp.getText().toString())
                    && tvSex.getText().toString().equals("请选择性别"))
                finish();
            else
                showSaveDialog();
        }
    }

    @Override
    public void onBackPressed() {
        isChange();
    }

    /**
     * Cancel returns RESULT_CANCELED and closes. Confirm runs save, which stays open on a
     * validation failure and closes through showResult on success.
     */
    private void showSaveDialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_okorcancel)
                .setScreenWidthAspect(getApplicationContext(), 0.7f)
                .setGravity(Gravity.CENTER)
                .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_evluate_cancel:
                                tDialog.dismiss();
                                Intent intent = new Intent();
                                setResult(RESULT_CANCELED, intent);
                                finish();
                                break;
                            case R.id.btn_evluate:
                                save();
                                tDialog.dismiss();
                                break;

                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirm sets isDelete so showResult reports a deletion. It then sends the delete request for
     * bean's id with an empty body.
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
                        TextView textView = viewHolder.getView(R.id.editText);
                        textView.setText("确定要删除客户吗？");
                        TextView textView1 = viewHolder.getView(R.id.btn_evluate);
                        textView1.setText("确定");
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
                                isDelete = true;
                                tDialog.dismiss();
                                showWaitingDialog();
                                HashMap<String, Object> map = new HashMap<>();
                                mPresenter.initResultContent(MyApiManager.GetApiManagerResult().deletekehu(bean.getFpersonId(), BaseRequestBody.GetRequestBody(map)));
                                break;

                        }
                    }
                })
                .create()
                .show();
    }
}
