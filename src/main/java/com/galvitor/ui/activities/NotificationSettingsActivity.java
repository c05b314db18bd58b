/*
 * Shows a heading in a display font and a list of notification settings. The settings are read
 * from the user defaults manager once, when the screen is created. A screen view is reported on
 * every resume.
 */
package com.galvitor.ui.activities;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.ui.views.common.NotificationSettingsAdapter;
import com.galvitor.ui.config.Fonts;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.ui.tracking.ScreenEvent;
import com.squareup.otto.Subscribe;

public class NotificationSettingsActivity extends MFAbstractActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, which only searches the inflated layout.
        setContentView(R.layout.activity_notification_settings);

        TextView heading = findViewById(R.id.notification_settings_heading);
        // The font is looked up by its file name.
        heading.setTypeface(Fonts.getFont(this, "ChronicleDisp-Black.otf"));

        ListView notificationSettingsList = findViewById(R.id.notification_settings_list);
        // The settings are fetched once here, and the adapter is built from that result.
        notificationSettingsList.setAdapter(new NotificationSettingsAdapter(this, FenleRa.userDefaultsManager.getNotificationSettings()));
    }

    @Override
    public void onResume() {
        // Tracked on every resume; trackScreen also clears any stored search term.
        super.onResume();
        ScreenEvent.PushNotificationSettings eventType = new ScreenEvent.PushNotificationSettings();
        trackScreen(eventType);
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }
}
