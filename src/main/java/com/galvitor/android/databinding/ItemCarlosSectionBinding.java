/*
 * Gives typed access to the two TextViews of the item_carlos_section layout, one for a floor and
 * one for a name, under a LinearLayout root. The inflate methods end in bind. bind finds the floor
 * view before the name view and throws a NullPointerException naming the first one it cannot find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCarlosSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView carlosSectionFloor;

    @NonNull
    public final TextView carlosSectionName;

    /**
     * Private. bind calls it only once both TextViews have been found.
     */
    private ItemCarlosSectionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView carlosSectionFloor, @NonNull TextView carlosSectionName) {
        this.rootView = rootView;
        this.carlosSectionFloor = carlosSectionFloor;
        this.carlosSectionName = carlosSectionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarlosSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarlosSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated item root, not the parent, comes back for
        // bind. A parent still lends layout params, and attaching is done with addView below.
        View root = inflater.inflate(R.layout.item_carlos_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarlosSectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because floor is looked up first, a layout missing both views reports
        // carlos_section_floor.
        missingId: {
            id = R.id.carlos_section_floor;
            TextView carlosSectionFloor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosSectionFloor == null) {
                break missingId;
            }

            id = R.id.carlos_section_name;
            TextView carlosSectionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosSectionName == null) {
                break missingId;
            }

            return new ItemCarlosSectionBinding((LinearLayout) rootView, carlosSectionFloor,
                    carlosSectionName);
        }
        // The id is mapped to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
