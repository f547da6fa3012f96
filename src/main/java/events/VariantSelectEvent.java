/*
 * Immutable event that carries one chosen ProductVariant to whatever receives it.
 */
package events;

import com.belrito.base.model.ProductVariant;

public class VariantSelectEvent {
    public final ProductVariant variant;

    public VariantSelectEvent(ProductVariant variant) {
        this.variant = variant;
    }
}
