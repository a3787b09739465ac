/*
 * The page supplies the rows, and the presenter fills in each row's grant state and passes them
 * back through setItems. showPermissions is a separate display call on the page.
 */
package app.audio.core.ui.mvp.page.my.permissionset;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The permission page (PermissionSettingActivity) and its presenter.
 */
public interface PermissionSetContract {

    interface View extends BaseView {

        void showPermissions();

        void setItems(List<PermissionBean> items);
    }

    interface Presenter extends IBasePresenter<View> {

        void bindItems(List<PermissionBean> items);
    }
}
