/*
 * Shows the private shopping screen as a vertical RecyclerView backed by PrivateShoppingAdapter,
 * with a black-tinted progress loader. onCreateView inflates the layout. onActivityCreated finds
 * the views, tints the loader and builds the list between startedLoading and finishedLoading.
 * onResume announces the fragment's tab on MatchesBus. startedLoading and finishedLoading both use
 * the loader field, so they depend on onActivityCreated having assigned it first.
 */
package com.galvitor.ui.views.carlos;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.views.common.MatchesFragment;

public class PrivateShoppingFragment extends MatchesFragment implements ILoaderInterface {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){

        return inflater.inflate(R.layout.fragment_private_shopping, container, false);
    }

    private ProgressBar loader;

    @Override
    public void onActivityCreated(Bundle bundle){
        super.onActivityCreated(bundle);

        View view = getView();
        if(view != null){

            this.loader = view.findViewById(R.id.private_shopping_loader);
            // SRC_IN replaces the spinner's colours with black while keeping its shape.
            this.loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            // The list is built in the same call, so the loader is shown and then hidden again at
            // finishedLoading below.
            startedLoading();

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.private_shopping_adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            PrivateShoppingAdapter adapter = new PrivateShoppingAdapter(getActivity());
            recyclerView.setAdapter(adapter);

            finishedLoading();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The "tab" argument is posted in a CategoryTabSelectedEvent on every resume, not only the
        // first, so returning to this fragment announces its tab again.
        final int tab = getArguments().getInt("tab");
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(tab));
    }

    @Override
    public void startedLoading() {
        this.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        this.loader.setVisibility(View.GONE);
    }
}
