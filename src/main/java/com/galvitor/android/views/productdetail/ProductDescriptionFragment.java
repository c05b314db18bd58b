/*
 * Shows a collapsible description section for the product detail page. onActivityCreated sets the
 * heading font and hands the collapsible body and toggle row to CollapsibleFragment, which starts
 * collapsed. Each ProductDetailsLoadedEvent then fills the description from the event and the
 * shown-here-with text from FenleRa.productManager. Either text view is hidden when it has nothing
 * to show.
 */
package com.galvitor.android.views.productdetail;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.views.common.CollapsibleFragment;
import com.galvitor.core.config.Fonts;
import com.squareup.otto.Subscribe;

public class ProductDescriptionFragment extends CollapsibleFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_description, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        // getView is null here only if onCreateView returned no view; the section is then left
        // unconfigured.
        if (view != null) {
            ((TextView) view.findViewById(R.id.pdp_description_heading)).setTypeface(Fonts.getFontStyle(getActivity(), "H4"));

            setCollapseView(view.findViewById(R.id.pdp_description_collapsible));
            setCollapsed(true);
            setToggleView(view.findViewById(R.id.collapse_toggle_row));
        }
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent event) {
        View view = getView();
        if (view != null) {
            TextView descriptionText = (TextView) view.findViewById(R.id.pdp_description_text);
            // The flag is checked before getEditorial is read. A product without a description
            // hides the text instead of keeping the last product's.
            if (event.getProduct().getHasDescription()) {
                descriptionText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

                descriptionText.setText(event.getProduct().getEditorial().getDescription());

                descriptionText.setVisibility(View.VISIBLE);
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            TextView shownHereWithText = (TextView) view.findViewById(R.id.pdp_shown_here_with_text);
            Spannable shownHereWithString = FenleRa.productManager.getShownHereWithString();
            // A null string means there is nothing to show with this product.
            if (shownHereWithString != null) {
                shownHereWithText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
                // LinkMovementMethod makes the clickable spans in the Spannable react to taps;
                // without it, links would render but do nothing.
                shownHereWithText.setLinksClickable(true);
                shownHereWithText.setMovementMethod(LinkMovementMethod.getInstance());

                shownHereWithText.setText(shownHereWithString);

                shownHereWithText.setVisibility(View.VISIBLE);
            } else {
                // The other branch sets VISIBLE again, so a later product with this text shows it
                // in this view.
                shownHereWithText.setVisibility(View.GONE);
            }
        }
    }
}
