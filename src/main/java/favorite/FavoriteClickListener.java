/*
 * A click listener that switches on a numeric code given with its target; only code 4 does
 * anything, and it treats the target as the product detail activity.
 */
package favorite;

import android.view.View;

import com.belrito.base.model.Favorite;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import io.realm.m0_2;

public final class FavoriteClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public FavoriteClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 4:
                // toggles the product in the store's favourites
                Theme3ProductDetailActivity activity = (Theme3ProductDetailActivity) target;
                String productId = activity.product.getShopifyId();
                // The new state is the opposite of what the product reports now.
                boolean favorite = !activity.product.isFavorite();
                if (favorite) {
                    // Adds a Favorite record keyed by the product's Shopify id.
                    m0_2.U().insert(new Favorite(productId));
                } else {
                    // Removes every record with a matching productId, not just the first one.
                    for (Favorite f : m0_2.U().where(Favorite.class)) if (f.productId.equals(productId)) m0_2.U().delete(f);
                }
                // The heart is updated only after the stored records change, and is then animated.
                activity.favoriteView.setFavorite(favorite);
                activity.favoriteView.playAnimation();
        }
    }
}
