/*
 * A plain holder for one Product, which KlaviyoPayloads.build reads to make the event properties.
 */
package klaviyo;

import com.belrito.base.model.Product;

/** What Klaviyo's "Product Viewed" event tells of a product. */
public class ProductViewedProperties {
    public final Product product;

    public ProductViewedProperties(Product product) {
        this.product = product;
    }
}
