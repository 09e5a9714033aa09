/*
 * Null-or-empty check for strings; a string of spaces counts as non-empty.
 */
package com.norlelix.sdk;

public class SDKTools {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
