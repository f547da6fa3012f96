/*
 * RecyclerView adapter over a product list: each row shows the product's image, title and
 * formatted price, and a tap starts Theme3ProductDetailActivity with the product's id in the
 * productId extra. The list is held by reference, so callers that change it must notify the
 * adapter.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.model.Product;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.util.List;

import imageloader.ImageLoader;

/** Product cards (image, title, price); a tap opens that product's screen. */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecommendedProductsAdapter.Holder> {
    private final Context context;
    private final List<Product> products;

    public RecommendedProductsAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recommended_product, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Product product = products.get(position);
        ImageLoader.with(context).load(product.getImageUrl()).into(holder.image);
        holder.title.setText(product.getTitle());
        holder.price.setText(product.getFormattedPrice());
        // The listener is set again on every bind, so a recycled row always opens the product it
        // now shows.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, Theme3ProductDetailActivity.class).putExtra("productId", product.getShopifyId())));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        Holder(View view) {
            super(view);
            // The views are looked up once per holder and reused across binds.
            image = view.findViewById(R.id.productImage);
            title = view.findViewById(R.id.productTitle);
            price = view.findViewById(R.id.productPrice);
        }
    }
}
