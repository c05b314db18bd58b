/*
 * Builds the screen shown after a test run. It reads the summary config from the app container and
 * picks the native or web view result according to the current tab and test mode. It then sets a
 * matching message and image. Both buttons get labels, click and touch listeners and background
 * bitmaps. AppContainer.instance and testMode must be set before the view is created, because both
 * are force-unwrapped.
 */
package app.doctor

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvitor.ui.views.overlay.login.OverlayActionClickListener
import di.AppContainer
import listeners.ConsumingTouchListener
import session.TestMode
import app.tabs.FeedTab
import app.tabs.HomeTab

class TestResultFragment : Fragment() {
    companion object {
        const val STATE_NONE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558521, container, false)
        val container2 = AppContainer.instance!!
        val cfg = container2.summaryConfig
        val message = view.findViewById<TextView>(2131362170)
        val image = view.findViewById<ImageView>(2131362169)
        val resultProvider = container2.resultProvider
        val currentTab = resultProvider.currentTab()

        when {
            currentTab is HomeTab -> {
                val nativeState = cfg.nativeTest
                // A missing nativeTest block counts as a failure.
                val testPassed = if (nativeState != null) {
                    when (container2.testMode!!) {
                        // INITIAL mode passes only when all six native checks are true.
                        TestMode.INITIAL -> nativeState.firstNativeCheck && nativeState.secondNativeCheck && nativeState.thirdNativeCheck && nativeState.fourthNativeCheck && nativeState.fifthNativeCheck && nativeState.sixthNativeCheck
                        TestMode.ADVANCED -> {
                            // ADVANCED mode fails if any of the three advanced checks is false.
                            // For example, first and second true with third false gives failure
                            // whatever the optional check says.
                            if (!nativeState.firstAdvancedNativeCheck || !nativeState.secondAdvancedNativeCheck || !nativeState.thirdAdvancedNativeCheck) false
                            else {
                                // The optional check only counts when it is required.
                                val optionalRequired = nativeState.optionalNativeCheckRequired
                                // When the optional check is required, its passed flag decides the
                                // result. Otherwise the three advanced checks alone give a pass.
                                if (optionalRequired) {
                                    if (nativeState.optionalNativeCheckPassed) true else false
                                } else true
                            }
                        }
                    }
                } else false

                if (testPassed) {
                    message.setText("You have successfully completed tests for your native framework.")
                    image.setImageBitmap(container2.imageLoader.load("native_test_success"))
                } else {
                    message.setText("Your native framework tests failed and were not completed.")
                    image.setImageBitmap(container2.imageLoader.load("native_test_failure"))
                }
            }
            // Asks the provider again instead of reusing currentTab. If the tab is neither HomeTab
            // nor FeedTab, no branch runs, so no message or image is set and the layout's own
            // content stays.
            container2.resultProvider.currentTab() is FeedTab -> {
                val wvState = cfg.webViewTest
                // A missing webViewTest counts as a failure. The common check is needed in both
                // modes; for example, ADVANCED with commonWebViewCheck true and
                // advancedWebViewCheck false fails.
                val testPassed = if (wvState != null) {
                    when (container2.testMode!!) {
                        TestMode.INITIAL -> wvState.commonWebViewCheck && wvState.secondWebViewCheck && wvState.thirdWebViewCheck
                        TestMode.ADVANCED -> wvState.commonWebViewCheck && wvState.advancedWebViewCheck
                    }
                } else false

                if (testPassed) {
                    message.setText("You have successfully completed tests for your web view framework.")
                    image.setImageBitmap(container2.imageLoader.load("web_view_test_success"))
                } else {
                    message.setText("Your web view tests failed and were not completed.")
                    image.setImageBitmap(container2.imageLoader.load("web_view_test_failure"))
                }
            }
        }

        val continueButton = view.findViewById<Button>(2131362167)
        continueButton.setText("Continue testing")
        // The two buttons get listener instances built with different integer arguments, so their
        // clicks are handled separately.
        continueButton.setOnClickListener(OverlayActionClickListener(15))
        continueButton.setOnTouchListener(ConsumingTouchListener(4))

        val resultsButton = view.findViewById<Button>(2131362168)
        resultsButton.setText("Open test results")
        resultsButton.setOnClickListener(OverlayActionClickListener(14))
        resultsButton.setOnTouchListener(ConsumingTouchListener(3))

        // Finds the buttons again by id to set backgrounds. Continue gets the filled rectangle
        // bitmap and the results button gets the empty one.
        view.findViewById<Button>(2131362167).setBackground(
            BitmapDrawable(resources, container2.imageLoader.load("rectangle_full_regular"))
        )
        view.findViewById<Button>(2131362168).setBackground(
            BitmapDrawable(resources, container2.imageLoader.load("rectangle_empty_regular"))
        )

        return view
    }
}
