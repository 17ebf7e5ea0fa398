/*
 * Shows a live camera stream fetched over P2P and controls it: the intent extras "umid",
 * "username" and "password" plus the shared channel number `Constants.iChNo` feed every `PlayP2P`
 * call on the `PlayerCore`. Play, pause and channel changes all go through `Stop(Handler)`, which
 * stops the core on a worker thread and only then posts back so playback restarts on the main
 * thread. A `StateThread`, started on each resume, polls the core once a second and sends the
 * player state to `handler`, which turns it into status text. Rotating the screen swaps between a
 * 16:9 portrait layout and a full-height landscape layout with the toolbar and controls hidden.
 */
package com.lanriza.facestore.ui.jiankong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.Player.Source.TAlarmFrame;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.AppMain;

public class OldPlayActivity extends Activity implements View.OnTouchListener {


    /**
     * Player core created in `initePlayCore`; every play, stop, talk-audio and state call goes
     * through it, from the main thread, the poll thread and stop threads.
     */
    private PlayerCore pc;
    private ImageView img;
    /**
     * 当前状态
     */
    public static final byte SHOW_STATE = 0;
    /**
     * 报警状态
     */
    public static final byte ALARM_STATE = 1;
    /**
     * Message codes for `handler`; both dismiss `showProgress`, and `DESTORY_CILENT` also finishes
     * the activity.
     */
    public static final int CREATE_CILENT = 291;
    public static final int DESTORY_CILENT = 292;
    /**
     * 标志位, 用于播放流程
     */
    public static boolean isRun = true;
    private StateThread stateThread;
    private String id = "";

    private TextView txtState;

