/*
 * Shows the current product's alternative colours as a row of thumbnails and posts a
 * ProductSelectedEvent with a colour's code when one is tapped. Each ProductDetailsLoadedEvent
 * does one of two things. If the product has no alternative colours, it hides the whole section.
 * Otherwise it shows the section and rebuilds the list from the event.
 */
package com.galvitor.android.views.productdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.widget.LinearListView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.listings.RelatedProductLink;
import com.squareup.otto.Subscribe;

public class ProductColorOptionsFragment extends MatchesFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_color_options, container, false);
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent event) {
        // With no alternative colours, the section is hidden so the previous product's
        // colours are neither shown nor clickable.
        if(event.getProduct().getAlternativeColours().isEmpty()) {
            View emptyView = getView();
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }

        View view = getView();
        if (view != null) {
            // This is set back to VISIBLE because an earlier product with no colours may have
            // hidden the section.
            view.setVisibility(View.VISIBLE);

            TextView title = (TextView) view.findViewById(R.id.pdp_color_options_title);
            title.setTypeface(Fonts.getFontStyle(getActivity(), "H6"));

            LinearListView colorOptionList = (LinearListView) view.findViewById(R.id.pdp_color_options_list);
            // A new adapter for each event replaces the previous product's colours rather than
            // adding to them.
            colorOptionList.setAdapter(
                    new ProductColorOptionAdapter(event.getProduct().getAlternativeColours(), getActivity()));
            colorOptionList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, long id) {
                    // The cast holds because the adapter set above is a ProductColorOptionAdapter,
                    // whose getItem returns the RelatedProductLink at that position.
                    RelatedProductLink colorOption = (RelatedProductLink) parent.getAdapter().getItem(position);
                    // Picking a colour only posts its code on the shared bus; loading that product
                    // is left to the bus's subscribers.
                    MatchesBus.getInstance().post(new ProductSelectedEvent(colorOption.getCode()));
                }
            });
        }
    }
}
