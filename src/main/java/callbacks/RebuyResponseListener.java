/*
 * Volley listener that maps each entry of the response's data array to a locally stored product
 * and hands the products it finds to the callback, in response order.
 */
package callbacks;

import com.android.volley.Response;
import com.belrito.base.model.Product;
import com.belrito.base.service.DataCallback;
import com.belrito.base.util.DataManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.realm.m0_2;
import refs.ObjectHolder;

/** Turns Rebuy's answer ("data": products with numeric ids) into the store's products. */
public final class RebuyResponseListener implements Response.Listener<JSONObject> {
    private final DataCallback callback;

    public RebuyResponseListener(DataCallback callback, ObjectHolder<String> path) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        List<Product> products = new ArrayList<>();
        JSONArray data = response.optJSONArray("data");
        // A missing data array leaves the list empty, but the callback still fires once with no
        // products.
        for (int i = 0; data != null && i < data.length(); i++) {
            // Numeric id 123 becomes the product gid ending in /Product/123; entries with no local
            // match are dropped.
            Product product = DataManager.getProduct(m0_2.U(), "gid://shopify/Product/" + data.optJSONObject(i).optLong("id"));
            if (product != null) products.add(product);
        }
        callback.onProducts(products);
    }
}
