package com.obsalor.qunayuehui.xlistview;

/**
 * Callbacks of XListView.
 */
public interface XListViewListener {
    // the header was pulled past its threshold and released
    void onRefresh();

    // the footer was scrolled into view or tapped
    void onLoadMore();
}
