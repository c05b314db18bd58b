/*
 * Feeds a list view with the saved search history, one row per search showing its query and its
 * gender in upper case, plus a delete button. The list reference is taken from the search manager
 * when the adapter is built and again on each update() call.
 */
package com.galvitor.android.views.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.models.Search;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<Search> searches;

    public SearchHistoryAdapter(Context context) {
        searches = FenleRa.searchManager.getSearchHistory();
        this.context = context;
    }

    @Override
    public int getCount() {
        return searches.size();
    }

    @Override
    public Object getItem(int i) {
        return searches.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are rebound as they are; only a missing row is inflated, unattached, so
        // the list view can add it itself.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_search_history, viewGroup, false);
        }

        final Search search = searches.get(i);
        TextView termText = (TextView) view.findViewById(R.id.search_history_term);
        termText.setText(search.getQuery());

        TextView genderText = (TextView) view.findViewById(R.id.search_history_gender);
        genderText.setText(search.getGender().toUpperCase());

        View deleteButton = view.findViewById(R.id.search_history_delete_button);
        // The listener is replaced on every bind, so a recycled row deletes the search it now
        // shows, not the one it was first built for.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry from the held list and redraws, so every later row moves up
                // one position.
                searches.remove(search);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public void update() {
        searches = FenleRa.searchManager.getSearchHistory();
        notifyDataSetChanged();
    }
}
