/*
 * Receives the scrolled view with its new and previous scroll offsets.
 */
package com.obsalor.qunayuehui.view;

public interface ScrollViewListener {
    void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
