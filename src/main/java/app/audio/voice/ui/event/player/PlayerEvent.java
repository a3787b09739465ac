/*
 * An event that carries one PlayQueueAudioBean to subscribers through a public field and a getter;
 * readers must handle a null payload.
 */
package app.audio.voice.ui.event.player;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

/**
 * The player moved to another song (null when the queue was cleared).
 */
public class PlayerEvent {
    public PlayQueueAudioBean payload;

    public PlayerEvent(PlayQueueAudioBean payload) {
        this.payload = payload;
    }

    public PlayQueueAudioBean getPayload() {
        return payload;
    }
}
