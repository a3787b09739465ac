/*
 * Shows a popup that lists folders in a RecyclerView and turns taps on each row into folder
 * actions. Switching posts a FolderSwitchEvent. Renaming and deleting go through dialogs that are
 * built once, write to the folder database and then post a FolderUpdateEvent. The add button posts
 * an AddNewFolderEvent once a token exists. Callers push new data through updateFolders, and other
 * screens react to the posted events. The Context passed in must also be a BaseView, because every
 * toast goes through it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AddNewFolderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.FolderAdapter;

import com.xw.repo.XEditText;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.common.widget.popup.CallSuper;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.ui.base.dialog.mvp.mvp.ConfirmDialog2;
import app.voice.text.base.util.transport;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;
import app.base.library.common.app.EventBus;

public class FolderListPopup extends BasePopupWindow {

    public List<FolderBean> folders;
    public View popupView;
    public Context context;
    public RecyclerView recyclerView;
    public FolderAdapter adapter;
    public ImageView addButton;
    public ConfirmDialog deleteDialog;
    public ConfirmDialog2 renameDialog;
    public BaseView toaster;

    public FolderListPopup(Context context, List<FolderBean> folders) {
        super(context);
        this.folders = folders;
        this.context = context;
        // The cast throws a ClassCastException during construction if the Context is not a
        // BaseView, so only such a host can open this popup.
        this.toaster = (BaseView) this.context;
        // recycler_view and iv_add must exist in the popup_folder layout that onCreateContentView
        // supplies.
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.addButton = (ImageView) findViewById(R.id.iv_add);

        setupList();

        addButton.setOnClickListener(v -> {
            // Without a token the user gets a toast and is sent to login, and no folder-creation
            // event is posted.
            if (!BasePresenter.hasToken()) {
                toaster.showToast("请先登录");
                transport.openLogin(context);
                return;
            }

            EventBus.getDefault().post(new AddNewFolderEvent());
        });
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FolderAdapter(R.layout.item_folder, folders);
        recyclerView.setAdapter(adapter);
        // The listener reads the folders field on each click, so a list installed later by
        // updateFolders is used without registering the listener again.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FolderBean folder = FolderListPopup.this.adapter.getItem(position);
            int i = view.getId();
            if (i == R.id.ll_container) {
                dismiss();
                // Dismissal is requested before the switch event is posted, so handlers run with
                // the popup already closing.
                EventBus.getDefault().post(new FolderSwitchEvent(folders.get(position).getFolderId(), folders.get(position).getFolderName()));

            } else if (i == R.id.tv_edit) {
                showRenameDialog(folder);

            } else if (i == R.id.tv_del) {
                // Deletion is refused while any audio file still belongs to the folder, so only an
                // empty folder reaches the confirm dialog.
                if (DBAudioFileUtils.queryNumFileByFolderId(folder.getFolderId()) > 0) {
                    toaster.showToast(context.getString(R.string.toast_cannot_del));
                } else {
                    showDeleteDialog(folder);
                }
            }
        });
    }

    /**
     * Shows by sliding vertically from -1 to 0, and onCreateDismissAnimation runs the same slide
     * in reverse.
     */
    @Override
    public Animation onCreateShowAnimation() {
        return CallSuper.createVerticalTranslateAnim(-1f, 0f);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return CallSuper.createVerticalTranslateAnim(0f, -1f);
    }

    private void showRenameDialog(FolderBean folder) {
        // The dialog is built once and reused. The hint, text and listeners below are set on every
        // call so that they refer to the folder being renamed now.
        if (renameDialog == null) {
            renameDialog = new ConfirmDialog2(context, context.getResources().getString(R.string.dialog_title_rename), null, null);
        }
        XEditText editText = renameDialog.getEditText();
        editText.setHint(context.getString(R.string.edit_hit_def));
        editText.setText(folder.getFolderName());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Folder names may not contain commas: remove every comma from the text
                if (s.toString().contains(",")) {
                    // Any comma typed or pasted into the name is removed wherever it is, and the
                    // cursor stays just after the changed text.
                    String text = s.toString().replace(",", "");
                    int cursor = s.subSequence(0, start + count).toString().replace(",", "").length();
                    editText.setText(text);
                    // The setText above re-enters this watcher; the nested call finds no comma and
                    // returns, so there is no loop. The cursor is computed before the text is
                    // replaced, so it is always within the new text.
                    editText.setSelection(cursor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        renameDialog.setOnDialogClickListener(new ConfirmDialog2.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // The name is trimmed before the checks, so input made only of spaces counts as
                // empty.
                String edit = editText.getText().toString().trim();
                if (TextUtils.isEmpty(edit)) {
                    toaster.showToast(context.getString(R.string.toast_edit_empty));
                    return;
                }
                // The name is compared exactly against every other folder, skipping the one being
                // renamed, so keeping its current name passes. Example: with A (id 1) and B (id
                // 2), renaming id 1 to " B " trims to B, matches id 2 and stops with a toast.
                for (int i = 0; i < folders.size(); i++) {
                    if (folders.get(i).getFolderId() != folder.getFolderId()) {
                        if (folders.get(i).getFolderName().equals(edit)) {
                            toaster.showToast(context.getString(R.string.toast_filename_repetition));
                            return;
                        }
                    }
                }

                // The dialog closes and the database is written only after both checks pass.
                renameDialog.dismissDialog();
                DBFolderUtils.updataFolderNameByFolderId(edit, folder.getFolderId());

                // Only the stored names whose preference points at this folder are updated, and
                // the event code tells listeners which case applied: 6 when it is both the current
                // and the save folder, 4 for current only, 5 for save only, 0 otherwise.
                if (BasePresenter.getCurFolderId() == folder.getFolderId() && BasePresenter.getSaveFolderId() == folder.getFolderId()) {
                    UserPrefs.savePreference("save_folder_name", edit);
                    UserPrefs.savePreference("cur_folder_name", edit);
                    EventBus.getDefault().post(new FolderUpdateEvent(6));

                } else if (BasePresenter.getCurFolderId() == folder.getFolderId()) {
                    UserPrefs.savePreference("cur_folder_name", edit);
                    EventBus.getDefault().post(new FolderUpdateEvent(4));

                } else if (BasePresenter.getSaveFolderId() == folder.getFolderId()) {
                    UserPrefs.savePreference("save_folder_name", edit);
                    EventBus.getDefault().post(new FolderUpdateEvent(5));

                } else {
                    EventBus.getDefault().post(new FolderUpdateEvent(0));
                }

                // The success toast is shown in all four branches, including when no preference
                // matched.
                toaster.showToast(context.getString(R.string.toast_updata));
            }

            @Override
            public void onCancel() {
                renameDialog.dismissDialog();
            }
        });

        renameDialog.showDialog();
    }

    /**
     * Replaces both the field and the adapter data, so later clicks and the duplicate-name check
     * use the new list.
     */
    public void updateFolders(List<FolderBean> folders) {
        this.folders = folders;
        adapter.replaceData(this.folders);
    }

    @Override
    public View onCreateContentView() {
        // The inflated view is also kept in popupView.
        popupView = createPopupById(R.layout.popup_folder);
        return popupView;
    }

    private void showDeleteDialog(FolderBean folder) {
        if (deleteDialog == null) {
            // Built once in style 1 and reused. The confirm listener is replaced on every call so
            // that it deletes the folder tapped most recently.
            deleteDialog = new ConfirmDialog(context, "确认删除文件夹？",
                    null,
                    "删除");
            deleteDialog.setStyle(1);
        }
        deleteDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismissDialog();
                // The row is deleted before any event is posted, and unlike rename no preference
                // is changed here.
                DBFolderUtils.deleteFolderByFolderId(folder.getFolderId());

                // The event codes follow the same split as rename: 3 when the folder was both the
                // current and the save folder, 1 for current only, 2 for save only, 0 otherwise.
                if (BasePresenter.getCurFolderId() == folder.getFolderId() && BasePresenter.getSaveFolderId() == folder.getFolderId()) {
                    EventBus.getDefault().post(new FolderUpdateEvent(3));

                } else if (BasePresenter.getCurFolderId() == folder.getFolderId()) {
                    EventBus.getDefault().post(new FolderUpdateEvent(1));

                } else if (BasePresenter.getSaveFolderId() == folder.getFolderId()) {
                    EventBus.getDefault().post(new FolderUpdateEvent(2));

                } else {
                    EventBus.getDefault().post(new FolderUpdateEvent(0));
                }
            }

            @Override
            public void onCancel() {
                deleteDialog.dismissDialog();
            }
        });

        deleteDialog.showDialog();
    }
}
