package app.audio.main.ui.event.main;

/**
 * Bus event: the feedback list should reload.
 */
public class RefreshEvent {
}
