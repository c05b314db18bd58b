/*
 * Shows the collapsible size-and-fit section of the product page. onActivityCreated styles the
 * heading and hands the body and the toggle row to the CollapsibleFragment base, with the section
 * starting collapsed. Each ProductDetailsLoadedEvent then fills in the product's size-and-fit
 * bullets and wires the two links, which both post the same overlay request.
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
import com.galvitor.android.views.common.CollapsibleFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.squareup.otto.Subscribe;

public class ProductSizeAndFitFragment extends CollapsibleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_size_and_fit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        if (view != null) {

            // Heading
            TextView headingText = view.findViewById(R.id.pdp_size_and_fit_heading);
            headingText.setTypeface(Fonts.getFontStyle(getActivity(), "H4"));

            // Collapsable view
            setCollapseView(view.findViewById(R.id.pdp_size_and_fit_collapsible));
            // The section starts collapsed each time the fragment's activity is created.
            setCollapsed(true);

            // Toggle
            setToggleView(view.findViewById(R.id.collapse_toggle_row));
        }
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent productDetailsLoaded) {

        View view = getView();

        if (view != null) {

            // Size and fit
            TextView sizeAndFitText = view.findViewById(R.id.pdp_size_and_fit_text);
            sizeAndFitText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            // Reads the bullets from the product's editorial, which must be present or this line
            // throws.
            sizeAndFitText.setText(productDetailsLoaded.getProduct().getEditorial().getSizeAndFitBullets());

            final TextView sizeLink = view.findViewById(R.id.size_guide_link);
            sizeLink.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            sizeLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(1));
                }
            });

            // Posts the same overlay request as the size guide link above it.
            final TextView measurementsLink = view.findViewById(R.id.measurements_link);
            measurementsLink.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            measurementsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(1));
                }
            });
        }
    }
}
