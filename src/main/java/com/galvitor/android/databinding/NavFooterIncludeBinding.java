/*
 * Binds the footer layout, which is inflated straight into a parent given by the caller, so that
 * parent becomes the binding's root and the footer's views become its children. bind looks up
 * fifteen views by id in a fixed order and returns a binding only when each one is found. The
 * first missing view stops the search and is named in a NullPointerException. The fields are final
 * and set once by the private constructor, so every binding holds a full set of non-null views.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class NavFooterIncludeBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent the footer was inflated into, not a view defined
   * by this layout.
   */
  private final View rootView;

  public final LocalizableEditText etEmail;

  public final LinearLayout footerBackToTop;

  public final LocalizableTextView footerBackToTopText;

  public final LocalizableTextView footerCompany;

  public final LocalizableTextView footerCountry;

  public final LocalizableTextView footerCountrySingle;

  public final Spinner footerCurrency;

  public final Spinner footerCurrencySingle;

  public final Spinner footerLanguage;

  public final LinearLayout multiLanguage;

  public final LinearLayout singleLanguage;

  public final LocalizableTextView textviewC;

  public final LocalizableTextView tvEmailPreferences;

  public final LocalizableTextView tvSignup;

  public final LocalizableTextView tvTitle;

  private NavFooterIncludeBinding(View rootView, LocalizableEditText etEmail,
      LinearLayout footerBackToTop, LocalizableTextView footerBackToTopText,
      LocalizableTextView footerCompany, LocalizableTextView footerCountry,
      LocalizableTextView footerCountrySingle, Spinner footerCurrency,
      Spinner footerCurrencySingle, Spinner footerLanguage,
      LinearLayout multiLanguage, LinearLayout singleLanguage,
      LocalizableTextView textviewC, LocalizableTextView tvEmailPreferences,
      LocalizableTextView tvSignup, LocalizableTextView tvTitle) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.footerBackToTop = footerBackToTop;
    this.footerBackToTopText = footerBackToTopText;
    this.footerCompany = footerCompany;
    this.footerCountry = footerCountry;
    this.footerCountrySingle = footerCountrySingle;
    this.footerCurrency = footerCurrency;
    this.footerCurrencySingle = footerCurrencySingle;
    this.footerLanguage = footerLanguage;
    this.multiLanguage = multiLanguage;
    this.singleLanguage = singleLanguage;
    this.textviewC = textviewC;
    this.tvEmailPreferences = tvEmailPreferences;
    this.tvSignup = tvSignup;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag because attaching always happens, so a parent is mandatory and is
   * checked before anything is inflated.
   */
  public static NavFooterIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is where bind then
    // searches for them.
    inflater.inflate(R.layout.nav_footer_include, parent);
    // Binding parent matches what the inflater returns when attaching, since it returns the root
    // it was given.
    return bind(parent);
  }

  /**
   * rootView can be any view that already holds these children, because each lookup searches the
   * views under it. It is also used to resolve the name of a missing id.
   */
  public static NavFooterIncludeBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return at the end of the block and falls through to the error path, with
    // id still holding the lookup that failed. For example, if et_email is found but
    // footer_back_to_top is not, id is R.id.footer_back_to_top at the break.
    missingId: {
      id = R.id.et_email;
      // A view found under the id but of a different class fails on this cast with a
      // ClassCastException rather than the missing-view message.
      LocalizableEditText etEmail = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.footer_back_to_top;
      LinearLayout footerBackToTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerBackToTop == null) {
        break missingId;
      }

      id = R.id.footer_back_to_top_text;
      LocalizableTextView footerBackToTopText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerBackToTopText == null) {
        break missingId;
      }

      id = R.id.footer_company;
      LocalizableTextView footerCompany = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerCompany == null) {
        break missingId;
      }

      id = R.id.footer_country;
      LocalizableTextView footerCountry = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerCountry == null) {
        break missingId;
      }

      id = R.id.footer_country_single;
      LocalizableTextView footerCountrySingle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerCountrySingle == null) {
        break missingId;
      }

      id = R.id.footer_currency;
      Spinner footerCurrency = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (footerCurrency == null) {
        break missingId;
      }

      id = R.id.footer_currency_single;
      Spinner footerCurrencySingle = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (footerCurrencySingle == null) {
        break missingId;
      }

      id = R.id.footer_language;
      Spinner footerLanguage = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (footerLanguage == null) {
        break missingId;
      }

      id = R.id.multi_language;
      LinearLayout multiLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (multiLanguage == null) {
        break missingId;
      }

      id = R.id.single_language;
      LinearLayout singleLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleLanguage == null) {
        break missingId;
      }

      id = R.id.textview_c;
      LocalizableTextView textviewC = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewC == null) {
        break missingId;
      }

      id = R.id.tv_email_preferences;
      LocalizableTextView tvEmailPreferences = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPreferences == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      LocalizableTextView tvSignup = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LocalizableTextView tvTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new NavFooterIncludeBinding(rootView, etEmail, footerBackToTop, footerBackToTopText, footerCompany, footerCountry, footerCountrySingle, footerCurrency, footerCurrencySingle, footerLanguage, multiLanguage, singleLanguage, textviewC, tvEmailPreferences, tvSignup, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:id/name form, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
