/*
 * A subclass of MainPresenter that adds the My page's names. Each one forwards to one inherited
 * request, except share, which calls the screen directly.
 */
package app.common.core.mvp.page.presenter.home;

import app.audio.ui.presenter.view.main.MainPresenter;
import app.common.core.mvp.page.contract.home.MyPageContract;

/**
 * The My page's presenter: MainPresenter's loads under the names MyPageFragment calls.
 */
public class MyPagePresenter extends MainPresenter {

    /** Unread feedback replies (the feedback badge). */
    public void loadFeedback() {
        loadUnreadFeedbackCount();
    }

    /** Customer-service messages: on a refresh the newest one is only noted as seen. */
    public void setAutoRefresh(boolean isRefresh) {
        loadTalkList(isRefresh);
    }

    /**
     * Casts the attached view to MyPageContract.View, so this presenter must be attached to that
     * screen type or the cast throws ClassCastException.
     */
    public void share() {
        ((MyPageContract.View) view).onShowSharePopup();
    }

    public void update() {
        loadSoftUpdate();
    }
}
