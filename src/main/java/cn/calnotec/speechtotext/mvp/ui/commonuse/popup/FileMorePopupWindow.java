/*
 * Presents a popup menu of actions for one audio file inside the audio list activity: rename,
 * edit, delete, convert format, export, share, transcribe and cancel. Every click handler
 * dismisses the popup first. All handlers except cancel then do one of three things: open a
 * reusable dialog or popup, launch another activity with a bundle holding the file's title and
 * local path, or post an event on the shared EventBus for other components to act on. The handlers
 * read the audioFile field when tapped, so setAudioFile retargets every action without rebuilding
 * the menu. The rename, delete and export dialogs are created lazily on first use and then kept in
 * fields for reuse.
 */
package cn.calnotec.speechtotext.mvp.ui.commonuse.popup;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.DeleteAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExportAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitAudioToTextActivity;
import cn.calnotec.speechtotext.mvp.ui.tool.EasyEditFileActivity;
import cn.calnotec.speechtotext.mvp.ui.tool.EditFileActivity;

import razerdp.basepopup.BasePopupWindow;

import app.audio.ui.common.widget.popup.CallSuper;
import app.audio.ui.dialog.format.select.FormatSelectDialog;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.ui.base.dialog.mvp.mvp.ConfirmDialog2;
import app.user.prefs.UserPrefs;
import app.util.StringUtils;
import app.audio.core.ui.util.media.SupportedFormats;
import app.util.AudioMetaUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.common.ui.decor.DebouncedClickListener;
import app.base.library.common.app.EventBus;
import app.export.popup.listener.ExportClickListener;

import com.blankj.utilcode.util.FileUtils;

public class FileMorePopupWindow extends BasePopupWindow {
    public LinearLayout renameLayout;
    public LinearLayout editLayout;
    public LinearLayout deleteLayout;
    public LinearLayout shareLayout;
    public LinearLayout exportLayout;
    public LinearLayout switchTextLayout;
    public LinearLayout switchFormatLayout;
    public TextView cancelView;
    public View contentView;
    /**
     * Created on the first rename and reused after that; its listener is replaced each time it is
     * shown.
     */
    public ConfirmDialog2 renameDialog;
    public ConfirmDialog deleteDialog;
    /**
     * Created on the first export with the current bean, and afterwards retargeted through
     * setAudioBean.
     */
    public ExportAuidoPopup exportPopup;
    public Context context;
    /**
     * Every menu action targets this file; handlers read this field at click time rather than
     * capturing the constructor argument.
     */
    public AudioFileBean audioFile;
    public MyAduioListActivity listActivity;

    public FileMorePopupWindow(Context context, AudioFileBean bean) {
        super(context);
        this.context = context;
        this.audioFile = bean;
        // The context must be a MyAduioListActivity, otherwise this cast throws
        // ClassCastException; the activity supplies the toasts and activity launches used by all
        // handlers.
        this.listActivity = (MyAduioListActivity) context;

        // These lookups run right after super(context) and depend on the layout from
        // onCreateContentView already being in place.
        renameLayout = (LinearLayout) findViewById(R.id.ll_more_rename);
        editLayout = (LinearLayout) findViewById(R.id.ll_more_edit);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_more_del);
        switchTextLayout = (LinearLayout) findViewById(R.id.ll_more_switchText);
        exportLayout = (LinearLayout) findViewById(R.id.ll_more_export);
        switchFormatLayout = (LinearLayout) findViewById(R.id.ll_more_switch_format);
        shareLayout = (LinearLayout) findViewById(R.id.ll_more_share);
        cancelView = (TextView) findViewById(R.id.tv_cancel);

