/*
 * Gives typed access to the LocalizableTextView header_text in the item_country_header layout,
 * under a LinearLayout root. Both inflate methods end in bind. bind looks up header_text and
 * either wraps it with the root or throws a NullPointerException naming the missing id.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemCountryHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LocalizableTextView headerText;

    private ItemCountryHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LocalizableTextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without container layout params, so callers add getRoot
        // to a parent themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the item root because attachToRoot is false. The flag is applied by hand
        // with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_country_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.header_text;
            LocalizableTextView headerText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            return new ItemCountryHeaderBinding((LinearLayout) rootView, headerText);
        }
        // The id is resolved only on failure, into the package:id/entry form, for example a name
        // ending in id/header_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
