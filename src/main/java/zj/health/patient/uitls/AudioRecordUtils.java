/*
 * Holds at most one MediaRecorder: start builds and starts it for a file, stop ends and releases
 * it, and getAmplitude reads its level in between. The recorder field is null whenever nothing is
 * recording, and each method checks it, so a second stop does nothing and getAmplitude before
 * start gives 0.
 */
package zj.health.patient.uitls;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into an AMR file.
 */
public class AudioRecordUtils {

    /**
     * getMaxAmplitude (0..32767) divided by this gives volume steps of about 0..12.
     */
    private static final double AMPLITUDE_STEP = 2700.0;

    private MediaRecorder recorder;

    public AudioRecordUtils() {
    }

    /**
     * Starts recording into dir + fileName, creating dir when needed.
     */
    public void start(String dir, String fileName) {
        // A recording that is still running is stopped and released before the new one begins.
        if (recorder != null)
            stop();
        File folder = new File(dir);
        if (!folder.exists())
            folder.mkdirs();
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the encoder, then the
        // output file, all before prepare; another order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(new File(folder, fileName).getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the recorder is released and dropped, which returns the object to its
            // not-recording state.
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any data was recorded
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Loudness since the last call in steps of 0 to about 12; 0 when not recording.
     */
    public double getAmplitude() {
        if (recorder == null)
            return 0;
        return recorder.getMaxAmplitude() / AMPLITUDE_STEP;
    }
}
