// Stand-in for the shop API's generated client and its server (not available here): keeps the headers
// and base path it is given and holds the reviews the server would serve.
package io.swagger.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {
    public final Map<String, String> defaultHeaderMap = new HashMap<>();
    public final List<Review> reviews = new ArrayList<>();
    private String basePath;

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public static class Review {
        public String productId;
        public double rating;
    }
}
