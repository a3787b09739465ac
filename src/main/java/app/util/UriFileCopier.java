package app.util;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a storage-access-framework document into a local file.
 */
public class UriFileCopier {

    /**
     * Reads the document through the content resolver and writes it to dest, replacing dest.
     * False when the document cannot be opened or the write fails.
     */
    public static boolean copyToFile(Context context, DocumentFile document, File dest) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream is = context.getContentResolver().openInputStream(document.getUri());
             OutputStream os = new FileOutputStream(dest)) {
            if (is == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
