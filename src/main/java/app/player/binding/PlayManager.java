/*
 * Keeps one shared, process-wide handle to the music player service and exposes static wrappers
 * that forward playback, queue and query calls to it. `bind` starts and binds
 * `MusicPlayerService`, then records the connection. The `BasePresenter` callback fills `service`
 * when the binder arrives and clears it on disconnect. `unbind` releases one binding and clears
 * `service` once no binding remains. Every wrapper does nothing, or returns a fixed default, while
 * `service` is null. Remote failures are caught and printed or ignored rather than passed on, so
 * callers never see a `RemoteException`.
 */
package app.player.binding;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.player.BaseMvpActivity2;

public class PlayManager {

    public static final String logTag = "打印--PlayManager";

    /**
     * Written only by `BasePresenter` callbacks and by `unbind`; every static wrapper below tests
     * it for null before use, so calls made before the binder arrives are silently dropped.
     */
    public static BaseMvpActivity2 service;//启动歌曲的Service
    /**
     * Maps each bind token's `ContextWrapper` to its connection so `unbind` can find it. Being
     * weak-keyed, an entry can disappear once its wrapper is no longer reachable, but the
     * `EventBus` token keeps the wrapper alive while it is held.
     */
    public static final WeakHashMap<Context, BasePresenter> connections = new WeakHashMap<>();


    /**
     * 返回服务是否启动
     *
     * @return {@code true} 启动,{@code false} 关闭.
     */
    public static final boolean isBound() {

        return service != null;
    }


