/*
 * A Runnable that switches on a code given with its target; code 3 ends the opening animation on
 * the product detail activity, and any other code does nothing.
 */
package productdetail;

import android.view.View;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

public final class OpeningAnimationEnd implements Runnable {
    public final Object target;
    public final int code;

    public OpeningAnimationEnd(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 3:
                // the opening animation is over: hide its image and show the pager again
                Theme3ProductDetailActivity activity = (Theme3ProductDetailActivity) target;
                activity.animationImage.setVisibility(View.GONE);
                // Alpha 1 makes the pager fully opaque, whatever alpha it had before.
                activity.viewPager.setAlpha(1f);
        }
    }
}
