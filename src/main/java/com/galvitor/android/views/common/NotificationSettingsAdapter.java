/*
 * Binds a list of NotificationSetting items to rows showing a title, a description and an on/off
 * switch image. Each row's texts come from string resources whose names are built from the
 * setting's key. Tapping a row flips that setting, hands the whole list to
 * FenleRa.userDefaultsManager.updateNotificationSettings and redraws the switch. The list and its
 * items are the caller's own objects, so toggles change them directly.
 */
package com.galvitor.android.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.NotificationSetting;

import java.util.List;

public class NotificationSettingsAdapter extends BaseAdapter
{
	private Context context;
	private List<NotificationSetting> settings;

	public NotificationSettingsAdapter(Context context, List<NotificationSetting> settings)
	{
		this.context = context;
		this.settings = settings;
	}

	@Override public int getCount()
	{
		return settings.size();
	}

	@Override public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override public Object getItem(int position)
	{
		return settings.get(position);
	}

	@Override public View getView(final int position, View convertView, ViewGroup parent)
	{

		// A recycled row view is reused as is; only a null convertView inflates a new one.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_notification_setting, parent, false);
		}

		final NotificationSetting item = settings.get(position);

		TextView titleText = convertView.findViewById(R.id.notification_title);
		titleText.setTypeface(Fonts.getFont(context, "Default"));
		// For key "sales" this looks up "pushnotifs_sales_title"; getIdentifier returns 0 when no
		// such string exists, and then the text is left as it was.
		int titleIdentifier = context.getResources().getIdentifier("pushnotifs_" + item.getKeyName() + "_title", "string", "com.galvitor.android");
		if (titleIdentifier > 0)
		{
			titleText.setText(titleIdentifier);
		}

		TextView subText = convertView.findViewById(R.id.notification_subtitle);
		subText.setTypeface(Fonts.getFont(context, "Default"));
		int subtitleIdentifier = context.getResources().getIdentifier("pushnotifs_" + item.getKeyName() + "_description", "string", "com.galvitor.android");
		if (subtitleIdentifier > 0)
		{
			subText.setText(subtitleIdentifier);
		}

		final ImageView switchButton = convertView.findViewById(R.id.notification_switch);

		if (item.isEnabled())
		{
			switchButton.setImageResource(R.drawable.switch_on);
		}
		else
		{
			switchButton.setImageResource(R.drawable.switch_off);
		}

		// A new listener is set on every bind, replacing the one for the row's previous item, so a
		// recycled view toggles the item it now shows.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// The flag is flipped before the list is handed on, so the update receives the new
				// value.
				item.setEnabled(!item.isEnabled());

				FenleRa.userDefaultsManager.updateNotificationSettings(settings);

				if (item.isEnabled())
				{
					switchButton.setImageResource(R.drawable.switch_on);
				}
				else
				{
					switchButton.setImageResource(R.drawable.switch_off);
				}
			}
		});

		return convertView;
	}

}
