// Stand-in for AndroidViewAnimations' Techniques.
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public enum Technique {
    SlideOutDown {
        Animator on(View view) {
            return ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, view.getHeight()),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0));
        }
    };

    abstract Animator on(View view);
}
