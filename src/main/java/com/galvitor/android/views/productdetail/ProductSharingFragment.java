/*
 * Wires the product page's sharing, returns, delivery, contact and view-all links. The returns and
 * delivery buttons are set up once in onActivityCreated. The other handlers and the view-all texts
 * are set again on each ProductDetailsLoadedEvent, because they read the currently selected
 * product from the shared product manager. Most buttons only post overlay requests on the bus. The
 * share button builds a system chooser in onShareClick that is based on an email-type intent and
 * adds direct entries for installed apps whose package names match a fixed list.
 */
package com.galvitor.android.views.productdetail;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.managers.ShareManager;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ProductSharingFragment extends MatchesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_sharing, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();

        if (v != null) {

            TextView returnsButton = v.findViewById(R.id.pdp_returns_button);
            returnsButton.setTypeface(Fonts.getFontStyle(getActivity(), "TOGGLE_TITLE"));
            returnsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(4));
                }
            });

            TextView deliveryButton = v.findViewById(R.id.pdp_delivery_button);
            deliveryButton.setTypeface(Fonts.getFontStyle(getActivity(), "TOGGLE_TITLE"));
            deliveryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(5));
                }
            });
        }
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent productDetailsLoaded) {

        View v = getView();

        if (v != null) {
            // Sharing options
            v.findViewById(R.id.pdp_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShareClick();
                }
            });

            v.findViewById(R.id.pdp_share_email).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(3));
                }
            });

            TextView contactUs = v.findViewById(R.id.pdp_contact_us_button);
            contactUs.setTypeface(Fonts.getFont(getActivity(), "Default"));
            contactUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(2));
                }
            });

            TextView allDesigner = v.findViewById(R.id.pdp_view_all_designer);
            allDesigner.setTypeface(Fonts.getFont(getActivity(), "Default"));
            // LinkMovementMethod makes link spans in the manager's text respond to taps; without
            // it they would display as links but do nothing.
            allDesigner.setLinksClickable(true);
            allDesigner.setMovementMethod(LinkMovementMethod.getInstance());
            allDesigner.setText(FenleRa.productManager.getViewAllDesignerString());

            TextView allCategory = v.findViewById(R.id.pdp_view_all_category);
            allCategory.setTypeface(Fonts.getFont(getActivity(), "Default"));
            allCategory.setLinksClickable(true);
            allCategory.setMovementMethod(LinkMovementMethod.getInstance());
            allCategory.setText(FenleRa.productManager.getViewAllCategoryString());
        }
    }


    /**
     * Each share helper does nothing when no product is selected; otherwise it passes the
     * manager's share URL, plus the name and image where the target takes them.
     */
    private void shareFacebook() {
        Product selectedProduct = FenleRa.productManager.getSelectedProduct();

        if (selectedProduct != null) {
            ShareManager.shareFacebook(getActivity(), FenleRa.productManager.getShareUrl());
        }
    }


    private void shareTwitter() {
        Product selectedProduct = FenleRa.productManager.getSelectedProduct();

        if (selectedProduct != null) {
            ShareManager.shareTwitter(getActivity(),
                    FenleRa.productManager.getSelectedProductName(),
                    FenleRa.productManager.getShareUrl());
        }
    }


    private void sharePinterest() {
        Product selectedProduct = FenleRa.productManager.getSelectedProduct();

        if (selectedProduct != null) {
            String imageUrl = FenleRa.productManager.getPrimaryImageUrl();
            String description = FenleRa.productManager.getSelectedProductName();
            String productUrl = FenleRa.productManager.getShareUrl();

            ShareManager.sharePinterest(getActivity(), imageUrl, description, productUrl);
        }
    }


    private void shareGooglePlus() {
        Product selectedProduct = FenleRa.productManager.getSelectedProduct();

        if (selectedProduct != null) {
            ShareManager.shareGooglePlus(getActivity(), FenleRa.productManager.getShareUrl());
        }
    }

    public void onShareClick() {
        getResources();
        String emailSubject = "Matches Fashion";


        // The chooser's base intent carries the share URL as text and a fixed subject, and is
        // typed message/rfc822 so the chooser resolves email-capable apps for it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, FenleRa.productManager.getShareUrl());
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.setType("message/rfc822");

        PackageManager pm = getActivity().getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");


        Intent openInChooser = Intent.createChooser(intent, "");

        // Lists every activity that accepts a plain-text ACTION_SEND; these are the candidates for
        // extra chooser entries.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Repackage matching share targets as labelled intents
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            if (packageName.contains("android.email") || packageName.contains("android.gm")) {
                intent.setPackage(packageName);
            }

            // Matching is by substring of the package name, so any package containing one of these
            // fragments qualifies, and several activities from one package can each add an entry.
            if (packageName.contains("twitter") || packageName.contains("facebook")
                    || packageName.contains("mms") || packageName.contains("com.whatsapp")
                    || packageName.contains("com.Slack") || packageName.contains("com.pinterest")
                    || packageName.contains("com.instagram") || packageName.contains("com.tencent")
                    || packageName.contains("android.gm")) {
                // An explicit component intent opens exactly the resolved activity with the share
                // URL as plain text.
                Intent intent2 = new Intent();
                intent2.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent2.setAction(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                String url = FenleRa.productManager.getShareUrl();
                intent2.putExtra(Intent.EXTRA_TEXT, url);
                // The LabeledIntent borrows the resolved activity's label and icon resource, with
                // the package name as the source of that icon, so the entry looks like the app's
                // own share target.
                intentList.add(new LabeledIntent(intent2, packageName, ri.loadLabel(pm), ri.icon));
            }
        }

        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

        // EXTRA_INITIAL_INTENTS shows these entries alongside the targets resolved for the base
        // intent; when nothing matched, the array is empty and only those targets appear.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }
}
