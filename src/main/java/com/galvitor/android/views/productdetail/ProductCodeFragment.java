/*
 * Shows the product code in a text view and fills it whenever an Otto ProductDetailsLoadedEvent
 * reaches this fragment.
 */
package com.galvitor.android.views.productdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.squareup.otto.Subscribe;

public class ProductCodeFragment extends MatchesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_code, container, false);
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent event) {
        View view = getView();
        // With no view (not yet created or already destroyed), the event is dropped and the text
        // stays unset until the next one.
        if (view != null) {
            TextView codeText = (TextView) view.findViewById(R.id.pdp_code_text);
            codeText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

            // The code string comes from FenleRa.productManager, not from the event.
            codeText.setText(FenleRa.productManager.getProductCodeString());
        }
    }
}
