/*
 * Shows a collapsible size-and-fit section. When the activity is created the section is set
 * collapsed and linked to its toggle row. Each product load fills in the editorial size-and-fit
 * bullets and wires two links that both post a size-guide overlay request on MatchesBus.
 */
package com.galvitor.ui.views.productdetail;

import app.effects.EffectsUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.listings.Product;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.CollapsibleFragment;

public class ProductSizeAndFitFragment extends CollapsibleFragment implements ProductSubFragmentInterface {
    /**
     * Returns early if the view is missing. Otherwise the collapse view is set first, then the
     * collapsed state and the toggle row, so the section starts closed each time the activity is
     * created.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view == null) { return; }

        TextView header = (TextView) view.findViewById(R.id.pdp_size_and_fit_heading);
        header.setTypeface(Fonts.getFontStyle(getActivity(), "H4"));

        View collapseView = view.findViewById(R.id.pdp_size_and_fit_collapsible);

        setCollapseView(collapseView);
        setCollapsed(true);
        setToggleView(view.findViewById(R.id.collapse_toggle_row));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_size_and_fit, container, false);
    }

    /**
     * Restyles and refills the text and links on every load. Both links post TYPE_SIZE_GUIDE, so
     * the measurements link opens the same overlay as the size guide.
     */
    @Override public void onProductLoaded(Product result) {
        View view = getView();
        if (view == null) { return; }

        TextView details = (TextView) view.findViewById(R.id.pdp_size_and_fit_text);
        details.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
        details.setText(result.getEditorial().getSizeAndFitBullets());

        TextView sizeGuide = (TextView) view.findViewById(R.id.size_guide_link);
        sizeGuide.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
        sizeGuide.setOnClickListener(v -> EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_SIZE_GUIDE, MatchesBus.getInstance()));

        TextView measurements = (TextView) view.findViewById(R.id.measurements_link);
        measurements.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
        measurements.setOnClickListener(v -> EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_SIZE_GUIDE, MatchesBus.getInstance()));
    }
}
