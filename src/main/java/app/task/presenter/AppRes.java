/*
 * Wraps a blocking OkHttp download in a Flowable. Subscribing runs the request on the subscribing
 * thread and streams the body to a file in 8 KB chunks, emitting progress after each chunk. When
 * the consumer is slower, only the latest report is kept.
 */
package app.task.presenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.audio.lib.ui.config.AppConfig;
import app.util.StringUtils;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into AppConfig.DOWNLOAD_PATH under the URL's file name, reporting progress as it
 * goes; the last report has current == total.
 */
public class AppRes {

    public static Flowable<TaskProgress> downloadFile(String url) {
        return Flowable.create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body fails the Flowable with an IOException naming
                // the status code, before any file is created.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length. In that case no chunk
                // report is emitted, and only the final report arrives.
                long total = body.contentLength();
                long current = 0;
                new File(AppConfig.DOWNLOAD_PATH).mkdirs();
                // An existing file with the same name is overwritten.
                File out = new File(AppConfig.DOWNLOAD_PATH + StringUtils.getFileName(url));
                try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                        current += n;
                        // The report where current reaches total is held back, so the final onNext
                        // is the only one where current equals total.
                        if (current < total) {
                            emitter.onNext(new TaskProgress(current, total));
                        }
                    }
                }
                // Reports current as both values, so the final total is the number of bytes
                // actually written, even when the declared length differed.
                emitter.onNext(new TaskProgress(current, current));
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST);
    }
}
