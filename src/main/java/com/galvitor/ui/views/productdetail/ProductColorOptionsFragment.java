/*
 * Lists a product's alternative colours. A tap on one posts a ProductSelectedEvent with that
 * colour's code on the MatchesBus. onProductLoaded installs a fresh adapter for each product and
 * hides the whole section when there are no alternatives. The click handler reads the tapped item
 * back from the list's current adapter by position, so it resolves against the most recently
 * loaded product.
 */
package com.galvitor.ui.views.productdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.listings.RelatedProductLink;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductSelectedEvent;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.ui.views.widget.LinearListView;


public class ProductColorOptionsFragment extends MatchesFragment implements
        ProductSubFragmentInterface {


    /**
     * Item-click entry point. Only the list and the position are used; view and id are ignored.
     */
    public static void onColorOptionClicked(LinearListView linearListView, View view, int position, long id) {
        selectColorOption(linearListView, view, position, id);
    }

    /**
     * The cast assumes the list's adapter holds RelatedProductLink items. That is the case while
     * the adapter is the one set in onProductLoaded.
     */
    private static void selectColorOption(LinearListView linearListView, View view, int position, long id) {
        RelatedProductLink colorOption = (RelatedProductLink) linearListView.getAdapter().getItem(position);
        MatchesBus.getInstance().post(new ProductSelectedEvent(colorOption.getCode()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_pdp_color_options, container, false);
    }

    @Override
    public void onProductLoaded(Product product) {
        // The view is only made VISIBLE further down. With no alternatives it is hidden, so the
        // previous product's colours are neither shown nor clickable.
        if (product.getAlternativeColours().isEmpty()) {
            // The product may arrive before the view exists; in that case there is nothing to
            // hide, and the early return still skips the setup.
            if (getView() != null)
                getView().setVisibility(View.GONE);
            return;
        }

        View rootView = getView();
        if (rootView != null) {
            // Re-shown here because an earlier product without alternatives may have hidden the
            // section.
            rootView.setVisibility(View.VISIBLE);
            TextView title = (TextView) rootView.findViewById(R.id.pdp_color_options_title);
            title.setTypeface(Fonts.getFontStyle(getActivity(), "H6"));

            LinearListView colorOptionList =
                    (LinearListView) rootView.findViewById(R.id.pdp_color_options_list);
            // Each product gets a new adapter built over its own list, replacing the previous one
            // rather than changing it.
            ProductColorOptionAdapter adapter =
                    new ProductColorOptionAdapter(product.getAlternativeColours(), getActivity());
            colorOptionList.setAdapter(adapter);
            // The method reference matches the item-click signature of list, view, position and
            // id, and the listener is set again each time.
            colorOptionList.setOnItemClickListener(ProductColorOptionsFragment::onColorOptionClicked);
        }
    }
}
