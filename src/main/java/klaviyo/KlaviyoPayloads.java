/*
 * Turns ProductViewedProperties into a flat JSON object holding the product's title, id,
 * collections, image, vendor and prices, in the shape KlaviyoEvents.send expects for its
 * properties argument.
 */
package klaviyo;

import com.belrito.base.model.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KlaviyoPayloads {
    private KlaviyoPayloads() {
    }

    public static JSONObject build(ProductViewedProperties properties) {
        Product product = properties.product;
        try {
            return new JSONObject()
                    .put("ProductName", product.getTitle())
                    .put("ProductID", product.getShopifyId())
                    .put("Categories", new JSONArray(product.getCollections()))
                    .put("ImageURL", product.getImageUrl())
                    .put("Brand", product.getVendor())
                    .put("Price", product.getPriceAmount())
                    .put("CompareAtPrice", product.getCompareAtPriceValue());
        } catch (JSONException e) {
            // The keys are literals, so a JSONException is not expected; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
