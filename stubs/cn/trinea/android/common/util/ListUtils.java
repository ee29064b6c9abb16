/*
 * Stand-in for Trinea's android-common library (not served by any registry).
 */
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

    /** The size of the list, 0 for null */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
