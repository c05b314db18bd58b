/*
 * Turns style names into Android Typeface objects, picking a different font file when the user's
 * language parameter in the FashionStore state is "ja" or "ko". Callers pass either a screen
 * constant (resolved by getFont), an abstract text-style key such as H1 or CTA (resolved by
 * getFontStyle), or a label style string plus the label text (getLabelFont and
 * getPrivateSaleLabelFont). Every path except the system typefaces ends in getFontFromCache, which
 * loads a font once and keeps it in a static map for the rest of the process. The language is read
 * from the store on every call, so results follow the current state.
 */
package com.galvitor.core.config;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.galvitor.redux.FashionStore;

import java.util.HashMap;
import java.util.Map;

public class Fonts {

    /**
     * Shared by every lookup and keyed by the font name after any language remapping, so each name
     * is loaded at most once unless the load itself throws; entries are never removed.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Names ending in .otf are loaded by getFontFromCache from the assets folder fonts/.
     */
    private static final String CHRONICLE_DISPLAY_BLACK = "ChronicleDisp-Black.otf";
    private static final String CHRONICLE_DISPLAY_SEMI = "ChronicleDisp-Semibold.otf";
    private static final String CHRONICLE_DISPLAY_ITALIC = "ChronicleDisp-Italic.otf";

    /**
     * Names without an extension resolve through the catch branch of getFontFromCache, as font
     * resources looked up by identifier.
     */
    private static final String CHRONICLE_DISPLAY_ROMAN = "chronicle_disp_roman";
    private static final String CHRONICLE_DISPLAY_BOLD = "chronicle_disp_bold";

    public static final String NOTO_SERIF_JAPANESE_REGULAR = "noto_serif_jp_regular";
    public static final String NOTO_SANS_JAPANESE_REGULAR = "noto_sans_jp_regular";
    public static final String NOTO_SERIF_JAPANESE_BOLD = "noto_serif_jp_bold";
    public static final String NOTO_SANS_JAPANESE_BOLD = "noto_sans_jp_bold";

    public static final String NOTO_SANS_KOREAN_BOLD = "noto_sans_kr_bold";
    private static final String SOURCE_HAN_SERIF_MEDIUM = "source_han_serif_medium";
    private static final String SOURCE_HAN_SERIF_BOLD = "source_han_serif_semi_bold";

    private static final String NOTO_SANS_REGULAR = "NotoSanSerif-Medium.otf";
    private static final String NOTO_SANS_BOLD = "NotoSanSerif-Medium.otf";

    private static final String BLAIR_ITC_MEDIUM = "itc_blair_itc_medium";

    /**
     * These three names never reach the cache; getFont returns the matching system typeface for
     * them instead.
     */
    public static final String SERIF = "Serif";
    public static final String DEFAULT = "Default";
    public static final String DEFAULT_BOLD = "Default-Bold";

    /**
     * Abstract style keys understood only by getFontStyle; passing them to getFont would treat
     * them as font names.
     */
    public static final String H1 = "H1";
    public static final String H2 = "H2";
    public static final String H3 = "H3";
    public static final String H4 = "H4";
    public static final String H5 = "H5";
    public static final String H6 = "H6";
    public static final String FORM = "FORM";
    public static final String FORM_BOLD = "FORM_BOLD";
    public static final String INLINE = "INLINE";
    public static final String INLINE_BOLD = "INLINE_BOLD";
    public static final String PARAGRAPH = "PARAGRAPH";
    public static final String PARAGRAPH_BOLD = "PARAGRAPH_BOLD";
    public static final String PARAGRAPH_TITLE = "PARAGRAPH_TITLE";
    public static final String PARAGRAPH_BUTTON = "PARAGRAPH_BUTTON";
    public static final String TOGGLE_TITLE = "TOGGLE_TITLE";
    public static final String CTA = "CTA";
    public static final String BADGE = "BADGE";

    /**
     * Screen-specific aliases that are just font names; they go through getFont, so under "ja" or
     * "ko" they are swapped by the equivalent tables.
     */
    public static final String OVERLAY_TITLE = CHRONICLE_DISPLAY_BLACK;
    public static final String OVERLAY_SUBTITLE = CHRONICLE_DISPLAY_SEMI;
    public static final String OVERLAY_RSVP = CHRONICLE_DISPLAY_ROMAN;

    public static final String SIZE_GUIDE_TITLE = CHRONICLE_DISPLAY_BLACK;
    public static final String SIZE_GUIDE_DESIGNER = CHRONICLE_DISPLAY_BLACK;
    public static final String SIZE_GUIDE_PRICE = CHRONICLE_DISPLAY_BOLD;
    public static final String SIZE_GUIDE_PRODUCT_NAME = CHRONICLE_DISPLAY_ROMAN;
    public static final String SIZE_GUIDE_SUBTITLE = CHRONICLE_DISPLAY_ROMAN;

