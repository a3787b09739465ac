package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

/**
 * Maps shared-storage file paths to and from the storage-access-framework URIs of the
 * external-storage provider, which is how Android 11+ lets the app read "Android/data".
 */
public class PathUtils {

    /**
     * The shared storage root as a file path, ending in "/".
     */
    public static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    private static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * The tree the app asks the user to grant.
     */
    private static final String DATA_DIR = "Android/data";

    /**
     * Document id of a path under the shared storage root: "/…/0/Android/data" gives
     * "primary:Android/data".
     */
    private static String documentId(String path) {
        String rel = path.startsWith(EXTERNAL_ROOT) ? path.substring(EXTERNAL_ROOT.length()) : path;
        while (rel.startsWith("/")) rel = rel.substring(1);
        while (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
        return "primary:" + rel;
    }

    /**
     * Tree URI (as a string) of the document tree rooted at path.
     */
    public static String buildPath(String path) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, documentId(path)).toString();
    }

    /**
     * URI (as a string) that the document at path has inside the granted "Android/data" tree, the
     * form DocumentFile reports for the entries of that tree.
     */
    public static String normalize(String path) {
        Uri tree = Uri.parse(buildPath(EXTERNAL_ROOT + DATA_DIR));
        return DocumentsContract.buildDocumentUriUsingTree(tree, documentId(path)).toString();
    }

    /**
     * File path of a document or tree URI of the external-storage provider; the URI's own path for
     * any other URI.
     */
    public static String getPathFromUri(String uriString) {
        Uri uri = Uri.parse(uriString);
        if (!AUTHORITY.equals(uri.getAuthority())) {
            return uri.getPath();
        }
        String docId = uri.getPathSegments().contains("document")
                ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        int colon = docId.indexOf(':');
        String volume = docId.substring(0, colon);
        String rel = docId.substring(colon + 1);
        if ("primary".equalsIgnoreCase(volume)) {
            return EXTERNAL_ROOT + rel;
        }
        return "/storage/" + volume + "/" + rel;
    }

    public static String getPath(String uriString) {
        return getPathFromUri(uriString);
    }

    /**
     * Whether the user has granted lasting read access to the "Android/data" tree.
     */
    public static boolean hasStoragePermission(Context context) {
        String tree = buildPath(EXTERNAL_ROOT + DATA_DIR);
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && tree.equals(permission.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system folder picker at "Android/data"; the granted tree comes back in
     * onActivityResult under requestCode.
     */
    public static void openFilePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                    DocumentsContract.buildDocumentUri(AUTHORITY, documentId(EXTERNAL_ROOT + DATA_DIR)));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The document at a shared-storage path as the granted "Android/data" tree exposes it.
     */
    public static DocumentFile toDocumentFile(Context context, String path) {
        return DocumentFile.fromSingleUri(context, Uri.parse(normalize(path)));
    }
}
