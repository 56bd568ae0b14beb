/*
 * Final class with no members, so it holds no constants and no behaviour.
 */
package com.obsalor.qunayuehui;

public final class AppConstants {
}
