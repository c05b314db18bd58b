/*
 * Gives typed access to the LocalizableTextView group heading of the item_designer_group layout,
 * under a LinearLayout root. The inflate methods inflate the layout and hand it to bind. bind
 * requires designers_az_group_heading and throws a NullPointerException naming it when it is
 * absent.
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

public final class ItemDesignerGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LocalizableTextView designersAzGroupHeading;

    private ItemDesignerGroupBinding(@NonNull LinearLayout rootView,
            @NonNull LocalizableTextView designersAzGroupHeading) {
        this.rootView = rootView;
        this.designersAzGroupHeading = designersAzGroupHeading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDesignerGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so no container layout params and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDesignerGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by inflate, so bind gets the item root. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_designer_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDesignerGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.designers_az_group_heading;
            // The found view must be a LocalizableTextView, or the cast throws.
            LocalizableTextView designersAzGroupHeading = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
            if (designersAzGroupHeading == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with a ClassCastException if the root view is of
            // another type.
            return new ItemDesignerGroupBinding((LinearLayout) rootView, designersAzGroupHeading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
