// Stand-in for the shop API client's async callback (not available here).
package io.swagger.client;

public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
