/*
 * Shows the collapsible description section of the product page. onActivityCreated sets the
 * heading font, then hands the collapsible body and toggle row to CollapsibleFragment in a
 * collapsed state. onProductLoaded then fills two texts: the editorial description and a clickable
 * shown-here-with line, each hidden when it has no content. The shown-here-with text comes from
 * the static FenleRa.productManager, not from the Product argument.
 */
package com.galvitor.ui.views.productdetail;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.listings.Product;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.CollapsibleFragment;

public class ProductDescriptionFragment extends CollapsibleFragment implements
        ProductSubFragmentInterface {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();

        if (rootView != null) {
            TextView title = (TextView) rootView.findViewById(R.id.pdp_description_heading);
            title.setTypeface(Fonts.getFontStyle(getActivity(), "H4"));

            setCollapseView(rootView.findViewById(R.id.pdp_description_collapsible));
            // The section starts collapsed every time the activity is created, whatever state it
            // was in before.
            setCollapsed(true);
            setToggleView(rootView.findViewById(R.id.collapse_toggle_row));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_description, container, false);
    }

    @Override
    public void onProductLoaded(Product product) {
        View rootView = getView();

        // A product delivered before the view exists is dropped, and nothing in this class
        // re-applies it later.
        if (rootView != null) {

            TextView description = (TextView) rootView.findViewById(R.id.pdp_description_text);
            // Without a description the text view is hidden, rather than left showing the previous
            // product's text.
            if (product.getHasDescription()) {
                description.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
                description.setText(product.getEditorial().getDescriptionWithoutHTML());
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            TextView shownHereWith =
                    (TextView) rootView.findViewById(R.id.pdp_shown_here_with_text);
            // A null span means there is nothing to show, and the line is hidden. Otherwise
            // LinkMovementMethod is set so links inside the span respond to taps.
            Spannable text = FenleRa.productManager.getShownHereWithString();
            if (text != null) {
                shownHereWith.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
                shownHereWith.setLinksClickable(true);
                shownHereWith.setMovementMethod(LinkMovementMethod.getInstance());
                shownHereWith.setText(text);
                shownHereWith.setVisibility(View.VISIBLE);
            } else {
                shownHereWith.setVisibility(View.GONE);
            }
        }
    }
}
