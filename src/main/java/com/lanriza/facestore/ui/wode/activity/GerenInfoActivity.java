package com.lanriza.facestore.ui.wode.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.wode.activity.GerenInfo.RemarksActivity;
import com.lanriza.facestore.ui.wode.activity.GerenInfo.SexActivity;
import com.lanriza.facestore.ui.wode.activity.GerenInfo.TelephoneActivity;
import com.lanriza.facestore.ui.wode.activity.GerenInfo.UsernameActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 个人信息: the signed-in user's profile from StaticData.myUserInfo. Nickname, sex, telephone
 * and remarks open their editors, which answer with result 1 after saving; the avatar is taken
 * with the camera or picked from the album, uploaded and saved as fheadImg.
 */
@RuntimePermissions
public class GerenInfoActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.iv_layout_head_righticon)
    ImageView mIvRight;
    @BindView(R.id.rl_layout_head_righticon)
    RelativeLayout mRlRight;
    @BindView(R.id.rl_activity_gereninfo_username)
    LinearLayout mIvUsername;
    @BindView(R.id.rl_activity_gereninfo_sex)
    LinearLayout mIvSex;
    @BindView(R.id.rl_activity_gereninfo_age)
    LinearLayout mIvAge;
    @BindView(R.id.rl_activity_gereninfo_phone)
    LinearLayout mIvPhone;
    @BindView(R.id.rl_activity_gereninfo_email)
    LinearLayout mIvEmail;
    @BindView(R.id.rl_activity_gereninfo_remarks)
    LinearLayout mIvRemarks;
    @BindView(R.id.rl_activity_gereninfo_touxiang)
    RelativeLayout mRlTouxiang;
    @BindView(R.id.rl_activity_gereninfo_telephone)
    LinearLayout mRlTelephone;
    @BindView(R.id.rl_activity_gereninfo_shimingrenzheng)
    LinearLayout mRlShimingrenzheng;
    @BindView(R.id.iv_activity_gereninfo_touxiang)
    CircleImageView mIvTouxiang;
    @BindView(R.id.tv_activity_gereninfo_username)
    TextView mTvUsername;
    @BindView(R.id.tv_activity_gereninfo_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_activity_gereninfo_telephone)
    TextView mTvTelephone;
    @BindView(R.id.tv_activity_gereninfo_email)
    TextView mTvEmail;
    @BindView(R.id.tv_activity_gereninfo_sex)
    TextView mTvSex;
    @BindView(R.id.tv_activity_gereninfo_age)
    TextView mTvAge;
    @BindView(R.id.tv_activity_gereninfo_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_activity_gereninfo_shimingrenzheng)
    TextView mTvShimingrenzheng;

    private static final int REQUEST_EDIT = 1;
    private static final int CROP_PHOTO = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Fixed form part sent as the description with every image upload.
     */
    private RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "a image");
    private File output;
    private Uri imageUri;
    /**
     * Path of the uploaded avatar, kept until the profile update confirms it.
     */
    private String headUrl;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_geren_info;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("个人信息");
        mRlRight.setVisibility(View.GONE);
        setData();
        if (!TextUtils.isEmpty(StaticData.myUserInfo.fheadImg)) {
            Glide.with(this).load(StaticData.baseImageUrl + StaticData.myUserInfo.fheadImg).into(mIvTouxiang);
        }
    }

    /**
     * Fills the rows from the cached profile; empty values show 未设置.
     */
    private void setData() {
        MyUserInfoText(mTvUsername, StaticData.myUserInfo.fnickName);
        if ("A".equals(StaticData.myUserInfo.fuserSex)) {
            mTvSex.setText("男");
        } else if ("B".equals(StaticData.myUserInfo.fuserSex)) {
            mTvSex.setText("女");
        } else {
            mTvSex.setText("未设置");
        }
        MyUserInfoText(mTvAge, StaticData.myUserInfo.fage);
        MyUserInfoText(mTvPhone, StaticData.myUserInfo.fphone);
        MyUserInfoText(mTvTelephone, StaticData.myUserInfo.ftelephone);
        MyUserInfoText(mTvEmail, StaticData.myUserInfo.femail);
        MyUserInfoText(mTvRemark, StaticData.myUserInfo.fremark);
        // Verified means both the real name and the id card are on record.
        if (TextUtils.isEmpty(StaticData.myUserInfo.frealName) || TextUtils.isEmpty(StaticData.myUserInfo.fidCard)) {
            mTvShimingrenzheng.setText("未认证");
        } else {
            mTvShimingrenzheng.setText("已认证");
        }
    }

    private void MyUserInfoText(TextView tv, String s) {
        tv.setText(TextUtils.isEmpty(s) ? "未设置" : s);
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GerenInfoActivity.this, UsernameActivity.class), REQUEST_EDIT);
            }
        });
        mIvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GerenInfoActivity.this, SexActivity.class), REQUEST_EDIT);
            }
        });
        mRlTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GerenInfoActivity.this, TelephoneActivity.class), REQUEST_EDIT);
            }
        });
        mIvRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GerenInfoActivity.this, RemarksActivity.class), REQUEST_EDIT);
            }
        });
        mRlShimingrenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GerenInfoActivity.this, ShimingrenzhengActivity.class), REQUEST_EDIT);
            }
        });
        mRlTouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HhmUtils.showNewDialog(GerenInfoActivity.this, R.layout.layout_choose_touxiang, new MyDialogHeadFun());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EDIT:
                // The editors have already written the new value into StaticData.myUserInfo.
                if (resultCode == 1) {
                    setData();
                }
                break;
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    setHead(BitmapFactory.decodeFile(output.getAbsolutePath()));
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK && data != null) {
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(data.getData());
                        setHead(BitmapFactory.decodeStream(in));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the picture, writes it as a JPEG into the cache directory and uploads that file. An
     * image that cannot be decoded is ignored.
     */
    private void setHead(Bitmap bitmap) {
        if (bitmap == null) return;
        mIvTouxiang.setImageBitmap(bitmap);
        File file = new File(getCacheDir(), "touxiang.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        new UploadHead(file);
    }

    /**
     * Uploads the avatar; once the server has stored it, its path is saved to the profile.
     */
    public class UploadHead extends BaseMultiInterfaceForTextView<UploadBean> {
        UploadHead(File file) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestFile);
            initTextViewContent(GerenInfoActivity.this, MyApiManager.GetApiManagerResult().uploadFile(description, body));
        }

        @Override
        protected void ToRefresh(UploadBean uploadBean) {
            if (uploadBean == null) {
                ToastUtils.showShortToast(getApplicationContext(), "头像上传失败");
                return;
            }
            headUrl = uploadBean.getFileUrl();
            HashMap<String, Object> map = new HashMap<>();
            map.put("fheadImg", headUrl);
            mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putusersname(BaseRequestBody.GetRequestBody(map)));
        }
    }

    @Override
    public void showResult(BaseGsonBean bean) {
        if (bean.getSuccess().equals("true")) {
            StaticData.myUserInfo.fheadImg = headUrl;
            ToastUtils.showShortToast(getApplicationContext(), "保存成功");
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "保存失败");
        }
    }

    /**
     * Writes the camera image to a new timestamped file under 拍照; the result comes back under
     * CROP_PHOTO.
     */
    void takePhoto() {
        File dir = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!dir.exists()) {
            dir.mkdir();
        }
        output = new File(dir, System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared in the manifest.
        imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", output);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_PHOTO);
    }

    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this a freshly granted permission never reaches getSingle or getMulti.
        GerenInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void getSingle() {
        takePhoto();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void getMulti() {
        takePhoto();
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showSingleRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("拍摄头像需要相机权限，下一步将继续请求权限")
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

    /**
     * Handles the photo-source menu; the cases must match the item texts of
     * layout_choose_touxiang.
     */
    public class MyDialogHeadFun extends IDialogFun {
        @Override
        public void getResult(String msg) {
            switch (msg) {
                case "从相册选择":
                    choosePhoto();
                    break;
                case "拍照":
                    GerenInfoActivityPermissionsDispatcher.getMultiWithCheck(GerenInfoActivity.this);
                    break;
            }
        }
    }
}
