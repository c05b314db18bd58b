/*
 * Shows a private sale promo banner and hides it again, under the control of
 * PrivateSaleBannerPresenter. When the view is created, the banner collapses itself and the
 * presenter is attached, and taps anywhere on the banner go to the presenter. showBanner fades the
 * root in and grows the content strip from zero to the banner's fixed height. Only when that
 * growth ends does it build two columns of styled labels, each placed at a fraction of that height
 * once layout has measured it. hideBanner shrinks the strip to zero and then marks both the
 * content and the root GONE.
 */
package com.galvitor.android.promo

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.galvitor.android.R
import com.galvitor.android.databinding.FragmentPrivateSaleBannerBinding
import com.galvitor.android.utils.convertToPixels
import com.galvitor.android.utils.getScreenWidth
import com.galvitor.core.base.BaseBindingFragment
import com.galvitor.core.config.Fonts
import com.galvitor.core.models.PrivateSaleListing
import com.galvitor.core.models.Styling

import java.util.Locale

import kotlin.math.roundToInt

class PrivateSaleBannerFragment : BaseBindingFragment<FragmentPrivateSaleBannerBinding>(
    layoutResId = R.layout.fragment_private_sale_banner,
    binder = FragmentPrivateSaleBannerBinding::bind), PrivateSaleBannerPresenter.View {

    /**
     * A built label plus the fraction of the banner height where its center goes, with 0.5 meaning
     * the middle.
     */
    data class PendingView(val view: View, val verticalPosition: Float)

    private lateinit var presenter: PrivateSaleBannerPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts collapsed, so nothing shows until the presenter calls showBanner.
        hideBanner()

        presenter = PrivateSaleBannerPresenter(this)

        view.setOnClickListener {
            presenter.onClick()
        }
    }

    override fun showBanner(banner: PrivateSaleListing) {
        showRoot()
        showContent(banner)
    }

    private fun showRoot() {
        // The view is null once the fragment's view is destroyed, and then there is nothing to
        // fade in.
        val root = view ?: return

        root.alpha = 0f
        root.visibility = View.VISIBLE
        root.animate()
            .alpha(1f)
            .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            .start()
    }

    private fun showContent(banner: PrivateSaleListing) {
        // The target height in pixels, taken from the banner's configured height.
        val pixelHeight = convertToPixels(requireContext(), banner.mobileProps.promoFixedHeight)

        with(binding.content) {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .alpha(1f)
                .setUpdateListener { animation ->
                    layoutParams = getLayoutParams(pixelHeight * animation.animatedFraction)
                    requestLayout()
                }
                .withEndAction {
                    // Sets the exact target, since the last update frame may fall short of
                    // fraction 1. Labels are only added now, so their positions use the final
                    // height.
                    layoutParams = getLayoutParams(pixelHeight)
                    populateBanner(banner)
                }
                .start()
        }
    }

    override fun hideBanner() {
        with(binding.content) {
            // The current measured height is captured once at the start. Alpha stays 1, so hiding
            // only shrinks the strip: 200 px at fraction 0.75 gives 50 px.
            val startingHeight = measuredHeight.toFloat()
            animate()
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .alpha(1f)
                .setUpdateListener { animation ->
                    layoutParams = getLayoutParams(startingHeight * (1 - animation.animatedFraction))
                    requestLayout()
                }
                .withEndAction {
                    // Collapses to zero, then hides the content and the fragment root so the
                    // banner takes no space.
                    layoutParams = getLayoutParams(0f)
                    visibility = View.GONE
                    binding.root.visibility = View.GONE
                }
                .start()
        }
    }

    override fun showTermsAndConditions(termsAndConditions: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(termsAndConditions)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The width falls back to 0 when the activity is not an AppCompatActivity. The height is
     * rounded to whole pixels.
     */
    private fun getLayoutParams(pixelHeight: Float): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            (activity as? AppCompatActivity)?.getScreenWidth() ?: 0, pixelHeight.roundToInt()
        )
    }

    private fun populateBanner(banner: PrivateSaleListing) {
        val pixelHeight = convertToPixels(requireContext(), banner.mobileProps.promoFixedHeight)
        populateColumn(binding.column1, getColumn1Views(banner), pixelHeight)
        populateColumn(binding.column2, getColumn2Views(banner), pixelHeight)
    }

    /**
     * The column is faded out and refilled first.
     */
    private fun populateColumn(column: ViewGroup, pendingViews: List<PendingView>, pixelHeight: Float) {
        val animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        column.alpha = 0f
        column.removeAllViews()
        pendingViews.forEach { pendingView ->
            column.addView(pendingView.view)
        }
        // Positioning waits for a posted frame because setVerticalPosition needs each label's
        // measuredHeight, which is only known after layout. The column then fades in.
        column.post {
            pendingViews.forEach { pendingView ->
                setVerticalPosition(pendingView.view, pixelHeight, pendingView.verticalPosition)
            }
            column.animate()
                .setDuration(animDuration)
                .alpha(1f)
                .start()
        }
    }

    private fun getColumn1Views(banner: PrivateSaleListing): List<PendingView> {
        val header1View = banner.header1.toPendingView(banner.mobileProps.stylingFor("header1"))
        val header2View = banner.header2.toPendingView(banner.mobileProps.stylingFor("header2"))
        val subHeaderView = banner.subHeader.toPendingView(banner.mobileProps.stylingFor("subHeader"))

        val subHeaderLabel = subHeaderView.view as? TextView
        // The subheader is held to one line and auto-sized from 14 sp up to its styled size. A
        // styled size of 10 or a missing style gives 14..14, so effectively a fixed 14 sp.
        if (subHeaderLabel != null) {
            val maxFontSize = banner.mobileProps.stylingFor("subHeader")?.fontSize?.toInt() ?: 14
            subHeaderLabel.apply {
                setLines(1)
                maxLines = 1
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this, 14, maxFontSize.coerceAtLeast(14), 1, TypedValue.COMPLEX_UNIT_SP)
            }
        }

        return listOf(header1View, header2View, subHeaderView)
    }

    private fun getColumn2Views(banner: PrivateSaleListing): List<PendingView> {
        val discountTextView = banner.discountText.toPendingView(banner.mobileProps.stylingFor("discountText"))
        // The link text is built as HTML, so its styling comes from the "linkText" key even though
        // it holds several parts.
        val linkTextView = formatLinkText(banner).toPendingView(banner.mobileProps.stylingFor("linkText"))
        return listOf(discountTextView, linkTextView)
    }

    /**
     * Applies caps before wrapping, so the case change happens on the plain string.
     */
    private fun String.toPendingView(styling: Styling?): PendingView = SpannableString(setCase(styling)).toPendingView(styling)

    private fun Spanned.toPendingView(styling: Styling?): PendingView = PendingView(getLabel(this, styling), styling?.verticalPosition ?: 0.5f)

    /**
     * A dashed layout is used when the styling asks for dashes, otherwise a plain text view. Both
     * fill the column width and wrap their height.
     */
    private fun getLabel(text: Spanned, styling: Styling? = null): View {
        val labelView =
            if (styling?.isDashesShown == true) {
                getDashedLabel(text, styling)
            } else {
                AppCompatTextView(requireContext()).apply {
                    styleTextView(this, text, styling)
                }
            }
        labelView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        return labelView
    }

    private fun getDashedLabel(text: Spanned, styling: Styling? = null): View {
        val labelView = LayoutInflater.from(context)
            .inflate(R.layout.private_sale_dashed_label, null)

        // If the inflated layout has no view with this id, the label stays unstyled.
        labelView.findViewById<TextView>(R.id.private_sale_dashed_label_text)?.apply {
            styleTextView(this, text, styling)
        }
        return labelView
    }

    private fun styleTextView(textView: TextView, text: Spanned, styling: Styling? = null) {
        // The font depends on both the styled family and the text itself.
        textView.typeface = Fonts.getPrivateSaleLabelFont(context, styling?.fontFamily, text.toString())
        textView.gravity = Gravity.CENTER
        textView.text = text
        // Only "light" gives white. Any other value, or no styling at all, gives black.
        if (styling?.textColor == "light") {
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setTextColor(Color.BLACK)
        }
        // The TextView.textSize setter takes sp, so the default is 12 sp.
        textView.setFontSize(styling?.fontSize ?: 12f)
        // The shadow radius equals the text size, with no offset and color 0.
        textView.setShadowLayer(textView.textSize, 0f, 0f, 0)
    }

    /**
     * Joins applyText, a line break, beforeLinkText, an underlined linkText and afterLinkText.
     * Each part is cased by its own styling key.
     */
    private fun formatLinkText(banner: PrivateSaleListing): Spanned {
        val linkText = "${banner.applyText.setCase(banner.mobileProps.stylingFor("applyText"))}" +
            "<br/>${banner.beforeLinkText.setCase(banner.mobileProps.stylingFor("beforeLinkText"))}" +
            "<u>${banner.linkText.setCase(banner.mobileProps.stylingFor("linkText"))}</u>" +
            banner.afterLinkText.setCase(banner.mobileProps.stylingFor("afterLinkText"))

        // API 24 and up need the overload that takes flags. Older versions only have the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(linkText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(linkText)
        }
    }

    private fun String.setCase(styling: Styling?): String {
        // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
        return if (styling?.isCaps == true) toUpperCase(Locale.ROOT) else this
    }

    private fun TextView.setFontSize(textSize: Float) {
        this.textSize = textSize
    }

    private fun setVerticalPosition(parent: View, parentHeight: Float, relativeVerticalPosition: Float) {
        // Centers the label at the fraction of the height: with a height of 200, a position of
        // 0.25 and a label 40 tall, y = 50 - 20 = 30.
        parent.y = (parentHeight * relativeVerticalPosition) - (parent.measuredHeight / 2f)
    }
}
