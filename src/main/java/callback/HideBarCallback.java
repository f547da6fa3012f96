/*
 * Animator listener that hides the given fragment's bottom bar only after its animation has ended.
 */
package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrito.base.fragment.CommonPageFragment;

public final class HideBarCallback extends AnimatorListenerAdapter {
    private final CommonPageFragment fragment;

    public HideBarCallback(CommonPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE, not INVISIBLE, so the bar also gives up its space in the layout.
        fragment.bottomBar.setVisibility(View.GONE);
    }
}
