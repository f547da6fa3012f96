/*
 * Builds a vertical stack of text badges in the top start corner of a FrameLayout over a product
 * image. The labels come from tags that begin with label:, with that prefix cut off. The sale
 * string goes first when the product shows a compare-at price.
 */
package com.belrito.base.util

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.belrito.base.model.Product
import com.belrito.theme3.R

/** Product labels ("label:" tags, and SALE for a discount) in the top corner of the product image. */
class ProductLabels {
    companion object {
        fun show(product: Product, root: FrameLayout, small: Boolean, scale: Float) {
            // substring(6) drops the six characters of label:, so label:New gives New.
            val labels = product.getTags().filter { it.startsWith("label:") }.map { it.substring(6) }.toMutableList()
            if (product.getFormattedCompareAtPrice().isNotEmpty()) labels.add(0, root.context.getString(R.string.sale))
            val column = LinearLayout(root.context)
            column.orientation = LinearLayout.VERTICAL
            for (label in labels) {
                val view = TextView(root.context)
                view.text = label
                // Sizes are in sp: 10 or 12 times scale, so a small badge at scale 1.5 gets 15.
                view.textSize = (if (small) 10f else 12f) * scale
                view.setTextColor(CommonFunctions.getButtonTextColor())
                view.setBackgroundColor(root.context.getColor(R.color.base_dark_pink))
                // Padding is in raw pixels and does not scale with density.
                view.setPadding(12, 4, 12, 4)
                column.addView(view)
            }
            root.addView(column, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        }
    }
}
