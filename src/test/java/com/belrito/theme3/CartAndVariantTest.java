/*
 * Drives the product screen of the sample shop through row taps, spinner choices and button
 * clicks, then checks the chosen variant, prices, stock text, cart contents, started intents and
 * which rows show. Screens are opened through the base class, which keeps the newest activity in
 * a, so every assertion after a second open refers to the newer screen. Tests that change the shop
 * call shop with an edit before opening, and the screens opened afterwards are built from the
 * edited shop.
 */
package com.belrito.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.model.CartItem;
import com.belrito.base.util.DataManager;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.realm.m0_2;

/** Variants, quantity, cart, favourite, share, back, feedback, customize and instalment as a shopper uses them. */
public class CartAndVariantTest extends ScreenTestBase {
    /** Taps a value of a variant row (0 = Size, 1 = Color). */
    void pick(int row, int value) {
        // Child 0 of the column is not a variant row, so row r sits at child r + 1.
        ViewGroup rows = (ViewGroup) a.variantLayout.getChildAt(0);
        RecyclerView list = rows.getChildAt(row + 1).findViewById(R.id.variantInfoRv);
        // The list is measured and laid out by hand into a 1000 by 200 box so its item views
        // exist; without it getChildAt(value) would find no child to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.getChildAt(value).performClick();
    }

    @Test
    public void choosingEveryTypeSelectsTheMatchingVariant() throws Exception {
        // Even with the product-level compareAtPriceAmount removed, the checks below still expect
        // a struck-through $50.00 for the first variant.
        shop(json -> json.getAsJsonArray("products").get(0).getAsJsonObject().remove("compareAtPriceAmount"));
        open(SHIRT);
        pick(0, 0);
        // A size alone selects nothing; a variant is set only once every option row has a value.
        assertNull(a.selectedVariant);
        pick(1, 0);
        assertEquals("gid://shopify/ProductVariant/2001", a.selectedVariant.getShopifyId());
        TextView price = a.findViewById(R.id.price), sale = a.findViewById(R.id.salePrice);
        assertEquals("$50.00", price.getText().toString());
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(a.getColor(R.color.base_dark_pink), sale.getCurrentTextColor());
        assertEquals("$35.00 / 1 pc", text(R.id.unitPrice));
        // The instalment line is the sale price split four ways: 35.00 / 4 = 8.75.
        assertEquals("or 4 instalments of $8.75", text(R.id.instalment_title));
        pick(0, 1);
        // The second size with the first colour shows the restock text and disables add-to-cart,
        // hides the struck price and turns the sale price to color_69.
        assertEquals("Back in June", text(R.id.variantQuantityTv));
        assertFalse(a.addToCartTv.isEnabled());
        assertEquals("$38.00", text(R.id.salePrice));
        assertFalse(shown(R.id.price));
        assertEquals(a.getColor(R.color.color_69), sale.getCurrentTextColor());
        // 38.00 / 4 = 9.50.
        assertEquals("or 4 instalments of $9.50", text(R.id.instalment_title));
        pick(1, 1);
        // Second colour with second size matches no variant, so the selection is cleared again.
        assertNull(a.selectedVariant);
    }

    @Test
    public void defaultVariantOnlyHidesVariantAndSizeChartRows() {
        open(TOTE);
        assertFalse(shown(R.id.variant_layout));
        assertFalse(shown(R.id.sizeChartLy));
        assertTrue(shown(R.id.no_variant_stock_layout));
        assertEquals("In stock", ((TextView) a.findViewById(R.id.no_variant_stock_layout)
                .findViewById(R.id.variantQuantityTv)).getText());
    }

    @Test
    public void dropDownSelectorsForOtherSelectorTypes() throws Exception {
        // With DROPDOWN selectors the column holds four children and the spinner at index 3 is set
        // to its second entry; idle lets the selection callback run before the variant is read.
        shop(json -> child(json, "themeConfig").addProperty("variantSelectorType", "DROPDOWN"));
        open(SHIRT);
        ViewGroup column = (ViewGroup) a.variantLayout.getChildAt(0);
        assertEquals(4, column.getChildCount());
        ((Spinner) column.getChildAt(3)).setSelection(1);
        idle(10);
        assertEquals("gid://shopify/ProductVariant/2003", a.selectedVariant.getShopifyId());
    }

    @Test
    public void plusAndMinusNeverBelowOne() {
        open(SHIRT);
        // Minus at 1 stays at 1; plus, plus, minus then lands at 2 in both the field and the
        // quantity.
        a.minusButton.performClick();
        assertEquals("1", text(R.id.amount));
        a.plusButton.performClick();
        a.plusButton.performClick();
        a.minusButton.performClick();
        assertEquals(2, a.quantity);
        assertEquals("2", text(R.id.amount));
    }

