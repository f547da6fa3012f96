// Stand-in for the storefront API client and its server: it answers the query text it is sent from the
// catalogue it holds.
package graph;

import com.belrito.base.model.Page;
import com.belrito.base.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import graphcall.RequestTask;

public class GraphClient {
    private static final Pattern RECOMMENDATIONS = Pattern.compile("productRecommendations\\(productId:\"([^\"]*)\",first:(\\d+)\\)");
    private static final Pattern NODES = Pattern.compile("nodes\\(ids:\\[([^\\]]*)]\\)");
    private static final Pattern PAGE = Pattern.compile("page\\(handle:\"([^\"]*)\"\\)");

    public final List<Product> products = new ArrayList<>();
    public final List<Page> pages = new ArrayList<>();

    public Object queryGraph(QueryRoot query) {
        return new RequestTask(this, query.text);
    }

    /** The answer's data: "productRecommendations" (same product type first), "nodes" or "page". */
    public Map<String, Object> answer(String text) {
        Map<String, Object> data = new HashMap<>();
        Matcher m = RECOMMENDATIONS.matcher(text);
        if (m.find()) {
            Product self = null;
            for (Product p : products) if (p.getShopifyId().equals(m.group(1))) self = p;
            List<Product> result = new ArrayList<>();
            for (int pass = 0; pass < 2; pass++) {
                for (Product p : products) {
                    boolean sameType = self != null && String.valueOf(self.getProductType()).equals(p.getProductType());
                    if (p != self && sameType == (pass == 0)) result.add(p);
                }
            }
            data.put("productRecommendations", result.subList(0, Math.min(result.size(), Integer.parseInt(m.group(2)))));
        }
        m = NODES.matcher(text);
        if (m.find()) {
            List<Page> result = new ArrayList<>();
            // Results follow the order of pages, and unknown ids are dropped, whereas the
            // Storefront API answers nodes in the order of the ids, with null for an unknown id.
            for (Page page : pages) if (m.group(1).contains("\"" + page.id + "\"")) result.add(page);
            data.put("nodes", result);
        }
        m = PAGE.matcher(text);
        if (m.find()) {
            for (Page page : pages) if (m.group(1).equals(page.handle)) data.put("page", page);
        }
        return data;
    }
}
