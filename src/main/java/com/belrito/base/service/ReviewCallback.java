/*
 * Carries the product and request ids of a review query, and forwards the count and average of a
 * successful summary to the rating callback.
 */
package com.belrito.base.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.model.ReviewSummaryDTO;
import productdetail.RatingCallback;

/** Hands a product's review summary to the rating row. */
public class ReviewCallback implements ApiCallback<ReviewSummaryDTO> {
    public final String productId;
    public final String requestId;
    private final RatingCallback ratingCallback;

    public ReviewCallback(String productId, String requestId, RatingCallback ratingCallback) {
        this.productId = productId;
        this.requestId = requestId;
        this.ratingCallback = ratingCallback;
    }

    @Override
    public void onSuccess(ReviewSummaryDTO result) {
        ratingCallback.onReviews(result.count, result.average);
    }

    /**
     * On failure the rating callback is not called, so the rating row is left as it was.
     */
    @Override
    public void onFailure(Exception e) {
    }
}
