/*
 * Lets the user browse the device's external storage one directory at a time and act on a chosen
 * audio file. A horizontal breadcrumb list holds one entry per opened directory, and a file list
 * below it shows the current directory's contents. loadDirectory asks the presenter to list a
 * directory, and the presenter returns the entries through showFiles. Tapping a directory, tapping
 * a breadcrumb or pressing back pushes or pops breadcrumbs and reloads the list. When a file is
 * reported through onFileSelected, a confirm dialog runs the action chosen by fromType: submit for
 * transcription, edit, convert format, or import.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitAudioToTextActivity;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.library.common.app.EventBus;
import app.filemanager.adapter.FileListAdapter;
import app.filemanager.adapter.FileViewHolder;
import app.framework.base.module.filemanager.adapter.FileOpener;
import app.filemanager.adapter.FileTitleAdapter;
import app.framework.base.module.filemanager.adapter.bean.FileBean;
import app.filemanager.adapter.model.FileItem;
import app.audio.module.ui.page.contract.presenter.AudioImportContract;
import app.audio.module.ui.page.file.presenter.AudioFileImportPresenter;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.base.ui.widget.dialog.common.FolderPickerPopup;
import app.audio.ui.dialog.format.select.FormatSelectDialog;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.util.AudioMetaUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;
import app.ui.audio.app.audio.audio.audio.FileOperator;
import app.voice.text.base.util.format.FormatChecker;

/**
 * 文件管理器
 */
public class FileManageActivity extends BaseMvpActivity2<AudioFileImportPresenter> implements AudioImportContract.View {

    /**
     * Intent extra key read with getInt in readFromTypeExtra, so the launching intent must carry
     * an extras bundle; a missing key inside that bundle yields 0.
     */
    public static final String KEY_FROM_TYPE = "key_from_type";

