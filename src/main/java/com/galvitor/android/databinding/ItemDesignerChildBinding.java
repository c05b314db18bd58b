/*
 * Gives typed access to the views of the item_designer_child layout: a LocalizableTextView for a
 * designer name and a divider view, under a LinearLayout root. Both inflate methods end in bind.
 * bind looks up the name first and the divider second, and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class ItemDesignerChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LocalizableTextView designersAzDesignerName;

    /**
     * Typed as a plain View. bind applies no cast to it, so any view type under
     * designers_az_divider is accepted.
     */
    @NonNull
    public final View designersAzDivider;

    private ItemDesignerChildBinding(@NonNull LinearLayout rootView,
            @NonNull LocalizableTextView designersAzDesignerName, @NonNull View designersAzDivider) {
        this.rootView = rootView;
        this.designersAzDesignerName = designersAzDesignerName;
        this.designersAzDivider = designersAzDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDesignerChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDesignerChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the item root rather than the parent. Attaching,
        // if requested, happens via addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_designer_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDesignerChildBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If both views are missing, only designers_az_designer_name is reported, since the block
        // is left at the first null.
        missingId: {
            id = R.id.designers_az_designer_name;
            LocalizableTextView designersAzDesignerName = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
            if (designersAzDesignerName == null) {
                break missingId;
            }

            id = R.id.designers_az_divider;
            View designersAzDivider = ViewBindings.findChildViewById(rootView, id);
            if (designersAzDivider == null) {
                break missingId;
            }

            return new ItemDesignerChildBinding((LinearLayout) rootView, designersAzDesignerName,
                    designersAzDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
