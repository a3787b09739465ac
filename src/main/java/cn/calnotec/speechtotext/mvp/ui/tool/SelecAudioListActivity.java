/*
 * Lets the user pick a local audio file from one of several source tabs, preview it in a popup
 * player, and pass it to whichever next screen fromType selects. Tab clicks either ask the
 * presenter for a list or have it scan fixed directory lists through scanDirs. On Android R and
 * later, the app-specific tabs first check storage access and may go through the system file
 * picker before scanning. The presenter answers through the ImportContract.View callbacks, chiefly
 * onLocalFilesLoaded, which replaces localFiles and reapplies the search text, so the search box,
 * the adapter and the popup all work from that one list. Row clicks play a file; child clicks may
 * first copy a URI-only file into the music directory so that later steps have a real path.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.calnotec.speechtotext.mvp.ui.home.adapter.SelecFileListAdapter;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitAudioToTextActivity;

import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.ui.home.audio.list.view.popup.AudioAuditionPopup;
import app.audio.base.ui.BasePresenter;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.core.ui.audioimport.presenter.impl.AudioImportPresenter;
import app.audio.core.ui.audioimport.mvp.contract.ImportContract;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.ui.dialog.format.select.FormatSelectDialog;
import app.lib.base.core.mvp.ui.dialog.StorageAccessDialog;
import app.util.StoragePaths;
import app.util.PathUtils;
import app.util.StringUtils;
import app.util.SdkUtils;
import app.util.UriFileCopier;
import app.util.StatusBarUtils;
import app.util.AudioMetaUtils;
import app.voice.text.base.util.format.FormatChecker;
import app.user.prefs.UserPrefs;

import com.blankj.utilcode.util.FileUtils;

import androidx.documentfile.provider.DocumentFile;
import androidx.annotation.Nullable;

/**
 * Acts as the ImportContract.View of AudioImportPresenter, and the presenter field must be set by
 * createPresenter before initViewState runs, because setupRecyclerView calls presenter.onOpenList
 * straight away.
 */