    @BindView(R.id.empty_rel)
    public LinearLayout emptyRel;
    @BindView(R.id.fileState_rel)
    public LinearLayout fileStateRel;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.title_recycler_view)
    public RecyclerView titleRecyclerView;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    /**
     * 来源类型
     */
    public int fromType = 0;
    /**
     * 文件数据列表
     */
    public List<FileBean> fileList = new ArrayList<>();
    public FileTitleAdapter titleAdapter;
    public FileListAdapter fileAdapter;
    /**
     * 文件操作工具类
     */
    public FileOperator fileOperator;
    /**
     * Last directory handed to the presenter, rebuilt by loadDirectory from the path plus a
     * separator.
     */
    public File currentDir;
    /**
     * Absolute path of external storage; it is the first breadcrumb and the directory loaded at
     * start.
     */
    public String rootPath;
    /**
     * Built on first use together with folderList, so the folders it offers stay as they were
     * queried at that time.
     */
    public FolderPickerPopup folderPopup;
    public List<FolderBean> folderList;
    /**
     * Built on first show and then reused; showConfirmDialog sets a new listener before every
     * show.
     */
    public ConfirmDialog confirmDialog;

    /**
     * 展示确认窗口
     */
    private void showConfirmDialog(final String path) {
        // Also the text for any fromType not listed below, such as 1 or 4.
        String message = "确认转文字吗?";

        /*来源类型不同窗口文本不同*/
        switch (fromType) {
            case 0:
                message = "确认转文字吗?";
                break;
            case 2:
                message = "确认去剪辑吗?";
                break;
            case 3:
                message = "确认转格式吗?";
                break;
            case 5:
                message = "确认导入至【我的音频】列表吗？";
                break;
        }
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity, message, "取消", "确认");
        }
        // The listener is replaced on every call so that onConfirm acts on this call's path, not
        // the path of an earlier selection.
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();

                switch (fromType) {
                    case 0:
                        // Transcription needs a login; without a token the user sees a toast and
                        // goes to the login page instead of the submit page.
                        if (!BasePresenter.hasToken()) {
                            showToast(getString(R.string.toast_login));
                            startActivity(LoginActivity.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_from", 0);
                        // The display name is taken from the path through getFileName and then
                        // removeExtension.
                        bundle.putString("key_name", StringUtils.removeExtension(StringUtils.getFileName(path)));
                        bundle.putString("key_path", path);
                        startActivity(SubmitAudioToTextActivity.class, bundle);
                        break;
                    case 2:
                        String fileName = StringUtils.removeExtension(StringUtils.getFileName(path));
                        Bundle editBundle = new Bundle();
                        editBundle.putString("key_filename", fileName);
                        editBundle.putString("key_path", path);
                        //按剪辑类型和音频时长选择不同的剪辑界面
                        int editType = (int) UserPrefs.getPreference("audit_edit_type", 0);

                        if (editType == 1) {
                            startActivity(EasyEditFileActivity.class, editBundle);
                        } else if (FormatChecker.supportsLongAudio(StringUtils.getExtension(path))) {
                            int duration = AudioMetaUtils.getDuration(path);
                            if (duration > 3 * 60 * 60) {
                                startActivity(EasyEditFileActivity.class, editBundle);
                            } else {
                                startActivity(EditFileActivity.class, editBundle);
                            }

                        } else {
                            int duration = AudioMetaUtils.getDuration(path);
                            if (duration > 10 * 60) {
                                startActivity(EasyEditFileActivity.class, editBundle);
                            } else {
                                startActivity(EditFileActivity.class, editBundle);
                            }
                        }
                        break;
                    case 3:
                        new FormatSelectDialog(activity, path, null, 2).show();
                        break;
                    case 5:
                        // The presenter does the import; nothing in this branch navigates away.
                        presenter.importToList(path);
                        break;

                }

            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * 读取界面跳转带来的来源数据
     */
    private void readFromTypeExtra() {
        // getExtras() returns null when the intent has no extras, so this line needs a bundle to
        // be present.
        fromType = getIntent().getExtras().getInt(KEY_FROM_TYPE);
    }

    /**
     * 初始化列表控件
     */
    private void initLists() {
        //标题控件
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; the storage root is added as the first breadcrumb at the end of initLists.
        titleAdapter = new FileTitleAdapter(this, new ArrayList<>());
        titleRecyclerView.setAdapter(titleAdapter);

        // The adapter is given fromType and the current fileList; showFiles later replaces both
        // the field and the adapter's data.
        fileAdapter = new FileListAdapter(this, fileList, fromType);
        //文件列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        fileOperator = new FileOperator(activity);
        fileAdapter.setOnItemClickListener((v, holder, position) -> {
            if (holder instanceof FileViewHolder) {
                // Reads from fileList, which showFiles keeps in step with the adapter. Entries
                // that are neither directories nor music do nothing on a tap.
                FileBean fileBean = fileList.get(position);
                FileType fileType = fileBean.getFileType();
                if (fileType == FileType.directory) {
                    loadDirectory(fileBean.getPath());
                    addTitleItem(fileBean.getName(), fileBean.getPath());
                } else if (fileType == FileType.music) {
                    fileOperator.play(fileBean.getName(), fileBean.getPath(), "");
                }
            }
        });

        fileAdapter.setOnItemLongClickListener((v, holder, position) -> {
            if (holder instanceof FileViewHolder) {
                // Any entry with a known type other than directory is handed to FileOpener.
                // Returning false leaves the long press unconsumed.
                FileBean fileBean = (FileBean) fileAdapter.getItem(position);
                FileType fileType = fileBean.getFileType();
                if (null != fileType && fileType != FileType.directory) {
                    FileOpener.openFile(FileManageActivity.this, new File(fileBean.getPath()));
                }
            }
            return false;
        });

        //标题点击事件
        titleAdapter.setOnItemClickListener((v, holder, position) -> {
            // Loads the tapped breadcrumb's directory, then drops every breadcrumb after it. With
            // [root, A, B, C] and a tap on A (position 1), length = 4 - 1 - 1 = 2, so C and B are
            // removed and [root, A] is left.
            loadDirectory(titleAdapter.getItem(position).getPath());
            int length = titleAdapter.getItemCount() - position - 1;
            for (int i = 0; i < length; i++) {
                titleAdapter.removeLastItem();
            }
        });
        /*默认加载手机存储*/
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        addTitleItem("手机内存", rootPath);
        loadDirectory(rootPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; held-key repeats go to super. With one
        // breadcrumb the screen closes. Otherwise the last breadcrumb is removed and the new last
        // one is reloaded, so [root, A, B] becomes [root, A] and shows A. Returning true skips the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            List<FileItem> titleBeans = titleAdapter.getData();
            if (titleBeans.size() == 1) {
                finish();
            } else {
                titleAdapter.removeItem(titleBeans.size() - 1);
                loadDirectory(titleBeans.get(titleBeans.size() - 1).getPath());
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_navigation_bar_left)
    public void onViewClicked() {
        // Ignores a rapid second tap so the screen is not finished twice.
        if (isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onGoToAudioList() {
        // Asks the audio selection screen, named by its simple class name, to close. It then opens
        // the audio list with fromKey 2 and closes this screen.
        EventBus.getDefault().post(new FinishActyEvent(SelecAudioListActivity.class.getSimpleName()));
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioListActivity.fromKey, 2);
        startActivity(MyAduioListActivity.class, bundle);
        finish();
    }

    @Override
    public void initViewState() {
        MobclickAgent.onEvent(this, "acty_all_audio_file");
        // Building the lists also starts loading the storage root, so this must run after the
        // views are bound.
        initLists();
    }

    @Override
    public void initTitleBar() {
        StatusBarUtils.setTransparent(this);
        // Sets fromType from the intent extras; the confirm dialog's text and action depend on it.
        readFromTypeExtra();
        tvNavigationBarCenter.setText("全部文件");
    }

    @Override
    public void createPresenter() {
        // Keeps an existing presenter instead of replacing it.
        if (null == presenter) {
            presenter = new AudioFileImportPresenter();
        }
    }

    @Override
    public void showFiles(List<FileBean> list) {
        /*更新文件数据*/
        fileList = list;
        // An empty directory shows the empty-state view instead of a blank list.
        if (fileList.size() > 0) {
            emptyRel.setVisibility(View.GONE);
        } else {
            emptyRel.setVisibility(View.VISIBLE);
        }
        /*通知更新列表*/
        fileAdapter.setData(fileList);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onImportComplete() {
        EventBus.getDefault().post(new FinishActyEvent(SelecAudioListActivity.class.getSimpleName()));
        // Does the same as onGoToAudioList, and also posts UpdataAudioFileListEvent(true) so that
        // listeners can refresh their audio lists after the import.
        EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioListActivity.fromKey, 2);
        startActivity(MyAduioListActivity.class, bundle);
        finish();
    }

    /**
     * 选择文件确认窗口
     */
    @Override
    public void onFileSelected(String path) {
        showConfirmDialog(path);
    }

    public void loadDirectory(String path) {
        // The separator is appended to the given path before the File is built and handed to the
        // presenter.
        currentDir = new File(path + File.separator);
        presenter.loadFiles(currentDir);
    }

    /**
     * 添加文件跟踪标题
     */
    private void addTitleItem(String title, String path) {
        FileItem bean = new FileItem();
        // The " > " suffix makes the breadcrumbs read as a path, e.g. "手机内存 > ".
        bean.setTitle(title + " > ");
        bean.setPath(path);
        titleAdapter.addItem(bean);
        // Scrolls toward the end so that the newly added breadcrumb is visible.
        titleRecyclerView.smoothScrollToPosition(titleAdapter.getItemCount());
    }


    @Override
    public void onAudioAction(int actionType, LocalAudioFileBean bean) {
        // Only action type 1 (import into a folder) is handled; other values do nothing.
        switch (actionType) {
            case 1:
                showFolderPicker(bean);
                break;
        }

    }

    /**
     * 显示文件夹选择器
     */
    private void showFolderPicker(LocalAudioFileBean bean) {
        if (null == folderPopup) {
            folderList = DBFolderUtils.queryFolderByUserId();
            folderPopup = new FolderPickerPopup(activity, "选择导入到的文件夹", folderList);
        }
        // The listener is set again on each call so that it uses this call's bean; position
        // indexes folderList, the list the popup was built with.
        folderPopup.setOnItemClickListener((v, position) -> {
            presenter.importFile(folderList.get(position).getFolderId(), folderList.get(position).getFolderName(), bean);
        });
        folderPopup.show();
    }

    @Override
    public void onNoFiles() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filemanage;
    }
}