        //重命名
        renameLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
                showRenameDialog(audioFile);
            }
        });

        //编辑文件
        editLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
                // Editing needs the file on disk; if it is missing, only the toast is shown and no
                // editor opens.
                if (FileUtils.isFileExists(audioFile.getFileLocalPath())) {
                    String fileName = audioFile.getTitle();
                    String filePath = audioFile.getFileLocalPath();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_filename", fileName);
                    bundle.putString("key_path", filePath);
                    // A stored edit type of 1 forces the easy editor regardless of format or
                    // length; any other value, including the default 0 when nothing is stored,
                    // falls through to the duration checks.
                    int editType = (Integer) UserPrefs.getPreference("audit_edit_type", 0);
                    if (editType == 1) {
                        listActivity.startActivityWithBundle(EasyEditFileActivity.class, bundle);
                    } else if (SupportedFormats.isSupported(filePath)) {
                        //时长超过上限（秒）时使用简易编辑
                        long duration = AudioMetaUtils.getDuration(filePath);
                        // Supported formats get the full editor up to 3 * 60 * 60 = 10800 in
                        // getDuration's units, so a duration of 10801 opens EasyEditFileActivity
                        // while exactly 10800 still opens EditFileActivity.
                        if (duration > 3 * 60 * 60) {
                            listActivity.startActivityWithBundle(EasyEditFileActivity.class, bundle);
                        } else {
                            listActivity.startActivityWithBundle(EditFileActivity.class, bundle);
                        }
                    } else {
                        long duration = AudioMetaUtils.getDuration(filePath);
                        // Unsupported formats have a much lower cutoff of 10 * 60 = 600, so a
                        // duration of 601 already goes to the easy editor.
                        if (duration > 10 * 60) {
                            listActivity.startActivityWithBundle(EasyEditFileActivity.class, bundle);
                        } else {
                            listActivity.startActivityWithBundle(EditFileActivity.class, bundle);
                        }
                    }
                } else {
                    listActivity.showToast(context.getResources().getString(R.string.toast_file_exist));
                }
            }
        });

        //删除文件
        deleteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
                showDeleteDialog(audioFile);
            }
        });

        //转换格式
        switchFormatLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
                // Unlike edit and share, conversion does not check that the file exists before
                // opening the dialog.
                new FormatSelectDialog(context, audioFile.getFileLocalPath(), audioFile.getTitle(), 0).show();
            }
        });

        //导出
        exportLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
                showExportPopup(audioFile);
            }
        });

        //分享
        shareLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
                if (FileUtils.isFileExists(audioFile.getFileLocalPath())) {
                    //使用Event
                    EventBus.getInstance().post(new ExportAudioEvent(context, 2, audioFile.getFileLocalPath(), audioFile.getTitle(), ExportClickListener.LISTENER));
                } else {
                    listActivity.showToast(context.getResources().getString(R.string.toast_file_exist));
                }
            }
        });

        //转文字（需登录）
        switchTextLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
                // The login check comes before the file check, so a signed-out user is sent to
                // LoginActivity even when the file is missing.
                if (!BasePresenter.hasToken()) {
                    listActivity.showToast(listActivity.getString(R.string.toast_login));
                    listActivity.startActivity(LoginActivity.class);
                    return;
                }
                if (!FileUtils.isFileExists(audioFile.getFileLocalPath())) {
                    listActivity.showToast(context.getResources().getString(R.string.toast_file_exist));
                    return;
                }
                Bundle bundle = new Bundle();
                // These bundle keys differ from the edit bundle: key_name is used instead of
                // key_filename, and key_from is added.
                bundle.putInt("key_from", 0);
                bundle.putString("key_name", audioFile.getTitle());
                bundle.putString("key_path", audioFile.getFileLocalPath());
                listActivity.startActivityWithBundle(SubmitAudioToTextActivity.class, bundle);
            }
        });

        //取消
        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FileMorePopupWindow.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // Kept in a field because both animator factories below animate this same view.
        contentView = createPopupById(R.layout.popview_more);
        return contentView;
    }


    @Override
    public Animator onCreateShowAnimator() {
        return CallSuper.createShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.createDismissAnimator(contentView);
    }

    private void showRenameDialog(final AudioFileBean audioFile) {
        // The dialog is built once and reused; its text and listener are reset on every call, so a
        // reused dialog always shows the current bean's title.
        if (renameDialog == null) {
            renameDialog = new ConfirmDialog2(context, "重命名", null, null);
        }
        renameDialog.getEditText().setText(audioFile.getTitle());
        renameDialog.setOnDialogClickListener(new ConfirmDialog2.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // An empty or whitespace-only title shows a toast and leaves the dialog open for
                // correction.
                String title = renameDialog.getEditText().getTrimmedString();
                if (TextUtils.isEmpty(title)) {
                    listActivity.showToast("输入不能为空");
                    return;
                }
                renameDialog.dismissDialog();
                // The new title is written to the database by audio id, then
                // UpdataAudioFileListEvent is posted so list subscribers can reload and show the
                // new name.
                DBAudioFileUtils.updataTitle(audioFile.getAudioId(), title);

                //更新Event
                EventBus.getInstance().post(new UpdataAudioFileListEvent(true));
                listActivity.showToast("更新成功");
            }

            @Override
            public void onCancel() {
                renameDialog.dismissDialog();
            }
        });
        renameDialog.showDialog();
    }

    private void showExportPopup(AudioFileBean audioFile) {
        // The first call passes the bean to the constructor and sets bottom gravity once; later
        // calls only swap the bean through setAudioBean.
        if (exportPopup == null) {
            exportPopup = new ExportAuidoPopup(context, audioFile, ExportClickListener.LISTENER);
            exportPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportPopup.setAudioBean(audioFile);
        }
        exportPopup.showPopupWindow();
    }

    private void showDeleteDialog(AudioFileBean audioFile) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(context, "确认删除吗？", null, "删除");
            deleteDialog.setStyle(1);
        }
        // Reassigning the listener on each call makes onConfirm capture the bean passed this time,
        // not the one from the first call.
        deleteDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismissDialog();
                // Nothing is removed here; deletion is left to whichever subscriber handles
                // DeleteAudioEvent.
                EventBus.getInstance().post(new DeleteAudioEvent(audioFile));
            }

            @Override
            public void onCancel() {
                deleteDialog.dismissDialog();
            }
        });
        deleteDialog.showDialog();
    }

    /**
     * Retargets all menu actions for later clicks, because the handlers read the field when
     * tapped; a rename or delete dialog that is already open keeps the bean it was shown with.
     */
    public void setAudioFile(AudioFileBean audioFile) {
        this.audioFile = audioFile;
    }
}
