/*
 * pulled is the header's height in pixels; refreshing and loading block a second refresh or load
 * until the owner calls stopRefresh or stopLoadMore. onTouchEvent measures the drag between events
 * through lastY and resizes the header, while footer taps and onScroll both go to startLoadMore. A
 * listener must be set before either can fire.
 */
package com.obsalor.qunayuehui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.support.DensityUtil;

/**
 * A ListView whose first row is a pull-to-refresh header and whose last row is a load-more footer.
 * The header grows by half the downward drag at the top; released past 60dp it calls onRefresh.
 * The footer calls onLoadMore when tapped, or when a scroll away from the top brings it into view,
 * while the list shows: hidden behind an error view it starts no load.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    private final TextView headerText;
    private final TextView footerText;
    /**
     * 60dp in pixels: the pull needed to refresh, and the height held while refreshing.
     */
    private final int refreshHeight;
    private XListViewListener listener;
    private boolean refreshEnabled;
    private boolean loadEnabled;
    private boolean refreshing;
    private boolean loading;
    private int pulled;
    /**
     * -1 means no drag is in progress; it is set back on up or cancel.
     */
    private float lastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = DensityUtil.dip2px(60, context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // each text sits in a wrapper, so height 0 or GONE really takes no room in the list
        View header = inflater.inflate(R.layout.xlistview_header, null);
        headerText = (TextView) header.findViewById(R.id.xlistview_header_text);
        addHeaderView(header, null, false);
        View footer = inflater.inflate(R.layout.xlistview_footer, null);
        footerText = (TextView) footer.findViewById(R.id.xlistview_footer);
        footerText.setOnClickListener(this);
        addFooterView(footer, null, false);
        // Load-more starts off with the footer hidden; refresh starts off too, since its field
        // defaults to false.
        setPullLoadEnable(false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        // With refreshing now false, the label goes back to the pull hint as the header folds.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("加载更多");
    }

    private void setHeaderHeight(int height) {
        // Clamped at 0, so an upward drag can shrink the header but never invert it.
        pulled = Math.max(height, 0);
        headerText.setText(refreshing ? "正在刷新..." : pulled > refreshHeight ? "松开刷新" : "下拉刷新");
        ViewGroup.LayoutParams lp = headerText.getLayoutParams();
        lp.height = pulled;
        headerText.setLayoutParams(lp);
    }

    private void startLoadMore() {
        if (loadEnabled && !loading && isShown()) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // the down may have gone to a row, so the first event seen starts the drag
        if (lastY == -1) {
            lastY = ev.getY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the distance since the previous event, so each move adds its own share.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (refreshEnabled && getFirstVisiblePosition() == 0 && (pulled > 0 || dy > 0)) {
                    // Half the drag counts: moves summing 260px add 130px, past the 120px
                    // threshold at density 2; pulled > 0 lets upward moves shrink a header that is
                    // already open.
                    setHeaderHeight(pulled + (int) (dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // refresh if pulled far enough, else fold the header away
                lastY = -1;
                if (refreshEnabled && !refreshing && pulled > refreshHeight) {
                    refreshing = true;
                    // refreshing is set first; if onRefresh calls stopRefresh at once, pulled is
                    // already 0 and the header stays folded.
                    listener.onRefresh();
                }
                if (pulled > 0) {
                    // While refreshing, the header snaps to exactly 60dp; otherwise it folds to 0.
                    setHeaderHeight(refreshing ? refreshHeight : 0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrolled off the top and the footer (the last row) shows
        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            startLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
