package app.audio.ui.feature.model.event;

/**
 * Bus event that makes ListenerPresenter's view build().
 */
public class AppRes {
}
