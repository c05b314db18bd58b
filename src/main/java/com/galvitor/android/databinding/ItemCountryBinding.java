/*
 * Gives typed access to the LocalizableTextView showing a country name in the item_country layout,
 * under a LinearLayout root. inflate inflates the layout without attaching it and then calls bind.
 * bind finds country_name and throws a NullPointerException with that id's resource name if the
 * view is absent.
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

public final class ItemCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LocalizableTextView countryName;

    private ItemCountryBinding(@NonNull LinearLayout rootView,
            @NonNull LocalizableTextView countryName) {
        this.rootView = rootView;
        this.countryName = countryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the return value as the item root. Attaching is a
        // separate addView step that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.country_name;
            // The cast requires the view under country_name to be a LocalizableTextView. A plain
            // TextView there throws a ClassCastException.
            LocalizableTextView countryName = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            return new ItemCountryBinding((LinearLayout) rootView, countryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
