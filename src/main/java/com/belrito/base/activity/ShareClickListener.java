/*
 * Click listener that, for code 1, shares the product shown on a product detail activity as plain
 * text through the system chooser; other codes do nothing.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.model.Product;
import com.belrito.base.util.DataManager;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import io.realm.m0_2;

public final class ShareClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public ShareClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 1:
                // shares the product's title and its link on the shop's domain
                Theme3ProductDetailActivity activity = (Theme3ProductDetailActivity) target;
                Product product = activity.product;
                // Built from the stored shop domain and the product handle, under the /products/
                // path.
                String link = "https://" + DataManager.getShop(m0_2.U()).getDomain() + "/products/" + product.getHandle();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, product.getTitle());
                // Both the subject and the text carry the title; the text adds the link on a
                // second line.
                send.putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + link);
                // The chooser always shows the picker, titled with the share string, instead of
                // going straight to a default app.
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
        }
    }
}
