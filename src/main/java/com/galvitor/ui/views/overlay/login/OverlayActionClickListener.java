/*
 * Runs one of many screen actions, chosen by the integer code given at construction. Unlike the
 * other listeners it holds no overlay or view reference, so every branch either calls a static
 * handler with the clicked view or works through the shared AppContainer.instance. Codes 0 to 13
 * forward the view to static handlers on the login, product detail and size guide screens. Codes
 * 14 to 27 act on the container: going back, resetting, clearing, setting a test mode, or
 * dispatching a SummaryGroup built around a handler, a tab or a number.
 */
package com.galvitor.ui.views.overlay.login;

import android.view.View;

import androidx.fragment.app.b0_2;

import callbacks.CallbackHandler;

import com.galvitor.ui.views.productdetail.ProductQuantitySizeFragment;
import com.galvitor.ui.views.productdetail.ProductSharingFragment;
import com.galvitor.ui.views.productdetail.ProductSizeAndFitFragment;
import com.galvitor.ui.views.sizeguide.SizeGuideOverlay;
import com.perimeterx.mobile_sdk.doctor_app.ui.PXDoctorActivity;

import container.AppContainer;

import handlers.ScreenHandler;

import navigation.NavigationHandler;

import summary.ResultProvider;
import summary.SummaryConfig;
import summary.SummaryGroup;

import app.tabs.FeedTab;
import app.tabs.HomeTab;
import app.tabs.SettingsTab;
import app.tabs.TabSpec;

import testing.TestMode;

import app.touch.StringBuilderFactory;

public final class OverlayActionClickListener implements View.OnClickListener
{


    /**
     * Fixed at construction and read on every click, so a given listener always performs the same
     * action.
     */
    public final int action;


