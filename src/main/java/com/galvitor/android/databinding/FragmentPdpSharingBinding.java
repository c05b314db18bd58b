/*
 * Gathers the pdp sharing layout's LinearLayout root and six named child views into one holder
 * object. A caller either passes an existing view to bind or calls an inflate overload, which
 * inflates the layout and then goes through the same bind path. Every public field of a returned
 * instance is non-null, because bind builds the holder only after all six lookups succeed and
 * otherwise throws.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class FragmentPdpSharingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LocalizableTextView pdpContactUsButton;
    public final LocalizableTextView pdpDeliveryButton;
    public final LocalizableTextView pdpReturnsButton;
    public final ImageView pdpShare;
    public final LocalizableTextView pdpViewAllCategory;
    public final LocalizableTextView pdpViewAllDesigner;

    private FragmentPdpSharingBinding(
            LinearLayout rootView,
            LocalizableTextView pdpContactUsButton,
            LocalizableTextView pdpDeliveryButton,
            LocalizableTextView pdpReturnsButton,
            ImageView pdpShare,
            LocalizableTextView pdpViewAllCategory,
            LocalizableTextView pdpViewAllDesigner
    ) {
        this.rootView = rootView;
        this.pdpContactUsButton = pdpContactUsButton;
        this.pdpDeliveryButton = pdpDeliveryButton;
        this.pdpReturnsButton = pdpReturnsButton;
        this.pdpShare = pdpShare;
        this.pdpViewAllCategory = pdpViewAllCategory;
        this.pdpViewAllDesigner = pdpViewAllDesigner;
    }

    /**
     * The lookups run in a fixed order, and each one runs only if the previous one succeeded. The
     * id variable is reassigned before each lookup, so when the chain falls through, id holds the
     * first id that was not found. Each result is cast to its declared widget type, so a view with
     * the right id but a different class fails with ClassCastException.
     */
    public static FragmentPdpSharingBinding bind(View view) {
        int id = R.id.pdp_contact_us_button;
        LocalizableTextView contactUsButton = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
        if (contactUsButton != null) {
            id = R.id.pdp_delivery_button;
            LocalizableTextView deliveryButton = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
            if (deliveryButton != null) {
                id = R.id.pdp_returns_button;
                LocalizableTextView returnsButton = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
                if (returnsButton != null) {
                    id = R.id.pdp_share;
                    ImageView share = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (share != null) {
                        id = R.id.pdp_view_all_category;
                        LocalizableTextView viewAllCategory = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
                        if (viewAllCategory != null) {
                            id = R.id.pdp_view_all_designer;
                            LocalizableTextView viewAllDesigner = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
                            if (viewAllDesigner != null) {
                                // The passed view is cast to LinearLayout, so a root of any other
                                // type fails here even when every child was found.
                                return new FragmentPdpSharingBinding((LinearLayout) view, contactUsButton, deliveryButton, returnsButton, share, viewAllCategory, viewAllDesigner);
                            }
                        }
                    }
                }
            }
        }
        // For example, if pdp_contact_us_button is found but pdp_delivery_button is not, id still
        // holds the delivery id, and the message ends with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPdpSharingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPdpSharingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when attaching, so the returned
        // view is the layout root and not the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_pdp_sharing, viewGroup, false);
        if (attachToParent) {
            // Attaching requires a non-null viewGroup, otherwise addView is called on null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
