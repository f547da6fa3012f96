/*
 * Lowers the quantity stored on the product detail activity and writes the new count into
 * amountTv.
 */
package productdetail;

import android.view.View;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Lowers the quantity, never below 1. */
public class MinusClickListener implements View.OnClickListener {
    private final Theme3ProductDetailActivity activity;

    public MinusClickListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // At 1 the click changes nothing, so a count that starts at 1 or more never drops below 1.
        if (activity.quantity > 1) {
            activity.quantity--;
            activity.amountTv.setText(String.valueOf(activity.quantity));
        }
    }
}
