// Stand-in for the third-party web services the app calls by URL (Rebuy, Kiwi sizing, Klaviyo), which are
// not reachable here: a Volley network that answers those URLs from the storefront catalogue and the Kiwi
// charts it holds, and keeps what was posted to Klaviyo.
package webservices;

import android.net.Uri;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.belrito.base.model.Product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import graph.GraphClient;

public class WebServicesNetwork implements Network {
    private final GraphClient catalogue;
    public final Map<String, String> kiwiCharts = new HashMap<>();
    public final List<String> klaviyoEvents = new ArrayList<>();
    public final List<String> requestedUrls = new ArrayList<>();

    public WebServicesNetwork(GraphClient catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        Uri uri = Uri.parse(request.getUrl());
        requestedUrls.add(request.getUrl());
        try {
            switch (String.valueOf(uri.getHost())) {
                case "rebuyengine.com":
                    JSONArray data = new JSONArray();
                    int limit = Integer.parseInt(uri.getQueryParameter("limit"));
                    for (Product p : catalogue.products) {
                        String id = p.getShopifyId().substring(p.getShopifyId().lastIndexOf('/') + 1);
                        // Gives the first limit catalogue products other than the one asked about,
                        // by the numeric id after the last slash, not Rebuy's computed
                        // recommendations.
                        if (data.length() < limit && !id.equals(uri.getQueryParameter("shopify_product_ids"))) {
                            data.put(new JSONObject().put("id", Long.parseLong(id)).put("title", p.getTitle()));
                        }
                    }
                    return ok(new JSONObject().put("data", data).toString());
                case "app.kiwisizing.com":
                    String chart = kiwiCharts.get(uri.getQueryParameter("product"));
                    if (chart != null) return ok(chart);
                    break;
                case "a.klaviyo.com":
                    klaviyoEvents.add(new String(request.getBody(), StandardCharsets.UTF_8));
                    return ok("{}");
            }
        } catch (VolleyError e) {
            throw e;
        } catch (Exception e) {
            throw new VolleyError(e);
        }
        // Any other host, or a product with no Kiwi chart held, gets a 404 ServerError and no
        // network call.
        throw new ServerError(new NetworkResponse(404, new byte[0], false, 0, new ArrayList<>()));
    }

    private static NetworkResponse ok(String body) {
        return new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), false, 0, new ArrayList<>());
    }
}
