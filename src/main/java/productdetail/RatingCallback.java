/*
 * Holds the views of the rating row. A non-zero count posts one task to the UI thread that reveals
 * the row, sets the bar to the average and writes the count in brackets.
 */
package productdetail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Shows the review count and average on the main thread; no reviews keep the row hidden. */
public class RatingCallback {
    private final Activity activity;
    private final LinearLayout layout;
    private final TextView numComment;
    private final MaterialRatingBar ratingBar;

    public RatingCallback(Activity activity, LinearLayout layout, TextView numComment, MaterialRatingBar ratingBar) {
        this.activity = activity;
        this.layout = layout;
        this.numComment = numComment;
        this.ratingBar = ratingBar;
    }

    public void onReviews(int count, double average) {
        // Returning here leaves the row as it was, so it stays hidden only if it started hidden.
        if (count == 0) return;
        activity.runOnUiThread(() -> {
            layout.setVisibility(View.VISIBLE);
            // The bar takes a float, so the double average is narrowed.
            ratingBar.setRating((float) average);
            // For example, a count of 12 shows as (12).
            numComment.setText("(" + count + ")");
        });
    }
}
