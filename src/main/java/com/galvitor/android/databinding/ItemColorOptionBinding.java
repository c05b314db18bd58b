/*
 * Gives typed access to the single ImageView thumbnail of the item_color_option layout, whose root
 * is a LinearLayout. Both inflate methods inflate the layout and pass it to bind. bind throws a
 * NullPointerException naming color_option_thumbnail if that view is absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemColorOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView colorOptionThumbnail;

    private ItemColorOptionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView colorOptionThumbnail) {
        this.rootView = rootView;
        this.colorOptionThumbnail = colorOptionThumbnail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColorOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemColorOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never attaches, so the returned root is the item view itself. When
        // attachToParent is true, addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_color_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColorOptionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.color_option_thumbnail;
            ImageView colorOptionThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (colorOptionThumbnail == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
            return new ItemColorOptionBinding((LinearLayout) rootView, colorOptionThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
