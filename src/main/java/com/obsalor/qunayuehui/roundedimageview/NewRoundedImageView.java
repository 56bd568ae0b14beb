/*
 * Clips every draw pass to a circle centred in the view, recomputed from the current size each
 * time.
 */
package com.obsalor.qunayuehui.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn, background included, inside the largest circle that fits it.
 */
public class NewRoundedImageView extends ImageView {
    private final Path circle = new Path();

    public NewRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        circle.reset();
        // A 200x100 view gets centre (100, 50) and radius 50.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        // Clipping here rather than in onDraw also covers the background, which draw paints before
        // onDraw runs.
        super.draw(canvas);
    }
}
