/*
 * Splits its height into one equal slot per label and maps touches back to slots; touched holds
 * the last slot reported, so each new slot is reported once until the finger lifts.
 */
package com.obsalor.qunayuehui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obsalor.qunayuehui.dialog.ResultCallback;

/**
 * 右侧快速定位栏，按下或滑动时回调触及的标签
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = "定位 最近 热门 全部 A B C D E F G H I J K L M N O P Q R S T U V W X Y Z"
            .split(" ");
    private ResultCallback listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touched = -1;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline is the slot top plus half of slot height and text size: slot height 20
            // and text size 22 put the first baseline at 21.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 310 on height 600 gives 15.5, so slot 15; a y just above the top truncates to 0, and
        // anything further out is skipped.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else if (i != touched && i >= 0 && i < LETTERS.length) {
            touched = i;
            // listener must be set before the first touch.
            listener.onResult(LETTERS[i]);
        }
        return true;
    }
}
