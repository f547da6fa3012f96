/*
 * Checks what the product screen sets up when it opens and while it runs: name, vendor and prices,
 * the recently viewed list, the media pager and its video players, the opening animation, results
 * from other screens and labels over the image. The last test runs the scan screen's callback on
 * the test thread to see a stored product id open a screen and an unknown one show a toast.
 * Screens are opened through the base class, so a is always the newest activity.
 */
package com.belrito.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.base.model.Product;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.google.android.exoplayer2.w_2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.shop.bridge.TaskRunnable;

import events.HideProgressEvent;
import events.MediaSelectEvent;
import events.VideoFullscreenEvent;

/** The screen's opening jobs: product, pager, recently viewed, opening animation, results, labels. */
public class ProductScreenTest extends ScreenTestBase {
    @Test
    public void opensProductWithPricesAndMovesItToTheEndOfRecentlyViewed() {
        open(SHIRT);
        assertEquals("Linen Shirt", text(R.id.product_name));
        assertEquals("Belrito", text(R.id.vendorTv));
        assertEquals("$35.00", text(R.id.salePrice));
        assertEquals("$50.00", text(R.id.price));
        assertTrue((((TextView) a.findViewById(R.id.price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(shown(R.id.quantityRoot));
        open(TOTE);
        // The tote has no compare price, so the struck price is hidden and a unit price per 100 g
        // is shown instead.
        assertFalse(shown(R.id.price));
        assertEquals("$2.00 / 100 g", text(R.id.unitPrice));
        open(SHIRT);
        // Reopening the shirt leaves two entries with the shirt last, so a product already in the
        // list is moved rather than added twice.
        List<Product> recent = BelritoApplication.instance.recentlyViewedProducts;
        assertEquals(2, recent.size());
        assertEquals(SHIRT, recent.get(1).getShopifyId());
    }

    @Test
    public void quantityRowHiddenByThemeConfig() throws Exception {
        shop(json -> child(json, "themeConfig").addProperty("quantityHidden", true));
        open(SHIRT);
        assertFalse(shown(R.id.quantityRoot));
        assertFalse(shown(R.id.quantityDivider));
    }

    @Test
    public void unknownOrMissingProductFinishesTheScreen() {
        // Both an unknown id and an intent with no productId make the screen finish during setup.
        assertTrue(open("gid://shopify/Product/9").isFinishing());
        assertTrue(open(new Intent(a, a.getClass())).isFinishing());
    }

    @Test
    public void imagePagerShowsMediaAndFollowsEvents() {
        open(SHIRT);
        // The shirt has three media items, and the indicator is bound to this same pager.
        assertEquals(3, a.viewPager.getAdapter().getCount());
        assertSame(a.viewPager, a.pagerIndicator.pager);
        // The test expects item 2 even though the URL carries a ?v=9 query.
        EventBus.getDefault().post(new MediaSelectEvent("https://cdn.belrito.example/shirt-back.jpg?v=9"));
        assertEquals(2, a.viewPager.getCurrentItem());
        EventBus.getDefault().post(new HideProgressEvent());
        idle(10);
        assertFalse(shown(R.id.titles));

        a.viewPager.setCurrentItem(1);
        idle(10);
        // A fullscreen request for media 1 at 1200 ms starts the fullscreen screen with that
        // position; its result at 4500 ms is applied to the adapter's first player.
        EventBus.getDefault().post(new VideoFullscreenEvent(a.product.getMedia().get(1), 1200));
        idle(10);
        Intent fullscreen = started();
        assertEquals(VideoFullscreenActivity.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals(1200, fullscreen.getLongExtra("media_position", 0));
        shadowOf(a).receiveResult(fullscreen, Activity.RESULT_OK, new Intent().putExtra("media_position", 4500L));
        w_2 player = a.imagePagerAdapter.players.get(0);
        assertEquals(4500, player.positionMs);

        // Pause stops playback; destroy releases the player and clears webView, and opened is
        // emptied so closeAll does not destroy the screen a second time.
        player.setPlayWhenReady(true);
        controller().pause();
        assertFalse(player.playWhenReady);
        controller().stop().destroy();
        opened.clear();
        assertTrue(player.released);
        assertNull(a.webView);
    }

    @Test
    public void recentlyViewedShowsOtherProductsOrHides() throws Exception {
        open(TOTE);
        open(SUMMER);
        open(SHIRT);
        assertTrue(shown(R.id.recentlyViewedLy));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recentlyViewedRecycler)).getAdapter().getItemCount());
        // Twenty more copies of the shirt are appended; the next screen still shows the shirt as
        // its first item.
        for (int i = 0; i < 20; i++) BelritoApplication.instance.recentlyViewedProducts.add(a.product);
        open(SUMMER);
        View first = ((RecyclerView) a.findViewById(R.id.recentlyViewedRecycler)).getChildAt(0);
        assertEquals("Linen Shirt", ((TextView) first.findViewById(R.id.productTitle)).getText());
        shop(json -> child(json, "appConfig").addProperty("recentlyViewedEnabled", false));
        open(TOTE);
        assertFalse(shown(R.id.recentlyViewedLy));
    }

    @Test
    public void animationExtraDimsThePagerFor800ms() {
        // The animation extra shows the animation image and dims the pager to alpha 0.1; after 800
        // ms of looper time the image is gone and alpha is back at 1.
        open(new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class).putExtra("productId", SHIRT).putExtra("animation", true));
        assertTrue(shown(R.id.animationImage));
        assertEquals(0.1f, a.viewPager.getAlpha(), 0.001);
        idle(800);
        assertFalse(shown(R.id.animationImage));
        assertEquals(1f, a.viewPager.getAlpha(), 0.001);
    }

    @Test
    public void resultsScrollThePagerOrResetTheAmount() {
        open(SHIRT);
        // Request code 1 with lastPosition 2 scrolls the pager once the posted work runs; code 700
        // with no data resets the amount to 1.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("lastPosition", 2));
        idle(100);
        assertEquals(2, a.viewPager.getCurrentItem());
        a.amountTv.setText("3");
        a.onActivityResult(700, Activity.RESULT_OK, null);
        assertEquals("1", text(R.id.amount));
    }

    @Test
    public void labelsOverTheImage() {
        open(SHIRT);
        // Child 3 of the image root holds the labels, in order.
        ViewGroup labels = (ViewGroup) ((ViewGroup) a.findViewById(R.id.imageRootLy)).getChildAt(3);
        assertEquals("SALE", ((TextView) labels.getChildAt(0)).getText());
        assertEquals("New", ((TextView) labels.getChildAt(1)).getText());
    }

    @Test
    public void scanResultOpensAStoredProductOrSaysNothingFound() {
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        // The callback is run directly with the scanned id and 2; a stored id starts a screen for
        // it, an unknown one toasts and starts nothing.
        new TaskRunnable(new ScanActivity.ScanCallback(scan), SHIRT, 2).run();
        assertEquals(SHIRT, shadowOf(scan).getNextStartedActivity().getStringExtra("productId"));
        new TaskRunnable(new ScanActivity.ScanCallback(scan), "gid://shopify/Product/9", 2).run();
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
