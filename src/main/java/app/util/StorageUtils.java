/*
 * Reports total and free bytes for the external storage directory and the internal data directory
 * through StatFs, each as block size times block count. The external methods first check that
 * storage is mounted and return 0 otherwise, while the data methods query directly.
 */
package app.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getAvailableExternalSize() {
        // A result of 0 here cannot be told apart from full storage.
        if (!isExternalStorageMounted()) {
            return 0;
        } else {
            final File path = Environment.getExternalStorageDirectory();
            final StatFs stat = new StatFs(path.getPath());
            // With 4096-byte blocks and 1,000 available blocks this gives 4,096,000 bytes.
            // Available blocks are the ones apps may use, which can be fewer than the free blocks.
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获得机身内存总大小
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getDataTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        // The total counts every block of the file system, including blocks already used.
        return blockSize * totalBlocks;
    }

    /**
     * 获得机身可用内存 当前可用内存
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getDataAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getExternalTotalSize() {
        if (!isExternalStorageMounted()) {
            return 0;
        } else {
            final File path = Environment.getExternalStorageDirectory();
            final StatFs stat = new StatFs(path.getPath());
            return stat.getBlockSizeLong() * stat.getBlockCountLong();
        }
    }
}
