/*
 * Builds styled, localized Android text for prices, product codes, "shown with" and "view all"
 * links, contact lines and search messages. Each public method starts a SpannableStringBuilder
 * from localized or resource text, appends the variable parts and attaches spans over their exact
 * index ranges, mostly through appendSpan and appendSpans. Several methods read the current
 * language from FashionStore and reorder their parts when it is "ja". Clickable parts post an
 * event on MatchesBus when tapped. The context field supplies every string, color and font.
 */
package com.galvitor.android.managers;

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
import com.galvitor.android.events.DesignerSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductCategorySelectedEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.utils.CustomTypefaceSpan;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.ContactInformation;
import com.galvitor.core.models.Designer;
import com.galvitor.core.models.Price;
import com.galvitor.core.models.ProductListing;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.models.listings.ProductCategory;
import com.galvitor.core.models.listings.outfit.OutfitProduct;
import com.galvitor.managers.SpannableStringManagerInterface;
import com.galvitor.redux.FashionStore;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SpannableStringManager implements SpannableStringManagerInterface {

    /**
     * Source of localized strings, color resources and fonts for every method below, so it must
     * stay valid while the spannables are built.
     */
    private final Context context;

    public SpannableStringManager(Context context) {
        this.context = context;
    }

    /**
     * Uses the indicative price when there is one and otherwise the plain price. With a positive
     * was price the result is the current price in red, the was price in parentheses struck
     * through, then the localized "save" word and the percent. For a 30 percent discount other
     * languages read "<price> (<was>) <save> 30%" and Japanese reads "<price> (<was>) 30% <save>".
     * Without a markdown only the current price is shown, unstyled.
     */
    @Override
    public Spannable productListPriceSpannable(ProductListing productListing) {
        Price price;
        if (productListing.getIndicativePrice() != null) {
            price = productListing.getIndicativePrice();
        } else {
            price = productListing.getPrice();
        }

        // With neither price there is nothing to show, so an empty spannable is returned instead
        // of null.
        if (price == null) return new SpannableString("");

        String formattedPriceWithoutDecimals = price.getFormattedPriceWithoutDecimals();
        String formattedWasPrice = price.getFormattedWasPrice();
        // A fractional discount is rounded half up to a whole number. For example, 30.00 becomes
        // "30%" and 12.5 becomes "13%".
        String percentDiscount = price.getPercentDiscount().setScale(0, RoundingMode.HALF_UP).toPlainString() + "%";

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // compareTo is used rather than equals because BigDecimal.equals also compares scale, so
        // 0.00 would not equal ZERO. Only a was price above zero counts as a markdown.
        if (price.getWasPrice().compareTo(BigDecimal.ZERO) > 0) {
            appendSpan(sb, new ForegroundColorSpan(Color.RED), formattedPriceWithoutDecimals);
            sb.append(" ");
            appendSpan(sb, new StrikethroughSpan(), "(" + formattedWasPrice + ")");

            // The language check only changes the order of the "save" word and the percent; the
            // price part is the same for every language.
            if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
                sb.append(" " + percentDiscount + " " + FenleRa.configDataManager.localize(context, "save"));
            } else {
                sb.append(" " + FenleRa.configDataManager.localize(context, "save") + " " + percentDiscount);
            }
        } else {
            sb.append(formattedPriceWithoutDecimals);
        }
        return sb;
    }


    /**
     * Picks a layout from which of indicative price and was price are present. With neither, the
     * result is just the price. With only an indicative price it is "<indicative> / <price>". With
     * only a was price it is "<was struck through> now <price in red display font>" followed by
     * the savings part. With both, the struck-through value and the red value are both the
     * indicative price, then " / ", then the price and the savings part. The savings part is the
     * markdown text when there is one, and otherwise the price again.
     */
    @Override
    public Spannable productPriceSpannable(Product product) {
        com.galvitor.core.models.listings.pricing.Price price = product.getPrice();
        com.galvitor.core.models.listings.pricing.Price indicativePrice = product.getIndicativePrice();
        String wasPrice = product.getWasPrice();
        String markDownString = product.getMarkdown();

        // "now" and "save" are padded with spaces on both sides so they sit between values without
        // extra separators.
        String now = " " + FenleRa.configDataManager.localize(context, "now") + " ";
        String save = " " + FenleRa.configDataManager.localize(context, "save") + " ";

        final SpannableStringBuilder sb = new SpannableStringBuilder();

        // with an indicative price, strike it through when there is a was price
        if (indicativePrice != null) {
            if (wasPrice != null) {
                appendSpan(sb, new StrikethroughSpan(), indicativePrice.getDisplayValue());
                appendSpan(sb, new ForegroundColorSpan(Color.RED), now);
                // Two spans cover the same range, so the indicative value is shown both red and in
                // the display font.
                appendSpans(
                    sb,
                    new Object[]{
                        new ForegroundColorSpan(Color.RED),
                        new CustomTypefaceSpan(
                            Fonts.getFont(
                                context,
                                "ChronicleDisp-Black.otf"
                            )
                        )
                    },
                    indicativePrice.getDisplayValue()
                );
                // The separator gets the paragraph-title style font, so it does not take the
                // display font of the value before it.
                appendSpan(sb, new CustomTypefaceSpan(Fonts.getFontStyle(context, "PARAGRAPH_TITLE")), " / ");
            } else {
                // otherwise just carry on showing the converted price
                sb.append(indicativePrice.getDisplayValue() + " / ");
            }
        }
        // This block runs whether or not an indicative price was written above, so the plain price
        // is always appended after any indicative part.
        if (wasPrice != null) {
            // without an indicative price, show the was price struck through
            if (indicativePrice == null) {
                // With an indicative price present, this struck-through was price and "now" are
                // skipped, because the indicative branch above already wrote them.
                appendSpan(sb, new StrikethroughSpan(), wasPrice);
                appendSpan(sb, new ForegroundColorSpan(Color.RED), now);
            }
            appendSpans(
                sb,
                new Object[]{
                    new ForegroundColorSpan(Color.RED),
                    new CustomTypefaceSpan(
                        Fonts.getFont(
                            context,
                            "ChronicleDisp-Black.otf"
                        )
                    )
                },
                price.getDisplayValue()
            );
            // In Japanese the markdown comes first and the "save" word after it. In other
            // languages "save" comes first.
            if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
                if (markDownString != null) {
                    sb.append(" ").append(markDownString);
                    sb.append(save);
                } else {
                    // Without a markdown the price value fills the savings slot, placed straight
                    // after the red price with no "save" word. The font span that follows starts
                    // at index 0, so it also covers everything written earlier.
                    sb.append(price.getDisplayValue());
                    // apply the display font to the whole string
                    sb.setSpan(
                        new CustomTypefaceSpan(Fonts.getFont(context, "ChronicleDisp-Black.otf")),
                        0,
                        sb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            } else {
                // Here the "save" word is always written before the markdown or the repeated
                // price.
                sb.append(save);
                if (markDownString != null) {
                    sb.append(markDownString);
                } else {
                    sb.append(price.getDisplayValue());
                    // apply the display font to the whole string
                    sb.setSpan(
                        new CustomTypefaceSpan(Fonts.getFont(context, "ChronicleDisp-Black.otf")),
                        0,
                        sb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        } else {
            sb.append(price.getDisplayValue());
        }
        return sb;
    }

    /**
     * The localized title is left unstyled and the code is appended after it in the bold display
     * font. No space is added between them, so any gap must come from the title text.
     */
    @Override
    public Spannable productCodeSpannable(String code) {
        SpannableStringBuilder sb = new SpannableStringBuilder(
            FenleRa.configDataManager.localize(context, "pdp_description_code_title")
        );
        appendSpan(
            sb,
            new CustomTypefaceSpan(Fonts.getFont(context, "chronicle_disp_bold")),
            code
        );
        return sb;
    }

    /**
     * Returns the localized heading followed by one clickable, black label per outfit item, each
     * made of the designer name, a space and the item name. Tapping a label posts a
     * ProductSelectedEvent with that item's code. An empty list returns only the heading.
     */
    @Override
    public Spannable shownHereWithSpannable(List<OutfitProduct> shownWithItems) {
        final boolean isJa = FashionStore.getState().getUserState().getLanguageParameter().equals("ja");

        SpannableStringBuilder sb = new SpannableStringBuilder(
            FenleRa.configDataManager.localize(context, "pdp_shown_here_with")
        );

        // Japanese joins every pair of labels with an ideographic comma and uses no "and". Other
        // languages use commas and a localized "and".
        final String separator = isJa ? "、" : ", ";
        String and = " " + FenleRa.configDataManager.localize(context, "and") + " ";

        for (int i = 0; i < shownWithItems.size(); i++) {
            // The item is held in a final local so that each anonymous ClickableSpan captures its
            // own item rather than the loop index.
            final OutfitProduct product = shownWithItems.get(i);
            String labelStr = product.getDesignerName() + " " + product.getName();

            // start is taken before the label is appended, so [start, end) covers exactly the
            // label and none of the separators.
            final int start = sb.length();
            final int length = labelStr.length();
            final int end = start + length;

            sb.append(labelStr);
            sb.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        MatchesBus.getInstance().post(new ProductSelectedEvent(product.getCode()));
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            sb.setSpan(
                new ForegroundColorSpan(Color.BLACK),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // For three items in a non-Japanese language: i=0 gets ", " since 0 < 1; i=1 fails
            // that test but 1 < 2 gives " and "; i=2 gets nothing, so the result is "A, B and C".
            // In Japanese every item except the last gets the separator, giving "A、B、C".
            if ((i < shownWithItems.size() - 2) || (isJa && i < shownWithItems.size() - 1)) {
                sb.append(separator);
            } else if (i < shownWithItems.size() - 1 && !isJa) {
                sb.append(and);
            }
        }

        return sb;
    }

    /**
     * Adds the designer name to the localized "view all" text and makes only the name clickable,
     * dark gray and bold. Tapping it posts a DesignerSelectedEvent carrying this designer.
     */
    @Override
    public Spannable viewAllDesignerSpannable(final Designer designer) {
        final SpannableStringBuilder sb = new SpannableStringBuilder(
            FenleRa.configDataManager.localize(context, "pdp_view_all")
        );
        String designerString = designer.getName();

        final int start;
        final int end;

        // In Japanese the name goes before the heading. Inserting at 0 pushes the heading right,
        // so the name keeps the range [0, length). Other languages append the name after the
        // heading.
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            start = 0;
            end = start + designerString.length();
            sb.insert(start, designerString);
        } else {
            start = sb.length();
            end = start + designerString.length();
            sb.append(designerString);
        }

        sb.setSpan(
            new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MatchesBus.getInstance().post(new DesignerSelectedEvent(designer));
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // All three spans share the same range, so click, color and bold always cover the same
        // characters.
        sb.setSpan(
            new ForegroundColorSpan(context.getResources().getColor(R.color.extra_dark_gray)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.setSpan(
            new StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return sb;
    }

    /**
     * Same layout as the designer version, but for a category. Tapping the name posts a
     * ProductCategorySelectedEvent with this category.
     */
    @Override
    public Spannable viewAllCategorySpannable(final ProductCategory category) {
        final SpannableStringBuilder sb = new SpannableStringBuilder(
            FenleRa.configDataManager.localize(context, "pdp_view_all")
        );

        final String categoryName = category.getName();
        final int start;
        final int end;

        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            start = 0;
            end = start + categoryName.length();
            sb.insert(start, categoryName);
        } else {
            start = sb.length();
            end = start + categoryName.length();
            sb.append(categoryName);
        }

        sb.setSpan(
            new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new ProductCategorySelectedEvent(category));
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.setSpan(
            new ForegroundColorSpan(context.getResources().getColor(R.color.extra_dark_gray)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.setSpan(
            new StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return sb;
    }

    /**
     * Builds one line per contact field in a fixed order: first phone, second phone (with the same
     * "tel" label), then email. Null or empty fields are skipped, so the list can be empty but is
     * never null.
     */
    @Override
    public List<Spannable> contactInformationSpannables(ContactInformation contactInformation) {
        List<Spannable> spannables = new ArrayList<>();

        if (contactInformation.getTelephoneNumber() != null && !contactInformation.getTelephoneNumber().isEmpty()) {
            spannables.add(
                contactInformationSpannable(
                    context.getString(R.string.tel),
                    contactInformation.getTelephoneNumber()
                )
            );
        }
        if (contactInformation.getTelephoneNumber2() != null && !contactInformation.getTelephoneNumber2().isEmpty()) {
            spannables.add(
                contactInformationSpannable(
                    context.getString(R.string.tel),
                    contactInformation.getTelephoneNumber2()
                )
            );
        }
        if (contactInformation.getEmailAddress() != null && !contactInformation.getEmailAddress().isEmpty()) {
            spannables.add(
                contactInformationSpannable(
                    context.getString(R.string.or_email),
                    contactInformation.getEmailAddress()
                )
            );
        }
        return spannables;
    }

    /**
     * Places the search term between two resource fragments and shows it in black in the bold
     * default font.
     */
    @Override
    public Spannable searchFailSpannable(String searchTerm) {
        String failedSearch1 = context.getString(R.string.search_fail_1);
        String failedSearch2 = context.getString(R.string.search_fail_2);

        SpannableStringBuilder sb = new SpannableStringBuilder(failedSearch1);
        int startIndex = sb.length();
        int endIndex = startIndex + searchTerm.length();
        sb.append(searchTerm);
        // The spans are set before the second fragment is appended. Because they are exclusive at
        // both ends, the text appended afterwards is not pulled into them.
        sb.setSpan(
            new ForegroundColorSpan(Color.BLACK),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.setSpan(
            new CustomTypefaceSpan(Fonts.getFont(context, "Default-Bold")),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.append(failedSearch2);
        return sb;
    }

    /**
     * The first line is the formatted no-results text at 14 dip, where true means
     * density-independent, in the default font. The last line holds the original term in upper
     * case and stays unstyled, because it is appended after the spans and exclusive spans do not
     * grow at their end.
     */
    @Override
    public Spannable correctedSearchResultsSpannable(String correctedSearchTerm, String originalSearchTerm) {
        SpannableStringBuilder sb = new SpannableStringBuilder(
            context.getString(R.string.plp_no_search_results, correctedSearchTerm)
        );
        sb.setSpan(
            new AbsoluteSizeSpan(14, true),
            0,
            sb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.setSpan(
            new CustomTypefaceSpan(Fonts.getFont(context, "Default")),
            0,
            sb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The italic range is the corrected term's length, ending one character before the end. It
        // therefore lands on the term only when the resource text places exactly one character
        // after the term.
        sb.setSpan(
            new StyleSpan(Typeface.ITALIC),
            sb.length() - correctedSearchTerm.length() - 1,
            sb.length() - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // toUpperCase with no argument uses the device's default locale.
        sb.append("\n" + context.getString(R.string.plp_search_results, originalSearchTerm.toUpperCase()));
        return sb;
    }

    /**
     * Each non-empty title or description starts on its own line and is sized 15 dip in the
     * default font. The quoted term then goes in front, giving "'term'\ntitle\ndescription".
     */
    @Override
    public Spannable searchCampaignSpannable(String searchTerm, String title, String description) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!title.isEmpty()) {
            sb.append("\n").append(title);
        }
        if (!description.isEmpty()) {
            sb.append("\n").append(description);
        }
        sb.setSpan(
            new AbsoluteSizeSpan(15, true),
            0,
            sb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.setSpan(
            new CustomTypefaceSpan(Fonts.getFont(context, "Default")),
            0,
            sb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // the quoted search term is inserted after styling, so it stays unstyled
        sb.insert(0, "'" + searchTerm + "'");
        return sb;
    }

    /**
     * Returns the label, a space and the value, with only the value drawn black in the bold
     * display font.
     */
    private Spannable contactInformationSpannable(String text1, String text2) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text1 + " ");

        int startIndex = sb.length();
        int endIndex = startIndex + text2.length();

        sb.append(text2);

        sb.setSpan(
            new ForegroundColorSpan(Color.BLACK),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        sb.setSpan(
            new CustomTypefaceSpan(Fonts.getFont(context, "chronicle_disp_bold")),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return sb;
    }

    /**
     * The start index is recorded before appending, so the span covers exactly the new text.
     * Exclusive flags keep it from growing when text is later appended or inserted at its edges.
     */
    private void appendSpan(SpannableStringBuilder sb, Object span, String string) {
        int start = sb.length();
        int end = start + string.length();
        sb.append(string);
        sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Puts every given span on the same newly appended range. Each span must be a distinct object,
     * since calling setSpan again with a span that is already attached moves it instead of copying
     * it.
     */
    private void appendSpans(SpannableStringBuilder sb, Object[] spans, String string) {
        int start = sb.length();
        int end = start + string.length();
        sb.append(string);
        for (Object span : spans) {
            sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
