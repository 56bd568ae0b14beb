/*
 * Pops an ImageView with a scale animation built anew on each play; starting it replaces any pop
 * still running.
 */
package com.obsalor.qunayuehui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.obsalor.qunayuehui.R;

/**
 * The like heart: selected shows liked. playAnimation pops it, resetAnimation stops that.
 */
public class AnimationImageView extends ImageView {
    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a heart of its own unless the layout gives one
        if (getDrawable() == null) {
            setImageResource(R.drawable.animation_image_heart);
        }
    }

    public void playAnimation() {
        // From 1x to 1.5x on both axes, about the view's centre.
        ScaleAnimation pop = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(200);
        // One REVERSE repeat scales it back down, so a pop takes 400 ms and ends at normal size.
        pop.setRepeatCount(1);
        pop.setRepeatMode(Animation.REVERSE);
        startAnimation(pop);
    }

    public void resetAnimation() {
        // Stops a pop midway and leaves the view unscaled.
        clearAnimation();
    }
}
