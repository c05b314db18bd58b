/*
 * Opens link sharing through four social services. Two send the link as text to the service's app
 * when one is installed, and otherwise open its web share page. The other two always open a web
 * share URL and pin it to the service's app when one handles it. filterByPackageName is the shared
 * step that finds a matching app and narrows the intent to it.
 */
package com.galvitor.domain.managers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.galvitor.utils.URLUtil;

import java.util.List;

public class ShareManager {
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_GOOGLE_PLUS = "com.google.android.apps.plus";
    private static final String PACKAGE_PINTEREST = "com.pinterest";
    private static final String PACKAGE_TWITTER = "com.twitter";

    /**
     * With a match, sets the intent's package to the first resolved activity whose lowercased
     * package name starts with the prefix, and returns true. Without one, the intent is unchanged
     * and the result is false. Any package that merely begins with the prefix counts.
     */
    private static boolean filterByPackageName(Context context, Intent intent, String packageName) {
        // Get all apps that can handle this intent
        List<ResolveInfo> shareApps = context.getPackageManager()
                .queryIntentActivities(intent, 0);

        for (ResolveInfo info : shareApps) {
            if (info.activityInfo.packageName.toLowerCase().startsWith(packageName)) {
                // This package is available - use it
                intent.setPackage(info.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    public static void shareFacebook(Context context, String url) {
        // Create the URL send intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The app receives the url unencoded as the plain-text extra.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);

        // Without the Facebook app, a web sharer page opens instead. The url is appended
        // encoded.
        if (!filterByPackageName(context, shareIntent, PACKAGE_FACEBOOK)) {
            String sharerURL = "https://www.facebook.com/sharer/sharer.php?u=" + URLUtil.urlEncode(url);
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerURL));
        }

        context.startActivity(shareIntent);
    }

    /**
     * Same flow as shareFacebook, with another package prefix and web share address.
     */
    public static void shareGooglePlus(Context context, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);

        if (!filterByPackageName(context, shareIntent, PACKAGE_GOOGLE_PLUS)) {
            String sharerURL = "https://plus.google.com/share?url=" + URLUtil.urlEncode(url);
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerURL));
        }

        context.startActivity(shareIntent);
    }

    public static void sharePinterest(Context context, String imageURL, String description, String link) {
        // Link, image URL and description are encoded.
        String url = String.format("https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s", URLUtil.urlEncode(link), URLUtil.urlEncode(imageURL), URLUtil.urlEncode(description));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The result is not checked: the same view intent starts whether or not it was pinned to
        // an app.
        filterByPackageName(context, intent, PACKAGE_PINTEREST);
        context.startActivity(intent);
    }

    public static void shareTwitter(Context context, String productName, String link) {

        String tweetUrl = String.format(
                "https://twitter.com/intent/tweet?text=%s&url=%s",
                URLUtil.urlEncode(productName),
                URLUtil.urlEncode(link));

        Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));

        // As with the pin intent, the tweet intent starts whether or not a matching app was found;
        // name and link are both encoded into its query.
        filterByPackageName(context, shareIntent, PACKAGE_TWITTER);
        context.startActivity(shareIntent);
    }

}
