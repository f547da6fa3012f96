/*
 * A Runnable that switches on a code given with its target; code 1 shows the cart on the basket
 * activity, and any other code does nothing.
 */
package support;

import com.belrito.base.activity.CommonBasketActivity;

public final class UiTask implements Runnable {
    public final Object target;
    public final int code;

    public UiTask(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 1:
                ((CommonBasketActivity) target).showCart();
                break;
        }
    }
}
