/*
 * Adds one static helper that hands the byte count to HexCodec.formatSize unchanged.
 */
package app.filemanager.adapter.base;

import app.util.HexCodec;

/**
 * File list adapter base; adds the size label the rows show.
 */
public abstract class BaseRecyclerAdapter extends BaseAdapter2 {

    public static String formatSize(long size) {
        return HexCodec.formatSize(size);
    }
}
