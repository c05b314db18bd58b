/*
 * Hosts the private shopping list in a vertical RecyclerView with a PrivateShoppingAdapter, and
 * posts its tab index on each resume. The adapter's content comes only from local resources, so
 * loading starts and finishes within onActivityCreated. startedLoading and finishedLoading only
 * toggle the spinner; the list itself is never hidden.
 */
package com.galvitor.android.views.carlos;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.views.common.MatchesFragment;

public class PrivateShoppingFragment extends MatchesFragment implements ILoaderInterface {
    private ProgressBar loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_private_shopping, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();
        if (v != null) {
            loader = v.findViewById(R.id.private_shopping_loader);
            loader.getIndeterminateDrawable().setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
            // Both calls run in the same main-thread pass, so the spinner is hidden before a frame
            // can draw it.
            startedLoading();

            RecyclerView adapterList = v.findViewById(R.id.private_shopping_adapter);
            adapterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            adapterList.setAdapter(new PrivateShoppingAdapter(getActivity()));
            finishedLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments must be set; a missing "tab" key gives 0.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(this.getArguments().getInt("tab")));
    }

    @Override
    public void startedLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        loader.setVisibility(View.GONE);
    }
}
