/*
 * A one-shot global layout listener on the activity's summary view. It builds a
 * ProductDetailImagePagerAdapter over the product's media, stores the adapter on the activity,
 * sets it on the pager and attaches the indicator.
 */
package productdetail;

import android.view.ViewTreeObserver;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Once the summary is laid out, sets up the image pager over the product's media and removes itself. */
public class SummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Theme3ProductDetailActivity activity;

    public SummaryLayoutListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before anything else, so later layout passes never build a
        // second adapter, even when the product is null.
        activity.summaryLy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.product == null) return;
        ProductDetailImagePagerAdapter adapter = new ProductDetailImagePagerAdapter(activity, activity.product.getMedia());
        activity.imagePagerAdapter = adapter;
        activity.viewPager.setAdapter(adapter);
        activity.pagerIndicator.attachToPager(activity.viewPager);
    }
}
