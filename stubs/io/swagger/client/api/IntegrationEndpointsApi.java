// Stand-in for the shop API's integration endpoints and its server (not available here): the review
// summary is computed from the reviews the client holds and answered at once.
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ReviewSummaryDTO;

public class IntegrationEndpointsApi {
    public final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void getProductReviewsAsync(String productId, ApiCallback<ReviewSummaryDTO> callback) {
        int count = 0;
        double sum = 0;
        for (ApiClient.Review review : apiClient.reviews) {
            if (review.productId.equals(productId)) {
                count++;
                sum += review.rating;
            }
        }
        callback.onSuccess(new ReviewSummaryDTO(count, count == 0 ? 0 : sum / count));
    }
}
