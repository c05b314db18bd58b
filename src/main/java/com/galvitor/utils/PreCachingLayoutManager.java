/*
 * A LinearLayoutManager that lays out extra space beyond the visible area, so rows just off screen
 * are bound before they scroll in. The amount is 800 unless a positive value was set.
 */
package com.galvitor.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager
{
    private static final int DEFAULT_EXTRA_LAYOUT_SPACE = 800;
    private int extraLayoutSpace;
    
    public PreCachingLayoutManager(final Context context) {
        super(context);
        // -1 means unset. Any value of zero or less falls back to the 800 default.
        this.extraLayoutSpace = -1;
    }
    
    @Override
    public int getExtraLayoutSpace(final RecyclerView.State state) {
        if (this.extraLayoutSpace > 0) {
            return this.extraLayoutSpace;
        }
        return DEFAULT_EXTRA_LAYOUT_SPACE;
    }
    
    public void setExtraLayoutSpace(final int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }
}
