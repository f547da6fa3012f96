/*
 * A Volley error listener that reports any failed request to its DataCallback as
 * onComplete(false), whatever the error.
 */
package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.service.DataCallback;

import refs.ObjectHolder;

/** A failed Rebuy request ends the recommendations with nothing. */
public final class ErrorListener implements Response.ErrorListener {
    private final DataCallback callback;

    public ErrorListener(ObjectHolder<String> path, DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onComplete(false);
    }
}
