package com.galvitor.ui.views.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A gallery image. The code only finds it by id and uses it as an ImageView.
 */
public class ParallaxImageView extends AppCompatImageView {

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
