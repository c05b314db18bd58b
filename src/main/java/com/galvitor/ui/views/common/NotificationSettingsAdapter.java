/*
 * Feeds a list of push-notification settings to a list view, one row per setting with a title, a
 * description and an on/off switch image. Each row click flips that setting inside the shared
 * list, saves the whole list through userDefaultsManager, and then redraws that row's switch.
 */
package com.galvitor.ui.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.NotificationSetting;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class NotificationSettingsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Row clicks change this same list object and then pass it whole to
     * updateNotificationSettings, so the caller's list holds the new enabled flags.
     */
    private List<NotificationSetting> settings;

    public NotificationSettingsAdapter(Context context, List<NotificationSetting> settings) {
        this.context = context;
        this.settings = settings;
    }

    public int getCount() {
        return settings.size();
    }

    public Object getItem(int position) {
        return settings.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        View viewItem = view;

        // Rows are recycled: a row is inflated only when the list view passes no old one. Every
        // field below is then rebound for the current position.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewItem = inflater.inflate(R.layout.item_notification_setting, viewGroup, false);
        }

        final NotificationSetting item = settings.get(position);

        TextView title = viewItem.findViewById(R.id.notification_title);
        title.setTypeface(Fonts.getFont(context, "Default"));
        // Title and description strings are found by name from the setting's key: for example, key
        // promo gives pushnotifs_promo_title and pushnotifs_promo_description. getIdentifier
        // returns 0 for a missing name, and the text is then left as it was, which on a recycled
        // row is the previous setting's.
        int resId = this.context.getResources().getIdentifier("pushnotifs_" + item.getKeyName() + "_title", "string", "com.galvitor.android");
        if (resId > 0) {
            title.setText(resId);
        }
        TextView subtitle = viewItem.findViewById(R.id.notification_subtitle);
        subtitle.setTypeface(Fonts.getFont(context, "Default"));
        resId = this.context.getResources().getIdentifier("pushnotifs_" + item.getKeyName() + "_description", "string", "com.galvitor.android");
        if (resId > 0) {
            subtitle.setText(resId);
        }


        final ImageView switchView = viewItem.findViewById(R.id.notification_switch);
        switchView.setImageResource(item.isEnabled() ? R.drawable.switch_on : R.drawable.switch_off);

        // A new listener is set on every bind, so a recycled row toggles its current item and not
        // the one it showed before.
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setEnabled(!item.isEnabled());

                FenleRa.userDefaultsManager.updateNotificationSettings(settings);

                switchView.setImageResource(item.isEnabled() ? R.drawable.switch_on : R.drawable.switch_off);
            }
        });

        return viewItem;
    }
}
