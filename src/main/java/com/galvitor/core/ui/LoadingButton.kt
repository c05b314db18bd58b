/*
 * Shows an indeterminate spinner over the button while isLoading is true, and hides the label
 * during that time by making its text transparent. The spinner colour and vertical padding come
 * from styled attributes at construction. The spinner is created only when the button is attached
 * to a window with a ConstraintLayout parent. It is added to that parent as a sibling and
 * constrained to the button's four edges, so it sits on top of the button. A value of isLoading
 * set before attachment is kept and applied once the spinner exists.
 */
package com.galvitor.core.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat

/// Button with a built-in spinner that gets enabled/disabled based on the isLoading property
class LoadingButton constructor(ctx: Context, attrs: AttributeSet? = null) : Button(ctx, attrs)
{
    var isLoading: Boolean = false
        set(value)
        {
            // Because of this guard, setting true twice cannot overwrite previousColour with
            // TRANSPARENT, which would leave the text invisible after loading ends.
            if (field != value)
            {
                field = value

                if (value)
                {
                    previousColour = this.currentTextColor
                    this.setTextColor(Color.TRANSPARENT)
                    progressBar?.visibility = View.VISIBLE
                }
                else
                {
                    // If loading was never turned on, previousColour is null and the text colour
                    // is left as it is.
                    previousColour?.let { this.setTextColor(it) }
                    progressBar?.visibility = View.INVISIBLE
                }
            }
        }

    private var previousColour: Int? = null
    private var progressBar: ProgressBar? = null

    private var spinnerColour = 0
    private var spinnerPadding = 0

    init
    {
        // This colour is the default when there are no attributes or spinnerColour is absent,
        // while the padding defaults to 0.
        spinnerColour = ContextCompat.getColor(ctx, R.color.white)

        if (attrs != null)
        {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)
            spinnerColour = typedArray.getColor(R.styleable.LoadingButton_spinnerColour, spinnerColour)
            spinnerPadding = typedArray.getDimensionPixelSize(R.styleable.LoadingButton_spinnerPadding, 0)
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()

        val parent = this.parent as? ConstraintLayout

        if (parent != null)
        {
            // Removes the spinner left from an earlier attach, so reattaching does not add a
            // second spinner to the parent.
            this.progressBar?.let { (it.parent as? ViewGroup)?.removeView(it) }
            val progressBar = ProgressBar(context)
            progressBar.id = View.generateViewId()
            progressBar.isIndeterminate = true

            // A size of 0x0 means match-constraint, so the spinner takes its bounds from the four
            // edge connections below.
            val layoutParams = ConstraintLayout.LayoutParams(0, 0)
            progressBar.setPadding(0, spinnerPadding, 0, spinnerPadding)
            progressBar.layoutParams = layoutParams
            parent.addView(progressBar)

            val constraintSet = ConstraintSet()
            // The connections use this.id, so the button needs an id for the spinner to line up
            // with it.
            constraintSet.connect(progressBar.id, START, this.id, START)
            constraintSet.connect(progressBar.id, END, this.id, END)
            constraintSet.connect(progressBar.id, TOP, this.id, TOP)
            constraintSet.connect(progressBar.id, BOTTOM, this.id, BOTTOM)
            constraintSet.applyTo(parent)

            progressBar
                .indeterminateDrawable
                .colorFilter = PorterDuffColorFilter(spinnerColour, PorterDuff.Mode.SRC_IN)

            // Applies an isLoading value that was set while progressBar was still null.
            progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE

            this.progressBar = progressBar
        }
    }
}
