package com.belrito.base.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.model.ReviewSummaryDTO;
import productdetail.RatingCallback;

/** Hands a product's review summary to the rating row. */
public class ReviewCallback implements ApiCallback<ReviewSummaryDTO> {
    public final String productId;
    public final String requestId;
    private final RatingCallback handle;

    public ReviewCallback(String productId, String requestId, RatingCallback handle) {
        this.productId = productId;
        this.requestId = requestId;
        this.handle = handle;
    }

    @Override
    public void onSuccess(ReviewSummaryDTO result) {
        handle.onReviews(result.count, result.average);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
