/*
 * Wraps the inflated bad-connection dialog layout and holds typed references to its retry button
 * and text view. Both inflate overloads pass the new view to bind, which looks up each required
 * child by ID and fails if one is absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.Button;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class BadConnectionDialogFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button retryButton;

    public final LocalizableTextView text;

    private BadConnectionDialogFragmentBinding(ConstraintLayout rootView, Button retryButton, LocalizableTextView text) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BadConnectionDialogFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BadConnectionDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so the root of the inflated
        // layout, not the parent, reaches bind. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.bad_connection_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BadConnectionDialogFragmentBinding bind(View rootView) {
        int id;
        // The id variable keeps the last ID tried, so the error below names the first required
        // child that was not found.
        missingId: {
            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                id = R.id.text;
                LocalizableTextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    // The cast expects the layout's root view to be a ConstraintLayout; any other
                    // root type throws ClassCastException here.
                    return new BadConnectionDialogFragmentBinding((ConstraintLayout) rootView, retryButton, text);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
