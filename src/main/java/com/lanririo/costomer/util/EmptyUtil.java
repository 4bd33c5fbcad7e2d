/*
 * Treats null, a List with no elements, or a String that is blank after trimming as empty; any
 * other object, a boxed number included, is not empty.
 */
package com.lanririo.costomer.util;

import java.util.List;

public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof List)
            return ((List) obj).size() == 0;
        else if (obj instanceof String) {
            String s = (String) obj;
            return s.trim().equals("");
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

}
