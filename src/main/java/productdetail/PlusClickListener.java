/*
 * Raises the quantity stored on the product detail activity by one, with no upper limit, and shows
 * the new value in amountTv.
 */
package productdetail;

import android.view.View;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

public class PlusClickListener implements View.OnClickListener {
    private final Theme3ProductDetailActivity activity;

    public PlusClickListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quantity++;
        activity.amountTv.setText(String.valueOf(activity.quantity));
    }
}
