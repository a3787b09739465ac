/*
 * Implements the binder's callback type by handing each call to the owning MusicPlayerService,
 * keeping no state of its own. Most methods map one to one. The exceptions are stop, which goes
 * through handleCommand with a CMD_STOP intent; setSpeed, which reaches the service's DensityUtils
 * engine; play mode, which lives in the BasePresenter singleton; and enqueueAll, which finds the
 * start position by record id before replacing the queue.
 */
package app.audio.core.base.player;

import android.content.Intent;

import java.util.List;

import app.player.BaseMvpActivity2;
import app.player.binding.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

/**
 * MusicPlayerService's binder: each call of the service interface runs on the service itself.
 */
public class FileOperator extends BaseMvpActivity2.OrderHolderDetailCallback {

    public final MusicPlayerService service;

    public FileOperator(MusicPlayerService service) {
        this.service = service;
    }

    /** Whether the engine is producing sound (the first flag of the service's FlagPair). */
    @Override
    public boolean isPlaying() {
        return service.isAudioPlaying();
    }

    /**
     * The service's own play state (the second flag of its FlagPair); the screens read it under
     * this name when they set the play/pause icon.
     */
    @Override
    public boolean isPaused() {
        return service.isPlaying();
    }

    @Override
    public void next() {
        service.playNext(false);
    }

    @Override
    public void previous() {
        service.playPrevious();
    }

    @Override
    public void pause() {
        service.pause();
    }

    @Override
    public void resume() {
        // resume and play do the same thing.
        service.play();
    }

    @Override
    public void play() {
        service.play();
    }

    @Override
    public void playPause() {
        service.togglePlayPause();
    }

    @Override
    public void stop() {
        // Stop travels as the same command intent the service handles from outside, so it takes
        // that path rather than a direct call.
        MusicPlayerService.handleCommand(service, new Intent(MusicPlayerService.CMD_SERVICE)
                .putExtra(MusicPlayerService.EXTRA_NAME, MusicPlayerService.CMD_STOP));
    }

    @Override
    public int getProgress() {
        // The position is narrowed from long to int.
        return (int) service.getPosition();
    }

    @Override
    public void seekTo(int ms) {
        service.seekTo(ms, false);
    }

    @Override
    public void setVolume(float volume) {
        service.setVolume(volume);
    }

    @Override
    public void setSpeed(float speed) {
        DensityUtils player = MusicPlayerService.getAudioPlayer(service);
        // When getAudioPlayer returns null, the new speed is dropped.
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void setRepeatMode(int mode) {
        // Repeat mode and play mode share one field.
        setPlayMode(mode);
    }

    @Override
    public void setPlayMode(int mode) {
        // Written straight to the singleton's field and read back through getPlayMode.
        BasePresenter.getInstance().playMode = mode;
    }

    @Override
    public int getPlayMode() {
        return BasePresenter.getInstance().getPlayMode();
    }

    @Override
    public int getCurrentIndex() {
        // Reads the service's field directly, with no bounds check.
        return service.playPosition;
    }

    @Override
    public int getAudioSessionId() {
        return service.getAudioSessionId();
    }

    @Override
    public int getQueueSize() {
        return service.playQueue.size();
    }

    @Override
    public List<PlayQueueAudioBean> getPlayQueue() {
        return service.getPlayQueue();
    }

    @Override
    public String getCurrentTitle() {
        return service.getCurrentTitle();
    }

    @Override
    public String getCurrentPath() {
        PlayQueueAudioBean song = service.getCurrentSong();
        // Returns null when nothing is current.
        return song == null ? null : song.getFileLocalPath();
    }

    @Override
    public PlayQueueAudioBean getCurrentAudio() {
        return service.getCurrentSong();
    }

    @Override
    public void playAt(int index) {
        service.playAt(index);
    }

    /** Renames every queued entry of the record. */
    @Override
    public void enqueueRecord(long recordId, String title) {
        service.updateSongTitle(recordId, title);
    }

    /** Replaces the queue (groupId is the queue's id) and plays the entry of currentRecordId. */
    @Override
    public void enqueueAll(List<PlayQueueAudioBean> queue, long groupId, long currentRecordId) {
        // -1 stays when nothing matches, e.g. currentRecordId 7 with queue ids 3 and 5, and
        // replaceQueue receives -1.
        int position = -1;
        for (int i = 0; i < queue.size(); i++) {
            // getRecordId gives a boxed Long; the null check avoids unboxing null, and the
            // comparison then unboxes and compares values.
            if (queue.get(i).getRecordId() != null && queue.get(i).getRecordId() == currentRecordId) {
                position = i;
                // With duplicate ids the first match wins.
                break;
            }
        }
        service.replaceQueue(queue, position, groupId);
    }

    @Override
    public void removeFromQueue(PlayQueueAudioBean audio) {
        // indexOf uses equals; an entry not in the queue gives -1, which is passed on as is.
        service.removeFromQueue(service.playQueue.indexOf(audio));
    }

    @Override
    public void addToQueue(PlayQueueAudioBean audio) {
        // Adding also starts playback of the entry.
        service.enqueueAndPlay(audio);
    }
}
