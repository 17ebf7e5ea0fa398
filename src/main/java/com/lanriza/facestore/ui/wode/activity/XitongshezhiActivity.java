/*
 * Runs a settings screen that shows the cache size and lets the user clear the cache, sign out,
 * open two other pages and check for an update. Sign-out posts the JPush registration ID through
 * the presenter, and showResult closes the screen with result code -1000 on success. For updates,
 * ToRefresh stores the server's VersionBean in bean and offers a download. getSingle, reached
 * through the permission dispatcher, enqueues that download and registers mReceiver, whose
 * onReceive calls checkStatus, and checkStatus installs the file through installAPK once
 * hasSameSigner accepts it. bean, mDownloadManager and downloadId are written earlier in that
 * chain than they are read.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.VersionBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.APKVersionCodeUtils;
import com.lanriza.facestore.utils.DataCleanManager;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 系统设置页面
 */
@RuntimePermissions
public class XitongshezhiActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.ll_activity_xitongshezhi_exit)
    LinearLayout mLlExit;
    @BindView(R.id.rl_activity_xitongshezhi_about)
    RelativeLayout mLlAbout;
    @BindView(R.id.rl_activity_xitongshezhi_zhanghaoyuanquan)
    RelativeLayout mRlAnquan;
    @BindView(R.id.rl_activity_xitongshezhi_kuaisushangshou)
    RelativeLayout mRlShangshou;
    @BindView(R.id.rl_activity_xitongshezhi_check_update)
    RelativeLayout mRlCheckUpdate;
    @BindView(R.id.rl_activity_xitongshezhi_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.tv_activity_xitongshezhi_cache_size)
    TextView mTvCacheSize;
    /**
     * Holds this activity once initViews has run, and stays null before that. The anonymous
     * listeners and GetVersionBean use it to reach the application context.
     */
    XitongshezhiActivity _activity;

    @Override
    protected void initViews() {
        _activity = this;
        // Dark status-bar icons are requested only from API 23. API 21 and 22 get a transparent,
        // full-screen status bar with the default icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("设置");
        // INVISIBLE rather than GONE, so the header's right-hand text keeps its space in the
        // layout while showing nothing.
        mTvRight.setVisibility(View.INVISIBLE);
        // If the size lookup throws, the exception is only printed and the label keeps whatever
        // text the layout gave it.
        try {

            mTvCacheSize.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存清除成功对话框
     */
    private void showClearSuccessDialog() {
        // Only btn_evluate dismisses this dialog. The cancel id is registered, but its case does
        // nothing.
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_ok)
                .setScreenWidthAspect(_activity.getApplicationContext(), 0.7f)
                //设置宽度比例[0,1]
                .setGravity(Gravity.CENTER)
                .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ((TextView) viewHolder.getView(R.id.editText)).setText("缓存清除成功！");
                        ((TextView) viewHolder.getView(R.id.btn_evluate)).setText("知道了");
                        HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_evluate_cancel:
                                break;
                            case R.id.btn_evluate:
                                // The label is set to a fixed "0M" here instead of being measured
                                // again through DataCleanManager, and only once the user
                                // acknowledges the dialog.
                                mTvCacheSize.setText("0M");
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void initEvent() {
        // The confirm button dismisses the confirmation first, then clears the cache, then opens
        // showClearSuccessDialog, so the two dialogs are never shown together.
        mRlClearCache.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_okorcancel)
                        .setScreenWidthAspect(_activity.getApplicationContext(), 0.7f)
                        //设置宽度比例[0,1]
                        .setGravity(Gravity.CENTER)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                ((TextView) viewHolder.getView(R.id.editText)).setText("确定清除当前缓存吗？");
                                ((TextView) viewHolder.getView(R.id.btn_evluate_cancel)).setText("取消");
                                ((TextView) viewHolder.getView(R.id.btn_evluate)).setText("确定");
                                HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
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
                                        tDialog.dismiss();
                                        DataCleanManager.clearAllCache(_activity.getApplicationContext());
                                        showClearSuccessDialog();
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();

            }
        });

        mRlCheckUpdate.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The object is not kept: its constructor hands the getversion call to
                // initTextViewContent, and ToRefresh below handles the VersionBean that comes
                // back.
                new GetVersionBean();
            }
        });

        mIvBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        mLlExit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // Sign-out confirmation. Cancel only dismisses; confirm dismisses and sends the
                // sign-out request, whose reply reaches showResult.
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_okorcancel)
                        .setScreenWidthAspect(_activity.getApplicationContext(), 0.7f)
                        //设置宽度比例[0,1]
                        .setGravity(Gravity.CENTER)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                ((TextView) viewHolder.getView(R.id.editText)).setText("确定退出当前账号？");
                                ((TextView) viewHolder.getView(R.id.btn_evluate)).setText("退出");
                                HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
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
                                        tDialog.dismiss();
                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        // The request body carries a single key, pushId, set to
                                        // this device's JPush registration ID.
                                        hashMap.put("pushId", JPushInterface.getRegistrationID(_activity.getApplicationContext()));
                                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
                                                .deleteout(BaseRequestBody.GetRequestBody(hashMap)));
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            }
        });
        mLlAbout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(XitongshezhiActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
        mRlAnquan.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(XitongshezhiActivity.this, ZhanghaoyuanquanActivity.class);
                startActivity(intent);
            }
        });
        // Shows a short toast only; no page is opened.
        mRlShangshou.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ToastUtils.showShortToast(_activity.getApplicationContext(), "敬请期待");
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xitongshezhi;
    }

    @Override
    protected void createPresenter() {
        // This presenter carries the sign-out request started in initEvent and delivers its reply
        // to showResult.
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    public void showResult(BaseGsonBean baseGsonBean) {
        // A null reply, or any success value other than the exact string "true", ends here with
        // nothing shown and the screen left open.
        if (baseGsonBean == null || !baseGsonBean.getSuccess().equals("true")) {
            return;
        }
        // On success the analytics profile is signed off, result code -1000 goes back to the
        // activity that started this one, and the screen closes.
        MobclickAgent.onProfileSignOff();
        setResult(-1000);
        finish();
    }

    /**
     * Fetches version info from the server as soon as it is constructed and, in ToRefresh, shows
     * either a single-button dialog or an update offer depending on the version numbers.
     */
    public class GetVersionBean extends BaseMultiInterfaceForTextView<VersionBean> {

        GetVersionBean() {
            initTextViewContent(XitongshezhiActivity.this, MyApiManager.GetApiManager().getversion());
        }

        @Override
        protected void ToRefresh(VersionBean versionBean) {
            if (versionBean == null) {
                return;
            }
            // Stored before any dialog appears, because getSingle later builds the download URL
            // from bean.getFnewVersions(); without this it would read a null bean.
            XitongshezhiActivity.this.bean = versionBean;
            // Only exact equality counts as up to date. Installed 12 with server 12 shows the
            // plain dialog. Installed 13 with server 12, like installed 11 with server 12, offers
            // an update.
            if (APKVersionCodeUtils.getVersionCode(_activity.getApplicationContext()) == versionBean.getFnewVersions()) {
                // The bind listener sets no text, so this dialog shows the texts already in
                // dialog_ok; only btn_evluate dismisses it.
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_ok)
                        .setScreenWidthAspect(_activity.getApplicationContext(), 0.7f)
                        //设置宽度比例[0,1]
                        .setGravity(Gravity.CENTER)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {


                            }
                        })
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.btn_evluate:
                                        tDialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            } else {
                // Update offer: confirm dismisses the dialog, shows a toast and starts the
                // download path; cancel only dismisses.
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_okorcancel)
                        .setScreenWidthAspect(_activity.getApplicationContext(), 0.7f)
                        //设置宽度比例[0,1]
                        .setGravity(Gravity.CENTER)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                ((TextView) viewHolder.getView(R.id.editText)).setText("发现新的版本！");
                                ((TextView) viewHolder.getView(R.id.btn_evluate_cancel)).setText("稍后再说");
                                ((TextView) viewHolder.getView(R.id.btn_evluate)).setText("立即更新");
                                HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
                            }
                        })
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.btn_evluate:
                                        tDialog.dismiss();
                                        Toast.makeText(_activity.getApplicationContext(), "正在通知栏下载中", Toast.LENGTH_SHORT).show();
                                        showDownloadDialog();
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
        }
    }
    /**
     * Last VersionBean passed to ToRefresh, and null until a check has returned one. getSingle
     * reads it.
     */
    public VersionBean bean;
    /**
     * Set in getSingle and read in checkStatus, which is therefore only reached after a download
     * has been enqueued.
     */
    private DownloadManager mDownloadManager;

    private void showDownloadDialog() {

        // If WRITE_EXTERNAL_STORAGE is already held, getSingle runs at once; otherwise it runs
        // later from onRequestPermissionsResult once the permission is granted.
        XitongshezhiActivityPermissionsDispatcher.getSingleWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the dispatcher can start getSingle after a grant.
        XitongshezhiActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * Fires on a download-complete broadcast, then is unregistered. checkStatus narrows it to
     * downloadId.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag keeps a second broadcast from unregistering again, and clearing it lets the
            // next getSingle register the receiver anew.
            if (mReceiverRegistered) {
                getApplicationContext().unregisterReceiver(this);
                mReceiverRegistered = false;
            }
            checkStatus();
        }
    };
    /**
     * True from registerReceiver in getSingle until the first completion broadcast, which keeps
     * getSingle from registering mReceiver twice.
     */
    private boolean mReceiverRegistered;
    /**
     * ID of the most recent enqueue. A second download replaces it, so only the latest one is
     * checked.
     */
    private long downloadId;

    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = mDownloadManager.query(query);
        // If no row matches downloadId, nothing is done and the cursor is still closed below.
        if(c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch(status) {
                // Paused, pending and running states need no action here.
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:

                    break;
                case DownloadManager.STATUS_RUNNING:

                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成，安装

                    installAPK();

                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Closed on every path once the row has been read.
        c.close();
    }


    private void installAPK() {

        // Same fixed name that getSingle gives the download destination; the two must match for
        // the new file to be found.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"下载.apk");
        // A missing or unreadable file, or a signer mismatch, shows the failure toast and never
        // opens the installer.
        if (!hasSameSigner(apkFile)) {
            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the installer is started from the application context
        // rather than from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", apkFile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        getApplicationContext().startActivity(i);
    }

    private boolean hasSameSigner(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            // Returns null when the file is absent or cannot be parsed as a package, and that case
            // is rejected just below.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // The archive must carry this app's package name and at least one signature.
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures one by one in order, so both lists need the
            // same signatures in the same order.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the file is treated as not matching.
            return false;
        }
    }

    /**
     * Runs only once WRITE_EXTERNAL_STORAGE is held, through the dispatcher. The URL joins
     * baseUrl, "upload/apk/", a fixed prefix, the version zero-padded to three digits and ".apk".
     * Version 7 gives "007" and 12 gives "012", while 1234 stays "1234", because %03d only pads.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void getSingle(){
        //新建一个下载请求

        String urlstr=com.lanriza.facestore.data.StaticData.baseUrl+"upload/apk/" +"火眼++"+ String.format("%03d", bean.getFnewVersions())+".apk";
        // Fetched on each call and kept in the field for checkStatus.
        mDownloadManager= (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(urlstr);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        /**
         * 设置漫游状态下是否可以下载
         */
        request.setAllowedOverRoaming(false);

        // An earlier file at this fixed name is deleted first so that installAPK, which reads this
        // name, does not pick up an old APK. The result of delete is not checked.
        File oldApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"下载.apk");
        if (oldApk.exists()) {
            oldApk.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"下载.apk");

        /**
         * 设置在什么网络情况下进行下载
         */
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("下载");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);
        // The returned ID replaces any earlier one, so the completion check follows only this
        // download.
        downloadId = mDownloadManager.enqueue(request);

        // Registered on the application context with a filter for completion broadcasts. onReceive
        // clears the flag again.
        if (!mReceiverRegistered) {
            getApplicationContext().registerReceiver(mReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            mReceiverRegistered = true;
        }

    }

}
