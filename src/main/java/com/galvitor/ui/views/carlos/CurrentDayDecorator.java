package com.galvitor.ui.views.carlos;

import android.graphics.drawable.Drawable;

import java.util.HashSet;
import java.util.List;

import app.net.b_2;
import app.net.j_2;
import app.net.l_2;

public class CurrentDayDecorator implements j_2 {

    private final Drawable drawable;
    private final HashSet<b_2> dates;

    public CurrentDayDecorator(Drawable drawable, List<b_2> dates) {
        this.drawable = drawable;
        // Copied into a HashSet, so each shouldDecorate check is a hash lookup on the dates'
        // equals and hashCode, and duplicate dates collapse to one.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(b_2 day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(l_2 view) {
        Drawable drawable = this.drawable;
        // The constructor accepts a null drawable, but it fails here on the first decorate.
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        view.b = drawable;
        view.a = true;
    }
}
