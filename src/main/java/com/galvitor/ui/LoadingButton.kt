/*
 * Shows an indeterminate spinner over the button while isLoading is true, hiding the label by
 * making its text colour transparent and restoring it afterwards. The spinner is built each time
 * the view is attached, added as a sibling in the parent ConstraintLayout, constrained to the
 * button's four edges and tinted with spinnerColour. isLoading may be set before attachment,
 * because attaching reads it to pick the spinner's first visibility.
 */
package com.galvitor.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvitor.android.R
import androidx.constraintlayout.widget.ConstraintSet

class LoadingButton(ctx: Context, attrs: AttributeSet? = null) : Button(ctx, attrs) {
    var isLoading = false
        set(value) {
            // Setting true twice would otherwise save the transparent colour as previousColour,
            // and the label could not be restored.
            if (field != value) {
                field = value
                if (value) {
                    previousColour = currentTextColor
                    setTextColor(Color.TRANSPARENT)
                    // The bar is null before attachment; onAttachedToWindow applies the visibility
                    // later.
                    progressBar?.visibility = VISIBLE
                } else {
                    // previousColour is null only if loading never started, so the text colour is
                    // left alone.
                    previousColour?.let { textColour ->
                        setTextColor(textColour)
                    }
                    progressBar?.visibility = INVISIBLE
                }
            }
        }
    private var progressBar: ProgressBar? = null
    private var spinnerColour: Int
    private var spinnerPadding: Int = 0
    private var previousColour: Int? = null

    init {
        // White is the default unless the XML spinnerColour attribute overrides it.
        spinnerColour = ContextCompat.getColor(ctx, R.color.white)
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)
            spinnerColour = ta.getColor(R.styleable.LoadingButton_spinnerColour, spinnerColour)
            // The padding is applied to the spinner's top and bottom only; the default is 0.
            spinnerPadding = ta.getDimensionPixelSize(R.styleable.LoadingButton_spinnerPadding, 0)
            ta.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If the parent is not a ConstraintLayout, no spinner is made, and loading only hides the
        // text.
        val parent = parent as? ConstraintLayout ?: return

        // Re-attaching would otherwise leave the spinner from the earlier attach in the parent.
        progressBar?.let { (it.parent as? ViewGroup)?.removeView(it) }
        ProgressBar(context).also { progressBar ->
            progressBar.id = generateViewId()
            progressBar.isIndeterminate = true
            // A size of 0 by 0 means match constraints, so the spinner takes the button's bounds.
            progressBar.layoutParams = ConstraintLayout.LayoutParams(0, 0)
            progressBar.setPadding(0, spinnerPadding, 0, spinnerPadding)
            parent.addView(progressBar)
            ConstraintSet().apply {
                connect(progressBar.id, ConstraintSet.START, id, ConstraintSet.START)
                connect(progressBar.id, ConstraintSet.END, id, ConstraintSet.END)
                connect(progressBar.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
                connect(progressBar.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
                applyTo(parent)
            }
            // SRC_IN keeps the drawable's shape but paints it in spinnerColour.
            progressBar.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(spinnerColour, PorterDuff.Mode.SRC_IN)
            progressBar.visibility = if (isLoading) VISIBLE else INVISIBLE
            this.progressBar = progressBar
        }
    }
}
