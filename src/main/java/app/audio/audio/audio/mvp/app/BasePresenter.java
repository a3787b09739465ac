/*
 * Adds one accessor to BaseView that returns an untyped Object, so callers must cast the result.
 */
package app.audio.audio.audio.mvp.app;

import app.audio.core.base.mvp.view.BaseView;

/**
 * The view base the feature/audio/mvp contracts extend: BaseView plus the item the view shows.
 */
public interface BasePresenter extends BaseView {

    Object getItem();
}
