package app.audio.voice.ui.event.player;

/**
 * The play mode changed.
 */
public class RefreshEvent {
}
