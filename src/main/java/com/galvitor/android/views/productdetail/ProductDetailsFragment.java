/*
 * Shows the product's detail bullets in a collapsible text section. onActivityCreated caches the
 * text view in detailsText and makes it the collapsible view, which starts collapsed. Each
 * ProductDetailsLoadedEvent then fills it from the event's editorial.
 */
package com.galvitor.android.views.productdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.views.common.CollapsibleFragment;
import com.galvitor.core.config.Fonts;
import com.squareup.otto.Subscribe;

public class ProductDetailsFragment extends CollapsibleFragment {
    /**
     * This is set only in onActivityCreated, so onProductLoaded relies on that method having run
     * with a view before any event arrives.
     */
    private TextView detailsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.pdp_details_heading)).setTypeface(Fonts.getFontStyle(getActivity(), "H4"));

            detailsText = (TextView) view.findViewById(R.id.pdp_details_text);
            setCollapseView(detailsText);
            setCollapsed(true);

            setToggleView(view.findViewById(R.id.collapse_toggle_row));
        }
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent event) {
        final View view = getView();
        if (view != null) {
            detailsText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            // Unlike the description section, this text is never hidden; each event overwrites it.
            detailsText.setText(event.getProduct().getEditorial().getDetailBullets());
        }
    }
}
