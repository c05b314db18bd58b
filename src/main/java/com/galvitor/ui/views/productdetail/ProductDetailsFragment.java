/*
 * Shows the collapsible product details bullets. onActivityCreated looks up the details text view,
 * keeps it in a field, and registers it as the collapsible view, starting collapsed.
 * onProductLoaded writes the product's editorial detail bullets into that stored view.
 */
package com.galvitor.ui.views.productdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.listings.Product;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.CollapsibleFragment;

public class ProductDetailsFragment extends CollapsibleFragment implements ProductSubFragmentInterface {

    /**
     * Assigned only in onActivityCreated, so onProductLoaded needs that to have run first.
     */
    private TextView detailsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();

        if (rootView != null) {
            TextView title = (TextView) rootView.findViewById(R.id.pdp_details_heading);
            title.setTypeface(Fonts.getFontStyle(getActivity(), "H4"));
            detailsText = (TextView) rootView.findViewById(R.id.pdp_details_text);

            // The text view itself is the collapse target, so collapsing hides the bullets
            // directly.
            setCollapseView(detailsText);
            setCollapsed(true);
            setToggleView(rootView.findViewById(R.id.collapse_toggle_row));
        }
    }

    @Override
    public void onProductLoaded(Product product) {
        // Unlike the description fragment, there is no empty check: the bullets are set whatever
        // they contain.
        if (getView() != null) {
            detailsText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            detailsText.setText(product.getEditorial().getDetailBullets());
        }
    }
}