    @Test
    public void addToCartPutsTheVariantInOnceAndPlaysTheAnimation() {
        open(SHIRT);
        // A tap before any choice only shows the toast and leaves the cart empty.
        a.addToCartTv.performClick();
        assertEquals("Please choose an option first", ShadowToast.getTextOfLatestToast());
        assertTrue(DataManager.getCart(m0_2.U()).isEmpty());
        pick(0, 0);
        pick(1, 1);
        a.plusButton.performClick();
        a.addToCartTv.performClick();
        // The second tap lands while the add animation is still showing and leaves the line at 2;
        // after 1100 ms the animation is gone and the next tap adds 2 more, giving 4.
        a.addToCartTv.performClick();
        List<CartItem> cart = DataManager.getCart(m0_2.U());
        assertEquals(1, cart.size());
        assertEquals("gid://shopify/ProductVariant/2003", cart.get(0).variantId);
        assertEquals(2, cart.get(0).quantity);
        assertTrue(shown(R.id.addToCartAnimation));
        idle(1100);
        assertFalse(shown(R.id.addToCartAnimation));
        a.addToCartTv.performClick();
        assertEquals(4, DataManager.getCart(m0_2.U()).get(0).quantity);
    }

    @Test
    public void aScreenBehindTakesNoChoiceOfTheScreenInFront() {
        // The first screen is stopped, a second one picks a full variant and is stopped, then the
        // first is restarted; its add-to-cart must still ask for an option, so the choice made on
        // the second screen did not reach it.
        Theme3ProductDetailActivity first = open(SHIRT);
        controller().pause().stop();
        open(SHIRT);
        pick(0, 0);
        pick(1, 0);
        controller().pause().stop();
        opened.get(0).restart().resume();
        first.addToCartTv.performClick();
        assertEquals("Please choose an option first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteToggleIsKeptInTheStore() {
        open(SHIRT);
        a.favoriteView.performClick();
        assertTrue(a.favoriteView.favorite);
        // The second screen reads the favourite back, so the tap reached the store and not only
        // the view; the next tap clears it on the product.
        open(SHIRT);
        assertTrue(a.favoriteView.favorite);
        a.favoriteView.performClick();
        assertFalse(a.product.isFavorite());
    }

    @Test
    public void shareBackAndFeedback() throws Exception {
        open(SHIRT);
        a.findViewById(R.id.share).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does, and its
        // text is the title and product link on two lines.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Linen Shirt\nhttps://belrito.example/products/linen-shirt", send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.feedback).performClick();
        assertEquals("https://belrito.example/pages/feedback", started().getDataString());
        a.findViewById(R.id.backBtn).performClick();
        assertTrue(a.isFinishing());
        // Turning feedback off in appConfig shows up on the next screen opened.
        shop(json -> child(json, "appConfig").addProperty("feedbackEnabled", false));
        open(SHIRT);
        assertFalse(shown(R.id.feedback));
    }

    @Test
    public void customizeOpensWithAVariantOrHighlightsTheVariants() throws Exception {
        open(SHIRT);
        assertTrue(shown(R.id.customizeLy));
        // With no variant chosen, a customize tap starts nothing.
        a.customizeLayout.performClick();
        assertNull(started());
        pick(0, 0);
        pick(1, 0);
        a.customizeLayout.performClick();
        Intent customize = started();
        assertEquals(CustomizeProductDetailActivity.class.getName(), customize.getComponent().getClassName());
        // The extras carry the number at the end of each gid: 1001 for the product, 2001 for the
        // variant.
        assertEquals("1001", customize.getStringExtra("productId"));
        assertEquals("2001", customize.getStringExtra("chooseVariant"));
        // The second size, which showed the restock text above, hides the customize row.
        pick(0, 1);
        assertEquals(View.GONE, a.customizeLayout.getVisibility());
        shop(json -> {
            // Integration index 2 of the sample file is the one edited here; its hideAddToCart,
            // given as the string "true", hides the whole add-to-cart row for the shirt.
            JsonObject zakeke = json.getAsJsonArray("integrations").get(2).getAsJsonObject();
            child(zakeke, "config").addProperty("hideAddToCart", "true");
        });
        open(SHIRT);
        assertFalse(shown(R.id.addToCartRootLy));
        open(TOTE);
        assertFalse(shown(R.id.customizeLy));
    }

    @Test
    public void instalmentHiddenWithoutTheSetting() throws Exception {
        open(TOTE);
        assertEquals("or 4 instalments of $5.00", text(R.id.instalment_title));
        // With integration 1 removed, the whole instalment layout is hidden.
        shop(json -> json.getAsJsonArray("integrations").remove(1));
        open(TOTE);
        assertFalse(shown(R.id.instalment_layout));
    }
}
