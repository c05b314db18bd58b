/*
 * Fills the product page's help and sharing section. Returns and delivery buttons, which do not
 * depend on the product, are wired once in onActivityCreated. Each product load wires the share
 * and contact-us buttons and sets two link texts from productManager. Sharing sends a plain-text
 * intent holding a product URL built from the current API environment.
 */
package com.galvitor.ui.views.productdetail;

import app.effects.EffectsUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.ProductManager;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

import org.koin.java.KoinJavaComponent;

public class ProductSharingFragment extends MatchesFragment implements ProductSubFragmentInterface {
    private final KeyValueDatabase preferences = (KeyValueDatabase) KoinJavaComponent.get(KeyValueDatabase.class);
    ProductManager productManager = (ProductManager) KoinJavaComponent.get(ProductManager.class);

    /**
     * Does nothing if the view is not yet present. Both buttons only post overlay requests on
     * MatchesBus.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view == null) { return; }

        TextView returnButton = (TextView) view.findViewById(R.id.pdp_returns_button);
        returnButton.setTypeface(Fonts.getFontStyle(getActivity(), "TOGGLE_TITLE"));
        returnButton.setOnClickListener(v -> EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_RETURNS, MatchesBus.getInstance()));

        TextView deliveryButton = (TextView) view.findViewById(R.id.pdp_delivery_button);
        deliveryButton.setTypeface(Fonts.getFontStyle(getActivity(), "TOGGLE_TITLE"));
        deliveryButton.setOnClickListener(v -> EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_DELIVERY, MatchesBus.getInstance()));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_sharing, container, false);
    }

    @Override public void onProductLoaded(Product product) {
        View view = getView();
        if (view == null) { return; }

        view.findViewById(R.id.pdp_share).setOnClickListener(v -> onShareClick());

        TextView contactUsButton = (TextView) view.findViewById(R.id.pdp_contact_us_button);
        contactUsButton.setTypeface(Fonts.getFont(getActivity(), "Default"));
        contactUsButton.setOnClickListener(v -> EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CONTACT_US, MatchesBus.getInstance()));

        TextView viewAllDesignerTextView = (TextView) view.findViewById(R.id.pdp_view_all_designer);
        viewAllDesignerTextView.setTypeface(Fonts.getFont(getActivity(), "Default"));
        // LinkMovementMethod makes links inside the text from productManager respond to taps.
        viewAllDesignerTextView.setLinksClickable(true);
        viewAllDesignerTextView.setMovementMethod(LinkMovementMethod.getInstance());
        viewAllDesignerTextView.setText(productManager.getViewAllDesignerString());

        TextView viewAllCategoryTextView = (TextView) view.findViewById(R.id.pdp_view_all_category);
        viewAllCategoryTextView.setTypeface(Fonts.getFont(getActivity(), "Default"));
        viewAllCategoryTextView.setLinksClickable(true);
        viewAllCategoryTextView.setMovementMethod(LinkMovementMethod.getInstance());
        viewAllCategoryTextView.setText(productManager.getViewAllCategoryString());
    }

    /**
     * Reads the selected product at tap time and builds the URL from the current environment's www
     * base URL. Example: for product code 1234 the text is that base URL followed by
     * "/products/1234". A null title is passed to the chooser, which lists apps able to handle
     * ACTION_SEND with text/plain.
     */
    public void onShareClick() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Store");
        sharingIntent.putExtra(Intent
                .EXTRA_TEXT, MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl().getAsBaseUrl() + "/products/" + productManager
                .getSelectedProduct()
                .getCode());
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, null));
    }
}
