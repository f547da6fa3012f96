/*
 * A mutable record of a chart's title, image and URL, plus lists of product ids and collection
 * strings. appliesTo matches a product by its id first and then by any of its collections.
 */
package sizechart;

import com.belrito.base.model.Product;

import java.util.ArrayList;
import java.util.List;

/** A size chart of the store; it applies to the products and collections it names. */
public class SizeChart {
    private String title;
    private String imageUrl;
    private String url;
    /**
     * Both lists start empty, so a new chart applies to no product until they are filled.
     */
    private List<String> products = new ArrayList<>();
    private List<String> collections = new ArrayList<>();

    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public void setTitle(String title) { this.title = title; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    /**
     * For example, with products ["1"] and collections ["shoes"], product 1 matches by its id, and
     * product 2 in ["hats","shoes"] matches on its second collection.
     */
    public boolean appliesTo(Product product) {
        if (products.contains(product.getShopifyId())) return true;
        for (String collection : product.getCollections()) {
            if (collections.contains(collection)) return true;
        }
        return false;
    }
}
