/*
 * Compound view with contact details: title, address, hours, email, phone and appointment entries,
 * inflated into itself. All three constructors run `sharedInit`, which sets the fonts and attaches
 * actions. The address opens a fixed map location in the Maps app, the phone opens the dialer, and
 * the appointment button posts overlay request 30 on the app bus.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.utils.URLUtil;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;

public class CarlosContactView extends LinearLayout {
    public CarlosContactView(Context context) {
        super(context);
        sharedInit();
    }

    public CarlosContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public CarlosContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInit();
    }

    /**
     * Inflates with this view as the parent, so the layout's children are added straight into this
     * `LinearLayout` before the lookups below.
     */
    private void sharedInit() {
        inflate(getContext(), R.layout.item_carlos_contact, this);

        TextView title = (TextView) findViewById(R.id.carlos_landing_title_label);
        title.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        final TextView address = (TextView) findViewById(R.id.carlos_landing_address_button);
        address.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        address.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fixed geo URI with a zoom level; it does not depend on the address label's
                    // text.
                    Uri    gmmIntentUri = Uri.parse("geo:12.345678,-12.345678?z=18");

                    Intent mapIntent    = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // The intent is restricted to the Maps package and started only if it
                    // resolves, so the tap does nothing when that app is absent.
                    if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(mapIntent);
                    }
                }
            }
        );

        TextView hours = (TextView) findViewById(R.id.carlos_landing_hours);
        hours.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        TextView email = (TextView) findViewById(R.id.carlos_landing_email_button);
        email.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        final TextView phone = (TextView) findViewById(R.id.carlos_landing_phone_button);
        phone.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        phone.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number shown on screen is turned into a tel URI by `URLUtil`;
                    // `ACTION_DIAL` opens the dialer with it and does not place the call.
                    String tel = URLUtil.contactTelUrl(phone.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                    getContext().startActivity(intent);
                }
            }
        );

        TextView appointment = (TextView) findViewById(R.id.carlos_landing_appointment_button);
        appointment.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        appointment.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the appointment screen is left to the overlay handler listening on
                    // the bus.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(30));
                }
            }
        );
    }
}
