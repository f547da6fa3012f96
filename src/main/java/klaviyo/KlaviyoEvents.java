/*
 * Puts the event name inside a metric object, places the properties beside it inside an event
 * object, and posts the result through the Volley queue held by RecommendedProductService,
 * creating that queue on first use.
 */
package klaviyo;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;
import com.belrito.base.service.RecommendedProductService;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a Klaviyo event with its properties to the given client events URL. */
public final class KlaviyoEvents {
    private KlaviyoEvents() {
    }

    public static void send(String event, JSONObject properties, String url) {
        JSONObject body;
        try {
            JSONObject metric = new JSONObject().put("data", new JSONObject().put("type", "metric")
                    .put("attributes", new JSONObject().put("name", event)));
            // For example, send("Viewed", p, url) posts
            // {"data":{"type":"event","attributes":{"properties":p,"metric":{"data":{"type":"metric","attributes":{"name":"Viewed"}}}}}}.
            body = new JSONObject().put("data", new JSONObject().put("type", "event")
                    .put("attributes", new JSONObject().put("properties", properties).put("metric", metric)));
        } catch (JSONException e) {
            // The keys are fixed literals and the values are objects or strings, so a
            // JSONException is not expected here; it is rethrown unchecked so callers need no
            // checked exception.
            throw new IllegalStateException(e);
        }
        // The queue is built from the application instance only when the field is null, so a queue
        // assigned earlier, as in tests, is used instead.
        if (RecommendedProductService.requestQueue == null) {
            RecommendedProductService.requestQueue = Volley.newRequestQueue(BelritoApplication.instance);
        }
        RecommendedProductService.requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body, null, null));
    }
}
