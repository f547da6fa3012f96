// Stand-in for the shop API's review summary model (not available here).
package io.swagger.client.model;

public class ReviewSummaryDTO {
    public final int count;
    public final double average;

    public ReviewSummaryDTO(int count, double average) {
        this.count = count;
        this.average = average;
    }
}
