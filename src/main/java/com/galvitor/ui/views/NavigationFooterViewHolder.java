/*
 * Binds the footer row of a RecyclerView: fonts, back-to-top, newsletter sign-up and email
 * preferences, plus country, language and currency pickers. The constructor finds the fixed views,
 * and setModel stores the context, wires the click handlers, then calls configureCountry.
 * configureCountry matches the store's country ISO code against the configured countries and
 * chooses the single or multi-language layout. It then fills the spinners and attaches
 * FooterLanguageListener and FooterCurrencyListener, which read the spinners and context back
 * through the static accessors.
 */
package com.galvitor.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.CountryKt;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.domain.events.BackToTopEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.FormValidationManager;
import com.galvitor.ui.activities.UpdateShippingActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.CurrencyPickerAdapter;
import com.galvitor.ui.views.common.LanguagePickerAdapter;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class NavigationFooterViewHolder extends RecyclerView.ViewHolder {
   private View backToTop;
   private final TextView backToTopText;
   /**
    * Set only in setModel; the click handlers and configureCountry read it, so nothing here works
    * before setModel.
    */
   private Context context;
   /**
    * Assigned only when a configured country matches the store's ISO code; no code here clears it
    * when no match is found.
    */
   private Country currentCountry;
   private EditText etEmail;
   private Spinner footerCurrency;
   private Spinner footerLanguage;
   private View multiLanguageLayout;
   /**
    * Resolved from Koin when the holder is built; the sign-up handler writes a valid email to it
    * under "EMAIL".
    */
   private final KeyValueDatabase preferences = (KeyValueDatabase)KoinJavaComponent.get(KeyValueDatabase.class);
   private View singleLanguageLayout;
   private TextView tvEmailPreferences;
   private TextView tvSignup;
   private TextView tvTitle;

   /**
    * Only views present in both layouts are found here. The spinners and country label depend on
    * the chosen layout, so configureCountry finds them later.
    */
   public NavigationFooterViewHolder(View view) {
      super(view);
      this.tvTitle = (TextView)this.itemView.findViewById(R.id.tv_title);
      this.etEmail = (EditText)this.itemView.findViewById(R.id.et_email);
      this.tvSignup = (TextView)this.itemView.findViewById(R.id.tv_signup);
      this.tvEmailPreferences = (TextView)this.itemView.findViewById(R.id.tv_email_preferences);
      this.backToTop = this.itemView.findViewById(R.id.footer_back_to_top);
      this.singleLanguageLayout = this.itemView.findViewById(R.id.single_language);
      this.multiLanguageLayout = this.itemView.findViewById(R.id.multi_language);
      this.backToTopText = (TextView)this.itemView.findViewById(R.id.footer_back_to_top_text);
   }

   // Accessors used by the language and currency selection listeners.
   public static Context getContext(NavigationFooterViewHolder holder) {
      return holder.context;
   }

   public static Spinner getFooterCurrency(NavigationFooterViewHolder holder) {
      return holder.footerCurrency;
   }

   private void configureCountry() {
      // A linear scan takes the first country whose ISO code equals the store's; later duplicates
      // are ignored.
      List<Country> countries = FenleRa.configDataManager.getCountries();
      String isoCode = FashionStore.getState().getUserState().getCountry().getIsoCode();
      for (Country country : countries) {
         if (country.getIsoCode().equals(isoCode)) {
            this.currentCountry = country;
            break;
         }
      }

      // With no matching country, both layouts keep their current visibility and the spinners are
      // neither found nor given listeners.
      if (this.currentCountry == null) {
         return;
      }

      TextView countryView;
      // More than one language code shows the multi-language layout with its own currency and
      // language spinners. Otherwise the single layout is shown and
      // footerLanguage becomes null, which skips the language block below.
      if (this.currentCountry.getLanguageCodes().size() > 1) {
         this.singleLanguageLayout.setVisibility(View.GONE);
         this.multiLanguageLayout.setVisibility(View.VISIBLE);
         this.footerCurrency = (Spinner)this.itemView.findViewById(R.id.footer_currency);
         countryView = (TextView)this.itemView.findViewById(R.id.footer_country);
         countryView.setTypeface(Fonts.getFont(this.context, "Default"));
         this.footerLanguage = (Spinner)this.itemView.findViewById(R.id.footer_language);
      } else {
         this.singleLanguageLayout.setVisibility(View.VISIBLE);
         this.multiLanguageLayout.setVisibility(View.GONE);
         this.footerCurrency = (Spinner)this.itemView.findViewById(R.id.footer_currency_single);
         countryView = (TextView)this.itemView.findViewById(R.id.footer_country_single);
         countryView.setTypeface(Fonts.getFont(this.context, "Default"));
         this.footerLanguage = null;
      }

      countryView.setText(this.currentCountry.getName());
      // The country label opens UpdateShippingActivity with request code 1. startActivityForResult
      // needs context to be an Activity, so the cast fails for any other context.
      countryView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(context, UpdateShippingActivity.class);
            ((Activity)context).startActivityForResult(intent, 1);
         }
      });

      if (this.footerLanguage != null) {
         // Detaching first keeps the old listener from handling the adapter swap and the
         // setSelection call. The new listener is attached only once the current language is
         // selected.
         this.footerLanguage.setOnItemSelectedListener(null);
         LanguagePickerAdapter languageAdapter = new LanguagePickerAdapter(CountryKt.getLanguages(this.currentCountry), this.context);
         languageAdapter.setTheme(LanguagePickerAdapter.THEME_FOOTER);
         this.footerLanguage.setAdapter(languageAdapter);
         // The position comes from the store's language parameter, and setSelection with animate
         // false moves the spinner there without an animation.
         int position = languageAdapter.getPosition(FashionStore.getState().getUserState().getLanguageParameter());
         this.footerLanguage.setSelection(position, false);
         this.footerLanguage.setOnItemSelectedListener(new FooterLanguageListener(this));
      }

      if (this.footerCurrency != null) {
         // Like the language spinner, the listener is removed during the adapter swap and
         // setSelection, then attached afresh.
         this.footerCurrency.setOnItemSelectedListener(null);
         CurrencyPickerAdapter currencyAdapter = new CurrencyPickerAdapter(CountryKt.getCurrencies(this.currentCountry), this.context);
         currencyAdapter.setTheme(CurrencyPickerAdapter.THEME_FOOTER_OPENBORDER);
         this.footerCurrency.setAdapter(currencyAdapter);
         // The position is found by the store's purchase currency ISO code, the same key
         // FooterCurrencyListener compares against.
         int position = currencyAdapter.getPosition(FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode());
         this.footerCurrency.setSelection(position, false);
         this.footerCurrency.setOnItemSelectedListener(new FooterCurrencyListener(this));
      }
   }

   public static Spinner getFooterLanguage(NavigationFooterViewHolder holder) {
      return holder.footerLanguage;
   }

   /**
    * Stores the context before anything else, because the handlers below and configureCountry all
    * read this.context.
    */
   public void setModel(Context context) {
      this.context = context;
      this.backToTop.setVisibility(View.VISIBLE);
      this.backToTop.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Back-to-top only posts a BackToTopEvent on MatchesBus; scrolling is left to whoever
            // receives it.
            MatchesBus.getInstance().post(new BackToTopEvent());
         }
      });

      this.backToTopText.setTypeface(Fonts.getFont(context, "Default"));
      this.tvTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));
      this.etEmail.setTypeface(Fonts.getFont(context, "Default"));
      this.tvSignup.setTypeface(Fonts.getFont(context, "Default-Bold"));
      this.tvSignup.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The typed email is saved only when FormValidationManager accepts it, but navigation
            // below runs either way.
            if (FormValidationManager.isEmail(etEmail.getText().toString())) {
               preferences.put("EMAIL", etEmail.getText().toString());
            }

            // Logged-in users go straight to the manage-preferences link. Others get a login
            // overlay event carrying that same path as its completion URL.
            if (FenleRa.userDefaultsManager.isLoggedIn()) {
               Intent intent = FenleRa.navigationManager.createNavigationLink(context, "/account/managepreferences");
               context.startActivity(intent);
            } else {
               OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN);
               event.setCompletionURL("/account/managepreferences");
               MatchesBus.getInstance().post(event);
            }
         }
      });

      this.tvEmailPreferences.setTypeface(Fonts.getFont(context, "Default"));
      this.tvEmailPreferences.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Same routing as the sign-up handler, without saving any email.
            if (FenleRa.userDefaultsManager.isLoggedIn()) {
               Intent intent = FenleRa.navigationManager.createNavigationLink(context, "/account/managepreferences");
               context.startActivity(intent);
            } else {
               OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN);
               event.setCompletionURL("/account/managepreferences");
               MatchesBus.getInstance().post(event);
            }
         }
      });

      // Optional label that shows the app name and build, present only in some layouts.
      int identifier = context.getResources().getIdentifier("text_test", "id", "com.galvitor.android");
      // getIdentifier looks the id up by name at runtime. When the layout has no such view,
      // versionView is null and the label is left alone.
      View versionView = this.itemView.findViewById(identifier);
      if (versionView != null) {
         ((TextView)versionView).setText(context.getResources().getString(R.string.app_name) + " 2.9.1 (3607)");
      }

      // Runs after the context is stored, since configureCountry uses it for fonts, adapters and
      // the country click handler.
      this.configureCountry();
      ((TextView)this.itemView.findViewById(R.id.textview_c)).setTypeface(Fonts.getFont(context, "Default"));
      ((TextView)this.itemView.findViewById(R.id.footer_company)).setTypeface(Fonts.getFont(context, "Default"));
   }
}
