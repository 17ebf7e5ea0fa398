// Stand-in for the P2P camera player SDK's player (com.Player.Core.PlayerCore, not served here): a device SDK.
// No camera is reached. PlayerCoreGetCameraPlayerState reports the codes the play screens describe: 0 ready
// until PlayP2P, then 1 connecting, and 2 playing half a second later, when a placeholder frame is drawn into
// the ImageView given to InitParam; 3 (connection failed) instead when no UMID is given; 4 stopped after Stop.
// Talkback, recording and alarms never happen.
package com.Player.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.TAlarmFrame;

public class PlayerCore {

    private static final int STATE_READY = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_CONNECT_FAIL = 3;
    private static final int STATE_STOP = 4;

    /** Time from PlayP2P to the first frame. */
    private static final long CONNECT_MS = 500;
    private static final int FRAME_COLOR = 0xFF37474F;

    public boolean isQueryDevInfo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private boolean pptMode;
    private int state = STATE_READY;

    private final Runnable connected = new Runnable() {
        @Override
        public void run() {
            synchronized (PlayerCore.this) {
                if (state != STATE_CONNECTING) return;
                state = STATE_PLAYING;
            }
            if (imageView != null) {
                Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
                frame.eraseColor(FRAME_COLOR);
                imageView.setImageBitmap(frame);
            }
        }
    };

    public PlayerCore(Context context) {
    }

    /** Sets the view frames are drawn into; the address and port are not used. */
    public void InitParam(String address, int port, ImageView imageView) {
        this.imageView = imageView;
    }

    public void SetPPtMode(boolean pptMode) {
        this.pptMode = pptMode;
    }

    public boolean GetIsPPT() {
        return pptMode;
    }

    public void StopPPTAudio() {
        pptMode = false;
    }

    public boolean GetIsSnapVideo() {
        return false;
    }

    /** Starts playing a camera channel; call on the main thread. */
    public synchronized void PlayP2P(String umid, String user, String password, int channel, int stream) {
        mainHandler.removeCallbacks(connected);
        if (umid == null || umid.isEmpty()) {
            state = STATE_CONNECT_FAIL;
            return;
        }
        Log.d("PlayerCore", "connecting to " + umid + " channel " + channel + " stream " + stream);
        state = STATE_CONNECTING;
        mainHandler.postDelayed(connected, CONNECT_MS);
    }

    public synchronized int PlayCoreGetCameraPlayerState() {
        return state;
    }

    public TAlarmFrame CameraGetAlarmInfo() {
        return null;
    }

    /** Stops playing; may be called from any thread. */
    public synchronized void Stop() {
        mainHandler.removeCallbacks(connected);
        if (state != STATE_READY) state = STATE_STOP;
    }
}
