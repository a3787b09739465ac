/*
 * Checks whether the microphone can really record by building an AudioRecord from the static
 * settings, starting it, checking its state and then releasing it. The settings and the last
 * computed buffer size are mutable static fields shared with callers, so changing them changes
 * what canRecord tests. hasPermission is a separate runtime-permission check.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

public class AudioRecordChecker {

    /**
     * Rewritten by every canRecord call. getMinBufferSize returns a negative error code when the
     * settings are not supported, and the constructor then rejects it.
     */
    public static int bufferSize;// 缓冲区字节大小
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//语音编码、16位
    public static int sampleRate = 44100;// 采样率
    public static int audioSource = MediaRecorder.AudioSource.MIC;// 音源：麦克风
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO; // CHANNEL_IN_STEREO为双通道，CHANNEL_CONFIGURATION_MONO为单通道

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false if the recorder cannot be built, cannot start, or is not recording after
     * start. Every path after construction releases the recorder so the microphone is not left
     * held.
     */
    public static boolean canRecord(Context context) {
        AudioRecord mAudioRecord = null;
        bufferSize = 0;

        // 通过AudioRecord所支持的采样率, 来确定最小缓冲区字节大小
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,channelConfig, audioFormat);
        try {
            mAudioRecord = new AudioRecord(
                    audioSource,     // 音源
                    sampleRate,      // 采样率
                    channelConfig,    // 声道，单声道、立体声(双声道)。
                    audioFormat,
                    bufferSize
            );

        }catch (IllegalArgumentException e0) {
            return false;
        }
        try {
            // 尝试开始录音，以确认是否能够使用麦克风
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            mAudioRecord.release();
            return false;
        }
        // A start that does not throw can still leave the recorder not recording, so the state is
        // checked as well.
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.release();
            return false;
        }
        // 释放资源，便于之后的调用(以及其他录音功能)
        mAudioRecord.stop();
        mAudioRecord.release();
        return true;
    }

}
