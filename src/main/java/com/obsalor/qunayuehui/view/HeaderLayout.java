/*
 * Inflates the common header bar into itself and keeps its back button, title and two right views.
 * setHeaderStyle only toggles which right view is visible, while setTitleAndRightBtn or
 * setTitleAndRightTxt fill that view and give it a listener, so a working right control needs both
 * calls.
 */
package com.obsalor.qunayuehui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;

/**
 * The top bar of HeaderBaseActivity's screens: a back button, a title and, by style, a right icon or a
 * right text.
 */
public class HeaderLayout extends RelativeLayout {
    public enum HeaderStyle {
        /**
         * ONLY_TITLE hides both right views; the other two styles show one each.
         */
        ONLY_TITLE, TITLE_RIGHT_BTN, TITLE_RIGHT_TXT
    }

    private final View backButton;
    private final TextView titleView;
    private final ImageView rightButton;
    private final TextView rightText;

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_header_bar, this);
        backButton = findViewById(R.id.header_back);
        titleView = (TextView) findViewById(R.id.header_title);
        rightButton = (ImageView) findViewById(R.id.header_right_btn);
        rightText = (TextView) findViewById(R.id.header_right_txt);
        // A background set in XML is already applied by the super constructor and is kept;
        // otherwise the status-bar colour fills in.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.app_color_statusbar));
        }
    }

    /**
     * Shows the right view the style asks for; backListener serves the back button unless the
     * screen has set its own.
     */
    public void setHeaderStyle(HeaderStyle style, View.OnClickListener backListener) {
        rightButton.setVisibility(style == HeaderStyle.TITLE_RIGHT_BTN ? View.VISIBLE : View.GONE);
        rightText.setVisibility(style == HeaderStyle.TITLE_RIGHT_TXT ? View.VISIBLE : View.GONE);
        // A listener set earlier through setOnBackBtnClickListener survives, while a later call to
        // that method still replaces the one given here.
        if (!backButton.hasOnClickListeners()) {
            backButton.setOnClickListener(backListener);
        }
    }

    public void setActivityName(String title) {
        titleView.setText(title);
    }

    public void setTitleAndRightBtn(String title, int resId, View.OnClickListener listener) {
        titleView.setText(title);
        rightButton.setImageResource(resId);
        // The listener goes on the icon only and replaces any earlier one.
        rightButton.setOnClickListener(listener);
    }

    public void setTitleAndRightTxt(String title, String rightTitle, View.OnClickListener listener) {
        titleView.setText(title);
        rightText.setText(rightTitle);
        rightText.setOnClickListener(listener);
    }

    public void setRightTxtText(String text) {
        rightText.setText(text);
    }

    public void setOnBackBtnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * Fades the bar's background only, from 0 (clear) to 1 (solid); back, title and right views stay.
     */
    public void setBackgroundAlpha(float percent) {
        // mutate gives this view its own drawable state, so other views sharing the drawable
        // aren't faded too; 0.5 gives alpha 127.
        getBackground().mutate().setAlpha((int) (percent * 255));
    }
}
