/*
 * Builds styled Android Spannable text for screens: contact lines, search messages, price labels
 * with sale styling, and sentences whose product, category, designer or legal links are tappable.
 * Each method fills a SpannableStringBuilder, recording start and end offsets as it appends, and
 * attaches colour, typeface, size, strike-through or click spans to exactly those ranges.
 * Localized words come from the config data manager or Android string resources, and several
 * methods change word order when the user's language parameter is "ja". Tapping a product,
 * category or designer link posts a selection event on MatchesBus; the legal links call navigation
 * helpers instead.
 */
package com.galvitor.domain.managers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.models.ContactInformation;
import com.galvitor.data.models.Designer;
import com.galvitor.data.models.ProductListing;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.listings.ProductCategory;
import com.galvitor.data.models.listings.outfit.OutfitProduct;
import com.galvitor.domain.events.DesignerSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductCategorySelectedEvent;
import com.galvitor.domain.events.ProductSelectedEvent;
import com.galvitor.ui.CustomTypefaceSpan;
import com.galvitor.ui.config.Fonts;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SpannableStringManager implements SpannableStringManagerInterface {

    private final Context context;
    private final ConfigDataManagerInterface configDataManager;
    /**
     * Read only by productListPriceSpannable(Product); the other language checks go through
     * FashionStore.getState() instead.
     */
    private final FashionStore store;

    public SpannableStringManager(Context context, FashionStore store, ConfigDataManagerInterface configDataManager) {
        this.context = context;
        this.store = store;
        this.configDataManager = configDataManager;
    }

    /**
     * The start offset is taken before appending, so the span covers exactly the new text.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from inheriting it, which is why text added
     * after a red price stays uncoloured.
     */
    private void appendSpan(SpannableStringBuilder ssb, Object span, String text) {
        int len = ssb.length();
        int end = len + text.length();
        ssb.append(text);
        ssb.setSpan(span, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same offset rule as appendSpan, applied to every span in the array over the one appended
     * range.
     */
    private void appendSpans(SpannableStringBuilder ssb, Object[] spans, String text) {
        int len = ssb.length();
        int end = len + text.length();
        ssb.append(text);
        for (Object span : spans) {
            ssb.setSpan(span, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Produces label, space, then contact value; only the contact value is black and in the bold
     * display font, so the label keeps the view's default styling.
     */
    private Spannable contactInformationSpannable(String fiveWs, String contact) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(fiveWs + " ");
        int len = ssb.length();
        int end = len + contact.length();
        ssb.append(contact);

        ssb.setSpan(new ForegroundColorSpan(Color.BLACK), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface bold = Fonts.getFont(context, "chronicle_disp_bold");
        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(bold);
        ssb.setSpan(boldSpan, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public List<Spannable> contactInformationSpannables(ContactInformation contactInformation) {
        List<Spannable> formattedContacts = new ArrayList<>();
        if (contactInformation.getTelephoneNumber() != null && !contactInformation.getTelephoneNumber().isEmpty()) {
            formattedContacts.add(contactInformationSpannable(context.getString(R.string.tel), contactInformation.getTelephoneNumber()));
        }
        if (contactInformation.getTelephoneNumber2() != null && !contactInformation.getTelephoneNumber2().isEmpty()) {
            formattedContacts.add(contactInformationSpannable(context.getString(R.string.tel), contactInformation.getTelephoneNumber2()));
        }
        if (contactInformation.getEmailAddress() != null && !contactInformation.getEmailAddress().isEmpty()) {
            formattedContacts.add(contactInformationSpannable(context.getString(R.string.or_email), contactInformation.getEmailAddress()));
        }
        return formattedContacts;
    }

    @Override
    public Spannable correctedSearchResultsSpannable(String originalSearchPhrase, String correctedSearchPhrase) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                context.getString(R.string.plp_no_search_results, originalSearchPhrase));
        // Apply a smaller font to the whole string
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The default font covers the whole message. The italic span that follows assumes the
        // formatted string ends with the original phrase followed by exactly one character; with a
        // 30-character message and a 5-character phrase it covers offsets 24 to 29.
        Typeface bold = Fonts.getFont(context, "Default");
        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(bold);
        ssb.setSpan(boldSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Italicise the original search phrase
        ssb.setSpan(new StyleSpan(Typeface.ITALIC),
                ssb.length() - originalSearchPhrase.length() - 1,
                ssb.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after all spans were set, so the upper-cased corrected-phrase line falls
        // outside the size, font and italic ranges.
        ssb.append("\n" + context.getString(R.string.plp_search_results, correctedSearchPhrase.toUpperCase()));
        return ssb;
    }

    /**
     * Builds one agreement sentence: opening text, tappable privacy policy, joining word, tappable
     * terms, then an optional closing text. Strings come from the global FenleRa.configDataManager
     * rather than the injected one, and the click handlers use the context parameter, not the
     * field.
     */
    public Spannable getTermsAndPrivacyText(NavigationManagerInterface navigationManager, Context context, String languageParameter) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(FenleRa.configDataManager.localizeString("create_account_agreement_1") + " ");

        String privacyPolicyText = FenleRa.configDataManager.localizeString("pre_home_agreement_2");
        String termsText = FenleRa.configDataManager.localizeString("pre_home_agreement_4");

        {
            // Offsets are captured before appending so the click and colour spans cover only the
            // link text.
            int privacyPolicyStartIndex = ssb.length();
            int privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicyText.length();

            ssb.append(privacyPolicyText);

            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NavigationManagerInterfaceKt.openPrivacyPolicy(navigationManager, context, languageParameter);
                    // Invalidating the widget asks the view to redraw after the link is handled.
                    widget.invalidate();
                }
            };

            ssb.setSpan(privacyPolicySpan, privacyPolicyStartIndex, privacyPolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.BLACK), privacyPolicyStartIndex, privacyPolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String the = FenleRa.configDataManager.localizeString("pre_home_agreement_3");

        ssb.append(" " + the + " ");

        {
            int termsStartIndex = ssb.length();
            int termsEndIndex = termsStartIndex + termsText.length();

            ssb.append(termsText);

            ClickableSpan termsSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NavigationManagerInterfaceKt.openTerms(navigationManager, context, languageParameter);
                    widget.invalidate();
                }
            };

            ssb.setSpan(termsSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.BLACK), termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String endText = FenleRa.configDataManager.localizeString("create_account_agreement_2");
        // An empty closing string adds nothing, so the sentence does not end with a stray space.
        if(endText.length() > 0) {
            ssb.append(" " + endText);
        }

        return ssb;
    }

    @Override
    public Spannable productCodeSpannable(String productCode) {
        // The localized title stays unstyled and the code after it is bold; no separator is added
        // between them.
        SpannableStringBuilder ssb = new SpannableStringBuilder(configDataManager.localize(context, "pdp_description_code_title"));
        appendSpan(ssb, new CustomTypefaceSpan(Fonts.getFont(context, "chronicle_disp_bold")), productCode);
        return ssb;
    }

    @Override
    public Spannable productListPriceSpannable(ProductListing product) {
        // The indicative price wins over the regular price when present; if both are null an empty
        // spannable is returned.
        com.galvitor.data.models.Price price = product.getIndicativePrice() != null ? product.getIndicativePrice() : product.getPrice();
        if (price == null) {
            return new SpannableString("");
        }

        String formattedPrice = price.getFormattedPriceWithoutDecimals();
        String formattedWasPrice = price.getFormattedWasPrice();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A was-price of zero or less means no sale, so the price is plain. Otherwise the layout
        // is red price, space, struck-through was-price in brackets, then the discount when it is
        // above zero.
        if (price.getWasPrice().compareTo(BigDecimal.ZERO) <= 0) {
            ssb.append(formattedPrice);
        } else {
            appendSpan(ssb, new ForegroundColorSpan(Color.RED), formattedPrice);
            ssb.append(" ");
            appendSpan(ssb, new StrikethroughSpan(), "(" + formattedWasPrice + ")");
            if (price.getPercentDiscount().compareTo(BigDecimal.ZERO) > 0) {
                // A fractional percentage is rounded half up to a whole number, so 12.5 shows as
                // 13.
                String formattedPercentage = price.getPercentDiscount().setScale(0, RoundingMode.HALF_UP).toPlainString() + "%";
                // Japanese puts the percentage before the save word; other languages put the save
                // word first, followed by something like 13%.
                if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
                    ssb.append(" " + formattedPercentage + " " + configDataManager.localize(context, "save"));
                } else {
                    ssb.append(" " + configDataManager.localize(context, "save") + " " + formattedPercentage);
                }
            }
        }
        return ssb;
    }

    @Override
    public Spannable productListPriceSpannable(Product product) {
        // Unlike the ProductListing overload, there is no null check here, so one of the two
        // prices must be present. A null was-price means not on sale, and the markdown string is
        // shown as given.
        com.galvitor.data.models.listings.pricing.Price price = product.getIndicativePrice() != null ?
                product.getIndicativePrice() : product.getPrice();
        String displayPrice = price.getDisplayValue();
        String wasPrice = product.getWasPrice();
        String percentSave = product.getFormattedMarkdown();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (wasPrice == null) {
            ssb.append(displayPrice);
        } else {
            appendSpan(ssb, new ForegroundColorSpan(Color.RED), displayPrice);
            ssb.append(" ");
            appendSpan(ssb, new StrikethroughSpan(), "(" + wasPrice + ")");
            if (percentSave != null) {
                if (store.getCurrentState().getUserState().getLanguageParameter().equals("ja")) {
                    ssb.append(" " + percentSave + " " + configDataManager.localize(context, "save"));
                } else {
                    ssb.append(" " + configDataManager.localize(context, "save") + " " + percentSave);
                }
            }
        }
        return ssb;
    }

    @Override
    public Spannable productPriceSpannable(Product product) {
        com.galvitor.data.models.listings.pricing.Price price = product.getPrice();
        com.galvitor.data.models.listings.pricing.Price indicativePrice = product.getIndicativePrice();
        // The was-price leads the line when present; with no was-price the output is the
        // indicative price, a slash, then the price, or just the price.
        String prefix = product.getWasPrice();
        String percentSave = product.getFormattedMarkdown();
        String now = " " + configDataManager.localize(context, "now") + " ";
        String save = " " + configDataManager.localize(context, "save") + " ";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (prefix == null) {
            if (indicativePrice != null) {
                ssb.append(indicativePrice.getDisplayValue());
                ssb.append(" / ");
            }
            ssb.append(price.getDisplayValue());
        } else {
            // Sale layout: struck-through was-price, red now word, red indicative price and slash
            // if any, red price, then an unstyled save word and markdown.
            appendSpan(ssb, new StrikethroughSpan(), prefix);
            appendSpan(ssb, new ForegroundColorSpan(Color.RED), now);
            if (indicativePrice != null) {
                appendSpan(ssb, new ForegroundColorSpan(Color.RED), indicativePrice.getDisplayValue());
                appendSpan(ssb, new ForegroundColorSpan(Color.RED), " / ");
            }
            appendSpan(ssb, new ForegroundColorSpan(Color.RED), price.getDisplayValue());
            if (percentSave != null) {
                ssb.append(save);
                ssb.append(percentSave);
            }
        }
        return ssb;
    }

    @Override
    public Spannable searchCampaignSpannable(String searchPhrase, String title, String subtitle) {
        // Title and subtitle each start on a new line, and only when non-empty.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (!title.isEmpty()) {
            ssb.append("\n").append(title);
        }
        if (!subtitle.isEmpty()) {
            ssb.append("\n").append(subtitle);
        }

        // Change text size and font
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Size and font spans are set before the search phrase is inserted at index 0; inserting
        // at the start of an exclusive span shifts it right, so the quoted phrase keeps the
        // default style.
        Typeface df = Fonts.getFont(context, "Default");
        CustomTypefaceSpan dfs = new CustomTypefaceSpan(df);
        ssb.setSpan(dfs, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Prepend the search phrase
        ssb.insert(0, "'" + searchPhrase + "'");

        return ssb;
    }

    @Override
    public Spannable searchFailSpannable(String searchPhrase) {
        // The phrase sits between the two resource strings and is the only black, bold part; s2 is
        // appended after the spans, so it stays unstyled.
        String s1 = context.getString(R.string.search_fail_1);
        String s2 = context.getString(R.string.search_fail_2);

        SpannableStringBuilder ssb = new SpannableStringBuilder(s1);
        int len = ssb.length();
        int end = len + searchPhrase.length();
        ssb.append(searchPhrase);
        ssb.setSpan(new ForegroundColorSpan(Color.BLACK), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface bold = Fonts.getFont(context, "Default-Bold");
        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(bold);
        ssb.setSpan(boldSpan, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ssb.append(s2);

        return ssb;
    }

    @Override
    public Spannable shownHereWithSpannable(List<OutfitProduct> products) {
        boolean isJapanese = FashionStore.getState().getUserState().getLanguageParameter().equals("ja");
        String shownHereWith = configDataManager.localize(context, "pdp_shown_here_with").toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(shownHereWith);

        String suffix = ", ";
        if (isJapanese) suffix = "\u3001";
        String and = " " + configDataManager.localize(context, "and") + " ";

        // Each name is designer name, space, product name, tappable and black. With three items in
        // English, index 0 is followed by a comma, index 1 by the and word and index 2 by nothing,
        // giving A, B and C; in Japanese both gaps get the ideographic comma. A single product
        // gets no separator.
        for (int i = 0; i < products.size(); i++) {
            OutfitProduct product = products.get(i);
            String name = product.getDesignerName() + " " + product.getName();
            int len = builder.length();
            int end = len + name.length();

            builder.append(name);

            // Each span captures its own iteration's product, so tapping posts that product's
            // code.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MatchesBus.getInstance().post(new ProductSelectedEvent(product.getCode()));
                }
            };

            builder.setSpan(clickableSpan, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Japanese separates every item with the ideographic comma; other languages use "and" before the last one
            if (i < products.size() - 2 || (isJapanese && i < products.size() - 1)) {
                builder.append(suffix);
            } else if (i < products.size() - 1 && !isJapanese) {
                builder.append(and);
            }
        }

        return builder;
    }

    @Override
    public Spannable viewAllCategorySpannable(ProductCategory category) {
        // Japanese places the name before the localized view-all text, so the link range starts at
        // 0; other languages append it. Either way the range is exactly the name's length.
        SpannableStringBuilder builder = new SpannableStringBuilder(configDataManager.localize(context, "pdp_view_all"));

        int len;
        int end;

        String name = category.getName();
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            len = 0;
            end = len + name.length();
            builder.insert(0, name);
        } else {
            len = builder.length();
            end = len + name.length();
            builder.append(name);
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MatchesBus.getInstance().post(new ProductCategorySelectedEvent(category));
            }
        };

        builder.setSpan(clickableSpan, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the name is tappable, extra dark gray and bold; the surrounding text keeps default
        // styling.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.extra_dark_gray)), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @Override
    public Spannable viewAllDesignerSpannable(Designer designer) {
        SpannableStringBuilder builder = new SpannableStringBuilder(configDataManager.localize(context, "pdp_view_all"));

        int len;
        int end;

        String name = designer.getName();
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            len = 0;
            end = len + name.length();
            builder.insert(0, name);
        } else {
            len = builder.length();
            end = len + name.length();
            builder.append(name);
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MatchesBus.getInstance().post(new DesignerSelectedEvent(designer));
            }
        };

        builder.setSpan(clickableSpan, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.extra_dark_gray)), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

}