    public static final String FREE_DEL_TITLE = CHRONICLE_DISPLAY_ROMAN;

    /**
     * Same string as DEFAULT_BOLD, so getFont returns Typeface.DEFAULT_BOLD, or
     * NOTO_SANS_JAPANESE_BOLD under "ja", or NOTO_SANS_BOLD under "ko".
     */
    public static final String CARLOS_TOPIC_PICKER = "Default-Bold";
    public static final String CARLOS_MEDIA_DATE = CHRONICLE_DISPLAY_ITALIC;
    public static final String CARLOS_TOPIC_DESCRIPTION = CHRONICLE_DISPLAY_SEMI;
    public static final String CARLOS_SUB = CHRONICLE_DISPLAY_ROMAN;

    /**
     * Same string as BLAIR_ITC_MEDIUM, so both remapping tables treat it exactly like that
     * constant.
     */
    public static final String PREHOME_LABEL = "itc_blair_itc_medium";

    public static final String PRODUCT_LIST_ITEM_DESIGNER = CHRONICLE_DISPLAY_BOLD;
    public static final String PRODUCT_LIST_ITEM_TITLE = CHRONICLE_DISPLAY_ROMAN;

    public static final String GIFT_CARD_MESSAGE = CHRONICLE_DISPLAY_ROMAN;

    public static final String HOME_PROMO_DISCOVER = CHRONICLE_DISPLAY_ROMAN;
    public static final String HOME_PROMO_TITLE_W = CHRONICLE_DISPLAY_ROMAN;
    public static final String HOME_PROMO_HEADING = CHRONICLE_DISPLAY_BOLD;
    public static final String HOME_CATEGORY_LABEL = CHRONICLE_DISPLAY_ROMAN;

    public static final String EMPTY_BASKET_MESSAGE = CHRONICLE_DISPLAY_BOLD;

    public static final String PRODUCT_DETAIL_TITLE = CHRONICLE_DISPLAY_ROMAN;
    public static final String PRODUCT_DETAIL_PRICE = CHRONICLE_DISPLAY_BLACK;
    public static final String PRODUCT_DETAIL_DESIGNER = CHRONICLE_DISPLAY_BOLD;
    public static final String PRODUCT_DETAIL_PRICE_NORMAL = CHRONICLE_DISPLAY_ROMAN;
    public static final String PRODUCT_DETAIL_SLUG = CHRONICLE_DISPLAY_SEMI;
    public static final String PRODUCT_DETAIL_DESCRIPTION_TEXT = CHRONICLE_DISPLAY_ROMAN;
    public static final String PRODUCT_DETAIL_SECTION_HEADING = CHRONICLE_DISPLAY_BLACK;
    public static final String PRODUCT_DETAIL_CODE = CHRONICLE_DISPLAY_BOLD;
    public static final String PRODUCT_DETAIL_MATCHES_HEADING = CHRONICLE_DISPLAY_BOLD;

    public static final String SHOP_LOOK_PRICE = CHRONICLE_DISPLAY_BLACK;
    public static final String SHOP_LOOK_PRODUCT_NAME = CHRONICLE_DISPLAY_SEMI;
    public static final String SHOP_LOOK_DESIGNER = CHRONICLE_DISPLAY_BOLD;

    public static final String SOCIAL_HASH_TAG = CHRONICLE_DISPLAY_ROMAN;
    public static final String SOCIAL_TITLE = CHRONICLE_DISPLAY_BOLD;
    public static final String SOCIAL_DESCRIPTION = CHRONICLE_DISPLAY_SEMI;

    public static final String DESIGNERS_LETTER = BLAIR_ITC_MEDIUM;

    public static final String MAIN_MENU_ITEM_TITLE = CHRONICLE_DISPLAY_BLACK;
    public static final String LANGUAGE_TITLE = CHRONICLE_DISPLAY_BOLD;
    public static final String LANGUAGE_TEXT = CHRONICLE_DISPLAY_ROMAN;

    public static final String LOGIN_PAGE_TITLE = CHRONICLE_DISPLAY_BOLD;
    public static final String MATCHES_GALLERY_PRODUCT = CHRONICLE_DISPLAY_ROMAN;
    public static final String MATCHES_GALLERY_DESIGNER = CHRONICLE_DISPLAY_BLACK;
    public static final String JUST_IN_JUST_LANDED_HEADING = CHRONICLE_DISPLAY_ROMAN;

