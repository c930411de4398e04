/*
 * One process-wide instance handles both voice recording and playback. record() sets up a
 * MediaRecorder for mono 8 kHz AMR-NB into a fresh file. It also starts a thread that sends the
 * handler a REC_TIME message each second with the seconds left, and that thread stops the
 * recording itself after 60. stop() ends and releases the recorder and returns the file, and
 * cancle() also deletes it. play() toggles a MediaPlayer for a holder's URL and drives that URL's
 * AnimationDrawable.
 */
package zj.health.patient.adapter.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class MediaUtil {

    public final static boolean DEBUG = true;
    public final static String TAG = "MediaUtil";

    private MediaRecorder mMediaRecorder;
    private AnimationDrawable animationDrawable;
    /**
     * Created eagerly, so getInstance always returns this one object and every caller shares the
     * recorder and player state.
     */
    private static MediaUtil mediaUtil = new MediaUtil();

    private MediaUtil() {
    }

    public static MediaUtil getInstance() {
        return mediaUtil;
    }

    private volatile boolean isRunning = false;

    /**
     * Marks the current recording: a timer thread keeps ticking only while isRunning holds and the
     * token is the one it started with, so a new record() retires the old timer even if isRunning
     * stays true.
     */
    private volatile Object recToken;

    private File saveFile;

    /**
     * Message.what value for the countdown ticks sent to the record handler.
     */
    public final static int REC_TIME = 100;

    /**
     * 开始录音 并且一秒返回一個時間 通知主綫程, 60秒後結束錄音
     *
     * @param path 路徑
     * @param h    通知器
     */
    public void record(final String path, final Handler h) {
        if (path == null || h == null) {
            throw new RuntimeException("path or handler is null");
        }
        // A previous recorder is reused after reset(), otherwise a new one is created; source must
        // be set before format and format before encoder, as MediaRecorder requires.
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
        } else {
            mMediaRecorder = new MediaRecorder();
        }
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setAudioSamplingRate(8000);
        mMediaRecorder.setAudioChannels(1);
        saveFile = new File(path);
        if (saveFile.exists()) {
            saveFile.delete();
        }
        // A createNewFile failure is only printed; recording still goes on to setOutputFile.
        try {
            saveFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaRecorder.setOutputFile(saveFile.getAbsolutePath());
        // If prepare or start fails, the recorder is released and nulled and no timer starts, so a
        // later stop() only returns saveFile.
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            return;
        }
        // Set only once recording has started, so the timer runs only for a live recording.
        final Object token = new Object();
        recToken = token;
        isRunning = true;
        new Thread() {

            // The count starts at 60 and drops before each send, so the messages carry 59, 58 and
            // so on down to 0, and the tick that reaches 0 stops the recording itself.
            private volatile int times = 60;

            public void run() {
                while (isRunning && recToken == token) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep so that a stop() or a new recording during the
                    // second sends no further tick.
                    if (isRunning && recToken == token) {
                        Message m = h.obtainMessage();
                        m.what = REC_TIME;
                        times--;
                        if (times < 1) {
                            // stop() runs here on the timer thread, not on the handler's thread.
                            mediaUtil.stop();
                        }
                        m.arg1 = times;
                        h.sendMessage(m);
                    }
                }
            }

        }.start();
    }

    /**
     * 停止 並且回傳文件
     */
    public File stop() {
        // Cleared first so that the timer sends nothing more. A RuntimeException from the
        // recorder's stop is printed and the recorder is still released. Returns saveFile even
        // when no recording ran, which is null before the first record().
        isRunning = false;
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        return saveFile;
    }

    public File getFile() {
        return saveFile;
    }

    public void cancle() {
        File f = stop();
        f.delete();
    }

    /**
     * Playback state shared across holders: the player, the animation view of the playing URL, and
     * that URL, which play() compares to choose between stopping and switching tracks.
     */
    private MediaPlayer mediaPlayer;
    private View view;
    private String playurl;

    /**
     * Stops and resets only while playing; the player is kept for reuse, unlike in stopPlay, and
     * no animation is reset here.
     */
    public void stopMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * Tapping the URL that is already playing stops it, resets its animation and returns.
     * Otherwise the last view's animation is reset, any playing track is stopped and unmapped, and
     * the player is reset or created. Then the new URL's cached animation view is started, and the
     * file is prepared synchronously and played. On completion the animation is reset and unmapped
     * and the player is released and nulled, so the next call creates a new one.
     */
    public void play(String path, final MediaFactoryAdapter.MediaViewHolder<?> holder, final String url) {
        try {
            if (playurl != null && url.equals(playurl)
                    && mediaPlayer != null && mediaPlayer.isPlaying()) {
                view = holder.getCacheAnimationView(url);
                animationDrawable = (AnimationDrawable) view.getBackground();
                holder.removeCacheAnimation(url);
                mediaPlayer.stop();
                mediaPlayer.reset();
                holder.stopAnimation(view);
                return;
            } else {
                // Resets the animation of whichever view played last; stopAnimation ignores a null
                // view, such as on the first call.
                holder.stopAnimation(view);
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    holder.removeCacheAnimation(playurl);
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            } else {
                mediaPlayer = new MediaPlayer();
            }
            playurl = url;
            view = holder.getCacheAnimationView(url);
            animationDrawable = (AnimationDrawable) view.getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors in the block above are only printed, so this block still runs; each failure here
        // is printed and leaves the player unstarted.
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.stopAnimation(holder.getCacheAnimationView(url));
                    holder.removeCacheAnimation(url);
                    animationDrawable = null;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike stopMedia, this releases the player and nulls it even if it is not playing, so the
     * next play() creates a new one.
     */
    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

}
