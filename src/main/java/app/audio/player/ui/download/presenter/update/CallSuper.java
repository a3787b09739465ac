/*
 * Downloads a URL into the app's download directory through an Rx flow, showing start, completion
 * and failure messages on the view. When the finished file has an apk extension, it opens the
 * package installer. The download runs on an IO thread with results on the main thread, and its
 * subscription is handed to the base presenter.
 */
package app.audio.player.ui.download.presenter.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.lib.ui.config.AppConfig;
import app.audio.player.ui.download.contract.update.DownloadContract;
import app.util.RxUtils;
import app.util.StringUtils;

import lib.common.utils.file.FileUtils;

import app.task.presenter.AppRes;

public class CallSuper extends BasePresenter<DownloadContract.Callback>
        implements DownloadContract {

    public void download(String url) {
        String filename = StringUtils.getFileName(url);
        String out = AppConfig.DOWNLOAD_PATH + filename;
        // A file with the same name is deleted first, so the new download lands on an empty path.
        if (FileUtils.isExist(out)) FileUtils.deleteFile(out);
        view.showMessage("正在下载...");
        subscribe(
                AppRes.downloadFile(url)
                        .compose(RxUtils.ioToMainFlowable())
                        .subscribe(
                                p -> {
                                    // Earlier progress events do nothing; install is reached only
                                    // when current equals total.
                                    if (p.getCurrent() == p.getTotal()) {
                                        view.showMessage("下载完成");
                                        // Only an extension exactly equal to "apk" leads to
                                        // installation; other files just report completion.
                                        if (StringUtils.getExtension(filename).equals("apk"))
                                            install(filename);
                                    }
                                },
                                e -> view.showMessage("下载失败")
                        )
        );
    }

    public void install(String filename) {
        Intent intentInstall;
        String out = AppConfig.DOWNLOAD_PATH;
        Uri uri;

        // Android 7.0+ needs a content URI from the FileProvider instead of a file:// URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(out + filename);
            // The read-permission grant below lets the installer open this content URI.
            uri = FileProvider.getUriForFile(view.getContext(), app.audio.base.ui.BasePresenter.getApp().getPackageName() + ".fileprovider", file);
            intentInstall = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intentInstall = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before N, a plain file URI is built from the same directory and filename.
            uri = Uri.parse("file://" + out + filename);
        }

        intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
        view.getContext().startActivity(intentInstall);
    }
}