    /**
     * The language parameter must be non-null, because equals is called on it directly. At most
     * one of the two remappings applies, since the parameter cannot be both "ko" and "ja".
     */
    public static Typeface getFont(Context context, String fontStyle) {
        if(FashionStore.getState().getUserState().getLanguageParameter().equals("ko")) {
            fontStyle = getKoreanEquivalent(fontStyle);
        }

        if(FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            fontStyle = getJapaneseEquivalent(fontStyle);
        }

        // Checked after remapping, so under "ja" or "ko" the names SERIF, DEFAULT and DEFAULT_BOLD
        // have already become font files and these branches are reached only for other languages.
        // Example: with "fr", DEFAULT returns Typeface.DEFAULT; with "ja", it becomes
        // NOTO_SANS_JAPANESE_REGULAR and is loaded through the cache.
        if(fontStyle.equals(SERIF)) {
            return Typeface.SERIF;
        }
        else if(fontStyle.equals(DEFAULT)) {
            return Typeface.DEFAULT;
        }
        else if(fontStyle.equals(DEFAULT_BOLD)) {
            return Typeface.DEFAULT_BOLD;
        }

        // Example: PRODUCT_DETAIL_PRICE under "ja" is CHRONICLE_DISPLAY_BLACK, which becomes
        // NOTO_SERIF_JAPANESE_BOLD and is loaded here.
        return getFontFromCache(context, fontStyle);
    }

