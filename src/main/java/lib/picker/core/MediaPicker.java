/*
 * Builds a system content-picker request through chained setters (type, multiple, max count,
 * listener) and starts it. start stores the picker in the static pending field. The static
 * onActivityResult claims only REQUEST_CODE results while a pick is pending, clears pending and
 * collects at most maxCount URIs. Conversion to paths runs on an IO thread. The listener then
 * gets, on the main thread, only the files that resolved to a readable path or could be copied.
 */
package lib.picker.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.audio.base.ui.util.AgreementNavigator;
import app.util.UriFileCopier;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks media files through the system picker (ACTION_GET_CONTENT) and hands back their paths.
 * The picker answers the host activity, whose onActivityResult passes the answer to
 * {@link #onActivityResult}. A picked document that is not a readable file is copied into the
 * app's cache first. A cancelled pick calls nothing.
 */
public class MediaPicker {
    public static final int REQUEST_CODE = 7301;

    /**
     * Holds the one picker awaiting an answer: start overwrites it, and onActivityResult clears it
     * before handling the result.
     */
    public static MediaPicker pending;

    public final Activity activity;
    public String mimeType = "*/*";
    public boolean multiple;
    /**
     * Used only for multi-select results; a single pick ignores it. The default is 1.
     */
    public int maxCount = 1;
    public OnResultListener listener;

    public interface OnResultListener {
        void onResult(List<MediaEntity> entities);
    }

    /** One picked file. */
    public static class MediaEntity {
        public final String path;

        public MediaEntity(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker picker(Activity activity) {
        return new MediaPicker(activity);
    }

    public MediaPicker ofVideo() {
        mimeType = "video/*";
        return this;
    }

    public MediaPicker setMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    public MediaPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MediaPicker onResult(OnResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE is a request, and the answer may still arrive as one URI through
        // getData, which the result code also handles.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        pending = this;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** True when the result was the picker's. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the host handle other request codes; it is also false when pending
        // is null.
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        MediaPicker picker = pending;
        // Cleared before the result code is checked, so a cancelled pick also ends the pending
        // state.
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            // A cancel or an empty answer counts as handled, and no listener is called.
            return true;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // With multiple set and clip data present, extra items are dropped: picking 5 with
        // maxCount 3 keeps the first 3. Without multiple, only getData is read.
        if (picker.multiple && clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < picker.maxCount; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // toEntities runs off the main thread because copying may read whole files. The listener
        // must be set by now, because the method reference picker.listener::onResult is taken on
        // this line.
        Observable.fromCallable(() -> picker.toEntities(uris))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(picker.listener::onResult, Throwable::printStackTrace);
        return true;
    }

    /**
     * Document URIs always go to copying. Other URIs try a direct path first and are copied when
     * that path is empty or unreadable. URIs that give nothing are skipped, so the list can be
     * shorter than the input or empty.
     */
    private List<MediaEntity> toEntities(List<Uri> uris) {
        List<MediaEntity> entities = new ArrayList<>();
        for (Uri uri : uris) {
            String path = DocumentsContract.isDocumentUri(activity, uri) ? null : AgreementNavigator.getPathFromUri(activity, uri);
            if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
                DocumentFile document = DocumentFile.fromSingleUri(activity, uri);
                // Keeps only the last segment of the display name, so "a/b.mp4" gives "b.mp4".
                String name = document == null || document.getName() == null ? null : new File(document.getName()).getName();
                if (".".equals(name) || "..".equals(name)) {
                    name = null;
                }
                // Without a usable name, the copy is named with the current milliseconds plus
                // ".mp4". A file picked twice under the same name goes to the same place in
                // picked/.
                File dest = new File(activity.getCacheDir(), "picked/" + (TextUtils.isEmpty(name) ? System.currentTimeMillis() + ".mp4" : name));
                // The path is null when no DocumentFile exists or the copy fails, and the entry is
                // then skipped.
                path = document != null && UriFileCopier.copyToFile(activity, document, dest) ? dest.getPath() : null;
            }
            if (path != null) {
                entities.add(new MediaEntity(path));
            }
        }
        return entities;
    }
}
