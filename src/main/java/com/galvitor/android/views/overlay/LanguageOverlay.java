/*
 * Full-screen overlay that lets the user pick French or English and fills in benefit and help
 * texts. The language decision is recorded as soon as the overlay is shown. Every way of closing
 * posts an OverlayRequestEvent with 0 on the shared bus. Picking the current language only closes
 * the overlay. Picking the other language stores it locally and sends country, currencies and
 * language to saveSettings. On a response the overlay closes and the activity is recreated, while
 * on a failure the old language is put back.
 */
package com.galvitor.android.views.overlay;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.views.common.MatchesFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageOverlay extends MatchesFragment
{

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public LanguageOverlay()
    {

    }

    /**
     * Only inflates the layout; wiring happens in onActivityCreated, once getView returns this
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.overlay_language, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Recorded on display rather than on a button press, so leaving through the close button
        // also counts as a decision.
        FenleRa.userDefaultsManager.setMadeLanguageDecision(true);

        View view = getView();
        if (view != null)
        {
            // Consumes every touch so taps don't reach the views beneath the overlay.
            view.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    return true;
                }
            });

            View btnClose = view.findViewById(R.id.overlay_language_btn_close);
            btnClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            // The title and benefit texts use display fonts, while the two language buttons use
            // the system bold face.
            TextView titleView = (TextView) view.findViewById(R.id.overlay_language_title);
            titleView.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            TextView continueFrench = (TextView) view.findViewById(R.id.language_french_button);
            continueFrench.setTypeface(Typeface.DEFAULT_BOLD);
            continueFrench.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setLanguage("fr");
                }
            });

            TextView continueEnglish = (TextView) view.findViewById(R.id.language_english_button);
            continueEnglish.setTypeface(Typeface.DEFAULT_BOLD);
            continueEnglish.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setLanguage("en");
                }
            });

            TextView freeDelivery = (TextView) view.findViewById(R.id.language_free_delivery);
            freeDelivery.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Roman.otf"));
            // Each benefit line is built by spannableStringManager from a title string and a body
            // string.
            freeDelivery.setText(FenleRa.spannableStringManager.languageOverlaySpannable(getString(R.string.free_delivery_title), getString(R.string.free_delivery_text)));
            TextView freeReturns = (TextView) view.findViewById(R.id.language_free_returns);
            freeReturns.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Roman.otf"));
            freeReturns.setText(FenleRa.spannableStringManager.languageOverlaySpannable(getString(R.string.free_returns_title), getString(R.string.free_returns_text)));
            TextView freePickup = (TextView) view.findViewById(R.id.language_free_pickup);
            freePickup.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Roman.otf"));
            freePickup.setText(FenleRa.spannableStringManager.languageOverlaySpannable(getString(R.string.free_pickup_title), getString(R.string.free_pickup_text)));


            TextView helpText = (TextView) view.findViewById(R.id.language_need_help);
            helpText.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Roman.otf"));
            // Nine pieces in fixed order: five help strings, the first telephone number, a sixth
            // string, the second number and a seventh string; languageHelpSpannable receives them
            // as one list, so this order is the reading order.
            List<String> parts = new ArrayList<>();
            parts.add(getString(R.string.language_help_1));
            parts.add(getString(R.string.language_help_2));
            parts.add(getString(R.string.language_help_3));
            parts.add(getString(R.string.language_help_4));
            parts.add(getString(R.string.language_help_5));
            parts.add(FenleRa.configDataManager.getContactInformation().getTelephoneNumber());
            parts.add(getString(R.string.language_help_6));
            parts.add(FenleRa.configDataManager.getContactInformation().getTelephoneNumber2());
            parts.add(getString(R.string.language_help_7));
            helpText.setText(FenleRa.spannableStringManager.languageHelpSpannable(parts));
        }
    }

    /**
     * language is a short code, "fr" or "en", passed by the two buttons.
     */
    private void setLanguage(final String language)
    {
        // Comparing against the stored parameter avoids a server call and an activity recreation
        // when nothing changes.
        if (FenleRa.userDefaultsManager.getLanguageParameter().equals(language))
        {
            MatchesBus.getInstance().post(new OverlayRequestEvent(0));
        }
        else
        {
            // Stored before the request; the previous language is restored if the request fails.
            final String previousLanguage = FenleRa.userDefaultsManager.getLanguageParameter();
            // The new language is stored locally before the server confirms it.
            FenleRa.userDefaultsManager.setLanguage(language);

            // The other settings are sent unchanged from storage, so only the language differs
            // from what the server last received.
            String displayCurrency = FenleRa.userDefaultsManager.getIndicativeCurrency();
            String purchaseCurrency = FenleRa.userDefaultsManager.getPurchaseCurrency();
            String country = FenleRa.userDefaultsManager.getCountry();
            // getView is assumed non-null here, since this runs from a click on a button in that
            // view.
            final ProgressBar activityIndicator = (ProgressBar) getView().findViewById(R.id.save_settings_activity_indicator);
            activityIndicator.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            activityIndicator.setVisibility(View.VISIBLE);

            Call<ResponseBody> call = MFService.getService().saveSettings(country, purchaseCurrency, displayCurrency, language);
            call.enqueue(new Callback<ResponseBody>()
            {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                {
                    // Runs for every HTTP response, whatever its status, because isSuccessful is
                    // not checked; only network-level failures reach onFailure.
                    activityIndicator.setVisibility(View.INVISIBLE);

                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));

                    // getActivity is null if the fragment was detached while the request ran, and
                    // the recreate is then skipped.
                    if (getActivity() != null)
                    {
                        getActivity().recreate();
                    }
                }

                // On failure the spinner is hidden, the previous language is restored and the
                // overlay stays open so the choice can be made again.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t)
                {
                    activityIndicator.setVisibility(View.INVISIBLE);
                    FenleRa.userDefaultsManager.setLanguage(previousLanguage);
                }
            });
        }
    }

}
