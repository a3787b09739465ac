/*
 * Treats a null list and a list of size zero alike as empty.
 */
package app.util;

import java.util.List;

public class ListUtils {

    //判断集合为空
    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }
}
