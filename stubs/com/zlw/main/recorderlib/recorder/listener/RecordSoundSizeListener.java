// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by any registry: only the members this app calls.
package com.zlw.main.recorderlib.recorder.listener;

/** Gets the loudness of each recorded buffer in dB (0 for silence). Called on the main thread. */
public interface RecordSoundSizeListener {

    void onSoundSize(int soundSize);
}
