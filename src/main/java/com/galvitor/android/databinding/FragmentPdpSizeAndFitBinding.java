/*
 * Gathers the pdp size-and-fit layout's LinearLayout root and seven named children into one holder
 * object. These are a collapse button, a toggle row, a collapsible section, a heading, body text
 * and two links. Callers either hand a view to bind or call inflate, which inflates the layout and
 * then delegates to bind. Because the constructor is private and only bind calls it, an instance
 * exists only when all seven children were found with the expected types.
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

public final class FragmentPdpSizeAndFitBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView collapseButton;
    public final LinearLayout collapseToggleRow;
    public final LocalizableTextView measurementsLink;
    public final LinearLayout pdpSizeAndFitCollapsible;
    public final LocalizableTextView pdpSizeAndFitHeading;
    public final LocalizableTextView pdpSizeAndFitText;
    public final LocalizableTextView sizeGuideLink;

    /**
     * The constructor is private, so bind is the only entry point; that is what lets callers use
     * these fields without null checks.
     */
    private FragmentPdpSizeAndFitBinding(
            LinearLayout rootView,
            ImageView collapseButton,
            LinearLayout collapseToggleRow,
            LocalizableTextView measurementsLink,
            LinearLayout pdpSizeAndFitCollapsible,
            LocalizableTextView pdpSizeAndFitHeading,
            LocalizableTextView pdpSizeAndFitText,
            LocalizableTextView sizeGuideLink
    ) {
        this.rootView = rootView;
        this.collapseButton = collapseButton;
        this.collapseToggleRow = collapseToggleRow;
        this.measurementsLink = measurementsLink;
        this.pdpSizeAndFitCollapsible = pdpSizeAndFitCollapsible;
        this.pdpSizeAndFitHeading = pdpSizeAndFitHeading;
        this.pdpSizeAndFitText = pdpSizeAndFitText;
        this.sizeGuideLink = sizeGuideLink;
    }

    /**
     * Seven lookups are nested so that each runs only after the previous one returned non-null.
     * Reassigning id before every lookup means that, on fallthrough, it names exactly the view
     * that was missing. Two of the children, the toggle row and the collapsible section, are
     * themselves LinearLayouts, and a layout that declares them as another class fails at the
     * cast.
     */
    public static FragmentPdpSizeAndFitBinding bind(View view) {
        int id = R.id.collapse_button;
        ImageView collapseButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (collapseButton != null) {
            id = R.id.collapse_toggle_row;
            LinearLayout collapseToggleRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (collapseToggleRow != null) {
                id = R.id.measurements_link;
                LocalizableTextView measurementsLink = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
                if (measurementsLink != null) {
                    id = R.id.pdp_size_and_fit_collapsible;
                    LinearLayout collapsible = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (collapsible != null) {
                        id = R.id.pdp_size_and_fit_heading;
                        LocalizableTextView heading = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
                        if (heading != null) {
                            id = R.id.pdp_size_and_fit_text;
                            LocalizableTextView text = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
                            if (text != null) {
                                id = R.id.size_guide_link;
                                LocalizableTextView sizeGuideLink = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
                                if (sizeGuideLink != null) {
                                    // The root is cast to LinearLayout, which throws
                                    // ClassCastException if the layout's root element is of a
                                    // different type.
                                    return new FragmentPdpSizeAndFitBinding((LinearLayout) view, collapseButton, collapseToggleRow, measurementsLink, collapsible, heading, text, sizeGuideLink);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first five children exist but pdp_size_and_fit_text does not, the
        // loop of checks stops at that lookup, and this message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPdpSizeAndFitBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent means there is no parent to build the root's layout params from,
        // so those params are not resolved at inflation.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPdpSizeAndFitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true, the root is added to
        // viewGroup afterwards, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_pdp_size_and_fit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
