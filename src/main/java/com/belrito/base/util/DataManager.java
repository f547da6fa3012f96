/*
 * Each lookup asks a store for every record of a type, then picks or scans from that list. Single
 * settings take the first record and fall back to a new empty object, except the customer, which
 * falls back to null. Id lookups return the first match or null.
 */
package com.belrito.base.util;

import com.belrito.base.model.AppConfig;
import com.belrito.base.model.CartItem;
import com.belrito.base.model.Customer;
import com.belrito.base.model.Favorite;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.Shop;

import java.util.List;

import io.realm.m0_2;
import io.swagger.client.model.ThemeConfigDTO;

/** Reads the app's data from the local store. */
public final class DataManager {
    private DataManager() {
    }

    /**
     * Keeps stored order; a new fallback object is built on every call, even when a record exists.
     */
    private static <T> T first(m0_2 realm, Class<T> type, T fallback) {
        List<T> all = realm.where(type);
        return all.isEmpty() ? fallback : all.get(0);
    }

    public static Product getProduct(m0_2 realm, String shopifyId) {
        for (Product product : realm.where(Product.class)) {
            // equals is called on the stored id, so a null argument simply never matches.
            if (product.getShopifyId().equals(shopifyId)) return product;
        }
        return null;
    }

    public static ThemeConfigDTO getThemeConfig(m0_2 realm) {
        return first(realm, ThemeConfigDTO.class, new ThemeConfigDTO());
    }

    public static AppConfig getAppConfig(m0_2 realm) {
        return first(realm, AppConfig.class, new AppConfig());
    }

    public static Shop getShop(m0_2 realm) {
        return first(realm, Shop.class, new Shop());
    }

    public static Customer getCustomer(m0_2 realm) {
        return first(realm, Customer.class, null);
    }

    public static Page getPageById(String id) {
        for (Page page : m0_2.U().where(Page.class)) {
            if (page.id.equals(id)) return page;
        }
        return null;
    }

    public static Page getPageByHandle(String handle) {
        for (Page page : m0_2.U().where(Page.class)) {
            // Unlike getPageById, equals is called on the argument here, so a null handle throws
            // while a null id does not.
            if (handle.equals(page.handle)) return page;
        }
        return null;
    }

    public static List<CartItem> getCart(m0_2 realm) {
        return realm.where(CartItem.class);
    }

    public static boolean isFavorite(String productId) {
        for (Favorite favorite : m0_2.U().where(Favorite.class)) {
            if (favorite.productId.equals(productId)) return true;
        }
        return false;
    }
}