public class SelecAudioListActivity extends BaseMvpActivity2<AudioImportPresenter> implements ImportContract.View {

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.rl_navigation_bar)
    public RelativeLayout rlNavigationBar;
    @BindView(R.id.ed_search)
    public XEditText edSearch;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.ll_hit)
    public LinearLayout llHit;
    @BindView(R.id.tv_usual)
    public TextView tvUsual;
    @BindView(R.id.tv_local)
    public TextView tvLocal;
    @BindView(R.id.tv_qq)
    public TextView tvQq;
    @BindView(R.id.tv_wx)
    public TextView tvWx;
    @BindView(R.id.tv_system)
    public TextView tvSystem;
    @BindView(R.id.tv_xmly)
    public TextView tvXmly;
    @BindView(R.id.tv_baidu)
    public TextView tvBaidu;
    @BindView(R.id.tv_qtfm)
    public TextView tvQtfm;
    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Its data is swapped wholesale with replaceData, between localFiles and searchResults, and is
     * never edited item by item here.
     */
    public SelecFileListAdapter adapter;
    public ConfirmDialog importDialog;
    /**
     * 来源类型
     */
    public int fromType = 0;
    /**
     * Null until the first highlightTab call, which is why highlightTab checks it before restoring
     * the previous tab's style.
     */
    public TextView checkedTab;
    public AudioAuditionPopup popupWindow;
    /**
     * The adapter is first built on this very list object, but onLocalFilesLoaded later reassigns
     * the field, so searches always read the newest list from the presenter.
     */
    public List<LocalAudioFileBean> localFiles = new ArrayList<>();
    /**
     * Filtered view of localFiles, rebuilt by searchFiles whenever the search text is not blank.
     */
    public List<LocalAudioFileBean> searchResults = new ArrayList<>();
    /**
     * Every directory array is built once, when the activity is constructed, by appending a fixed
     * suffix to the external storage root, so each entry is an absolute path.
     */
    public String[] qqDirs = new String[]{
            Environment.getExternalStorageDirectory() + "/Tencent/QQfile_recv",
            Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            Environment.getExternalStorageDirectory() + "/Tencent/TIMfile_recv/"
    };
    public String[] rootDirs = new String[]{
            Environment.getExternalStorageDirectory() + "" };
    public String[] wechatDirs = new String[]{
            Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg/Download/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download"
    };
    public String[] ximalayaDirs = new String[]{
            Environment.getExternalStorageDirectory() + "/Android/data/com.ximalaya.ting.android/files/download"
    };
    public String[] baiduDirs = new String[]{
            Environment.getExternalStorageDirectory() + "/BaiduNetdisk"
    };
    /** 蜻蜓FM App */
    public String[] qtfmDirs = new String[]{
            Environment.getExternalStorageDirectory() + "/QTDownloadRadio"
    };

    /**
     * For example, a storage root of /storage/emulated/0 makes the fourth entry
     * /storage/emulated/0/Recordings, and the whole array is handed to scanDirs as one list.
     */
    public String[] systemRecordDirs = new String[]{
            Environment.getExternalStorageDirectory() + "/Sounds",
            Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder",
            Environment.getExternalStorageDirectory() + "/Record",
            Environment.getExternalStorageDirectory() + "/Recordings",
            Environment.getExternalStorageDirectory() + "/Music/Recordings",
            Environment.getExternalStorageDirectory() + "/Recorder",
            Environment.getExternalStorageDirectory() + "/record/SoundRecord",
            Environment.getExternalStorageDirectory() + "/Voice Recorder",
    };
    /**
     * Created on first use and then reused; its listener is attached again on every show.
     */
    public ConfirmDialog permissionDialog;
    public StorageAccessDialog storageDialog;
    /**
     * Passed to openFilePicker and matched again in onActivityResult, so the two must stay equal.
     */
    public static final int REQUEST_FILE_PICK = 1001;
    /**
     * Read in readFromTypeExtra and passed on unchanged when FileManageActivity is opened.
     */
    public static final String KEY_FROM_TYPE = "key_from_type";
    /**
     * The tab that started a source load, kept so that onActivityResult can run selectSource for
     * the same tab once the picker returns.
     */
    public View pendingView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_selec_file;
    }

    /**
     * Order matters: readFromTypeExtra must set fromType before setupRecyclerView builds the
     * adapter with it, and the popup's dismiss listener uses adapter, which is assigned in that
     * same call.
     */
    @Override
    public void initViewState() {
        MobclickAgent.onEvent(this,"acty_selec_file");
        readFromTypeExtra();
        setupRecyclerView();
        popupWindow = new AudioAuditionPopup(activity);
        // Clearing the adapter's selected position when the popup closes means no row stays marked
        // after playback ends.
        popupWindow.setDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.setSelectedPosition(-1);
            }
        });


        edSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int oldLength, int newLength) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int oldLength, int newLength) {
                // Blank or whitespace-only text restores the full list; any other text is passed
                // to searchFiles untrimmed, so its spaces take part in the match.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    adapter.replaceData(localFiles);
                } else {
                    searchResults = searchFiles(s.toString());
                    adapter.replaceData(searchResults);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first highlighted tab and hint match the presenter.onOpenList load started in
        // setupRecyclerView.
        highlightTab(tvUsual);
        tvHit.setText("手机上常用的音频文件");
    }

    private void readFromTypeExtra() {
        // getInt returns 0 when the key is missing from the bundle, so fromType then stays 0.
        Bundle bundle = getIntent().getExtras();
        fromType = bundle.getInt(KEY_FROM_TYPE);
    }

    private void setupRecyclerView() {
        // The adapter receives fromType at construction, together with the current localFiles list
        // object.
        adapter = new SelecFileListAdapter(R.layout.items_scan_list, localFiles, fromType);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        // A whole-row click previews the item: the play icon is tagged with the row position and
        // given to the popup, and an item with no file path is played from its content URI
        // instead.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LocalAudioFileBean localAudioFileBean = (LocalAudioFileBean) adapter.getItem(position);
            ImageView imageView = view.findViewById(R.id.iv_play_pause);
            imageView.setTag(position);
            if (TextUtils.isEmpty(localAudioFileBean.getPath())) {
                popupWindow.play(localAudioFileBean.getName(), localAudioFileBean.getUri(), "", imageView);
            } else {
                popupWindow.play(localAudioFileBean.getName(), localAudioFileBean.getPath(), "", imageView);
            }
        });
        // Child clicks, such as the play icon and the import button, go through handleItemAction,
        // which may copy a URI-only file before acting on it.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleItemAction(view, position);

        });
        recyclerView.setAdapter(adapter);
        // Starts the presenter's default load; its outcome comes back through the View callbacks
        // further down.
        presenter.onOpenList();
    }

    /**
     * 系统安全访问的提示框，询问后再进入选择文件页面
     */
    private void showStorageDialog() {
        // Built once and reused; only a positive answer opens the system picker, whose result
        // returns to onActivityResult under REQUEST_FILE_PICK.
        if (storageDialog == null) {
            storageDialog = new StorageAccessDialog(this, new StorageAccessDialog.StorageListener() {
                @Override
                public void onPositive() {
                    PathUtils.openFilePicker(SelecAudioListActivity.this, REQUEST_FILE_PICK);
                }

                @Override
                public void onNegative() {
                    storageDialog.onNegative();
                }
            });
        }
        storageDialog.show();
    }

    /**
     * 统一的文件来源分支入口：
     * Android R 及以上先做授权判断，已有权限直接扫描，否则先弹出授权提示框；
     * 更低版本直接扫描。
     */
    private void loadSourceFiles(View source) {
        // The tab is stored before any check, because when access is missing the scan only runs
        // later, from onActivityResult, through pendingView.
        pendingView = source;
        // Below Android R no access check is made here, and the tab is scanned at once.
        if (SdkUtils.isROrLater()) {
            if (PathUtils.hasStoragePermission(this)) {
                selectSource(source);
            } else {
                showStorageDialog();
            }
        } else {
            selectSource(source);

        }
    }


    @Override
    public void initTitleBar() {
        tvNavigationBarCenter.setText("选择音频");
        // The right-hand text button opens FileManageActivity through onViewClicked.
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        tvNavigationBarRight.setText("全部文件");
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    public void createPresenter() {
        // The null check makes repeated calls keep the existing presenter instead of replacing it.
        if (presenter == null) {
            presenter = new AudioImportPresenter();
        }
    }

    /**
     * Required by ImportContract.View; this screen shows and hides loading itself, around each
     * scan and in onLocalFilesLoaded.
     */
    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the popup's player after the default back handling has run.
        if (popupWindow != null) {
            popupWindow.stopAndRelease();
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.ll_search, R.id.tv_usual, R.id.tv_local, R.id.tv_qq, R.id.tv_wx, R.id.tv_system, R.id.tv_xmly, R.id.tv_baidu, R.id.tv_qtfm, R.id.iv_closehit, R.id.tv_navigation_bar_right})
    public void onViewClicked(View view) {
        // isFastClick drops rapid repeated taps, so one double tap cannot start two scans or open
        // two screens.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                if (popupWindow != null) {
                    popupWindow.stopAndRelease();
                }
                finish();
                break;
            case R.id.ll_search:
                // Focus moves to the search field 200 ms after the click, instead of within the
                // click itself.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edSearch.requestFocus();
                    }
                }, 200);
                break;
            case R.id.tv_usual:
                highlightTab(tvUsual);
                showLoading();
                presenter.onOpenList();
                tvHit.setText("手机上常用的音频文件");
                break;
            // Unlike the scanning tabs, this tab shows no loading indicator before
            // presenter.onRefresh.
            case R.id.tv_local:
                highlightTab(tvLocal);
                presenter.onRefresh();
                tvHit.setText(getString(R.string.app_name) + "上录制的音频文件");
                break;
            // This tab is scanned directly, without the access check that loadSourceFiles applies
            // to the app-specific tabs.
            case R.id.tv_system:
                highlightTab(tvSystem);
                showLoading();
                presenter.scanDirs(this, true, Arrays.asList(systemRecordDirs));
                tvHit.setText("手机自带录音机的音频文件");
                break;
            // These five tabs go through loadSourceFiles, which may ask for storage access before
            // selectSource scans them.
            case R.id.tv_qq:
            case R.id.tv_wx:
            case R.id.tv_xmly:
            case R.id.tv_baidu:
            case R.id.tv_qtfm:
                loadSourceFiles(view);
                break;
            case R.id.iv_closehit:
                llHit.setVisibility(View.GONE);
                break;
            case R.id.tv_navigation_bar_right:
                Bundle bundle2 = new Bundle();
                // fromType is forwarded so that the next screen receives the same caller type
                // under the same key.
                bundle2.putInt(KEY_FROM_TYPE, fromType);
                openActivity(FileManageActivity.class, bundle2);

                break;
        }
    }

    /**
     * Case-sensitive substring match on file names over localFiles that keeps list order and skips
     * null or empty names; for example, the keyword rec matches rec01.mp3 and my_rec.m4a but not
     * Rec.wav, and an empty keyword matches every named file.
     */
    public List<LocalAudioFileBean> searchFiles(String keyword) {
        List<LocalAudioFileBean> results = new ArrayList<>();
        for (int i = 0; i < localFiles.size(); i++) {
            String fileName = localFiles.get(i).getName();
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            if (fileName.contains(keyword)) {
                results.add(localFiles.get(i));
            }
        }
        return results;
    }

    private void selectSource(View source) {
        // Maps a tab to its directory array and hint text; the flag given to scanDirs is false
        // only for the xmly and qtfm tabs. Ids without a case here, such as tv_usual, do nothing.
        switch (source.getId()) {
            case R.id.tv_qq:
                highlightTab(tvQq);
                showLoading();
                presenter.scanDirs(this, true, Arrays.asList(qqDirs));
                tvHit.setText("QQ或TIM好友发过来的音频文件");
                break;
            case R.id.tv_wx:
                highlightTab(tvWx);
                showLoading();
                presenter.scanDirs(this, true, Arrays.asList(wechatDirs));
                tvHit.setText("微信好友发过来的音频文件");
                break;
            case R.id.tv_xmly:
                highlightTab(tvXmly);
                showLoading();
                presenter.scanDirs(this, false, Arrays.asList(ximalayaDirs));
                tvHit.setText("喜马拉雅App下载的音频文件");
                break;
            case R.id.tv_qtfm:
                highlightTab(tvQtfm);
                showLoading();
                presenter.scanDirs(this, false, Arrays.asList(qtfmDirs));
                tvHit.setText("蜻蜓FM App下载的音频文件");
                break;
            case R.id.tv_baidu:
                highlightTab(tvBaidu);
                showLoading();
                presenter.scanDirs(this, true, Arrays.asList(baiduDirs));
                tvHit.setText("百度网盘App下载的音频文件");
                break;
            case R.id.tv_system:
                highlightTab(tvSystem);
                showLoading();
                presenter.scanDirs(this, true, Arrays.asList(systemRecordDirs));
                tvHit.setText("手机自带录音机的音频文件");
                break;
        }
    }


    /**
     * Shown from onPermissionRetry: the positive button retries the default load through
     * presenter.onOpenList, and the negative button closes the screen.
     */
    public void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(activity, getString(R.string.permission_write_and_read), "返回上页", "好的");
        }
        permissionDialog.setOnDialogClickListener(new ConfirmDialog.Listener() {
            @Override
            public void onPositive() {
                permissionDialog.dismiss();
                presenter.onOpenList();
            }

            @Override
            public void onNegative() {
                permissionDialog.dismiss();
                finish();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no intent leaves the screen as it is, and pendingView is not scanned.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_FILE_PICK) {
            Uri uri = data.getData();
            if (uri != null) {
                // Persisting the grant keeps access to the chosen location after this session; the
                // returned flags are masked to the read and write bits, because only those may be
                // persisted.
                getContentResolver().takePersistableUriPermission(
                        uri,
                        data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                );
                // Rescans the tab that opened the picker, now that access has been granted.
                selectSource(pendingView);
            }
        }
    }

    @Override
    public void onLocalFilesLoaded(List<LocalAudioFileBean> fileList) {
        // Order here: hide loading, store the new list, clear the selection, then fill the
        // adapter, so no old row position stays selected against the new data.
        hideLoading();
        this.localFiles = fileList;
        adapter.setSelectedPosition(-1);
        // 如果搜索框有内容，优先在搜索结果中保留筛选条件。
        if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
            // An empty search box shows everything; otherwise the current text is applied to the
            // new list, so the user's filter survives a rescan.
            adapter.replaceData(localFiles);
        } else {
            searchResults = searchFiles(edSearch.getText().toString());
            adapter.replaceData(searchResults);
        }
        // Preview is stopped and the popup closed, because the row being played may no longer be
        // in the new list.
        popupWindow.stopAndRelease();
        popupWindow.dismiss();
    }

    @Override
    public void onPermissionRetry() {
        showPermissionDialog();
    }

    @Override
    public void onPermissionDenied() {
        finish();
    }

    @Override
    public void onEmptyFiles() {
        // With no files found, this falls back to the same presenter.onRefresh load that the
        // tv_local tab uses.
        presenter.onRefresh();
    }

    @Override
    public void onOpenList() {
        openAudioList();
    }

    @Override
    public void openAudioList() {
        Bundle bundle = new Bundle();
        // The audio list is opened with 2 under its fromKey, and this screen then finishes, so
        // Back skips it.
        bundle.putInt(MyAduioListActivity.fromKey, 2);
        openActivity(MyAduioListActivity.class,bundle);
        finish();
    }

    private void showImportDialog(LocalAudioFileBean item) {
        if (importDialog == null) {
            importDialog = new ConfirmDialog(activity, "确认导入至【我的音频】列表吗？", "取消", "确认");
        }
        // The listener is attached again on each call so that the reused dialog captures the item
        // chosen now, not the first one.
        importDialog.setOnDialogClickListener(new ConfirmDialog.Listener() {
            @Override
            public void onPositive() {
                importDialog.dismiss();
                presenter.importFile(item);
            }

            @Override
            public void onNegative() {
                importDialog.dismiss();
            }
        });
        importDialog.show();
    }

    private void handleItemAction(View v, int position) {
        LocalAudioFileBean item = adapter.getItem(position);
        // An item with only a URI is copied to the music directory as its name plus the URI path's
        // extension, so name memo with a path ending in .m4a becomes musicDir + memo.m4a. Any file
        // already at that path is deleted first, so the copy replaces it, and the item's path is
        // set only if the copy succeeds.
        if (TextUtils.isEmpty(item.getPath())) {
            File file;
            String extension = StringUtils.getExtension(PathUtils.getPathFromUri(item.getUri().toString()));
            String destPath = StoragePaths.getMusicDir() + item.getName() + "." + extension;
            if (FileUtils.isFileExists(destPath)) {
                FileUtils.delete(destPath);
            }
            file = new File(destPath);
            DocumentFile doucmentFile = PathUtils.toDocumentFile(BasePresenter.getContext(), PathUtils.getPathFromUri(item.getUri().toString()));
            boolean success = UriFileCopier.copyToFile(BasePresenter.getContext(), doucmentFile, file);
            if (success) {
                item.setPath(destPath);
            }
        }
        switch (v.getId()) {
            case R.id.iv_play_pause:
                v.setTag(position);
                // Plays from the item's path, which the copy above may have just filled in.
                popupWindow.play(item.getName(), item.getPath(), "", (ImageView) v);
                break;
            case R.id.tv_btn_import:
                // fromType 0 needs a login token; without one the user is sent to LoginActivity
                // and nothing else happens. With one, the submit screen gets the file name without
                // its extension, so /x/memo.m4a gives key_name memo.
                if (fromType == 0) {
                    if (!app.voice.text.core.util.settings.BasePresenter.hasToken()) {
                        showToast(getString(R.string.toast_login));
                        openActivity(LoginActivity.class);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 0);
                    bundle.putString("key_name", StringUtils.removeExtension(StringUtils.getFileName(item.getPath())));
                    bundle.putString("key_path", item.getPath());
                    openActivity(SubmitAudioToTextActivity.class, bundle);
                } else if (fromType == 5) {
                    if (!app.voice.text.core.util.settings.BasePresenter.hasToken()) {
                        showToast(getString(R.string.toast_login));
                        openActivity(LoginActivity.class);
                        return;
                    }
                    showImportDialog(item);
                } else if (fromType == 3) {
                    // fromType 3 opens the format selection dialog for the item's path.
                    new FormatSelectDialog(activity, item.getPath(), null, 1).show();
                } else if (fromType == 2) {
                    String audioFileName = item.getName();
                    String itemPath = item.getPath();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_filename", audioFileName);
                    bundle.putString("key_path", itemPath);
                    // The stored preference is cast to Integer, and 0 is the default when nothing
                    // is saved.
                    int type = (Integer) UserPrefs.getPreference("audit_edit_type", Integer.valueOf(0));
                    if (type == 1) {
                        openActivity(EasyEditFileActivity.class, bundle);
                        return;
                    }
                    String extension = StringUtils.getExtension(itemPath);
                    if (FormatChecker.supportsLongAudio(extension)) {
                        double duration = AudioMetaUtils.getDuration(itemPath);
                        if (duration > 10800) {
                            openActivity(EasyEditFileActivity.class, bundle);
                        } else {
                            openActivity(EditFileActivity.class, bundle);
                        }
                    } else {

                        double duration2 = AudioMetaUtils.getDuration(itemPath);
                        if (duration2 > 600) {
                            openActivity(EasyEditFileActivity.class, bundle);
                        } else {
                            openActivity(EditFileActivity.class, bundle);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Restores the previously checked tab to the gray unchecked style, then marks the given tab,
     * so at most one tab looks selected at a time.
     */
    private void highlightTab(TextView textView) {
        if (checkedTab != null) {
            checkedTab.setTextColor(getResources().getColor(R.color.text_gray_333333));
            checkedTab.setBackgroundResource(R.mipmap.tag_unchecked);
        }
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.mipmap.tag_checked);
        checkedTab = textView;
    }
}