    public OverlayActionClickListener(int i)
    {
        action = i;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action){
            // Any unlisted code, including negatives and values above 27, goes back through the
            // container, exactly as code 18 does.
            default:
            {
                AppContainer appContainer = AppContainer.instance;
                appContainer.goBack();
                return;
            }
            case 0:
                LoginOverlay.onCloseClick(view);
                return;
            case 1:
                ProductQuantitySizeFragment.onSizeGuideClick(view);
                return;
            case 2:
                ProductSharingFragment.onContactUsClick(view);
                return;
            case 3:
                ProductSharingFragment.onReturnsClick(view);
                return;
            case 4:
                ProductSharingFragment.onDeliveryClick(view);
                return;
            case 5:
                ProductSizeAndFitFragment.onSizeGuideClick(view);
                return;
            case 6:
                ProductSizeAndFitFragment.onMeasurementsClick(view);
                return;
            case 7:
                SizeGuideOverlay.postOpenEvent(view);
                return;
            case 8:
                SizeGuideOverlay.postCloseEvent(view);
                return;
            case 9:
                SizeGuideOverlay.onMeasuringGuideCmClicked(view);
                return;
            case 10:
                SizeGuideOverlay.onMeasuringGuideInClicked(view);
                return;
            case 11:
                SizeGuideOverlay.onProductMeasurementsCmClicked(view);
                return;
            case 12:
                SizeGuideOverlay.onProductMeasurementsInClicked(view);
                return;
            case 13:
                PXDoctorActivity.a(view);
                return;
                case 14:
                {
                    // Codes 14 and 24 run the same reset and nothing else.
                    AppContainer appContainer = AppContainer.instance;
                    appContainer.reset();

                    return;
                }
                case 15:
                {
                    // Codes 15, 21 and 22 all dispatch a SummaryGroup around a ScreenHandler. This
                    // one uses 9, while the two test-mode codes use 8.
                    SummaryGroup r = new SummaryGroup(new ScreenHandler(9));

                    AppContainer appContainer = AppContainer.instance;
                    appContainer.dispatch(r);

                    return;
                }
                case 16:
                {
                    AppContainer appContainer = AppContainer.instance;

                    // The cast assumes the container's resultProvider is a ResultProvider;
                    // anything else throws ClassCastException. When enabled is set, this code just
                    // goes back. Otherwise it dispatches SummaryGroup(11).
                    ResultProvider resultProvider = (ResultProvider) appContainer.resultProvider;
                    if (resultProvider.enabled) {
                        appContainer = AppContainer.instance;
                        appContainer.goBack();
                    } else {
                        appContainer = AppContainer.instance;
                        appContainer.dispatch(new SummaryGroup(11));
                    }

                    return;
                }
                case 17:
                {
                    AppContainer appContainer = AppContainer.instance;
                    ResultProvider resultProvider = (ResultProvider) appContainer.resultProvider;

                    // Mirror of code 16. With enabled set it dispatches SummaryGroup(11). Without
                    // it, the container is cleared before a NavigationHandler(8) group is
                    // dispatched, so the clear always comes first.
                    if (resultProvider.enabled) {
                        appContainer = AppContainer.instance;
                        appContainer.dispatch(new SummaryGroup(11));
                    } else {
                        appContainer = AppContainer.instance;
                        appContainer.clear();

                        appContainer = AppContainer.instance;
                        appContainer.dispatch(new SummaryGroup(new NavigationHandler(8)));
                    }
                    return;

                }
            case 18: {
                AppContainer appContainer = AppContainer.instance;
                appContainer.goBack();
                return;
            }

                case 19:
                {
                    // Codes 19 and 20 behave identically, each dispatching a fresh SettingsTab
                    // group.
                    SummaryGroup r = new SummaryGroup(new SettingsTab());

                    AppContainer appContainer = AppContainer.instance;
                    appContainer.dispatch(r);

                    return;
                }

                case 20:
                {
                    SummaryGroup r = new SummaryGroup(new SettingsTab());

                    AppContainer appContainer = AppContainer.instance;
                    appContainer.dispatch(r);

                    return;
                }

            case 21:
            {
                AppContainer appContainer = AppContainer.instance;
                // The mode is written to both the container and its summary config before the
                // dispatch. Both therefore hold the same value by the time the ScreenHandler(8)
                // group is dispatched.
                TestMode testMode = TestMode.ACCOUNT_DEFENDER;
                appContainer.testMode = testMode;
                ((SummaryConfig) appContainer.summaryConfig).testMode = testMode;

                appContainer = AppContainer.instance;
                appContainer.dispatch(new SummaryGroup(new ScreenHandler(8)));

                return;
            }

            case 22:
            {
                AppContainer appContainer = AppContainer.instance;
                // Same three steps as code 21, but with BOT_DEFENDER.
                TestMode testMode = TestMode.BOT_DEFENDER;
                appContainer.testMode = testMode;
                ((SummaryConfig) appContainer.summaryConfig).testMode = testMode;

                appContainer = AppContainer.instance;
                appContainer.dispatch(new SummaryGroup(new ScreenHandler(8)));
                return;
            }

            case 23:
            {
                AppContainer appContainer = AppContainer.instance;
                // Code 23 only clears; unlike the disabled branch of 17, it dispatches nothing
                // afterwards.
                appContainer.clear();

                return;
            }

            case 24:
            {
                AppContainer appContainer = AppContainer.instance;
                appContainer.reset();

                return;
            }

            case 25:
            {
                // Uses the SummaryGroup constructor that takes a number, as codes 16 and 17 do
                // with 11.
                SummaryGroup r = new SummaryGroup(3);

                AppContainer appContainer = AppContainer.instance;
                appContainer.dispatch(r);

                return;
            }


            case 26:
            {
                TabSpec tab;

                AppContainer appContainer = AppContainer.instance;

                // 0 means neither state applies; otherwise 1 = first run, 2 = returning
                int state;
                // First run is tested before returning, so if both hold the state is 1.
                if (appContainer.isFirstRun()) {
                    state = 1;
                } else if (appContainer.isReturning()) {
                    state = 2;
                } else {
                    state = 0;
                }

                // With state 0 nothing is dispatched. Otherwise StringBuilderFactory.getType maps
                // the state to a type: 0 picks HomeTab and 1 picks FeedTab.
                if (state != 0) {
                    switch (StringBuilderFactory.getType(state)) {
                        case 0:
                            tab = new HomeTab();
                            break;
                        case 1:
                            tab = new FeedTab();
                            break;
                        default:
                            // Any other type throws instead of dispatching. The throw also
                            // guarantees tab is definitely assigned before it is used below.
                            throw new b0_2((Object) null);
                    }

                    appContainer = AppContainer.instance;
                    appContainer.dispatch(new SummaryGroup(tab));
                }
                return;
            }

            case 27:
            {
                AppContainer appContainer = AppContainer.instance;
                // Code 27 dispatches a CallbackHandler(8) group with no other step.
                appContainer.dispatch(new SummaryGroup(new CallbackHandler(8)));

                return;
            }
        }
    }
}
