/*
 * Declares no members at all; the class body is empty.
 */
package com.jalmevik.yuelove.constant;

public class CstBank {
}
