/*
 * Takes an audio file that another app hands over through a share (ACTION_SEND) or open-with
 * (ACTION_VIEW) intent and resolves it to a local path. It shows that path with the file's name,
 * extension and size, and passes the path to SubmitAudioToTextActivity. initData runs
 * parseIncomingIntent, which fills the filePath field that submitImport later reads.
 * parseIncomingIntent writes to the bound TextViews, so views must be bound before initData runs.
 * The import button goes to presenter.onImportClick, and the actual hand-off sits in submitImport,
 * part of the view contract.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MainActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitAudioToTextActivity;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.main.ui.file.presenter.impl.FeedbackListPresenterImpl;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.main.ui.file.mvp.contract.FeedbackListContract;
import app.util.StoragePaths;
import app.util.AudioFileChecker;
import app.util.StringUtils;
import app.util.SdkUtils;
import app.util.HexCodec;
import app.util.UriFileCopier;
import app.util.StatusBarUtils;
import app.audio.base.ui.util.AgreementNavigator;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.FileUtils;

/**
 * 1、他页面分享到应用
 */
public class ExtraImportFileActivity extends BaseMvpActivity2<FeedbackListPresenterImpl> implements FeedbackListContract.View {
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_path)
    public TextView tvPath;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_btn_import)
    public Button tvBtnImport;
    @BindView(R.id.tv_from)
    public TextView tvFrom;

    /**
     * Local path of the incoming file. It stays null or empty when the URI could not be resolved,
     * and submitImport checks for that before forwarding.
     */
    public String filePath;
    /**
     * Created lazily by the first showConfirmDialog call and reused after that.
     */
    public ConfirmDialog confirmDialog;

    /**
     * Share intents take their URI from EXTRA_STREAM and view intents from getData. Any other
     * action leaves filePath null and the detail views unfilled.
     */
    private void parseIncomingIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri uri = null;

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            tvFrom.setText("系统分享");
            // EXTRA_STREAM may be absent, so uri can be null here; filePath then stays null.
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri == null) {
                filePath = null;
            } else if (uri.getScheme().equals("content") && uri.getAuthority().equals("media")) {
                filePath = AgreementNavigator.getPathFromUri(context, uri);
            } else {
                File file = UriUtils.uri2File(uri);
                filePath = file == null ? null : file.getPath();
            }
        } else if (Intent.ACTION_VIEW.equals(action)) {//第三方打开
            tvFrom.setText("第三方APP打开");
            uri = intent.getData();
            File file = UriUtils.uri2File(uri);
            filePath = file == null ? null : file.getPath();
        }


        // An empty path skips both the copy and the display, so the detail views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(filePath)) {
            // On Android 11 and later, files under Android/data are copied into the music folder first
            if (SdkUtils.isROrLater() && uri.toString().contains("Android/data/")) {
                if (uri != null) {
                    DocumentFile doucmentFile = DocumentFile.fromSingleUri(this, uri);
                    String name = doucmentFile.getName();
                    boolean exists = doucmentFile.exists();
                    if (exists) {
                        String nameWithoutExtension = StringUtils.removeExtension(doucmentFile.getName());
                        String ext = StringUtils.getExtension(doucmentFile.getName());
                        String musicDir = StoragePaths.getMusicDir();
                        // The destination is musicDir followed directly by the base name and
                        // extension, so "/m/" and "rec.mp3" give "/m/rec.mp3".
                        String desPath = musicDir + nameWithoutExtension + "." + ext;
                        // The copy is made only if the destination resolves inside the music
                        // directory, so a document name containing ".." segments cannot place it
                        // elsewhere.
                        if (isInsideDir(new File(desPath), new File(musicDir))) {
                        // A path-based copy is tried first. If it fails, the file is streamed
                        // through the DocumentFile instead.
                        boolean b = FileUtils.copy(UriUtils.uri2File(doucmentFile.getUri()).getPath(), desPath);
                        if (!b) {
                            b = UriFileCopier.copyToFile(this, doucmentFile, new File(desPath));
                        }
                        // filePath switches to the copy only when one of the two copies succeeded.
                        // Otherwise the original resolved path is kept.
                        if (b) filePath = desPath;
                        }
                    }
                }
            }
            tvPath.setText(filePath);
            tvFormat.setText(StringUtils.getExtension(filePath));
            // The size is read from the final path, which may be the copy.
            tvSize.setText(HexCodec.formatSize(AudioFileChecker.getFileSize(filePath)));
            tvName.setText(StringUtils.removeExtension(StringUtils.getFileName(filePath)));
        }
    }


    /**
     * Both paths are canonicalised, resolving ".." and symbolic links, before the prefix check.
     * The separator is appended so that dir "/a/music" does not match "/a/music2/x". Any
     * IOException returns false, which skips the copy.
     */
    private static boolean isInsideDir(File file, File dir) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void goBackToMain() {
        openActivity(MainActivity.class);
        finish();
    }

    /**
     * The listener is built only on the first call and captures that call's path. Later calls show
     * the same dialog, so confirming still forwards the first path.
     */
    private void showConfirmDialog(String path) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确认转写吗？", "取消", "确认");
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    // The bundle uses the same keys and values as submitImport.
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 0);
                    String name = StringUtils.removeExtension(StringUtils.getFileName(path));
                    bundle.putString("key_name", name);
                    bundle.putString("key_path", path);
                    openActivity(SubmitAudioToTextActivity.class, bundle);
                    finish();
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }


    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_btn_import})
    public void onViewClicked(View view) {
        // isFastClick drops rapid repeated taps before any action runs.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                goBackToMain();
                break;
            case R.id.tv_btn_import:
                presenter.onImportClick(view);
                break;
        }
    }

    @Override
    public void submitImport(View view) {
        // With no resolved path the user gets a toast and stays on this screen.
        if (TextUtils.isEmpty(filePath)) {
            showToast("导入文件路径异常！导入文件名字尽可能不要含有特殊符号");
            return;
        }
        // The analytics event is logged only for imports that actually proceed.
        MobclickAgent.onEvent(this, "extra_share_go_switch");
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 0);
        String name = StringUtils.removeExtension(StringUtils.getFileName(filePath));
        bundle.putString("key_name", name);
        bundle.putString("key_path", filePath);
        openActivity(SubmitAudioToTextActivity.class, bundle);
        // finish removes this screen, so going back from the submit screen does not return here.
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_extra_import_file;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "acty_extra_share_import");
        // The intent is parsed here, after the views are bound.
        parseIncomingIntent();
    }

    @Override
    public void initTitleBar() {
        tvNavigationBarCenter.setText("外部文件导入");
        StatusBarUtils.setStatusBar(this, getWindow());
    }

    @Override
    public void createPresenter() {
        // The presenter is created only once, even if this is called again.
        if (presenter == null) {
            presenter = new FeedbackListPresenterImpl();
        }
    }

    @Override
    public void onSecondaryClick(View view) {

    }
}
