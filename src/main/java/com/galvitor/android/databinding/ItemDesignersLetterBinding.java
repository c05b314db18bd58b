/*
 * Gives typed access to the LocalizableTextView designers_letter of the item_designers_letter
 * layout, under a LinearLayout root. Both inflate methods end in bind, which can also be used on a
 * view inflated elsewhere. bind throws a NullPointerException naming designers_letter when that
 * view is not found.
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

public final class ItemDesignersLetterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LocalizableTextView designersLetter;

    private ItemDesignersLetterBinding(@NonNull LinearLayout rootView,
            @NonNull LocalizableTextView designersLetter) {
        this.rootView = rootView;
        this.designersLetter = designersLetter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDesignersLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDesignersLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the item root as the return value. The attachToParent flag is
        // applied by the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_designers_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDesignersLetterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.designers_letter;
            // The cast requires a LocalizableTextView under this id. Another view type throws a
            // ClassCastException.
            LocalizableTextView designersLetter = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
            if (designersLetter == null) {
                break missingId;
            }

            return new ItemDesignersLetterBinding((LinearLayout) rootView, designersLetter);
        }
        // getResourceName gives the package:id/entry form, so the message ends in
        // id/designers_letter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
