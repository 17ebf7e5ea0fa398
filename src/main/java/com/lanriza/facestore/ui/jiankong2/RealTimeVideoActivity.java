/*
 * Plays a live camera stream for the device id passed in the intent, with mute, local recording,
 * snapshot and a portrait/landscape toggle, above two tabbed fragment pages. onCreate builds the
 * views, opens and starts the stream, and then fetches the command object used for pan/tilt;
 * onDestroy stops and destroys the stream view. The isMuted flag is shared by the mute button, the
 * first-frame callback and duijiang, so sound stays in line with the user's choice. The public
 * direction methods share isMove and fangxiang so that a running motion is stopped before another
 * starts.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevan.client.business.HMMediaRenderView;
import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerCmd;
import com.ixvevan.client.constant.PtzType;
import com.ixvevan.client.constant.VRMode;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.jiankong2.fragment.ShijiaokongzhiFragment;
import com.lanriza.facestore.ui.jiankong2.fragment.YuyinduijiangFragment;
import com.lanriza.facestore.utils.HhmUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RealTimeVideoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout video_bg_rl;

    private ProgressBar loading_progressbar;

    private LinearLayout.LayoutParams video_bg_params;
    /**
     * Set at the end of onCreate; only the pan/tilt methods use it, so they work only after
     * onCreate has finished.
     */
    HMViewerCmd hmViewerCmd;
    // 监视流
    private HMMediaRenderView hmMediaRenderView;

    /**
     * Read from the intent extra "deviceId"; used as the header title, as the stream key and as
     * the pan/tilt target.
     */
    private String deviceId;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Neither index is assigned in this class, so both keep their default 0 for the stream and for
     * every pan/tilt command.
     */
    private int cameraIndex;
    private int streamIndex;

    // 静音
    private boolean isMuted;
    /**
     * Set when a recording starts and cleared on the next record click, whether stopping succeeds
     * or not.
     */
    private boolean isRecording;
    private ImageView mute_btn;
    private Button record_btn;
    private Button capture_btn;
    private ImageView capture_img;
    /**
     * Changed only by duijiang; while true, playback stays muted whatever isMuted says.
     */
    private boolean isTalking;
    private ImageView ivQuanping;
    TabLayout tabLayout;
    ViewPager viewPager;
    private MyAdapter adapter;
    private List<Fragment> list;
    /**
     * Indexed in step with list: position 0 is ShijiaokongzhiFragment, position 1 is
     * YuyinduijiangFragment.
     */
    private String []titles = {"视角控制","语音对讲"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.real_time_layout);

        // From API 23 the status bar becomes transparent with dark icons and content drawn beneath
        // it; API 21–22 lack the light-status-bar flag, so only the layout flags apply there;
        // below 21 nothing changes.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        deviceId = getIntent().getStringExtra("deviceId");

        initView();
        initHmGLMediaView();
        hmViewerCmd= HMViewer.getInstance().getHmViewerCmd();
    }

    private void initView() {

        ImageView iv_layout_head_back = (ImageView) findViewById(R.id.iv_layout_head_back);
        TextView tv_layout_head_righttext = (TextView) findViewById(R.id.tv_layout_head_righttext);
        TextView tv_layout_head_title = (TextView) findViewById(R.id.tv_layout_head_title);
        tv_layout_head_title.setText(deviceId);
        tv_layout_head_righttext.setVisibility(View.GONE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        video_bg_rl = (RelativeLayout) findViewById(R.id.video_bg_rl);

        // 进度条
        loading_progressbar = (ProgressBar) findViewById(R.id.loading_progressbar);

        // 直播布局

        video_bg_params = (LinearLayout.LayoutParams) video_bg_rl.getLayoutParams();
        // The video area height is 0.56 of the screen width, close to 16:9; a 1080 px wide screen
        // gives (int) 604.8 = 604 px.
        video_bg_params.height = (int) (width * 0.56);
        video_bg_rl.setLayoutParams(video_bg_params);

        iv_layout_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mute_btn = (ImageView) findViewById(R.id.mute_btn);
        record_btn = (Button)findViewById(R.id.record_btn);
        capture_btn = (Button)findViewById(R.id.capture_btn);
        tabLayout = (TabLayout)findViewById(R.id.tl_activity_keliufenxi);
        viewPager = (ViewPager)findViewById(R.id.vp_activity_keliufenxi);
        ivQuanping = (ImageView)findViewById(R.id.iv_real_time_layout_quanping);
        mute_btn.setOnClickListener(this);
        record_btn.setOnClickListener(this);
        capture_btn.setOnClickListener(this);
        capture_img = (ImageView) findViewById(R.id.capture_img);
        // The list must be filled before setAdapter because MyAdapter reads it directly; its order
        // fixes the tab order.
        list = new ArrayList<>();
        list.add(new ShijiaokongzhiFragment());
        list.add(new YuyinduijiangFragment());
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        initEvent();


    }
    /**
     * Records the orientation this activity last requested, starting as portrait; it is flipped on
     * each click and never read back from the real configuration.
     */
    boolean isShuping = true;
    private void initEvent() {
        ivQuanping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShuping) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                isShuping= !isShuping;
            }
        });
    }

    private void initHmGLMediaView() {
        hmMediaRenderView = (HMMediaRenderView)findViewById(R.id.hmMediaRenderView);
        // Callbacks are registered between initStream and startRealTimeStream, so they are already
        // attached when the stream starts.
        hmMediaRenderView.initStream(deviceId, cameraIndex, streamIndex, VRMode.None);

        // 视频首帧显示回调
        hmMediaRenderView.setFirstVideoFrameShowCallback(new HMMediaRenderView.FirstVideoFrameShowCallback() {
            @Override
            public void onFirstVideoFrameShow() {
                // The UI change is posted to the main looper because the callback is not assumed
                // to run on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading_progressbar.setVisibility(View.GONE);
                    }
                });
                // Sound comes on once video shows, unless the mute button has already muted it.
                if (!isMuted) {
                    hmMediaRenderView.stopMute();
                }
            }
        });
        // The talk volume callback is empty, so volume level updates are ignored.
        hmMediaRenderView.setTalkVolumeCallback(new HMMediaRenderView.TalkVolumeCallback() {
            @Override
            public void onProgressChange(int i) {

            }
        });

        hmMediaRenderView.startRealTimeStream();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseStream();
    }

    private void releaseStream() {

        hmMediaRenderView.stopStream();
        hmMediaRenderView.destroy();
        finish();
    }

    /**
     * Toggles talking. Starting mutes playback first and then starts talk; stopping ends talk and
     * then restores the sound to match isMuted, so the mute button's choice survives a talk
     * session.
     */
    public void duijiang(){
        if (isTalking) {
            isTalking = false;
            hmMediaRenderView.stopTalk();
            if (isMuted) {
                hmMediaRenderView.startMute();
            } else {
                hmMediaRenderView.stopMute();
            }
        } else {
            isTalking = true;
            hmMediaRenderView.startMute();
            hmMediaRenderView.startTalk();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Icon, flag and stream mute state change together so they stay in step; the flag is
            // also read by the first-frame callback and by duijiang.
            case R.id.mute_btn:{
                if (isMuted) {
                    mute_btn.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_shengyin));
                    isMuted = false;
                    hmMediaRenderView.stopMute();
                } else {
                    mute_btn.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_jingyin));
                    isMuted = true;
                    hmMediaRenderView.startMute();
                }
            }
            break;
            case R.id.record_btn:
                    // isRecording is cleared before the stop result is known, so after a failed
                    // stop the next click starts a new recording.
                    if (isRecording) {
                        isRecording = false;
                        if (hmMediaRenderView.stopLocalRecord()) {
                            showToast("录制成功");
                        } else {
                            showToast("录制失败");
                        }
                    } else {
                        // 录制
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            isRecording = true;
                            // Files go to a recordVideo folder under the external storage root,
                            // created on first use, and are named with the timestamp from getTime
                            // plus ".mp4".
                            File file = new File(Environment.getExternalStorageDirectory(),
                                    "recordVideo");
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            String recordFilePath = file.getAbsolutePath() + "/" + getTime() +".mp4" ;
                            hmMediaRenderView.startLocalRecord(recordFilePath);
                            showToast("开始录制");
                        }
                    }
                    break;
            case R.id.capture_btn:
                // When no image comes back, the method returns without touching the preview image.
                Bitmap bitmap = hmMediaRenderView.captureVideoImage();
                if (bitmap == null) {
                    return;
                }

                capture_img.setImageBitmap(bitmap);
                break;
        }
    }
    /**
     * Formats the current time as yyyyMMddHHmmss in the default time zone, a 14-digit string, so
     * two recordings started in the same second get the same file name; on an exception the empty
     * string is returned.
     */
    private static String getTime() {
        String time = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            time = simpleDateFormat.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Landscape hides the tabs and pages and builds new params, full width, with the height
        // again 0.56 of the now longer width; a width of 1920 px gives 1075 px.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels;
            int height = dm.heightPixels;

            video_bg_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            video_bg_params.height = (int) (width * 0.56);
            video_bg_rl.setLayoutParams(video_bg_params);
        } else {

            // Portrait shows the tabs again and reuses the view's current params, with the height
            // worked out again from the portrait width.
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels;

            video_bg_params = (LinearLayout.LayoutParams) video_bg_rl.getLayoutParams();
            video_bg_params.height = (int) (width * 0.56);
            video_bg_rl.setLayoutParams(video_bg_params);
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pages come straight from list and titles, so the two arrays must have the same length;
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager and calls
     * getItem only for a position it has not yet created.
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * isMove and fangxiang together describe the current pan/tilt motion; both start idle, so the
     * first direction call always sends a start.
     */
    boolean isMove = false;
    /**
     * Sends a stop for the current camera and clears isMove; each direction method calls it first,
     * so a running motion is stopped before a new one begins.
     */
    public void finishTo(){
        isMove = false;
        hmViewerCmd.PTZStopMoveCtrl(deviceId, cameraIndex);
    }
    String fangxiang = "";
    /**
     * A repeat call while already moving left is ignored, so repeated calls send only one start.
     * Otherwise any running motion is stopped and a PCTRL move with value -1 starts; toRight uses
     * +1.
     */
    public void toLeft(){
        if(isMove ){
            if(fangxiang.equals("left")){
                return ;
            }
        }
        fangxiang = "left";
        finishTo();
        isMove = true;

        hmViewerCmd.PTZStartMoveCtrl(deviceId, cameraIndex, PtzType.PCTRL.intValue(), -1);
    }
    public void toRight(){
        if(isMove ){
            if(fangxiang.equals("right")){
                return ;
            }
        }
        fangxiang = "right";
        finishTo();
        isMove = true;

        hmViewerCmd.PTZStartMoveCtrl(deviceId, cameraIndex, PtzType.PCTRL.intValue(), 1);
    }
    /**
     * Tilt uses TCTRL: +1 here and -1 in toBottom, with the same rule of skipping a repeat of the
     * current direction.
     */
    public void toTop(){
        if(isMove ){
            if(fangxiang.equals("top")){
                return ;
            }
        }
        fangxiang = "top";
        finishTo();
        isMove = true;

        hmViewerCmd.PTZStartMoveCtrl(deviceId, cameraIndex, PtzType.TCTRL.intValue(), 1);
    }
    public void toBottom(){
        if(isMove ){
            if(fangxiang.equals("bottom")){
                return ;
            }
        }
        fangxiang = "bottom";
        finishTo();
        isMove = true;

        hmViewerCmd.PTZStartMoveCtrl(deviceId, cameraIndex, PtzType.TCTRL.intValue(), -1);
    }
}
