/*
 * Works out the app's distribution channel and caches it in a static field. It scans the installed
 * package archive for an entry whose name carries the META-INF/channel_ marker. When none is found
 * it falls back to ChannelHelper with a fixed default name.
 */
package app.util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lib.channel.util.meta.ChannelHelper;

public class ChannelUtils {
    public static String channel;

    public static String getChannel(Context context) {

        // Once a non-null channel is stored, later calls return it without opening the archive
        // again.
        if (channel != null) {
            return channel;
        }
        String sourceDir = context.getApplicationInfo().sourceDir;//获取全路径

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.contains("META-INF/channel_")) {
                    // The marker is stripped from the entry name, so META-INF/channel_abc gives
                    // abc.
                    channel = entryName.replace("META-INF/channel_", "");
                    break;
                }
            }
        } catch (IOException e) {
            // A failed read is only logged; channel stays unset and the fallback below supplies a
            // value.
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (channel == null || channel.length() <= 0) {
            channel = ChannelHelper.readChannel(context.getApplicationContext(), "huawei");//这里设置默认渠道
        }
        return channel;
    }
}
