// Stand-in for Lottie's animation view: an ImageView whose "animation" is a plain timed animator that tells
// its listeners when it starts and ends; no Lottie rendering.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

public class LottieAnimationView extends ImageView {
    public final Drawable i = new Drawable();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The asset name is ignored and nothing is loaded, whereas Lottie loads and shows that asset's
     * animation.
     */
    public void setAnimation(String assetName) {
    }

    public void playAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        for (Animator.AnimatorListener listener : i.i.h) animator.addListener(listener);
        animator.start();
    }

    public static class Drawable {
        public final ValueAnimatorHolder i = new ValueAnimatorHolder();
    }

    public static class ValueAnimatorHolder {
        public final Set<Animator.AnimatorListener> h = new HashSet<>();
    }
}