    /**
     * 当前歌曲是否正在播放中
     *
     * @return {@code true} 是播放
     */
    public static boolean isPlaying() {
        // Defaults to false when there is no service or the remote call fails.
        boolean isPlaying = false;
        if (service != null) {
            try {
                isPlaying = service.isPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return isPlaying;
    }

    /**
     * 当前歌曲是否以及暂停
     *
     * @return {@code true} 以及暂停
     */
    public static boolean isPaused() {
        boolean isPaused = false;
        if (service != null) {
            try {
                isPaused = service.isPaused();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return isPaused;
    }

    /**
     * Wraps the caller's `ServiceConnection` so the shared `service` field is updated before the
     * caller is notified. `connection` may be null, in which case only the shared field changes.
     */
    public final static class BasePresenter implements ServiceConnection {
        public final ServiceConnection connection;
        public final Context context;

        public BasePresenter(ServiceConnection connection, Context context) {
            this.connection = connection;
            this.context = context;
        }


        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Converts the raw binder into the player interface before forwarding, so the caller's
            // own `onServiceConnected` can already use the static wrappers.
            service = BaseMvpActivity2.OrderHolderDetailCallback.fromBinder(binder);
            if (connection != null) {
                connection.onServiceConnected(name, binder);
            }
        }

        /*****************************************
         * Set the service instance to null, and notify the activity about the
         * disconnection.
         *****************************************/

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (connection != null) {
                connection.onServiceDisconnected(name);
            }
            // Cleared after notifying the caller, so the caller's `onServiceDisconnected` still
            // sees the old handle. On Android this callback fires only when the service connection
            // is lost, not on `unbindService`, which is why `unbind` clears the field itself.
            service = null;
        }

    }

    /**
     * Opaque token returned by `bind`. Its `wrapper` is the key `unbind` uses to look up the
     * matching connection in `connections`.
     */
    public final static class EventBus {

        public ContextWrapper wrapper;

        public EventBus(ContextWrapper wrapper) {
            this.wrapper = wrapper;
        }

    }

    /**
     * 下一首歌曲
     */
    public static void next() {
        try {
            if (service != null) {
                service.next();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 暂停
     */
    public static void pause() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复播放
     */
    public static void resume() {
        try {
            if (service != null) {
                service.resume();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取播放进度
     */
    public static int getProgress() {
        // Returns 0 without a service. The unit is whatever the service reports, the same scale
        // `seekTo` takes in ms.
        int progress = 0;
        if (service != null) {
            try {
                progress = service.getProgress();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return progress;
    }


    /**
     * 上一首歌曲
     */
    public static void previous() {
        try {
            if (service != null) {
                service.previous();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void seekTo(int ms) {
        try {
            if (service != null) {
                service.seekTo(ms);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void setVolume(float volume) {
        try {
            if (service != null) {
                service.setVolume((volume));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void setRepeatMode(int mode) {
        try {
            if (service != null) {
                service.setRepeatMode(mode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void setPlayMode(int mode) {
        try {
            if (service != null) {
                service.setPlayMode(mode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int getPlayMode() {
        // Returns 0 when unbound, so callers cannot tell "no service" from a real mode value of 0.
        int playMode = 0;
        if (service != null) {
            try {
                playMode = service.getPlayMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return playMode;
    }

    /**
     * 停止播放
     */
    public static void stop() {
        try {
            if (service != null) {
                service.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int getCurrentIndex() {
        // Returns -1 when unbound, so it cannot be mistaken for the first queue position; remote
        // failures are swallowed silently here.
        int currentIndex = -1;
        if (service != null) {
            try {
                currentIndex = service.getCurrentIndex();
            } catch (RemoteException ignored) {
            }
        }
        return currentIndex;
    }

    public static int getQueueSize() {
        int queueSize = 0;
        if (service != null) {
            try {
                queueSize = service.getQueueSize();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return queueSize;
    }

    public static List<PlayQueueAudioBean> getPlayQueue() {
        // Returns a fresh empty list when unbound, never null from this path; when bound, the list
        // is whatever the service returns.
        List<PlayQueueAudioBean> playQueue = new ArrayList<>();
        if (service != null) {
            try {
                playQueue = service.getPlayQueue();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return playQueue;
    }

    public static String getCurrentTitle() {
        // Returns this fixed default string when unbound or when the call fails, instead of null.
        String currentTitle ="录音全能王";
        if (service != null) {
            try {
                currentTitle = service.getCurrentTitle();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return currentTitle;
    }

    public static String getCurrentPath() {
        String currentPath = "录音全能王";
        if (service != null) {
            try {
                currentPath = service.getCurrentPath();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return currentPath;
    }

    public static PlayQueueAudioBean getCurrentAudio() {
        // Returns null when unbound or when the remote call fails, so callers must null-check.
        PlayQueueAudioBean currentAudio = null;
        try {
            if (service != null) {
                currentAudio = service.getCurrentAudio();
            }
        } catch (RemoteException ignored) {
        }
        return currentAudio;
    }

    public static void play() {
        try {
            if (service != null) {
                service.play();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void playAt(int index) {
        try {
            if (service != null) {
                service.playAt(index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void setPlayQueue(List<PlayQueueAudioBean> playQueue) {
    }

    /**
     * Failures are ignored without logging, unlike most wrappers here.
     */
    public static void enqueueRecord(long recordId, String recordPath) {
        try {
            if (service != null) {
                service.enqueueRecord(recordId, recordPath);
            }
        } catch (RemoteException ignored) {
        }
    }

    public static void enqueueAll(long groupId, List<PlayQueueAudioBean> playQueue, long currentRecordId) {
        try {
            if (service != null) {
                // The service expects the queue first and the group id second, which is a
                // different order from this method's parameters.
                service.enqueueAll(playQueue, groupId, currentRecordId);
            }
        } catch (RemoteException ignored) {
        }
    }

    public static void removeFromQueue(PlayQueueAudioBean audio) {
        try {
            if (service != null) {
                service.removeFromQueue(audio);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void addToQueue(PlayQueueAudioBean audio) {
        try {
            if (service != null) {
                service.addToQueue(audio);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前播放的ID
     *
     * @return 当前Id
     */
    public static Long getCurrentRecordId() {
        // Starts at -1, so the boxed result is never null. It stays -1 if unbound, if there is no
        // current audio, if the audio has no record id, or if any exception is thrown.
        long recordId = -1;
        try {
            // Each check asks the service again, so the current audio is fetched up to three times
            // in one call.
            if (service != null && service.getCurrentAudio() != null && service.getCurrentAudio().getRecordId() != null) {
                recordId = (service.getCurrentAudio().getRecordId());
            }
        } catch (Exception ignored) {
        }
        return recordId;
    }

    /**
     * 绑定Service
     *
     * @param contextWrapper   {@link Context}.
     * @param connectionCallback {@link ServiceConnection}.
     * @return 绑定返回参数 The {@link EventBus} token in case of success, {@code null}
     * otherwise.
     */
    public static EventBus bind(Context contextWrapper, ServiceConnection connectionCallback) {
        // The caller must pass an `Activity`; any other `Context` fails this cast with a
        // `ClassCastException`.
        Activity activity = ((Activity) contextWrapper);
        // When the activity is embedded in a parent activity, binding is done through the parent
        // instead.
        Activity parent = activity.getParent();
        if (parent != null) {
            activity = parent;
        }
        ContextWrapper mServiceToken = new ContextWrapper(activity);
        // The service is started explicitly before binding because `bindService` below passes
        // flags 0, without `BIND_AUTO_CREATE`. Without this start, the binding would not create
        // the service.
        mServiceToken.startService(new Intent(mServiceToken, MusicPlayerService.class));

        // The presenter stores the application context, but the map key and the returned token use
        // `mServiceToken`, which is what `unbind` later needs.
        BasePresenter tokenMusicSwitcher = new BasePresenter(connectionCallback, mServiceToken.getApplicationContext());
        if (mServiceToken.bindService((new Intent()).setClass(mServiceToken,
                MusicPlayerService.class), tokenMusicSwitcher, 0)) {
            // The connection is recorded only when `bindService` returns true. A failed bind
            // leaves no entry and returns null, which `unbind` accepts as a no-op.
            connections.put(mServiceToken, tokenMusicSwitcher);
            return new EventBus(mServiceToken);
        } else {
            return null;
        }

    }

    public static void unbind(EventBus eventBus) {
        if (eventBus == null) {
            return;
        }
        ContextWrapper contextWrapper = eventBus.wrapper;
        // Removing first makes a repeated `unbind` with the same token return early instead of
        // calling `unbindService` twice.
        ServiceConnection realConnection = connections.remove(contextWrapper);
        if (realConnection == null) {
            return;
        }
        contextWrapper.unbindService(realConnection);
        // The shared handle is dropped only when the last binding goes. Example: with two tokens
        // bound, unbinding one keeps `service` set; unbinding the second sets it to null.
        if (connections.isEmpty()) {
            service = null;
        }
    }

    /**
     * 播放速度, e.g. 1.5f
     */
    public static void setSpeed(float speed) {
        try {
            if (service != null) {
                service.setSpeed(speed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放/暂停切换
     */
    public static void playPause() {
        try {
            if (service != null) {
                service.playPause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放器的音频会话id; -1 without a service.
     */
    public static int getAudioSessionId() {
        // Returns -1 when unbound or on failure, so it is never mistaken for a real session id.
        int sessionId = -1;
        if (service != null) {
            try {
                sessionId = service.getAudioSessionId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return sessionId;
    }

}
