/*
 * A drop-down "more" menu popup that turns each row tap into one action. Rows are batch, import
 * file, order, transfer list, new folder and sort. The constructor looks up the rows in the layout
 * built by onCreateContentView. Every row except sort closes the popup and forwards the tap to the
 * registered listener. Sort is handled inside the popup: it shows a single-choice dialog, saves
 * the chosen index and posts an event so the file list reloads.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;

import razerdp.basepopup.BasePopupWindow;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.common.base.lib.config.Constants;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.ui.common.widget.popup.CallSuper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class NavMorePopup extends BasePopupWindow {

    /**
     * Index of the chosen sort option; it stays 0 until showSortDialog reads the stored value.
     */
    public int sortType = 0;
    public BaseMvpActivity2 activity;
    public View contentView;
    public LinearLayout orderLayout;
    public View orderLine;

    public NavMorePopup(Context context) {
        super(context);
        // The cast throws ClassCastException if the popup is built from any other Context, and the
        // activity is needed later as the dialog's context.
        activity = (BaseMvpActivity2) context;
        LinearLayout batchLayout = (LinearLayout) findViewById(R.id.ll_menu_batch);
        LinearLayout importLayout = (LinearLayout) findViewById(R.id.ll_menu_import_file);
        orderLayout = (LinearLayout) findViewById(R.id.ll_menu_order);
        LinearLayout transLayout = (LinearLayout) findViewById(R.id.ll_menu_trans_list);
        LinearLayout newFolderLayout = (LinearLayout) findViewById(R.id.ll_menu_new_folder);
        LinearLayout sortLayout = (LinearLayout) findViewById(R.id.ll_menu_sort);
        orderLine = findViewById(R.id.v_line_order);
        updateOrderVisibility();   // 设置订单的显示与隐藏

        // DebouncedClickListener routes clicks to onDebouncedClick, so a rapid double tap does not
        // fire an action twice.
        batchLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                // The listener is read at click time, so it may be set after construction; a tap
                // before setListener only closes the popup.
                if (listener != null) {
                    listener.onBatchClick();
                }
            }
        });
        importLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onImportFileClick(v);
                }
            }
        });
        orderLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOrderClick();
                }
            }
        });
        transLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onTransListClick();
                }
            }
        });
        newFolderLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNewFolderClick();
                }
            }
        });
        sortLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                showSortDialog();
            }
        });
    }

    /**
     * Reading the stored sort type first lets the dialog open with the current choice already
     * checked.
     */
    private void showSortDialog() {
        sortType = BasePresenter.getSortType();
        new QMUIDialog.CheckableDialogBuilder(activity)
                .setCheckedIndex(sortType)
                .addItems(Constants.SORT_TYPE_ITEMS, (dialog1, which) -> {
                    dialog1.dismiss();
                    // which is the position in Constants.SORT_TYPE_ITEMS, so tapping the third
                    // item stores 2 under "sort_type".
                    sortType = which;
                    UserPrefs.savePreference("sort_type", Integer.valueOf(sortType));
                    // The event tells the file list to reload with the new order; the popup keeps
                    // no reference to the list itself.
                    EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                }).create(Constants.DIALOG_STYLE).show();
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Show runs the translation from -1 to 0 and dismiss from 0 to -1, so the menu leaves the
        // way it came in.
        return CallSuper.createVerticalTranslateAnim(-1f, 0f);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return CallSuper.createVerticalTranslateAnim(0f, -1f);
    }

    @Override
    public View onCreateContentView() {
        // The view is kept in a field as well as returned, so the instance can reach it later.
        contentView = createPopupById(R.layout.popup_nav_more);
        return contentView;
    }

    public OnPopupMenuListener listener;

    /**
     * Replaces any earlier listener; passing null stops forwarding while the popup still closes on
     * each tap.
     */
    public void setListener(OnPopupMenuListener listener) {
        this.listener = listener;
    }

    /**
     * 设置订单的显示、隐藏
     */
    public void updateOrderVisibility() {
        // The order row and its divider line are always switched together, so no stray separator
        // is left behind. The method is public so callers can run it again when the setting
        // changes after construction.
        boolean orderHidden = BasePresenter.isCloseVoicetext();
        if (orderHidden) {
            orderLayout.setVisibility(View.GONE);
            orderLine.setVisibility(View.GONE);
        } else {
            orderLayout.setVisibility(View.VISIBLE);
            orderLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Of the forwarded actions, only import receives the tapped row's view.
     */
    public interface OnPopupMenuListener {
        void onBatchClick();

        void onTransListClick();

        void onNewFolderClick();

        void onImportFileClick(View view);

        void onOrderClick();
    }
}
