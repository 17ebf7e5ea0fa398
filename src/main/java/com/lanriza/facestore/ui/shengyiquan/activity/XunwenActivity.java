/*
 * Provides a screen for writing a new post or editing one passed in as a serialized MomentBean,
 * with a title, body text and a horizontal strip of images, sent as type "A" in inquiry mode or
 * "B" otherwise. Images come from a picker started behind a runtime permission check, and the
 * full-size viewer can hand back an edited list. Both feed mPicList, which mixes server URLs and
 * local file paths. On submit, local images are compressed into the cache directory and uploaded
 * in one multipart request by the inner UploadFiles, whose callback then posts or puts the form;
 * without local images the form is sent directly. The presenter's reply arrives in showResult,
 * which closes the screen with a result code on success.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.model.UploadBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.adapter.MyRecyclerViewAdapter;
import com.lanriza.facestore.ui.kehu.adapter.OnItemClickListener;
import com.lanriza.facestore.ui.weight.selectimage.PictureSelectorConfig;
import com.lanriza.facestore.ui.weight.selectimage.PlusImageActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.LanrizaUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Annotated for the permissions dispatcher library, which generates the
 * XunwenActivityPermissionsDispatcher used by selectPic and onRequestPermissionsResult.
 */
@RuntimePermissions
public class XunwenActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {

    @BindView(R.id.iv_layout_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_layout_head_righttext)
    TextView tvRight;
    @BindView(R.id.tv_layout_head_title)
    TextView tvTitle;
    @BindView(R.id.et_activity_xunwen_content)
    EditText etContent;
    @BindView(R.id.et_activity_xunwen_title)
    EditText etTitle;
    @BindView(R.id.pb_activity_kehu_new_wait)
    RelativeLayout pbWait;
    /**
     * Becomes false once an existing bean arrives in the intent; submits then use putMoment with
     * the bean's id instead of postMoment, and showResult returns result 3 instead of 1.
     */
    private boolean bIsNew = true;//true为新增
    /**
     * Decides the fmomentType sent with the form: true gives "A", false gives "B" and the "曝光"
     * title.
     */
    private boolean bIsXunwen = true;//true为寻问
    /**
     * Starts empty for a new post and is replaced by the intent's bean when editing; submits write
     * the title, content and images into it so it can be handed back to the caller.
     */
    private MomentBean bean = new MomentBean();
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    XunwenActivity activity;
    RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Images shown in the strip; an entry beginning with StaticData.baseImageUrl is already on the
     * server, and any other entry is a local file path that the next submit uploads.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Server images the edited post had when opened, used by UploadFiles to keep those still
     * present in mPicList.
     */
    List<String> oldImageList = new ArrayList<>();
    String des = "a image";
    /**
     * Text part sent alongside the files in every upload request.
     */
    RequestBody description =
            RequestBody.create(
                    MediaType.parse("multipart/form-data"), des);
    /**
     * Compressed local images for the next upload, cleared at the start of each submit that has
     * images.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Server paths returned by the latest upload.
     */
    private List<String> myString = new ArrayList<>();
    /**
     * Title and content captured on submit so the upload callback builds the form from the same
     * values.
     */
    private String strTitle;
    private String strContent;

