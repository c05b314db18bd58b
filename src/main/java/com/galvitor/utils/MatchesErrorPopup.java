/*
 * Shows alert dialogs for network and server failures over the activity that Foreground reports as
 * current. Both public showNetworkError overloads decide between a timeout dialog and a
 * network-unavailable dialog. showServerError(int, int) turns an HTTP status and request type into
 * a title and message pair. The timeout dialog and all server errors go through the private
 * showServerError helper, which offers only an OK button. showNetworkErrorInPlace shows the
 * unavailable dialog without taking the user off the current screen.
 */
package com.galvitor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.galvitor.android.R;
import com.galvitor.data.exceptions.ExceptionUtilitiesKt;

import java.net.HttpURLConnection;

public class MatchesErrorPopup {

    /**
     * Values for the second argument of showServerError(int, int). TYPE_LOGIN is 0, so it takes
     * the type == 0 branch and shows the login failure texts.
     */
    public static final int TYPE_LOGIN = 0;
    /**
     * These are the case labels that showServerError(int, int) switches on for status 500.
     */
    public static final int TYPE_ADD_TO_WISHLIST = 1;
    public static final int TYPE_ADD_TO_BAG = 2;
    public static final int TYPE_TELL_A_FRIEND = 3;
    public static final int TYPE_CONTACT_US = 4;

    /**
     * Opens the wireless settings screen from the given activity. The parameters follow the dialog
     * click listener shape so the method fits a button lambda.
     */
    private static void showWirelessSettings(Activity activity, DialogInterface dialogInterface, int i)
    {
        activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    public static void openWirelessSettings(Activity activity, DialogInterface dialogInterface, int i)
    {
        MatchesErrorPopup.showWirelessSettings(activity, dialogInterface, i);
    }

    public static void showNetworkError(Throwable throwable)
    {
        // The result of isConnectivityError selects the dialog in showNetworkError(Boolean). true
        // gives the timeout message, and false gives the unavailable dialog with settings buttons.
        MatchesErrorPopup.showNetworkError(ExceptionUtilitiesKt.isConnectivityError(throwable));
    }

    public static void showNetworkErrorInPlace() {
        // Here the cancel button has no listener, so it only closes the dialog and the activity
        // stays. Settings opens wireless settings rather than the general settings screen.
        Activity activity = Foreground.get().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.error_network_unavailable_message)
                    .setTitle(R.string.error_network_unavailable_title)
                    .setPositiveButton(R.string.error_settings, (dialogInterface, i) -> showWirelessSettings(activity, dialogInterface, i))
                    .setNegativeButton(R.string.error_cancel,null)
                    .setCancelable(true).create();
            dialog.show();
        }
    }

    /**
     * statusCode is an HTTP status. Only 500 and 503 show anything; other codes return silently.
     * For 500, type picks the texts: 0 gives login failure, a TYPE_ constant gives its own texts,
     * and any other nonzero value gives the general message.
     */
    public static void showServerError(int statusCode, int type)
    {
        Activity activity;
        Foreground foreground = Foreground.get();
        // Returns silently when there is no Foreground instance or no current activity.
        if(foreground == null)
            return;
        if((activity = foreground.getCurrentActivity()) != null)
            if(statusCode == HttpURLConnection.HTTP_UNAVAILABLE)
            {
                MatchesErrorPopup.showServerError(activity, R.string.error_server_title, R.string.error_server_maintenance_message);
            } else
                if(statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
                {
                    // Worked example: (500, TYPE_ADD_TO_BAG) matches case 2 and shows the sold-out
                    // texts. (500, 7) falls to default and shows the general message. (404,
                    // anything) shows nothing.
                    if(type != 0)
                        switch(type){
                        // default is listed first, but Java still tries every case label before
                        // it, so its position changes nothing.
                        default:
                            MatchesErrorPopup.showServerError(activity, R.string.error_server_title, R.string.error_server_general_message);
                            break;
                        case MatchesErrorPopup.TYPE_CONTACT_US:
                            MatchesErrorPopup.showServerError(activity, R.string.error_contact_us_title, R.string.error_contact_us_message);
                            break;
                        case MatchesErrorPopup.TYPE_ADD_TO_BAG:
                            MatchesErrorPopup.showServerError(activity, R.string.error_bag_sold_out_title, R.string.error_bag_sold_out_message);
                            break;
                        case MatchesErrorPopup.TYPE_TELL_A_FRIEND:
                            MatchesErrorPopup.showServerError(activity, R.string.error_tell_a_friend_title, R.string.error_tell_a_friend_message);
                            break;
                        case MatchesErrorPopup.TYPE_ADD_TO_WISHLIST:
                            MatchesErrorPopup.showServerError(activity, R.string.AddToWishListFailTitleKey, R.string.AddToWishListFailMessageKey);
                            break;
                        }
                    else
                        MatchesErrorPopup.showServerError(activity, R.string.AlertAccountLoginFailTitleKey, R.string.AlertAccountLoginFailMessageKey);
                }
    }

    /**
     * isConnectivityError is unboxed, so a null Boolean throws NullPointerException.
     */
    public static void showNetworkError(Boolean isConnectivityError)
    {
        AlertDialog.Builder builder;
        final Activity foreground = Foreground.get().getCurrentActivity();
        if(foreground == null || foreground.isFinishing())
            return;
        // Throws NullPointerException when the Boolean is null.
        if(isConnectivityError.booleanValue())
        {
            MatchesErrorPopup.showServerError(foreground, R.string.error_network_title, R.string.error_network_timeout_message);
        } else {
            builder = new AlertDialog.Builder(foreground);
            builder.setMessage(R.string.error_network_unavailable_message);
            builder.setTitle(R.string.error_network_unavailable_title);
            builder.setPositiveButton(R.string.error_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Opens the general settings screen with request code 0, so any result comes
                    // back to this activity's onActivityResult.
                    foreground.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                }
            });
            builder.setNegativeButton(R.string.error_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Cancel also calls onBackPressed, so the user leaves the screen that failed
                    // instead of staying on it.
                    foreground.onBackPressed();
                }
            });
            // Back or an outside tap dismisses the dialog without running either listener, so the
            // activity is kept.
            builder.setCancelable(true);
            builder.create().show();
        }
    }

    /**
     * titleId is the title and messageId is the message, both string resource ids. Returns without
     * a dialog when the activity is null or finishing, because a dialog cannot be attached to a
     * finishing activity's window.
     */
    private static void showServerError(Activity activity, int titleId, int messageId) {


      if (activity != null && !activity.isFinishing()) {
          AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
          builder.setMessage(messageId);
          builder.setTitle(titleId);
          // The single OK button is registered as the negative button and only dismisses.
          builder.setNegativeButton(R.string.error_ok, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialogInterface, int i) {
                  dialogInterface.dismiss();
              }
          });
          builder.setCancelable(true);
          builder.create().show();
      }
      return;
    }
}
