/*
 * Gathers the private shopping layout's RelativeLayout root, a RecyclerView and a ProgressBar into
 * one holder. Callers either pass a view to bind, or call inflate, which inflates the layout and
 * then binds it. Both children must be present, or no instance is created.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class FragmentPrivateShoppingBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * This holds the RecyclerView found under private_shopping_adapter; no adapter is attached
     * here.
     */
    public final RecyclerView privateShoppingAdapter;
    public final ProgressBar privateShoppingLoader;

    private FragmentPrivateShoppingBinding(
            RelativeLayout rootView,
            RecyclerView privateShoppingAdapter,
            ProgressBar privateShoppingLoader
    ) {
        this.rootView = rootView;
        this.privateShoppingAdapter = privateShoppingAdapter;
        this.privateShoppingLoader = privateShoppingLoader;
    }

    public static FragmentPrivateShoppingBinding bind(View view) {
        int id = R.id.private_shopping_adapter;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.private_shopping_loader;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // The root is cast to RelativeLayout, so a layout with another root type fails
                // here.
                return new FragmentPrivateShoppingBinding((RelativeLayout) view, recyclerView, progressBar);
            }
        }
        // If the list is found but private_shopping_loader is not, id holds the loader's id, and
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPrivateShoppingBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, no layout params for the root can be built from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPrivateShoppingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_private_shopping, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
