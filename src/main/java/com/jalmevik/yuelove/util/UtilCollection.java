/*
 * Static null-tolerant checks on collections, so a list taken from a response can be tested
 * without a separate null check first.
 */
package com.jalmevik.yuelove.util;

import java.util.Collection;

/**
 * A null collection counts as empty, with size 0.
 */
public class UtilCollection {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
