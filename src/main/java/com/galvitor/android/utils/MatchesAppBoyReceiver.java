/*
 * Handles the broadcast sent when an Appboy push notification is opened and routes the user inside
 * the app. The notification's uri extra is cut down to its path and given to NavigationManager,
 * and the intent it returns is started. When no intent comes back, or the uri is missing or blank,
 * HomeActivity is opened instead.
 */
package com.galvitor.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appboy.support.StringUtils;
import com.galvitor.android.activities.HomeActivity;
import com.galvitor.android.managers.NavigationManager;

public class MatchesAppBoyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = context.getPackageName();
        // The expected action starts with this app's package name, and a broadcast with any other
        // action is ignored.
        String intentAction = packageName + ".intent.APPBOY_NOTIFICATION_OPENED";

        if (!intentAction.equals(intent.getAction())) {
            return;
        }

        // We have a click event.
        String uri = intent.getStringExtra("uri");

        if (!StringUtils.isNullOrBlank(uri)) {

            NavigationManager navManager = new NavigationManager();
            Uri uriObj = Uri.parse(uri);
            // do native navigation (using utility)
            String filePath = uriObj.getPath();
            Intent destinationIntent = navManager.createNavigationLink(context, filePath);

            if (destinationIntent != null) {
                // there is a suitable intent for the given uri, starts activity.
                destinationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(destinationIntent);
                return;
            }
        }

        // Redirect user to the homepage
        Intent launchIntent = new Intent(context, HomeActivity.class);
        // NEW_TASK is required because a receiver's context is not an activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
