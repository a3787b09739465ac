// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by any registry: only the members this app calls.
package com.zlw.main.recorderlib.recorder.listener;

/** Gets a copy of each recorded PCM buffer. Called on the main thread. */
public interface RecordDataListener {

    void onData(byte[] data);
}
