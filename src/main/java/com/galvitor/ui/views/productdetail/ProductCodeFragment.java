/*
 * Shows the product code on the product page. The layout is inflated empty and filled only in
 * onProductLoaded. The text comes from the injected ProductManager, not from the Product argument,
 * which is not read.
 */
package com.galvitor.ui.views.productdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.listings.Product;
import com.galvitor.domain.managers.ProductManager;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

import org.koin.java.KoinJavaComponent;

public class ProductCodeFragment extends MatchesFragment implements ProductSubFragmentInterface {

    /**
     * Resolved from Koin when the fragment object is constructed, so ProductManager must already
     * be registered before any instance is created.
     */
    ProductManager productManager = (ProductManager)KoinJavaComponent.get(ProductManager.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_code, container, false);
    }

    @Override
    public void onProductLoaded(Product product) {
        View rootView = getView();

        // If the view does not exist yet, the call does nothing, and the product is not kept for
        // later.
        if (rootView != null) {
            TextView code = (TextView) rootView.findViewById(R.id.pdp_code_text);

            code.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            code.setText(productManager.getProductCodeString());
        }
    }
}