    /**
     * Each recognised key either picks a language-specific font name and falls through to the
     * cache at the end, or returns a system typeface directly. Names picked here skip the
     * equivalent tables, so the per-key choices below are the only mapping for these keys. Any
     * other string is passed on to getFont.
     */
    public static Typeface getFontStyle(Context context, String nrsStyle) {
        String fontName = BLAIR_ITC_MEDIUM;
        String languageParameter = FashionStore.getState().getUserState().getLanguageParameter();
        if(nrsStyle.equals(H1)) {
            fontName = CHRONICLE_DISPLAY_BOLD;
            // A switch on a String compares with equals, so any language other than "ja" or "ko"
            // keeps the Latin font chosen above. Example: H1 with "fr" loads
            // CHRONICLE_DISPLAY_BOLD.
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SERIF_JAPANESE_BOLD;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_MEDIUM;
                    break;
            }
        }
        else if(nrsStyle.equals(H2)) {
            fontName = CHRONICLE_DISPLAY_BOLD;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SERIF_JAPANESE_BOLD;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_MEDIUM;
                    break;
            }
        }
        else if(nrsStyle.equals(H3)) {
            fontName = CHRONICLE_DISPLAY_ROMAN;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SERIF_JAPANESE_REGULAR;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_MEDIUM;
                    break;
            }
        }
        else if(nrsStyle.equals(H4)) {
            fontName = CHRONICLE_DISPLAY_BOLD;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SANS_JAPANESE_BOLD;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_MEDIUM;
                    break;
            }
        }
        else if(nrsStyle.equals(H5)) {
            fontName = CHRONICLE_DISPLAY_BOLD;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SERIF_JAPANESE_BOLD;
                    break;
                case "ko":
                    // Under "ko", H5 returns the system bold typeface instead of a Korean font
                    // file.
                    return Typeface.DEFAULT_BOLD;
            }
        }
        else if(nrsStyle.equals(H6)) {
            // For H6 only Japanese gets a bundled font; every other language, Korean included,
            // gets the system bold face.
            if(!"ja".equals(languageParameter)) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        }
        else if(nrsStyle.equals(FORM)) {
            if(!"ja".equals(languageParameter)) {
                return Typeface.DEFAULT;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        }
        else if(nrsStyle.equals(FORM_BOLD)) {
            if(!"ja".equals(languageParameter)) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        }
        else if(nrsStyle.equals(PARAGRAPH)) {
            fontName = CHRONICLE_DISPLAY_ROMAN;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SANS_JAPANESE_REGULAR;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_MEDIUM;
                    break;
            }
        }
        else if(nrsStyle.equals(PARAGRAPH_BOLD)) {
            fontName = CHRONICLE_DISPLAY_ROMAN;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SERIF_JAPANESE_BOLD;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_BOLD;
                    break;
                // Unlike PARAGRAPH, any language other than "ja" or "ko" returns the system bold
                // face here, so the Latin name set above is only the starting value.
                default:
                    return Typeface.DEFAULT_BOLD;
            }
        }
        else if(nrsStyle.equals(PARAGRAPH_TITLE)) {
            fontName = CHRONICLE_DISPLAY_ROMAN;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SANS_JAPANESE_BOLD;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_MEDIUM;
                    break;
            }
        }
        else if(nrsStyle.equals(INLINE)) {
            if(!languageParameter.equals("ja")) {
                return Typeface.DEFAULT;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        }
        else if(nrsStyle.equals(INLINE_BOLD)) {
            if(!languageParameter.equals("ja")) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        }
        else if(nrsStyle.equals(PARAGRAPH_BUTTON)) {
            if(!"ja".equals(languageParameter)) {
                return Typeface.DEFAULT;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        }
        else if(nrsStyle.equals(BADGE)) {
            fontName = CHRONICLE_DISPLAY_ROMAN;
            switch(languageParameter) {
                case "ja":
                    fontName = NOTO_SANS_JAPANESE_REGULAR;
                    break;
                case "ko":
                    fontName = SOURCE_HAN_SERIF_MEDIUM;
                    break;
            }
        }
        else if(nrsStyle.equals(TOGGLE_TITLE)) {
            if(!"ja".equals(languageParameter)) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        }
        else if(nrsStyle.equals(CTA)) {
            if(!languageParameter.equals("ja")) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        }
        else {
            // Lets screen constants and plain font names be passed to this method too. They then
            // get the remapping in getFont rather than the per-key table above.
            return getFont(context, nrsStyle);
        }
        return getFontFromCache(context, fontName);
    }

    /**
     * On a miss, the name is first tried as an asset under fonts/. If that throws, it is looked up
     * as a font resource of this package. getIdentifier returns 0 when no such resource exists.
     * The result is stored even when it came from the fallback, so later calls reuse it without
     * retrying the asset.
     */
    private static Typeface getFontFromCache(Context context, String fontName) {
        if(cache.containsKey(fontName)) {
            return cache.get(fontName);
        }
        else {
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            }
            catch(Exception e) {
                typeface = ResourcesCompat.getFont(context, context.getResources().getIdentifier(fontName, "font", context.getPackageName()));
            }
            cache.put(fontName, typeface);
            return typeface;
        }
    }

    /**
     * Unlisted names pass through unchanged, so already-Korean or Japanese names and the .otf
     * italic face keep their own font. All serif Latin faces collapse to one medium serif weight,
     * whatever their original weight.
     */
    private static String getKoreanEquivalent(String input) {
        String output = input;

        if(input.equals(CHRONICLE_DISPLAY_BLACK)) {
            output = SOURCE_HAN_SERIF_MEDIUM;
        }
        else if(input.equals(CHRONICLE_DISPLAY_BOLD)) {
            output = SOURCE_HAN_SERIF_MEDIUM;
        }
        else if(input.equals(CHRONICLE_DISPLAY_SEMI)) {
            output = SOURCE_HAN_SERIF_MEDIUM;
        }
        else if(input.equals(CHRONICLE_DISPLAY_ROMAN)) {
            output = SOURCE_HAN_SERIF_MEDIUM;
        }
        else if(input.equals(SERIF)) {
            output = SOURCE_HAN_SERIF_MEDIUM;
        }
        else if(input.equals(BLAIR_ITC_MEDIUM)) {
            output = NOTO_SANS_REGULAR;
        }
        else if(input.equals(DEFAULT)) {
            output = NOTO_SANS_REGULAR;
        }
        else if(input.equals(DEFAULT_BOLD)) {
            output = NOTO_SANS_BOLD;
        }

        return output;
    }

    /**
     * Unlike the Korean table, weight is partly kept: black and bold map to the bold Japanese
     * serif, semibold and roman to the regular one. Names not listed are returned as given.
     */
    private static String getJapaneseEquivalent(String input) {
        String output = input;

        if(input.equals(CHRONICLE_DISPLAY_BLACK)) {
            output = NOTO_SERIF_JAPANESE_BOLD;
        }
        else if(input.equals(CHRONICLE_DISPLAY_BOLD)) {
            output = NOTO_SERIF_JAPANESE_BOLD;
        }
        else if(input.equals(CHRONICLE_DISPLAY_SEMI)) {
            output = NOTO_SERIF_JAPANESE_REGULAR;
        }
        else if(input.equals(CHRONICLE_DISPLAY_ROMAN)) {
            output = NOTO_SERIF_JAPANESE_REGULAR;
        }
        else if(input.equals(SERIF)) {
            output = NOTO_SERIF_JAPANESE_REGULAR;
        }
        else if(input.equals(BLAIR_ITC_MEDIUM)) {
            output = NOTO_SANS_JAPANESE_REGULAR;
        }
        else if(input.equals(DEFAULT)) {
            output = NOTO_SANS_JAPANESE_REGULAR;
        }
        else if(input.equals(DEFAULT_BOLD)) {
            output = NOTO_SANS_JAPANESE_BOLD;
        }

        return output;
    }

    /**
     * Japanese text in a Japanese session takes priority over the requested style. "Sans-Serif"
     * gives the regular Japanese sans, and any other style, null included, gives the bold one. The
     * label must be non-null, because onlyLatinCharacters reads it.
     */
    public static Typeface getLabelFont(Context context, String fontStyle, String label) {
        if(FashionStore.getState().getUserState().getLanguageParameter().equals("ja") && !onlyLatinCharacters(label)) {
            if(fontStyle != null && fontStyle.equals("Sans-Serif")) {
                return getFontFromCache(context, NOTO_SANS_JAPANESE_REGULAR);
            }
            return getFontFromCache(context, NOTO_SANS_JAPANESE_BOLD);
        }

        // These style checks run before the Korean check, so a Korean label styled "Sans-Serif"
        // gets the system face rather than the Korean font.
        if(fontStyle != null && fontStyle.equals("Sans-Serif")) {
            return Typeface.DEFAULT;
        }
        else if(fontStyle != null && fontStyle.equals("Sans-Serif Bold")) {
            return Typeface.DEFAULT_BOLD;
        }

        // Example: language "ko", style null, label "세일": the character is above U+017F, so the
        // Korean bold font is loaded. The same label with language "fr" falls to the default
        // below.
        if(FashionStore.getState().getUserState().getLanguageParameter().equals("ko") && !onlyLatinCharacters(label)) {
            return getFontFromCache(context, NOTO_SANS_KOREAN_BOLD);
        }

        return getFontFromCache(context, BLAIR_ITC_MEDIUM);
    }

    /**
     * Follows getLabelFont, with "Serif" and "Serif Bold" added. Under Japanese with non-Latin
     * text these pick the Japanese serif faces. Otherwise, for Latin text, they pick the Chronicle
     * roman and bold resources.
     */
    public static Typeface getPrivateSaleLabelFont(Context context, String fontStyle, String label) {
        if(FashionStore.getState().getUserState().getLanguageParameter().equals("ja") && !onlyLatinCharacters(label)) {
            if(fontStyle != null && fontStyle.equals("Sans-Serif")) {
                return getFontFromCache(context, NOTO_SANS_JAPANESE_REGULAR);
            }
            else if(fontStyle != null && fontStyle.equals("Serif")) {
                return getFontFromCache(context, NOTO_SERIF_JAPANESE_REGULAR);
            }
            else if(fontStyle != null && fontStyle.equals("Serif Bold")) {
                return getFontFromCache(context, NOTO_SERIF_JAPANESE_BOLD);
            }
            // Reached for a null style or any style string not matched above, such as "Sans-Serif
            // Bold".
            return getFontFromCache(context, NOTO_SANS_JAPANESE_BOLD);
        }

        if(fontStyle != null && fontStyle.equals("Sans-Serif")) {
            return Typeface.DEFAULT;
        }
        else if(fontStyle != null && fontStyle.equals("Sans-Serif Bold")) {
            return Typeface.DEFAULT_BOLD;
        }
        else if(fontStyle != null && fontStyle.equals("Serif Bold")) {
            return getFontFromCache(context, CHRONICLE_DISPLAY_BOLD);
        }
        else if(fontStyle != null && fontStyle.equals("Serif")) {
            return getFontFromCache(context, CHRONICLE_DISPLAY_ROMAN);
        }

        // Only styles not matched above, null included, reach the Korean check.
        if(FashionStore.getState().getUserState().getLanguageParameter().equals("ko") && !onlyLatinCharacters(label)) {
            return getFontFromCache(context, NOTO_SANS_KOREAN_BOLD);
        }

        return getFontFromCache(context, BLAIR_ITC_MEDIUM);
    }

    /**
     * A label counts as Latin when every character lies between the space (U+0020) and U+017F,
     * which covers Basic Latin, Latin-1 Supplement and Latin Extended-A. Control characters below
     * the space also make it non-Latin. An empty string, or one that is only the separator,
     * returns true. Example: "Café" is Latin, since é is U+00E9, while "セール" is not.
     */
    private static boolean onlyLatinCharacters(String input) {
        // Strips this full-width bar separator, with the spaces around it, before the scan,
        // because the bar is above U+017F and would otherwise mark a Latin label as non-Latin.
        input = input.replace(" ｜ ", "");
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) > '\u017f' || input.charAt(i) < ' ') {
                return false;
            }
        }
        return true;
    }
}
