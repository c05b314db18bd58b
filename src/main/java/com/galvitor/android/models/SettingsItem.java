/*
 * Sets out what a selectable settings list entry offers: a code, a selection flag and a display
 * text.
 */
package com.galvitor.android.models;

public interface SettingsItem
{
	public String getCode();
	public boolean isSelected();
	public void setSelected(boolean selected);
	public String getText();
}
