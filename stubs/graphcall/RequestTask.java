// Stand-in for the storefront API client's call: the answer is handed to the callback on the main thread.
package graphcall;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.service.QueryCallback;

import app.shop.bridge.TaskRunnable;
import graph.GraphClient;
import storefront.GraphResult;

public class RequestTask {
    private final GraphClient client;
    public final String query;

    public RequestTask(GraphClient client, String query) {
        this.client = client;
        this.query = query;
    }

    public void enqueue(QueryCallback callback) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(callback, new GraphResult.Success(client.answer(query)), 3));
    }
}
