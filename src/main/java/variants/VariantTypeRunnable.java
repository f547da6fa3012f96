/*
 * When run, it sets an inline adapter on the recycler view for one variant type's values and only
 * then adds the prepared type layout to the variant root. Each cell shows a value and is marked
 * selected when that value equals the one CommonVariant's selection holds for this type's name. A
 * tap calls select and rebinds all cells of this row. The selection lives in CommonVariant, so
 * rows of other types see the change only when they are rebound.
 */
package variants;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.CommonVariant;
import com.belrito.base.model.VariantType;
import com.belrito.theme3.R;

/** Fills a variant type's row with its values and adds the row; a tap selects that value. */
public class VariantTypeRunnable implements Runnable {
    private final RecyclerView recyclerView;
    private final CommonVariant commonVariant;
    private final VariantType variantType;
    private final LinearLayout variantRoot;
    private final LinearLayout typeLayout;

    public VariantTypeRunnable(RecyclerView recyclerView, CommonVariant commonVariant, VariantType variantType,
                               LinearLayout variantRoot, LinearLayout typeLayout) {
        this.recyclerView = recyclerView;
        this.commonVariant = commonVariant;
        this.variantType = variantType;
        this.variantRoot = variantRoot;
        this.typeLayout = typeLayout;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false because the recycler view attaches item views
                // itself.
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variant_value, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String value = variantType.getValues().get(position);
                TextView valueTv = holder.itemView.findViewById(R.id.variantValueTv);
                valueTv.setText(value);
                // The comparison calls equals on the value, so when nothing is selected for this
                // type, the null from the selection marks no cell.
                holder.itemView.setSelected(value.equals(commonVariant.selection.get(variantType.getName())));
                holder.itemView.setOnClickListener(v -> {
                    commonVariant.select(variantType.getName(), value);
                    // Every cell is rebound because the cell that was selected before must lose
                    // its selected state too.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                // The count is read on each call, so it always follows the current size of the
                // values list.
                return variantType.getValues().size();
            }
        });
        variantRoot.addView(typeLayout);
    }
}
