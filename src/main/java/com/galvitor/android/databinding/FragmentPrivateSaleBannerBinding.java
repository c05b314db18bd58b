/*
 * Gathers the private sale banner layout's FrameLayout root and four children into one holder. The
 * children are a plain divider view, two RelativeLayout columns and a LinearLayout content area.
 * Callers either pass a view to bind or call inflate, which inflates the layout and then binds it.
 * An instance exists only when all four children were found.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class FragmentPrivateSaleBannerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View centerDivider;
    public final RelativeLayout column1;
    public final RelativeLayout column2;
    public final LinearLayout content;

    private FragmentPrivateSaleBannerBinding(
            FrameLayout rootView,
            View centerDivider,
            RelativeLayout column1,
            RelativeLayout column2,
            LinearLayout content
    ) {
        this.rootView = rootView;
        this.centerDivider = centerDivider;
        this.column1 = column1;
        this.column2 = column2;
        this.content = content;
    }

    public static FragmentPrivateSaleBannerBinding bind(View view) {
        int id = R.id.center_divider;
        // The divider is kept as a plain View, so no cast is applied and any view class works
        // under this id.
        View centerDivider = ViewBindings.findChildViewById(view, id);
        if (centerDivider != null) {
            id = R.id.column_1;
            RelativeLayout column1 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (column1 != null) {
                id = R.id.column_2;
                RelativeLayout column2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (column2 != null) {
                    id = R.id.content;
                    LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (content != null) {
                        // The root must be a FrameLayout, or this cast throws even though all
                        // children were found.
                        return new FragmentPrivateSaleBannerBinding((FrameLayout) view, centerDivider, column1, column2, content);
                    }
                }
            }
        }
        // For example, if center_divider and column_1 exist but column_2 does not, id holds
        // column_2's id, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPrivateSaleBannerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPrivateSaleBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so the returned view is the FrameLayout root
        // that bind expects.
        View inflate = layoutInflater.inflate(R.layout.fragment_private_sale_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
