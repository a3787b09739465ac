// Stand-in for the support library's LruCache (com.android.support:support-compat, not served by any
// registry), which the served android-priority-jobqueue 2.0.1 still names: handed on to androidx.
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
