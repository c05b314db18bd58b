/*
 * Gives typed access to the views of the item_carlos_contact layout: a LinearLayout root holding
 * four TextViews and two LocalizableTextViews. Both inflate methods end in bind, which can also be
 * called on a view inflated elsewhere. bind looks up all six ids in a fixed order and builds the
 * binding only when each one is found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemCarlosContactBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout, so a layout whose root is
     * another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView carlosLandingAddressButton;

    @NonNull
    public final TextView carlosLandingAppointmentButton;

    @NonNull
    public final TextView carlosLandingEmailButton;

    /**
     * bind casts the found view to LocalizableTextView, as it does for the title label, so a plain
     * TextView under this id would fail the cast.
     */
    @NonNull
    public final LocalizableTextView carlosLandingHours;

    @NonNull
    public final TextView carlosLandingPhoneButton;

    @NonNull
    public final LocalizableTextView carlosLandingTitleLabel;

    /**
     * Private, so instances come only from bind, which passes each view only after checking that
     * it is non-null.
     */
    private ItemCarlosContactBinding(@NonNull LinearLayout rootView,
            @NonNull TextView carlosLandingAddressButton,
            @NonNull TextView carlosLandingAppointmentButton,
            @NonNull TextView carlosLandingEmailButton, @NonNull LocalizableTextView carlosLandingHours,
            @NonNull TextView carlosLandingPhoneButton,
            @NonNull LocalizableTextView carlosLandingTitleLabel) {
        this.rootView = rootView;
        this.carlosLandingAddressButton = carlosLandingAddressButton;
        this.carlosLandingAppointmentButton = carlosLandingAppointmentButton;
        this.carlosLandingEmailButton = carlosLandingEmailButton;
        this.carlosLandingHours = carlosLandingHours;
        this.carlosLandingPhoneButton = carlosLandingPhoneButton;
        this.carlosLandingTitleLabel = carlosLandingTitleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarlosContactBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarlosContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_carlos_contact, parent, false);
        if (attachToParent) {
            // A true flag with a null parent makes this call throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarlosContactBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order address, appointment, email, hours, phone, title. If both the
        // email and phone views are absent, the block is left at email, so only that id is
        // reported.
        missingId: {
            id = R.id.carlos_landing_address_button;
            TextView carlosLandingAddressButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosLandingAddressButton == null) {
                break missingId;
            }

            id = R.id.carlos_landing_appointment_button;
            TextView carlosLandingAppointmentButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosLandingAppointmentButton == null) {
                break missingId;
            }

            id = R.id.carlos_landing_email_button;
            TextView carlosLandingEmailButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosLandingEmailButton == null) {
                break missingId;
            }

            id = R.id.carlos_landing_hours;
            LocalizableTextView carlosLandingHours = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosLandingHours == null) {
                break missingId;
            }

            id = R.id.carlos_landing_phone_button;
            TextView carlosLandingPhoneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosLandingPhoneButton == null) {
                break missingId;
            }

            id = R.id.carlos_landing_title_label;
            LocalizableTextView carlosLandingTitleLabel = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
            if (carlosLandingTitleLabel == null) {
                break missingId;
            }

            return new ItemCarlosContactBinding((LinearLayout) rootView, carlosLandingAddressButton,
                    carlosLandingAppointmentButton, carlosLandingEmailButton,
                    carlosLandingHours, carlosLandingPhoneButton, carlosLandingTitleLabel);
        }
        // getResourceName gives the form package:type/entry, so a missing hours label is reported
        // with a name ending in id/carlos_landing_hours.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
