/*
 * Tracks which value the shopper has picked for each variant type, resolves the picks to one
 * variant, and updates the price, stock and add-to-cart views to match. select records a pick and
 * calls refreshSelection, which uses getSelectedVariant and showPrices. Every view field must be
 * set before the first refresh, and setupVariantSelectors triggers that refresh after it builds
 * one spinner per type. Once every type has a value, each refresh posts a select or deselect event
 * on the default EventBus.
 */
package com.belrito.base;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrito.base.model.Product;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.VariantType;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import events.VariantDeselectEvent;
import events.VariantSelectEvent;

/** Holds the shopper's option choice and shows the chosen variant's prices, stock and cart button. */
public class CommonVariant {
    public final Context context;
    public final Product product;
    /**
     * Maps a variant type name to the chosen value; a second select for the same type replaces the
     * earlier value.
     */
    public final Map<String, String> selection = new HashMap<>();
    public TextView addToCartView;
    public TextView salePriceView;
    public TextView unitPriceView;
    public TextView priceView;
    public TextView quantityView;
    public ImageView quantityIcon;
    public TextView vendorView;
    public View stockLayout;
    /**
     * When true and the variant has stock text, that text replaces the generic in-stock or
     * out-of-stock label.
     */
    public boolean hasStockMessage;
    public String selectorType;

    public CommonVariant(Context context, Product product) {
        this.context = context;
        this.product = product;
    }

    public void select(String type, String value) {
        selection.put(type, value);
        refreshSelection();
    }

    /** The variant whose options match a value chosen for every type, else null. */
    public ProductVariant getSelectedVariant() {
        // No variant is returned until every type has a value.
        if (selection.size() < product.getVariantTypes().size()) return null;
        for (ProductVariant variant : product.getVariants()) {
            boolean matches = true;
            for (ProductVariant.SelectedOption option : variant.getSelectedOptions()) {
                // If no value was chosen for this option name, equals compares against null and
                // this variant fails.
                matches &= option.getValue().equals(selection.get(option.getName()));
            }
            // The first matching variant, in product order, is returned.
            if (matches) return variant;
        }
        return null;
    }

    public void refreshSelection() {
        ProductVariant selected = getSelectedVariant();
        // A product with exactly one variant shows that variant even with no picks; otherwise
        // shown is selected, which may be null.
        ProductVariant shown = selected != null || product.getVariants().size() != 1 ? selected : product.getVariants().get(0);
        vendorView.setText(product.getVendor());
        // No variant resolved: prices come from the product, the stock row is hidden and the
        // button stays enabled.
        if (shown == null) {
            showPrices(product.getPriceAmount(), product.getCompareAtPriceValue(), null);
            stockLayout.setVisibility(View.GONE);
            addToCartView.setEnabled(true);
            addToCartView.setText(R.string.add_to_cart);
        } else {
            showPrices(shown.getPriceAmount(), shown.getCompareAtPriceAmount(), shown.getUnitPrice());
            // Available for sale with an unknown quantity counts as in stock; a known quantity
            // must also be above zero, so 0 shows sold out.
            boolean inStock = shown.isAvailableForSale() && (shown.getQuantityAvailable() == null || shown.getQuantityAvailable() > 0);
            quantityView.setText(hasStockMessage && !TextUtils.isEmpty(shown.getStockText())
                    ? shown.getStockText() : context.getString(inStock ? R.string.in_stock : R.string.out_of_stock));
            quantityIcon.setImageResource(inStock ? R.drawable.ic_in_stock : R.drawable.ic_out_of_stock);
            stockLayout.setVisibility(View.VISIBLE);
            addToCartView.setEnabled(inStock);
            addToCartView.setText(inStock ? R.string.add_to_cart : R.string.sold_out);
        }
        // Events fire only when every type has a value; if those values match no variant, a
        // deselect event is posted.
        if (!selection.isEmpty() && selection.size() == product.getVariantTypes().size()) {
            EventBus.getDefault().post(selected != null ? new VariantSelectEvent(selected) : new VariantDeselectEvent());
        }
    }

    private void showPrices(double price, Double compareAt, String unitPrice) {
        String currency = product.getCurrencyCode();
        salePriceView.setText(CommonFunctions.formatPrice(price, currency));
        // The compare-at price shows, struck through, only when it is above the price: 30 against
        // 25 shows both with a pink sale price, while 25 against 25 hides it.
        boolean discounted = compareAt != null && compareAt > price;
        priceView.setVisibility(discounted ? View.VISIBLE : View.GONE);
        if (discounted) priceView.setText(CommonFunctions.formatPrice(compareAt, currency));
        if (discounted) priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        salePriceView.setTextColor(context.getColor(discounted ? R.color.base_dark_pink : R.color.color_69));
        // An empty or null unit price hides its view.
        unitPriceView.setVisibility(TextUtils.isEmpty(unitPrice) ? View.GONE : View.VISIBLE);
        unitPriceView.setText(unitPrice);
    }

    /** Selectors other than blocks: a drop-down a variant type. */
    public void setupVariantSelectors(FrameLayout root) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (VariantType type : product.getVariantTypes()) {
            TextView name = new TextView(context);
            name.setText(type.getName());
            Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
            // The entries come straight from the type's value list, so spinner positions map one
            // to one onto values.
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, type.getValues()));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinners also report their initial item, so each type gets its first value
                    // without a tap.
                    select(type.getName(), type.getValues().get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            column.addView(name);
            column.addView(spinner);
        }
        root.addView(column);
        // Refreshes once straight away, so the views show the product-level or single-variant
        // state before any pick.
        refreshSelection();
    }
}
