/*
 * Category strip in which each row shows a category name in upper case, with an underline visible
 * only for the selected category. setCurrent selects one category and rebinds every row. A tap
 * posts a HashTagSelectedEvent with the row's index on the MatchesBus and does not change the
 * selection by itself.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.carlos.Category;
import com.galvitor.domain.events.HashTagSelectedEvent;
import com.galvitor.domain.events.MatchesBus;

import java.util.List;

public class CategoryScrollAdapter extends RecyclerView.Adapter<CategoryScrollViewHolder> {

    private Context context;
    private List<Category> categories;

    public CategoryScrollAdapter(Context context, List<Category> categories){
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_carlos_category_scroll, parent, false);
        return new CategoryScrollViewHolder(view);
    }


    /**
     * Marks only the category at index as selected. With 4 categories and index 2 the flags become
     * false, false, true, false, and an index outside 0..3 leaves none selected.
     * notifyDataSetChanged then rebinds every row so that the underlines follow.
     */
    public void setCurrent(int index){
        for(int i = 0; i < categories.size(); i++){
            categories.get(i).setSelected((i == index));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CategoryScrollViewHolder holder, int i){
        String category = categories.get(i).getCategoryName();

        holder.nameView.setText(category.toUpperCase());
        holder.underline.setVisibility(categories.get(i).isSelected() ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, so it stays correct after items
                // move. It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an
                // item.
                MatchesBus.getInstance().post(new HashTagSelectedEvent(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount(){
        return categories.size();
    }
}
