/*
 * Compound LinearLayout that inflates item_carlos_contact into itself and turns its labels into
 * actions. Every constructor calls sharedInit, so the view behaves the same whether it is built in
 * code or from XML. The address label opens a map at a fixed geo location, and the phone label
 * opens the dialer with its own displayed text. The appointment label posts a book-appointment
 * overlay request on the MatchesBus.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.config.Fonts;
import com.galvitor.utils.URLUtil;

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

    private void sharedInit() {
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which the findViewById calls below depend on.
        inflate(getContext(), R.layout.item_carlos_contact, this);

        ((TextView)findViewById(R.id.carlos_landing_title_label)).setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        TextView addressButton = (TextView)findViewById(R.id.carlos_landing_address_button);
        addressButton.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        addressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The geo URI carries a fixed location and a zoom level of 18.
                Uri gmmIntentUri = Uri.parse("geo:12.345678,-12.345678?z=18");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // With the intent limited to one package, resolveActivity returns null when that
                // app is not installed. The tap is then ignored instead of letting startActivity
                // fail.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(mapIntent);
                }
            }
        });
        ((TextView)findViewById(R.id.carlos_landing_hours)).setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        ((TextView)findViewById(R.id.carlos_landing_email_button)).setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        final TextView phone = (TextView)findViewById(R.id.carlos_landing_phone_button);
        phone.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the label when it is tapped, so whatever text the layout
                // shows is what URLUtil.contactTelUrl turns into the dial URI.
                String phoneNumber = URLUtil.contactTelUrl(phone.getText().toString());
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber));
                getContext().startActivity(callIntent);
            }
        });

        TextView appointmentButton = (TextView)findViewById(R.id.carlos_landing_appointment_button);
        appointmentButton.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_BOOK_APPOINTMENT, MatchesBus.getInstance());
            }
        });
    }
}