    private boolean isStopCloudCommand = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                //更新设备的状态显示
                txtState.setText(GetDescription(OldPlayActivity.this, msg.arg1));
            } else if (msg.what == CREATE_CILENT) {
                showProgress.dismiss();
            } else if (msg.what == DESTORY_CILENT) {
                showProgress.dismiss();
                finish();
            }

            super.handleMessage(msg);
        }

    };
    private ShowProgress showProgress;
    PlayerClient playClient;
    AppMain appMain;

    private Button btnPlay;
    private Button btnPause;
    /**
     * True while the UI shows the stream as started; the play handlers flip it, and `onPause`
     * resets it so the next tap starts playback again.
     */
    private boolean isPlay = false;
    /**
     * Toggled on each orientation change handled in `onConfigurationChanged`; nothing in this
     * class reads it.
     */
    private boolean isShupin = true;


    FrameLayout rlMain;
    private RelativeLayout rlPlay;
    private RelativeLayout rlPause;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivBack;
    private ImageView ivPlay;
    private ImageView ivBackShupin;
    private RelativeLayout llMain;
    private RelativeLayout rlControl;
    Toolbar toolbarMain;


    /**
     * Despite its name, it returns the height a 16:9 picture needs at the full screen width.
     */
    public int getImageWidth() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        float density = dm.density;
        // Integer math truncates, e.g. a width of 1080 gives 1080*9 = 9720, /16 = 607.
        width = width * 9 / 16;
        return width;
    }

    /**
     * Full screen height in pixels, used as the picture height in landscape.
     */
    public int getImageHeight() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        float density = dm.density;
        return height;
    }


    @Override
    protected void onCreate(Bundle arg0) {

        super.onCreate(arg0);
        setContentView(R.layout.play_p2p);

        // Keeps the display awake for as long as the window is shown, so the stream is not cut off
        // by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initeView();
        appMain = (AppMain) getApplicationContext();
        playClient = new PlayerClient();//设备直连
        // Must follow `initeView`, because `initePlayCore` hands the core the `img` view found
        // there.
        initePlayCore();

        FrameLayout.LayoutParams para;
        para = (FrameLayout.LayoutParams) img.getLayoutParams();
        // Sets the picture height for the initial portrait layout; `onConfigurationChanged`
        // changes it on rotation.
        para.height = getImageWidth();


        ivPlay.setBackgroundResource(R.mipmap.play2);
        tvTitle.setText("店铺实时监控");
        tvRight.setVisibility(View.GONE);


        // Both pause controls only ask for landscape; the layout change happens in
        // `onConfigurationChanged`.
        rlPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        btnPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        ivBackShupin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {

                // Same toggle as `toPlay`: when stopped, it stops any running stream first and
                // starts the new one from the callback.
                if (!isPlay) {
                    btnPlay.setBackgroundResource(R.mipmap.suspend);
                    ivPlay.setBackgroundResource(R.mipmap.suspend2);
                    Stop(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The callback runs on the main thread after this click has already
                            // set `isPlay` to true, so playback starts unless the user tapped
                            // again to stop before `pc.Stop()` finished.
                            if (isPlay)
                            pc.PlayP2P(getIntent().getStringExtra("umid"), getIntent().getStringExtra("username"), getIntent().getStringExtra("password"), Constants.iChNo,
                                    0);
                            super.handleMessage(msg);
                        }
                    });


                } else {
                    btnPlay.setBackgroundResource(R.mipmap.play);
                    ivPlay.setBackgroundResource(R.mipmap.play2);
                    pc.StopPPTAudio();
                    Stop();
                }
                // Flipped after the `Stop` call, but before that stop's callback can run, since
                // the callback needs the main thread.
                isPlay = !isPlay;
            }
        });

        rlPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                toPlay();
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toPlay();
            }

        });
        findViewById(R.id.tv_activity_play_p2p_channel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectChannel();
            }
        });


    }

    /**
     * Shared by `rlPlay` and `btnPlay`: if stopped, shows the pause images and restarts playback
     * through `Stop`'s callback; if playing, stops talk audio and the stream.
     */
    @SuppressLint("HandlerLeak")
    private void toPlay() {
        if (!isPlay) {
            btnPlay.setBackgroundResource(R.mipmap.suspend);
            ivPlay.setBackgroundResource(R.mipmap.suspend2);
            Stop(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (isPlay)
                    pc.PlayP2P(getIntent().getStringExtra("umid"), getIntent().getStringExtra("username"), getIntent().getStringExtra("password"), Constants.iChNo,
                            0);
                    super.handleMessage(msg);
                }
            });


        } else {
            btnPlay.setBackgroundResource(R.mipmap.play);
            ivPlay.setBackgroundResource(R.mipmap.play2);
            pc.StopPPTAudio();
            Stop();
        }
        isPlay = !isPlay;
    }

    /**
     * Reads the orientation from the current resources rather than `newConfig`.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams para;
            para = (FrameLayout.LayoutParams) img.getLayoutParams();
            // Landscape gives the picture the whole screen height and hides the toolbar and
            // controls.
            para.height = getImageHeight();
            rlControl.setVisibility(View.GONE);
            toolbarMain.setVisibility(View.GONE);
            ivBackShupin.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            // Hides the status bar so the picture fills the screen.
            llMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//隐藏状态栏
            isShupin = !isShupin;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams para;
            para = (FrameLayout.LayoutParams) img.getLayoutParams();
            // Portrait goes back to the 16:9 height from `getImageWidth`.
            para.height = getImageWidth();
            rlControl.setVisibility(View.VISIBLE);
            toolbarMain.setVisibility(View.VISIBLE);
            ivBackShupin.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            llMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//显示状态栏
            isShupin = !isShupin;
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 初始化p2p播放的核心软件
     */
    public void initePlayCore() {
        // Builds the core on the live `ImageView` with talk mode off and device-info querying on;
        // it must run before any play, stop or poll call.
        pc = new PlayerCore(this);
        pc.InitParam("", -1, img);
        pc.SetPPtMode(false);
        pc.isQueryDevInfo = true;
    }

    @Override
    protected void onResume() {
        // A new StateThread starts on every resume, and onPause clears that thread's own flag so
        // that it exits.
        isRun = true;
        // Each resume makes a new thread, because a `Thread` can be started only once.
        stateThread = new StateThread();
        stateThread.start();
        super.onResume();
    }

    /**
     * 对控件初始化
     */

    void initeView() {
        img = (ImageView) findViewById(R.id.imgLive);
        txtState = (TextView) findViewById(R.id.txt_state);
        btnPlay = (Button) findViewById(R.id.btnPlay);
        btnPause = (Button) findViewById(R.id.btnPause);

        ivBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        rlMain = (FrameLayout) findViewById(R.id.llr_show_trans);
        tvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        tvRight = (TextView) findViewById(R.id.tv_layout_head_righttext);

        llMain = (RelativeLayout) findViewById(R.id.ll_activity_play_p2p_main);
        toolbarMain = (Toolbar) findViewById(R.id.toolbar_layout_head_main);
        ivBackShupin = (ImageView) findViewById(R.id.iv_activity_play_p2p_back);
        rlControl = (RelativeLayout) findViewById(R.id.rl_activity_play_p2p_control);
        ivPlay = (ImageView) findViewById(R.id.iv_activity_play_p2p_play);
        rlPlay = (RelativeLayout) findViewById(R.id.rlPlay);
        rlPause = (RelativeLayout) findViewById(R.id.rlPause);
    }


    /**
     * 播放状态检测线程
     */
    class StateThread extends Thread {
        /**
         * Per-thread stop flag, so a later thread is not stopped by clearing an older one's flag.
         */
        volatile boolean running = true;
        @Override
        public void run() {
            // Any exception, including an interrupt during `sleep`, ends the loop silently.
            try {
                // Exits when either the static `isRun` or this thread's own flag is cleared,
                // checked once per second.
                while (isRun && running) {
                    sleep(1000);
                    Message msg = new Message();
                    msg.what = SHOW_STATE;
                    // `GetDescription` maps this state to the text shown in `txtState`.
                    msg.arg1 = pc.PlayCoreGetCameraPlayerState();
                    // `arg2` marks snapshot-video activity; `handler` does not read it.
                    if (pc.GetIsSnapVideo())
                        msg.arg2 = 1;
                    Log.w("state", "state: " + msg.arg1 + ",pc.GetIsPPT():" + pc.GetIsPPT());
                    handler.sendMessage(msg);
                    // Any alarm frame is posted with `what` equal to `ALARM_STATE`, which
                    // `handler` passes to `super.handleMessage` without acting on it.
                    TAlarmFrame frame = pc.CameraGetAlarmInfo();
                    if (null != frame) {
                        handler.sendMessage(Message.obtain(handler, ALARM_STATE, frame));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets both play buttons to the "play" image and stops without a callback.
     */
    public void Stop() {
        btnPlay.setBackgroundResource(R.mipmap.play);
        ivPlay.setBackgroundResource(R.mipmap.play2);
        Stop(null);
    }

    /**
     * 停止播放线程
     *
     * @param handler
     */
    public void Stop(final Handler handler) {
        // Talk audio is stopped on the calling thread before the stream stops.
        if (pc.GetIsPPT()) pc.StopPPTAudio();
        // `pc.Stop()` runs on a worker thread, so the main thread keeps drawing while the core
        // shuts down.
        new Thread() {
            @Override
            public void run() {
                pc.Stop();
                // Empty message 0 to the caller's handler, sent only after `pc.Stop()` returns,
                // signals that it is safe to start a new stream.
                if (null != handler) handler.sendEmptyMessage(0);
            }
        }.start();
    }


    /**
     * Starts a `SetWifi` task on this activity's `PlayerClient` with fixed network credentials.
     */
    private void setWifi() {
        new SetWifi(OldPlayActivity.this, playClient, "E0008", "12345678").execute();
    }

    /**
     * Repeats the client's smart WiFi configuration once a second for 30 seconds, with a progress
     * dialog counting down.
     */
    class SetWifi extends AsyncTask<Void, Integer, Void> {
        Context context;
        String ssid;
        String password;
        PlayerClient playClient;
        ShowProgress showProgress;

        public SetWifi(Context context, PlayerClient playClient, String ssid, String password) {
            this.context = context;
            this.ssid = ssid;
            this.password = password;
            this.playClient = playClient;
        }

        @Override
        protected void onPreExecute() {
            showProgress = new ShowProgress(context);
            showProgress.setMessage("设置WIFI中");
            showProgress.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            showProgress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The decrement comes first, so `i` runs from 29 to 0 and there are 30 calls in all.
            for (int i = 30; i > 0; ) {
                --i;
                playClient.YXSmartWifiConfig(ssid, password);
                Log.d("YXSmartWifiConfig", "YXSmartWifiConfig" + i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(i);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Adds one to the published value, so the countdown reads 30 down to 1 seconds.
            showProgress.setMessage("距离设置成功还剩" + (values[0] + 1) + "秒");
            super.onProgressUpdate(values);
        }
    }

    /**
     * Stops the stream and both loop flags, so polling ends while the activity is hidden;
     * `onResume` starts them again.
     */
    @Override
    protected void onPause() {
        Stop();
        isPlay = false;
        isRun = false;
        if (stateThread != null)
            stateThread.running = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isRun = false;
        super.onDestroy();
    }


    /**
     * Returns true, so any view using this listener consumes every touch event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    /**
     * 设备连接状态数据与提示语
     *
     * @param context
     * @param nState
     * @return
     */
    public String GetDescription(Context context, int nState) {
        // The default is the connect-fail text, so any state not listed, e.g. 5, shows as a
        // connection failure.
        String strdes = context.getString(R.string.connect_fail);
        switch (nState) {
            case 0:
                strdes = context.getString(R.string.ready);
                break;
            case 1:
                strdes = context.getString(R.string.connecting);
                break;
            case 2:
                strdes = context.getString(R.string.playing);
                break;
            case 3:
                strdes = context.getString(R.string.connect_fail);
                break;
            case 4:
                strdes = context.getString(R.string.stop);
                break;
            // States 4 and 7 both show the stop text.
            case 7:
                strdes = context.getString(R.string.stop);//停止
                break;
            case 10:
                strdes = "缓冲中";
                break;
            case -101:
                strdes = context.getString(R.string.usererro);//用户名不存在
                break;
            case -102:
                strdes = context.getString(R.string.passworderro);//密码错误
                break;
            case 111:
                strdes = context.getString(R.string.NPC_D_MPI_MON_ERROR_REJECT_ACCESS);
                break;
            default:
                break;
        }
        return strdes;
    }

    /**
     * Back does not close at once: it stops polling, shows a progress dialog, and lets `handler`
     * close it through `DESTORY_CILENT`.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            isRun = false;
            if (showProgress == null)
                showProgress = new ShowProgress(this);
            showProgress.show();
            // The message is sent from another thread, so `handler` processes it after this key
            // event returns and the dialog has been shown.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(DESTORY_CILENT);
                }
            }).start();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Vibrates for `time` milliseconds using the vibrator service of the given context.
     */
    public void Vibrate(Context cxt, long time) {
        Vibrator vib = (Vibrator) cxt.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(time);
    }
    int stream = 1;


    /**
     * Lists 16 channels labelled 1 to 16; picking one restarts playback on that channel.
     */
    public void selectChannel() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        String[] items = new String[16];
        for (int i = 0; i < items.length; i++) {
            items[i] = "播放" + (i + 1) + "通道";
        }
        ab.setItems(items, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // `which` is 0-based, so "播放1通道" stores 0; the value is shared with every later
                // `PlayP2P` call.
                Constants.iChNo = which;
                // Unlike `toPlay`, the callback always starts playback whatever `isPlay` holds, so
                // a channel pick while paused starts the stream with the buttons still in their
                // stopped state.
                Stop(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pc.PlayP2P(getIntent().getStringExtra("umid"), getIntent().getStringExtra("username"), getIntent().getStringExtra("password"), Constants.iChNo,
                                0);
                        super.handleMessage(msg);
                    }
                });
            }
        }).setNegativeButton(R.string.negative, null).show();
    }

}