    private static final int CROP_PHOTO = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Target file and content URI of the latest camera capture.
     */
    private File output;
    private Uri imageUri;

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xunwen;
    }

    @Override
    protected void initViews() {
        // Kept for the permissions dispatcher call in selectPic.
        activity = this;
        // From API 23 the status bar also gets dark icons. On API 21 and 22 it is only made
        // transparent, and below 21 nothing changes.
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
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new MyRecyclerViewAdapter(getApplicationContext(), mPicList, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // An extra named "bean" switches the screen to edit mode and fills the fields from it.
        if (getIntent().hasExtra("bean")) {
            bIsNew = false;
            bean = (MomentBean) getIntent().getSerializableExtra("bean");
            etTitle.setText(bean.getFtitle());
            etContent.setText(bean.getFcontent());
            // mPicList now refers to a new list built from the bean's images, so the adapter
            // created above was given the previous list; oldImageList copies these entries before
            // the user can change them.
            mPicList = LanrizaUtils.getImages(bean.getFimages());
            oldImageList.addAll(mPicList);
            // Both fields are already filled from the bean, so the submit text starts in the
            // active red instead of waiting for a text change.
            tvRight.setTextColor(Color.parseColor("#F6224A"));
            // When editing, any type other than "A" (inquiry) opens the screen in exposure (曝光) mode.
            if (!bean.getFmomentType().equals("A")) {
                bIsXunwen = false;
            }
        } else {
            // A new post takes its mode from the "isxunwen" extra, defaulting to inquiry.
            bIsXunwen = getIntent().getBooleanExtra("isxunwen", true);
        }
        // Rebuilt so the adapter is handed the list mPicList refers to now, which in edit mode
        // differs from the one used above.
        mAdapter = new MyRecyclerViewAdapter(getApplicationContext(), mPicList, false);
        mRecyclerView.setAdapter(mAdapter);
        if (!bIsXunwen) {
            tvTitle.setText("曝光");
        }
    }

    @Override
    protected void initEvent() {
        // Both watchers apply the same rule: the submit text is grey while either trimmed field is
        // empty and red otherwise, so a field holding only spaces keeps it grey.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    tvRight.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    tvRight.setTextColor(Color.parseColor("#F6224A"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same check as the title watcher, so editing either field refreshes the colour.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    tvRight.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    tvRight.setTextColor(Color.parseColor("#F6224A"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // A visible wait overlay marks a submit in progress, so a second tap is ignored
                // until a validation failure, an image error or showResult hides it again.
                if (pbWait.getVisibility() == View.VISIBLE) return;
                showWaitingDialog();
                // Title and content are stored in fields because the upload path reads them later
                // in UploadFiles.ToRefresh.
                strTitle = etTitle.getText().toString();
                if (TextUtils.isEmpty(strTitle)) {
                    MyToastUtils.showToast(getApplicationContext(), "标题不能为空");
                    pbWait.setVisibility(View.GONE);
                    return;
                }
                strContent = etContent.getText().toString();
                if (TextUtils.isEmpty(strContent)) {
                    MyToastUtils.showToast(getApplicationContext(), "内容不能为空");
                    pbWait.setVisibility(View.GONE);
                    return;
                }

                // With no images the form goes out at once with an empty fimages.
                if (mPicList.size() == 0) {
                    bean.setFtitle(strTitle);
                    bean.setFcontent(strContent);

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("ftitle", strTitle);
                    map.put("fcontent", strContent);
                    map.put("fimages", "");
                    if (bIsXunwen) {
                        map.put("fmomentType", "A");
                    } else {
                        map.put("fmomentType", "B");
                    }
                    if (bIsNew) {
                        // The presenter sends the call and its reply comes back through
                        // showResult; an edit addresses the post by its fmomentId.
                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult().postMoment(
                                BaseRequestBody.GetRequestBody(map)));
                    } else {
                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putMoment(
                                String.valueOf(bean.getFmomentId()), BaseRequestBody.GetRequestBody(map)));
                    }
                } else {//存在图片 先上传图片
                    // Cleared so parts from an earlier submit are not uploaded again.
                    parts.clear();
                    for (int i = 0; i < mPicList.size(); i++) {
                        // Only local paths are compressed and uploaded; server URLs stay as they
                        // are and are added to fimages later.
                        if (!mPicList.get(i).startsWith(StaticData.baseImageUrl)) {
                            File file = new File(mPicList.get(i));
                            Uri uri = Uri.fromFile(file);
                            // An image that fails to decode stops the submit after printing the
                            // stack trace, so no form is sent with a missing image.
                            try {
                                Bitmap bit = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
                                // The decoded bitmap is compressed by HhmUtils and written into
                                // the cache directory under the source file's name, and that copy
                                // is what gets uploaded.
                                File file1 = HhmUtils.byte2File(HhmUtils.compressScale(bit), new File(mContext.getCacheDir(), file.getName()).getPath());//压缩文件
                                RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file1);
                                // Each file goes in a form part named "multipartFile" that carries
                                // the cache copy's name.
                                MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file1.getName(), requestBody);
                                parts.add(part);
                            } catch (IOException e) {
                                e.printStackTrace();
                                MyToastUtils.showToast(getApplicationContext(), "图片读取失败");
                                pbWait.setVisibility(View.GONE);
                                return;
                            }
                        }
                    }
                    if (parts.size() != 0) {
                        // Constructing UploadFiles starts the upload; its ToRefresh callback sends
                        // the form once the server returns the file paths.
                        new UploadFiles();
                    } else {//直接上传表单
                        // Every entry left here starts with StaticData.baseImageUrl, because any
                        // other entry either became a part or ended the submit, so cutting off the
                        // prefix length below always leaves the server path.
                        bean.setFtitle(strTitle);
                        bean.setFcontent(strContent);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("ftitle", strTitle);
                        map.put("fcontent", strContent);
                        if (bIsXunwen) {
                            map.put("fmomentType", "A");
                        } else {
                            map.put("fmomentType", "B");
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < mPicList.size(); i++) {
                            // Example: with prefix P and entries P+"a.jpg" and P+"b.jpg", the
                            // builder holds "a.jpg,b.jpg," and the trailing comma is dropped below
                            // to give "a.jpg,b.jpg".
                            stringBuilder.append(mPicList.get(i).substring(StaticData.baseImageUrl.length()));
                            stringBuilder.append(",");
                        }
                        if (stringBuilder.toString().length() > 0) {
                            bean.setFimages(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                            map.put("fimages", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                        } else {
                            bean.setFimages("");
                            map.put("fimages", "");
                        }
                        if (bIsNew) {
                            mPresenter.initResultContent(MyApiManager.GetApiManagerResult().postMoment(
                                    BaseRequestBody.GetRequestBody(map)));
                        } else {
                            mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putMoment(
                                    String.valueOf(bean.getFmomentId()), BaseRequestBody.GetRequestBody(map)));
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 starts the picker unless mPicList already has 10 entries, in which
                // case it opens the viewer at index 0; later positions are one past their mPicList
                // index, so tapping position 2 shows image 1.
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
    }

    /**
     * 将Bitmap对象保存成相应格式的文件
     * 第一个参数为Bitmap对象
     * 第二个参数为文件路径名，如/sdcard/eeeee.jpg
     */
    public void saveBitmapFile(Bitmap bitmap, String ftilepath) {
        // Writes the bitmap as JPEG at quality 100, replacing any file at the path; an IOException
        // is only printed, so the caller gets no sign of failure.
        File file = new File(ftilepath);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay that also serves as the double-submit guard in the submit handler.
     */
    private void showWaitingDialog() {
        pbWait.setVisibility(View.VISIBLE);
    }

    /**
     * Goes through the generated dispatcher, which calls getMulti only once storage and camera
     * permissions are granted, showing showRationale first when the system asks for it.
     */
    private void selectPic() {
        XunwenActivityPermissionsDispatcher.getMultiWithCheck(activity);
    }

    /**
     * Forwards results to the generated dispatcher so that a permission granted in the system
     * dialog runs the method that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XunwenActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs takePhoto once camera permission is held.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    public void getSingle() {
        takePhoto();
    }


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getMulti() {
        // The picker's limit is 3 minus the images already present; with one image in the strip,
        // up to two more can be chosen.
        PictureSelectorConfig.initMultiConfig(this, 3 - mPicList.size());
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getMulti2() {
        takePhoto();
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationale(final PermissionRequest request) {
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

    @OnShowRationale(Manifest.permission.CAMERA)
    void showSingleRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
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

    /**
     * 查看大图
     */
    private void viewPluImg(int position) {
        // Passes the whole list and the start index to PlusImageActivity under request code 10;
        // onActivityResult takes the list back when that screen returns result 11.
        Intent intent = new Intent(getApplicationContext(), PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 拍照
     */

    void takePhoto() {
        // Photos go in a "拍照" directory at the external storage root, created if missing, under a
        // name taken from the current time in milliseconds.
        File file = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!file.exists()) {
            file.mkdir();
        }
        output = new File(file, System.currentTimeMillis() + ".jpg");
        try {
            // Any file of the same name is replaced with an empty one; failures here are only
            // printed.
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The camera app writes into output through a content URI from the FileProvider whose
        // authority is the package name plus ".provider".
        imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", output);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * 从相册选择
     */
    void choosePhoto() {
        // Opens a gallery pick limited to image types under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 188 is read through PictureSelector.obtainMultipleResult; each picked item
        // adds its compressed path when it was compressed, else its original path, so mPicList
        // gains local paths for the next submit to upload.
        if (requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    String compressPath = media.getCompressPath();
                    mPicList.add(compressPath);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPicList.add(media.getPath());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // Result 11 from the viewer replaces the contents of mPicList in place, so removals made
        // there carry over and the adapter keeps the same list object.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(stringArrayListExtra);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showResult(BaseGsonBean baseGsonBean) {
        // Hides the overlay first so that a failed request allows another submit.
        pbWait.setVisibility(View.GONE);
        // Success is the string "true": a new post finishes with result 1, and an edit finishes
        // with result 3 plus the updated bean under "bean" so the caller can refresh it.
        if (baseGsonBean.getSuccess().equals("true")) {
            if (bIsNew) {
                ToastUtils.showShortToast(getApplicationContext(), "发布成功");
                setResult(1);
                finish();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "修改成功");
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(3, intent);
                finish();
            }
        } else {
            // On failure the server's message is shown and the screen stays open with the user's
            // input.
            ToastUtils.showShortToast(getApplicationContext(), baseGsonBean.getMsg());
        }
    }

    /**
     * Upload request whose constructor sends description and parts right away; ToRefresh receives
     * the uploaded files and then builds and sends the form.
     */
    public class UploadFiles extends BaseMultiInterfaceForListView<UploadBean> {
        public UploadFiles() {
            initTextViewContent(MyApiManager.GetApiManager().uploadFiles(description, parts));
        }

        @Override
        protected void ToRefresh(List<UploadBean> bean) {
            // Cleared so paths from an earlier upload are not reused.
            myString.clear();
            for (UploadBean uploadBean : bean) {
                myString.add(uploadBean.getFileUrl());
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Kept server images come first, in their original order and with the prefix cut off,
            // followed by the new paths as the server returned them; images removed in the viewer
            // are dropped. Example: old P+"a.jpg" still shown plus an upload returning "c.jpg"
            // gives "a.jpg,c.jpg,".
            for (int i = 0; i < oldImageList.size(); i++) {
                if (mPicList.contains(oldImageList.get(i))) {
                    stringBuilder.append(oldImageList.get(i).substring(StaticData.baseImageUrl.length()));
                    stringBuilder.append(",");
                }
            }
            for (int i = 0; i < myString.size(); i++) {
                stringBuilder.append(myString.get(i));
                stringBuilder.append(",");
            }
            // XunwenActivity.this is needed because the parameter named bean hides the activity
            // field.
            XunwenActivity.this.bean.setFtitle(strTitle);
            XunwenActivity.this.bean.setFcontent(strContent);

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ftitle", strTitle);
            map.put("fcontent", strContent);
            if (bIsXunwen) {
                map.put("fmomentType", "A");
            } else {
                map.put("fmomentType", "B");
            }
            // The trailing comma is dropped; when nothing was kept or uploaded, fimages is sent
            // empty.
            if (stringBuilder.toString().length() > 0) {
                XunwenActivity.this.bean.setFimages(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                map.put("fimages", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            } else {
                XunwenActivity.this.bean.setFimages("");
                map.put("fimages", "");
            }
            // As in the direct path, the presenter sends the form and its reply goes to
            // showResult.
            if (bIsNew) {
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult().postMoment(BaseRequestBody.GetRequestBody(map)));
            } else {
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putMoment(String.valueOf(XunwenActivity.this.bean.getFmomentId()), BaseRequestBody.GetRequestBody(map)));
            }
        }
    }
}
