/*
 * Runs two-way audio for one stream. It plays decoded audio taken from HMViewerMedia through an
 * AudioTrack and captures 8000 Hz mono 16-bit PCM from the microphone through an AudioRecord, with
 * native methods in between. Calls must come in this order: the constructor (which runs native
 * init), then initStream to build the recorder and player, then setWorkMode to start native
 * processing and two worker threads. startRecording, pauseRecord, resumePlay and pausePlay flip
 * the shared playing and recording flags that the threads and the @Keep buffer methods check.
 * release stops the threads and frees both Android objects.
 */
package com.ixvevan.client.business;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.Keep;

import com.ixvevan.client.bean.AudioParamInfo;
import com.ixvevan.client.constant.AudioEncodeType;
import com.ixvevan.client.internal.HmLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioDevice {
    private final String logTag = AudioDevice.class.getSimpleName();

    private Thread playThread;
    private Thread sendThread;

    /**
     * Volatile so that both worker loops see release or reset clear it and then exit.
     */
    private volatile boolean running = false;
    private boolean playing;
    private boolean recording;

    private int recordCount = 0;
    /**
     * Bytes written to the track (converted to samples) minus the samples the playback head has
     * passed, so it counts audio still queued. playAudio updates it and recordAudio returns it.
     */
    private int playedSamples = 0;
    /**
     * The head position playAudio saw on its previous call, used to work out how far the head
     * moved since then.
     */
    private int playHeadPosition = 0;

    private AudioRecord audioRecord = null;
    private AudioTrack audioTrack = null;

    /**
     * Used only for the two minimum-buffer queries; both player constructions pass a literal 8000
     * instead.
     */
    private int sampleRate = 8000;

    private long streamId;
    private String revStreamUrl;
    private long revStreamId;
    private HMViewerMedia viewerMedia;
    private HMMediaRenderView.TalkVolumeCallback talkVolumeCallback;

    Context context;

    @Keep
    private ByteBuffer _playBuffer;
    /**
     * A 320-byte direct buffer that recordAudio refills after each microphone read, also kept by
     * name.
     */
    @Keep
    private ByteBuffer _recBuffer;
    /**
     * Byte arrays the same sizes as the direct buffers (2048 and 320), because AudioTrack.write
     * and AudioRecord.read are called with byte arrays here.
     */
    private byte[] playData;
    private byte[] recordData;

    /**
     * Allocates both buffer pairs and then runs native init(). No Android audio object exists
     * until initStream.
     */
    AudioDevice(Context context) {
        this.context = context;
        _playBuffer = ByteBuffer.allocateDirect(1024 * 2);
        _recBuffer = ByteBuffer.allocateDirect(160 * 2);
        playData = new byte[1024 * 2];
        recordData = new byte[160 * 2];
        init();

    }

    /**
     * Requires HMViewer's media object. Sets the reverse stream property to G711U with the values
     * 8000, 1 and 16, then builds the recorder and the player (either is left null if its setup
     * fails), and finally caps the music volume.
     */
    void initStream(long streamId, String revStreamUrl) {
        this.streamId = streamId;
        this.revStreamUrl = revStreamUrl;

        viewerMedia = HMViewer.getInstance().getHmViewerMedia();
        viewerMedia.setRevStreamProperty(new AudioParamInfo(AudioEncodeType.G711U,8000,1,16));

        initRecorder();
        initPlayer();
        limitStreamVolume();
    }

    /**
     * Must follow initStream. An exception from native start or from audioTrack.play, including
     * one caused by a player that failed to build, is printed and swallowed, and startThreads runs
     * either way.
     */
    void setWorkMode(boolean play, boolean talk) {
        HmLog.i(logTag, "init work mode,isplay:" + play + ",isRecord:" + talk);
        playing = play;
        recording = talk;
        try {
            running = true;
            start(true, false);
            if (playing) {
                audioTrack.play();
                startPlay();
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
        startThreads();
    }

    /**
     * Caps STREAM_MUSIC at 80% of its maximum. With a maximum of 15 the cap is (int) 12.0 = 12, so
     * a current volume of 14 drops to 12 while 10 stays as it is. Flag 0 means no system volume UI
     * is shown.
     */
    private void limitStreamVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curMaxVolume = (int) (maxVolume * 0.8);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        HmLog.i(logTag, "vol cur:" + curVolume + ",max:" + maxVolume);

        if (curVolume > curMaxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curMaxVolume, 0);
        }

    }

    /**
     * Does nothing while already playing or when the track failed to build. The queued-sample
     * count is zeroed because pausePlay flushed the track.
     */
    void resumePlay() {
        HmLog.i(logTag, "resumeAudioPlay");
        if (!playing) {
            playedSamples = 0;
            if (audioTrack != null) {
                audioTrack.play();
                playing = true;
                startPlay();
            }
        }
    }

    /**
     * Clears playing first so that playAudio returns -2 and the play thread stops feeding data.
     * Only then does it stop the native play path, pause the track, and flush it, which discards
     * audio not yet played.
     */
    void pausePlay() {
        HmLog.i(logTag, "pauseAudioPlay");
        if (playing) {
            if (audioTrack != null) {
                playing = false;
                stopPlay();
                audioTrack.pause();
                audioTrack.flush();
            }
        }
    }

    /**
     * Starts capture if the recorder exists, then sets recording so the send thread begins pulling
     * frames, then opens the reverse stream. The returned ID is what pauseRecord and release later
     * close, with 0 meaning no stream is open.
     */
    void startRecording() {
        if (audioRecord != null) {
            audioRecord.startRecording();
        }
        recording = true;
        startRecord();
        revStreamId = viewerMedia.startRevStream(revStreamUrl);

    }

    /**
     * Reverses startRecording. The flag is cleared first so recordAudio and the send loop stop.
     * The volume callback then gets -2, a value the send loop never reports because it only sends
     * levels of 0 or more. After that, capture stops and any open reverse stream is closed.
     */
    void pauseRecord() {
        HmLog.i(logTag, "pauseAudioRecord");
        recording = false;

        if(talkVolumeCallback!=null){
            talkVolumeCallback.onProgressChange(-2);
        }

        stopRecord();
        if (audioRecord != null) {
            audioRecord.stop();
        }

        if (revStreamId != 0) {
            viewerMedia.stopRevStream(revStreamId);
            revStreamId = 0;
        }
    }

    /**
     * Clears all flags and stops the native side. Each live worker is then interrupted and joined
     * so neither thread touches the track or recorder after they are released below. A sleeping
     * worker exits through the InterruptedException caught in its loop, and a busy one exits on
     * the cleared running flag.
     */
    public void release() {
        HmLog.i(logTag, "releaseAudio");
        running = false;
        playing = false;
        recording = false;
        stop();

        if (playThread != null && playThread.isAlive()) {
            playThread.interrupt();
            try {
                playThread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            playThread = null;
        }

        if (sendThread != null && sendThread.isAlive()) {
            sendThread.interrupt();
            try {
                sendThread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            sendThread = null;
        }

        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }

        if (revStreamId != 0) {
            viewerMedia.stopRevStream(revStreamId);
            revStreamId = 0;
        }
    }

    /**
     * Clears the flags and drops the thread, track and recorder references without joining or
     * releasing them, then calls native destroy.
     */
    public void reset() {
        running = false;
        playing = false;
        recording = false;
        playThread = null;
        sendThread = null;
        audioTrack = null;
        audioRecord = null;
        destroy();
    }

    /**
     * Rounds the minimum buffer up to the next multiple of 4096 bytes: 1280 becomes
     * (1280/4096+1)*4096 = 4096, 5000 becomes 8192, and 8192 stays 8192. After a size error, a
     * constructor exception or an uninitialized state, audioRecord stays null, which
     * startRecording, pauseRecord and release all check for.
     */
    private void initRecorder() {
        int bufferSize = 0;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        if (minBufferSize != AudioRecord.ERROR && minBufferSize != AudioRecord.ERROR_BAD_VALUE) {
            if (minBufferSize % 4096 != 0) {
                bufferSize = (minBufferSize / 4096 + 1) * 4096;
            } else {
                bufferSize = minBufferSize;
            }
        } else {
            HmLog.i(logTag, "AudioRecord getMinBufferSize fail!");
            return;
        }

        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (Exception e) {
            HmLog.i(logTag, "init audio record fail:" + e.getMessage());
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Uses the builder on API 23 and later, with media usage and music content type, and the
     * stream-type constructor on older versions. Both produce a mono 16-bit 8000 Hz streaming
     * track with the minimum buffer. Any failure leaves audioTrack null.
     */
    private void initPlayer() {
        int bufferSize = 0;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize != AudioTrack.ERROR && minBufferSize != AudioTrack.ERROR_BAD_VALUE) {
            bufferSize = minBufferSize;
        } else {
            HmLog.i(logTag, "AudioTrack getMinBufferSize fail!");
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(
                                new AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(8000)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .build())
                        .setBufferSizeInBytes(bufferSize)
                        .build();
            } else {
                audioTrack = new AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        8000,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize,
                        AudioTrack.MODE_STREAM);
            }

        } catch (Exception e) {
            HmLog.i(logTag, "init audio play fail:" + e.getMessage());
            return;
        }

        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Copies the whole direct buffer into playData, writes size bytes of it, and rewinds the
     * buffer for the next call. Returns the queued-sample count when the write is full (this is 0
     * while recording), -1 on a short write, -2 when not playing, or 0 after a logged exception.
     */
    @Keep
    private int playAudio(int size) {
        int outDuration = 0;
        try {
            if (playing) {
                _playBuffer.get(playData);
                int wrote = audioTrack.write(playData, 0, size);
                ((Buffer) _playBuffer).rewind();

                // Converts 16-bit bytes to samples. For example, writing 320 bytes adds 160
                // samples; if the head moved from 1000 to 1100 since the last call, 100 are
                // subtracted, leaving 60 more samples queued.
                playedSamples += wrote >> 1;
                int head = audioTrack.getPlaybackHeadPosition();
                // A head lower than the last one means the position started over, so the baseline
                // resets to 0 and the subtracted advance cannot go negative.
                if (head < playHeadPosition) {
                    playHeadPosition = 0;
                }
                playedSamples -= (head - playHeadPosition);
                playHeadPosition = head;

                // 回声消除延迟, 单位-采样点, 仅在未录音时上报
                if (!recording) {
                    outDuration = playedSamples;
                }
                if (size == wrote) {
                    return outDuration;
                } else {
                    return -1;
                }
            } else {
                return -2;
            }
        } catch (Exception e) {
            HmLog.i(logTag, "playAudio err:" + e.getMessage());
        }
        return outDuration;
    }

    /**
     * Reads size bytes from the microphone and copies the whole 320-byte array into the rewound
     * direct buffer. Returns the queued playback sample count after a full read, -1 after a short
     * read, and -2 when not recording. On an exception it logs and still returns that count.
     */
    @Keep
    private int recordAudio(int size) {
        try {
            if (recording) {
                ((Buffer) _recBuffer).rewind();
                int read = audioRecord.read(recordData, 0, size);
                _recBuffer.put(recordData);

                if (read != size) {
                    return -1;
                } else {
                    return playedSamples;
                }
            } else {
                return -2;
            }
        } catch (Exception e) {
            HmLog.i(logTag, "recordAudio err:" + e.getMessage());
            return playedSamples;
        }
    }

    private void startThreads() {
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each poll fills up to 2048 samples and ret is how many arrived. A ret of 0
                    // or less means nothing was ready, so the thread sleeps 10 ms instead of
                    // spinning.
                    short[] audioData = new short[2048];
                    while (running) {
                        int ret = viewerMedia.getAudioDecodedData(streamId, audioData);
                        if (ret > 0) {
                            // While paused, decoded audio is still pulled but thrown away rather
                            // than played late.
                            if (playing) {
                                putPlayData2(audioData, ret);
                            }
                        } else {
                            Thread.sleep(10);//10ms
                        }
                    }
                } catch (Exception e) {
                    HmLog.i(logTag, e.toString());
                } finally {
                    HmLog.i(logTag, "stop buffer thread");
                }
            }
        });
        playThread.start();

        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a full 320-sample frame (ret equal to the length) is sent on stream 0
                    // and measured; any shorter result is skipped.
                    short[] audioData = new short[320];//after aec, audioData is 320 short ,640字节
                    while (running) {
                        if (recording) {
                            int len = audioData.length;
                            int ret = getAecData2(audioData, len);
                            if (ret == len) {
                                viewerMedia.writeRevAudioStreamData(0, audioData, audioData.length);

                                // Converts the mean of the squared samples to decibels. If every
                                // sample is 100, the sum 320*10000 divided by 320 gives 10000, and
                                // 10*log10 gives 40. A silent frame gives log10(0), which is
                                // negative infinity; it casts to Integer.MIN_VALUE and the db >= 0
                                // check filters it out.
                                double rms = 0.0;
                                for (int i = 0; i < audioData.length; i++) {
                                    rms += (audioData[i] * audioData[i]);
                                }
                                int db = (int) (10 * Math.log10(rms / ret));
                                if (db >= 0 && talkVolumeCallback != null) {
                                    talkVolumeCallback.onProgressChange(db);
                                }
                            }
                        } else {
                            Thread.sleep(10);
                        }
                    }
                } catch (Exception e) {
                    HmLog.i(logTag, "audio send thread error:" + e.getMessage());
                } finally {
                    HmLog.i(logTag, "stop send thread");
                }
            }
        });
        sendThread.start();
    }

    /**
     * Native counterparts, used in this order: init in the constructor; start then startPlay in
     * setWorkMode; startRecord and stopRecord around talking; stopPlay on pause; stop in release;
     * destroy in reset. Only getAecData2's result is checked.
     */
    private native int init();

    private native int destroy();

    private native int start(boolean enableAec, boolean enableDesk);

    private native int startPlay();

    private native int stopPlay();

    private native int startRecord();

    private native int stopRecord();

    private native int stop();

    private native int putPlayData2(short[] data, int dataLen);

    private native int getAecData2(short[] data, int dataLen);

    /**
     * While recording, the send thread reports a level of 0 or more for each full frame, and
     * pauseRecord reports -2.
     */
    public void setTalkVolumeCallback(HMMediaRenderView.TalkVolumeCallback talkVolumeCallback) {
        this.talkVolumeCallback = talkVolumeCallback;
    }
}
