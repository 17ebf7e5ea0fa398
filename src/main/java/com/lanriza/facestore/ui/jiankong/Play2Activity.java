/*
 * Shows a live P2P camera preview through PlayerCore, with a play/pause button, and returns the
 * final play state to the caller as an isPlay result extra. onResume starts a StateThread that
 * reads the player state and alarm info every second and posts them to the main-thread handler.
 * The handler turns state codes into text through GetDescription and shows or hides the status
 * row. Each playback restart goes through Stop with a callback handler, so pc.Stop runs on a
 * worker thread and PlayP2P follows only after it returns. PlayP2P uses the umid, username and
 * password extras and the channel in Constants.iChNo.
 */
package com.lanriza.facestore.ui.jiankong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.Player.Source.TAlarmFrame;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.AppMain;

public class Play2Activity extends Activity implements View.OnTouchListener {
	private boolean isStopCloudCommand = false;
	public static final byte SHOW_STATE = 0;// 正常状态
	public static final byte ALARM_STATE = 1;// 消息状态
	/**
	 * Static, so every instance of this activity shares it; a poller keeps looping only while both
	 * this flag and its own running flag are true.
	 */
	public static boolean isRun = true;//是否运行
	private TextView txtState;// 界面底部提示文字
	private ImageView ivState;//文字左侧图片（成功，失败等）
	private ImageView img;//预览界面
	private PlayerCore pc;//播放类方法
	AppMain appMain;
	/**
	 * Flipped by toPlay after each press and reset to false by onPause; the caller receives it as
	 * the isPlay extra.
	 */
	private boolean isPlay=false;//初始是未播放状态
	private ShowProgress showProgress;
	private StateThread stateThread;
	public static final int CREATE_CILENT = 291;
	public static final int DESTORY_CILENT = 292;
	private ImageView ivBackShupin;
	private ImageView ivPlay;
	private RelativeLayout rlBack;
	private ImageView ivFullscreen;
	PlayerClient playClient;
	private String id = "";
	private boolean isShupin = true;
	int stream = 1;
/**
 * Runs on the main thread: SHOW_STATE messages carry the player state code in arg1, while the two
 * client codes only dismiss the progress dialog, and DESTORY_CILENT also closes the activity.
 */
@SuppressLint("HandlerLeak")
private Handler handler = new Handler() {// 接受线程消息进行拼UI
	@Override
	public void handleMessage(Message msg) {
		// 更新界面
		if (msg.what == SHOW_STATE){
			txtState.setText(GetDescription(Play2Activity.this, msg.arg1));
			// Text and icon are hidden only while the description equals this playing text; any
			// other state, including unknown codes, keeps them visible.
			if(txtState.getText().equals("播放中……")){
				txtState.setVisibility(View.GONE);
				ivState.setVisibility(View.GONE);
			}else {
				txtState.setVisibility(View.VISIBLE);
				ivState.setVisibility(View.VISIBLE);
			}
		}else if (msg.what == CREATE_CILENT) {
			showProgress.dismiss();
		}else if(msg.what == DESTORY_CILENT){
			showProgress.dismiss();
			finish();
		}
		super.handleMessage(msg);
	}
};
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		//沉浸式状态栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play2_p2p);
		// On API 21 and later the layout draws under a transparent status bar.
		if(Build.VERSION.SDK_INT>=21) {
			View decorView = getWindow().getDecorView();
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(option);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initeView();
		 appMain = (AppMain) getApplicationContext();
		 playClient = new PlayerClient();
	 initePlayCore();
		 //设置背景图片
		 ivPlay.setBackgroundResource(R.mipmap.play2);
		 rlBack.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent();
				 // Result code 0 here, while the fullscreen button and the back key both return 1;
				 // all three carry the current isPlay.
				 intent.putExtra("isPlay",isPlay);//isPlay只判断视频的播放暂停，没有传关联
				 setResult(0,intent);
				 finish();
			 }
		 });
		 ivFullscreen.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent();
				 intent.putExtra("isPlay",isPlay);//isPlay只判断视频的播放暂停，没有传关联
				 setResult(1,intent);
				finish();
			 }
		 });
		 ivPlay.setOnClickListener(new View.OnClickListener() {
			 @SuppressLint("HandlerLeak")
			 @Override
			 public void onClick(View v) {
				 toPlay();
			 }
		 });
		 // When the caller reports that playback was running, isPlay is forced to false so toPlay
		 // takes its start branch and ends with isPlay true.
		 if(getIntent().getBooleanExtra("isPlay",false)==true){
			 isPlay=false;
			 toPlay();
		 }

	}
	 //播放或暂停
	@SuppressLint("HandlerLeak")
	private void toPlay() {
		if (isPlay == false) {
			ivPlay.setBackgroundResource(R.mipmap.suspend2);
			// This handler is created on the main thread, so its message is handled only after
			// toPlay returns and the toggle at its end has set isPlay to true; the check skips
			// PlayP2P if the user paused again before pc.Stop finished.
			Stop(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (isPlay)
					pc.PlayP2P(getIntent().getStringExtra("umid"),
							getIntent().getStringExtra("username"),
							getIntent().getStringExtra("password"),
							Constants.iChNo, 0);
					super.handleMessage(msg);
				}
			});
		} else {
			ivPlay.setBackgroundResource(R.mipmap.play2);
			pc.StopPPTAudio();//停止对讲
			Stop();
		}
		isPlay=!isPlay;
	}

	/*
			* 播放的主要类
	 */
	public void initePlayCore(){
		pc = new PlayerCore(this);
		// Must run after initeView, because img is read here and stays null until findViewById
		// assigns it.
		pc.InitParam("", -1, img);
		pc.SetPPtMode(false);
		pc.isQueryDevInfo=true;
	}

	@Override
	protected void onResume() {
		// Must be set before the thread starts, or the new StateThread's loop exits at once. Each
		// onResume starts a fresh poller, and onPause clears that poller's own flag to end it.
		isRun = true;// 更新线程
		stateThread = new StateThread();
		stateThread.start();
		super.onResume();
	}
	 void initeView(){
		 img=  (ImageView)findViewById(R.id.imgLive);
		 txtState= (TextView)findViewById(R.id.txt_state);
		 ivState = (ImageView)findViewById(R.id.img_state);
		 ivBackShupin =(ImageView)findViewById(R.id.iv_activity_play_p2p_back);
		 ivPlay = (ImageView)findViewById(R.id.iv_activity_play_p2p_play);
		 rlBack = (RelativeLayout)findViewById(R.id.rl_activity_play_p2p_back);
		 ivFullscreen =(ImageView)findViewById(R.id.iv_activity_play_p2p_fullscreen);
	 }
	/*
	 * 停止播放
	 */
	public void Stop() {
		// Resets the button icon to play before stopping; the overload that takes a handler leaves
		// the icon alone.
		ivPlay.setBackgroundResource(R.mipmap.play2);
		Stop(null);
	}

	/**
	 * Talk audio is stopped on the calling thread, then pc.Stop runs on a new thread so the caller
	 * does not wait for it; handler2, if given, gets an empty message only after pc.Stop returns,
	 * which lets callers chain a restart.
	 */
	public void Stop(final Handler handler2) {
		if (pc.GetIsPPT()) {
			pc.StopPPTAudio();
		}
		new Thread() {
			@Override
			public void run() {
				pc.Stop();
				if (handler2 != null)
					handler2.sendEmptyMessage(0);
			}
		}.start();
	}
	//一件配网
	private void setWifi() {
		// YXSmartWifiConfig()实现快速设置WIFI
		SetWifi setWifi = new SetWifi(this, playClient, "E0008","12345678");
		// Runs the timed broadcast in SetWifi off the main thread while a progress dialog counts
		// down.
		setWifi.execute();

	}
	/*
		 * 销毁监听
		 */
		@Override
		protected void onPause() {
			// Stop also resets the play icon, and isPlay is cleared so the next press starts
			// playback again.
			Stop();
			isPlay = false;
			isRun = false;
			// Ends only this activity's current poller; clearing the static isRun also stops any
			// other poller of this class.
			if (stateThread != null)
				stateThread.running = false;
			super.onPause();
		}

		@Override
		protected void onDestroy() {
			isRun = false;
			super.onDestroy();
		}
	/*--p2p错误类型*/
	public String GetDescription(Context c,int I)
	{
		// Any code not listed, such as 5, falls back to the connect-failure text; codes 4 and 7
		// both map to the stop text.
		String s=c.getString(R.string.connect_fail);
		switch( I ){
			case 0:
				s = c.getString(R.string.ready);
				break;
			case 1:
				s = c.getString(R.string.connecting);
				break;
			case 3:
				s = c.getString(R.string.connect_fail);
				break;
			case 4:
				s = c.getString(R.string.stop);
				break;
			case 7:
				s = c.getString(R.string.stop);
				break;
			case 10:
				s = "缓冲中";
				break;
			case 111:
				s = c.getString(R.string.NPC_D_MPI_MON_ERROR_REJECT_ACCESS);
				break;
			case -101:
				s = c.getString(R.string.usererro);
				break;
			case -102:
				s = c.getString(R.string.passworderro);
				break;
			case 2:
				s = c.getString(R.string.playing);
				break;
		}
		return s;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void Vibrate(Context context, long milliseconds)
	{
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
	/*
	 * 选择监控通道
	 */
	public void selectChannel() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Sixteen labels numbered 1 to 16, while the chosen index which runs 0 to 15 and is stored
		// as the channel number.
		String[] strings = new String[16];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = "播放" + (i + 1) +
					"通道";
		}

		builder.setItems(strings, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Every later PlayP2P call reads this stored channel, including those made from
				// toPlay.
				Constants.iChNo = which;
				Stop(new Handler() {
					@Override
					public void handleMessage(android.os.Message msg) {
						pc.PlayP2P(getIntent().getStringExtra("umid"),
								getIntent().getStringExtra("username"),
								getIntent().getStringExtra("password"),
								Constants.iChNo, 0);
						super.handleMessage(msg);
					};
				});
			}
		}).setNegativeButton(R.string.negative, null).
				show();
	}
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("isPlay",isPlay);//isPlay只判断视频的播放暂停，没有传关联
		// Same result code 1 as the fullscreen button.
		setResult(1,intent);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks any touch event delivered to this listener as consumed.
		return true;
	}
	/**
	 * <一件配网>
	 */
	class SetWifi extends AsyncTask<Void, Integer, Void> {
		String ssid;
		String password;
		Context context;
		PlayerClient playClient;
		ShowProgress showProgress;

		public SetWifi(Context context, PlayerClient playClient, String ssid,
					   String password) {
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
		protected Void doInBackground(Void... m) {
			// Thirty rounds, one per second: each sends the config, sleeps, then publishes the
			// remaining count, so the dialog counts down from 29 to 0.
			int i = 30;
			while (i > 0) {
				i--;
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
			showProgress.setMessage("距离设置成功还剩" + values[0] + "秒");
			super.onProgressUpdate(values);
		}

	}
	class StateThread extends Thread {
		/**
		 * Cleared by onPause for this thread only; volatile so the polling loop sees the change
		 * made on the main thread.
		 */
		volatile boolean running = true;
		@Override
		public void run() {
			try {
				// Sleeps before the first read, so the first state arrives about one second after
				// onResume; any exception, including an interrupt during the sleep, ends the loop
				// without a message.
				while (Play2Activity.isRun && running) {
					Thread.sleep(1000);
					Message msg = new Message();
					msg.what = Play2Activity.SHOW_STATE;
					msg.arg1 = pc.PlayCoreGetCameraPlayerState();
					// arg2 stays 0 unless the core reports a snapshot or recording in progress.
					if (pc.GetIsSnapVideo())
						msg.arg2 = 1; // 正在录像或拍照

					Log.w("state", "state: " + msg.arg1 + ",pc.GetIsPPT():" + pc.GetIsPPT());
					handler.sendMessage(msg);
					// 发送报警消息
					TAlarmFrame info = pc.CameraGetAlarmInfo();
					if (info != null) {
						handler.sendMessage(Message.obtain(handler,
								Play2Activity.ALARM_STATE, info));
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
