/*
 * An event that carries one boxed folder id, readable through the public field or getFolderId.
 */
package app.audio.voice.ui.event.player;

/**
 * The play queue changed; folderId is the current song's folder, -1 with no current song.
 */
public class PlaybackEvent {
    public Long folderId;

    public PlaybackEvent(Long folderId) {
        this.folderId = folderId;
    }

    public Long getFolderId() {
        return folderId;
    }
}
