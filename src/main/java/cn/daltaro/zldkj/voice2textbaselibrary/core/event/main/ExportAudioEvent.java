/*
 * Bundles what an export of one audio file needs: the context to act from, the export type, the
 * source path, a title and the target folder. Every field is public and set once in the
 * constructor, and the getters just return them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import android.content.Context;

/**
 * Asks for an audio file to be exported: type 0 saves it into exportFolderPath, 1 and 2 share it.
 */
public class ExportAudioEvent {
    public Context context;
    public int type;
    public String path;
    public String title;
    public String exportFolderPath;

    public ExportAudioEvent(Context context, int type, String path, String title, String exportFolderPath) {
        this.context = context;
        this.type = type;
        this.path = path;
        this.title = title;
        this.exportFolderPath = exportFolderPath;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getExportFolderPath() {
        return exportFolderPath;
    }
}
