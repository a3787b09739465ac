/*
 * Declares the playback controls, state queries and queue edits of the music service. Each one
 * throws RemoteException, as IInterface methods do. The nested Binder base ties a service
 * implementation to DESCRIPTOR, so a bound client can get that object back from the IBinder it
 * receives.
 */
package app.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

/**
 * The music service as PlayManager calls it. The service runs in the app's own process, so its
 * binder is a local object and fromBinder hands that object back.
 */
public interface BaseMvpActivity2 extends IInterface {

    boolean isPlaying() throws RemoteException;

    boolean isPaused() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void play() throws RemoteException;

    void playPause() throws RemoteException;

    void stop() throws RemoteException;

    int getProgress() throws RemoteException;

    void seekTo(int ms) throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    void setRepeatMode(int mode) throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    int getPlayMode() throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    int getQueueSize() throws RemoteException;

    List<PlayQueueAudioBean> getPlayQueue() throws RemoteException;

    String getCurrentTitle() throws RemoteException;

    String getCurrentPath() throws RemoteException;

    PlayQueueAudioBean getCurrentAudio() throws RemoteException;

    void playAt(int index) throws RemoteException;

    void enqueueRecord(long recordId, String title) throws RemoteException;

    void enqueueAll(List<PlayQueueAudioBean> queue, long groupId, long currentRecordId) throws RemoteException;

    void removeFromQueue(PlayQueueAudioBean audio) throws RemoteException;

    void addToQueue(PlayQueueAudioBean audio) throws RemoteException;

    /**
     * The service extends this and implements the methods. Calls obtained through fromBinder run
     * directly on the service object, with no marshalling.
     */
    abstract class OrderHolderDetailCallback extends Binder implements BaseMvpActivity2 {
        public static final String DESCRIPTOR = "app.player.BaseMvpActivity2";

        public OrderHolderDetailCallback() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it.
            // Without this call, fromBinder returns null even inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static BaseMvpActivity2 fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process, or one attached under a different descriptor, has no
            // local interface here, so the result is null as well.
            return (BaseMvpActivity2) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
