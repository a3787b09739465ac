/*
 * Gives dialogs a fixed setup order: onCreateView inflates getLayoutId() without attaching it,
 * hands the view to initView, then returns it. Show and close helpers wrap the fragment manager.
 */
package app.audio.ui.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog fragment that shows the layout of getLayoutId() and lets the subclass set up its views.
 */
public abstract class BaseMvpActivity2 extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the view to its container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs before onCreateView returns, so getView() is still null inside initView; use the
        // passed view.
        initView(view);
        return view;
    }

    public Context getDialogContext() {
        // Null while the fragment is not attached.
        return getContext();
    }

    public void showDialog(@NonNull FragmentActivity activity, @Nullable String tag) {
        // The tag names the dialog for a later findFragmentByTag.
        show(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Closes the dialog.
     */
    public void onDismiss() {
        // Unlike dismiss(), this does not throw once the activity has saved its state.
        dismissAllowingStateLoss();
    }
}
