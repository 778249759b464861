/*
 * Empty public class in the adapter package, with no fields or behavior.
 */
package com.jalmevik.yuelove.ui.adapter;

public class AdapterPlaceholder {
}
