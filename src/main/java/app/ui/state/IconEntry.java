/*
 * Holds an icon drawable, an expanded flag, an integer position and a label in final fields set
 * once by the constructor, with no other behavior.
 */
package app.ui.state;

import android.graphics.drawable.Drawable;

public final class IconEntry {
    public final Drawable icon;
    public final boolean expanded;
    public final int position;
    public final String label;

    public IconEntry(Drawable icon, boolean expanded, int position, String label) {
        this.icon = icon;
        this.expanded = expanded;
        this.position = position;
        this.label = label;
    }
}
