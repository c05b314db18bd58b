/*
 * Shows an animated private-sale promo banner whose labels are built at runtime from a
 * PrivateSaleListing and its per-field Styling. The fragment starts collapsed. showBanner fades
 * the root in and grows the content strip from zero to the listing's fixed promo height, and only
 * when that growth ends are the two columns filled with labels. Each label is paired with a
 * vertical fraction and is centred on that fraction of the height once its column has laid it out.
 * hideBanner shrinks the strip to zero and hides the root, and clicks anywhere on the root go to
 * the presenter.
 */
package com.galvitor.ui.promo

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView
import com.galvitor.android.R
import com.galvitor.android.databinding.FragmentPrivateSaleBannerBinding
import com.galvitor.data.models.PrivateSaleListing
import com.galvitor.data.models.Styling
import com.galvitor.ui.base.BaseBindingFragment
import com.galvitor.ui.config.Fonts
import com.galvitor.utils.convertToPixels
import com.galvitor.utils.getScreenWidth
import java.util.Locale
import kotlin.math.roundToInt

class PrivateSaleBannerFragment :
        BaseBindingFragment<FragmentPrivateSaleBannerBinding>(
                R.layout.fragment_private_sale_banner,
                FragmentPrivateSaleBannerBinding::bind
        ),
        PrivateSaleBannerPresenter.View {

  private lateinit var presenter: PrivateSaleBannerPresenter

  /**
   * Read lazily because resources need an attached fragment; it holds the platform's medium
   * animation time in milliseconds.
   */
  private val animDuration by lazy {
    resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Collapses the content before the presenter exists, so nothing is visible until showBanner
    // runs.
    hideBanner()
    presenter = PrivateSaleBannerPresenter(this)
    view.setOnClickListener { presenter.onClick() }
  }

  override fun showBanner(banner: PrivateSaleListing) {
    showRoot()
    showContent(banner)
  }

  override fun showTermsAndConditions(termsAndConditions: String) {
    AlertDialog.Builder(requireContext())
      .setMessage(termsAndConditions)
      .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
      .create()
      .show()
  }

  private fun showRoot() {
    // If the fragment has no view, nothing is shown.
    view?.let {
      postApply(it) { v: View ->
        v.alpha = 0f
        v.visibility = View.VISIBLE
        v.animate()
          .alpha(1f)
          .setDuration(animDuration)
          .start()
      }
    }
  }

  private fun showContent(banner: PrivateSaleListing) {
    // Returns without animating when the fragment is detached.
    val context = context ?: return
    val pixelHeight = context
            .convertToPixels(banner.mobileProps.promoFixedHeight)
    postApply(binding.content) { layout: LinearLayout ->
      layout.alpha = 0f
      layout.visibility = View.VISIBLE
      layout.animate()
        .setDuration(animDuration)
        .alpha(1f)
        .setUpdateListener {
          // Height follows the animation fraction, e.g. a 120px target at fraction 0.25 gives
          // 30px.
          layout.layoutParams = getLayoutParams(
            pixelHeight * it.animatedFraction
          )
          layout.requestLayout()
        }
        .withEndAction {
          // Sets the exact final height and only then fills the columns, so label positions are
          // computed against the full height.
          layout.layoutParams = getLayoutParams(pixelHeight)
          populateBanner(banner)
        }
        .start()
    }
  }

  override fun hideBanner() {
    postApply(binding.content) { layout: LinearLayout ->
      val pixelHeight = layout.measuredHeight.toFloat()
      layout.animate()
            .setDuration(animDuration)
            .alpha(1f)
            .setUpdateListener {
                // Height shrinks linearly, e.g. 120px at fraction 0.75 gives 30px.
                layout.layoutParams = getLayoutParams(
                        pixelHeight * (1 - it.animatedFraction)
                )
                layout.requestLayout()
            }
            .withEndAction {
                // Leaves both the strip and the root GONE, which is why showRoot and showContent
                // set VISIBLE again.
                layout.layoutParams = getLayoutParams(0f)
                layout.visibility = View.GONE
                binding.root.visibility = View.GONE
            }
            .start()
    }
  }

  /**
   * Posts [viewFn] to [view] using [View.post], so it runs with the view as its argument.
   */
  private fun <T : View> postApply(view: T, viewFn: (T) -> Unit) {
    // The callback runs later on the UI thread, not during the current call.
    view.post {
      viewFn(view)
    }
  }

  private fun populateBanner(banner: PrivateSaleListing) {
    // Recomputes the same pixel height that showContent animated to.
    context?.let { context ->
      val pixelHeight = context.convertToPixels(
        banner.mobileProps.promoFixedHeight
      )
      populateColumn(binding.column1, getColumn1Views(banner), pixelHeight)
      populateColumn(binding.column2, getColumn2Views(banner), pixelHeight)
    }
  }

  private fun populateColumn(group: ViewGroup, pendingViews: List<PendingView>, pixelHeight: Float) {
    // Cleared and made transparent first, so repeated calls replace the labels instead of
    // appending to them.
    group.alpha = 0f
    group.removeAllViews()
    for (pendingView in pendingViews) {
      group.addView(pendingView.view)
    }
    // Positioning waits for a post because each label's measuredHeight is only known after the
    // group lays out its new children.
    group.post {
      for (pendingView in pendingViews) {
        setVerticalPosition(pendingView.view, pixelHeight, pendingView.verticalPosition)
      }
      group.animate().setDuration(animDuration).alpha(1f).start()
    }
  }

  private fun getColumn1Views(banner: PrivateSaleListing): List<PendingView> {
    val header1 = banner.mobileProps.stylingFor("header1")
    val header2 = banner.mobileProps.stylingFor("header2")
    val subHeader = banner.mobileProps.stylingFor("subHeader")
    val header1View = getPendingView(
      banner.header1,
      header1
    )
    val header2View = getPendingView(
      banner.header2,
      header2
    )

    val subHeaderView = getPendingView(
      banner.subHeader,
      subHeader
    )
    // Labels that are not a TextView skip the one-line auto-size setup.
    if (subHeaderView.view is TextView) {
      subHeaderView.view.maxLines = 1
      subHeaderView.view.setLines(1)
      // Sub header text never auto-sizes below 14sp
      val mediumPx = (subHeader?.fontSize?.toInt() ?: 14).coerceAtLeast(14)
      // E.g. a fontSize of 18 gives an auto-size range of 14 to 18 sp, and a missing or smaller
      // size gives 13 to 14 sp.
      val minPx = if (mediumPx <= 14) {
        mediumPx - 1
      } else {
        14
      }
      // From O_MR1 the TextView method is called directly. Below that, only views implementing
      // AutoSizeableTextView, such as AppCompatTextView, get auto-sizing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        subHeaderView.view.setAutoSizeTextTypeUniformWithConfiguration(
          minPx, mediumPx, 1, TypedValue.COMPLEX_UNIT_SP
        )
      } else if (subHeaderView.view is AutoSizeableTextView) {
        (subHeaderView.view as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
          minPx,
          mediumPx,
          1,
          TypedValue.COMPLEX_UNIT_SP
        )
      }
    }
    return listOf(header1View, header2View, subHeaderView)
  }

  private fun getColumn2Views(banner: PrivateSaleListing): List<PendingView> {
    // The second entry is the combined apply and link text, styled as a whole with the linkText
    // styling.
    return listOf(
      getPendingView(
        banner.discountText,
        banner.mobileProps.stylingFor("discountText")
      ),
      getPendingView(
        formatLinkText(banner),
        banner.mobileProps.stylingFor("linkText")
      )
    )
  }

  /**
   * The text parts are joined without escaping before parsing, so any markup they contain is
   * interpreted as HTML. Each part is uppercased by its own styling first.
   */
  private fun formatLinkText(banner: PrivateSaleListing): Spanned {
    return Html.fromHtml(
      setCase(
          banner.applyText,
          banner.mobileProps.stylingFor("applyText")
      ) +
        "<br/>" +
        setCase(
          banner.beforeLinkText,
          banner.mobileProps.stylingFor("beforeLinkText")
        ) +
        "<u>" +
        setCase(
          banner.linkText,
          banner.mobileProps.stylingFor("linkText")
        ) +
        "</u>" +
        setCase(
          banner.afterLinkText,
          banner.mobileProps.stylingFor("afterLinkText")
        ), Html.FROM_HTML_MODE_LEGACY
    )
  }

  private fun setCase(text: String, styling: Styling?): String {
    return if (styling?.isCaps == true) {
      // Locale.ROOT keeps the result independent of the device locale.
      text.uppercase(Locale.ROOT)
    } else {
      text
    }
  }

  private fun getPendingView(text: String, styling: Styling?): PendingView {
    val string = SpannableString(setCase(text, styling))
    return getPendingView(string, styling)
  }

  private fun getPendingView(text: Spanned, styling: Styling?): PendingView {
    val label: View = getLabel(text, styling)
    // Without styling, the label is centred at half the height.
    val pos = if (styling != null) {
      styling.verticalPosition
    } else {
      .5f
    }
    return PendingView(label, pos)
  }

  private fun setVerticalPosition(view: View, pixelHeight: Float, fromTopPercent: Float) {
    // Centres the view on the fraction, e.g. a 120px height, fraction 0.25 and a 20px tall view
    // give y = 30 − 10 = 20.
    view.y = pixelHeight * fromTopPercent - view.measuredHeight / 2.0f
  }

  private fun getLabel(spanned: Spanned, styling: Styling?): View {
    val labelView: View = if (styling?.isDashesShown == true) {
      getDashedLabel(spanned, styling)
    } else {
      val textView = AppCompatTextView(requireContext(), null)
      styleTextView(textView, spanned, styling)
      textView
    }
    labelView.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return labelView
  }

  private fun getDashedLabel(spanned: Spanned, styling: Styling?): View {
    // Inflating with a null parent drops the root's layout params; getLabel replaces them.
    val label = LayoutInflater.from(context).inflate(R.layout.private_sale_dashed_label, null)
    val textView = label.findViewById<TextView>(R.id.private_sale_dashed_label_text
            )
    // If the layout lacks the text id, the label is returned unstyled.
    if (textView != null) {
      styleTextView(textView, spanned, styling)
    }
    return label
  }

  private fun styleTextView(textView: TextView, spanned: Spanned, styling: Styling?) {
    textView.typeface = Fonts.getPrivateSaleLabelFont(context, styling?.fontFamily, spanned.toString())
    textView.gravity = Gravity.CENTER
    textView.text = spanned
    // Any value other than "light", including missing styling, gives black text.
    if ("light" == styling?.textColor) {
      textView.setTextColor(Color.WHITE)
    } else {
      textView.setTextColor(Color.BLACK)
    }
    // The size is in sp, defaulting to 12.
    setFontSize(textView, styling?.fontSize ?: 12f)
    textView.setShadowLayer(textView.textSize, 0f, 0f, Color.TRANSPARENT)
  }

  private fun setFontSize(textView: TextView, fontSize: Float) {
    textView.textSize = fontSize
  }

  private fun getLayoutParams(pixelHeight: Float): FrameLayout.LayoutParams {
    // Width falls back to 0 when the host is not an AppCompatActivity. Height is rounded, e.g.
    // 29.6 becomes 30.
    val screenWidth: Int = (activity as? AppCompatActivity)?.getScreenWidth() ?: 0
    return FrameLayout.LayoutParams(
        screenWidth,
        pixelHeight.roundToInt()
    )
  }


  /**
   * A label not yet positioned, paired with the fraction of the strip height where its centre goes
   * once it has been measured.
   */
  data class PendingView(
    val view: View,
    /**
     * Is expected to look like 0.5
     */
    val verticalPosition: Float
  )
}
