/*
 * Runs one grant check per row against the attached view's context.
 */
package app.audio.core.ui.mvp.page.my.permissionset;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.audio.ui.common.base.presenter.BasePresenter;

/**
 * Marks each listed permission granted or not, then hands the list to the page.
 */
public class PermissionSetPresenter extends BasePresenter<PermissionSetContract.View> implements PermissionSetContract.Presenter {

    @Override
    public void bindItems(List<PermissionBean> items) {
        // The rows are changed in place and the same list goes back. A view must be attached,
        // because its context drives each check.
        for (PermissionBean item : items) {
            // The result is a snapshot, so call bindItems again after the user returns from system
            // settings to pick up new grants.
            item.setEnabled(ContextCompat.checkSelfPermission(view.getContext(), item.getPermission()) == PackageManager.PERMISSION_GRANTED);
        }
        view.setItems(items);
    }
}
