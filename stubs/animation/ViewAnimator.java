// Stand-in for AndroidViewAnimations' YoYo.
package animation;

import android.animation.Animator;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class ViewAnimator {
    public static Composer with(Technique technique) {
        return new Composer(technique);
    }

    public static final class Composer {
        private final Technique technique;
        public long duration = 1000;
        public final List<Animator.AnimatorListener> callbacks = new ArrayList<>();

        Composer(Technique technique) {
            this.technique = technique;
        }

        /**
         * Unlike YoYo, which returns a handle that can stop the animation, this returns nothing.
         */
        public void playOn(View view) {
            Animator animator = technique.on(view);
            animator.setDuration(duration);
            for (Animator.AnimatorListener callback : callbacks) {
                animator.addListener(callback);
            }
            animator.start();
        }
    }
}
