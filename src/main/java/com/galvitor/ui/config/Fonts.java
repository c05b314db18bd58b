/*
 * Resolves Android Typefaces for text, switching to CJK fonts when the language parameter in
 * FashionStore's user state is "ja" or "ko". getFont translates a raw font name, getFontStyle maps
 * style keys such as H1 or PARAGRAPH, and the two label methods also look at the label text.
 * Everything other than the built-in typefaces goes through getFontFromCache, which tries an asset
 * under fonts/, then a font resource of the same name, and keeps the result in a static map. The
 * language is read anew on each call, while cached typefaces are keyed only by the resolved font
 * name, so they stay valid across language changes.
 */
package com.galvitor.ui.config;

import android.content.Context;
import android.graphics.Typeface;

import com.galvitor.android.modules.redux.FashionStore;

import java.util.HashMap;
import java.util.Map;

import androidx.core.content.res.ResourcesCompat;

public class Fonts {
    /**
     * Constant values are of four kinds. Names ending in .otf load from assets, lower-case names
     * resolve to font resources when no asset matches, and "Serif", "Default" and "Default-Bold"
     * become built-in typefaces. Upper-case keys such as H1 or CTA only mean something to
     * getFontStyle.
     */
    public static final String BADGE = "BADGE";
    public static final String CARLOS_MEDIA_DATE = "ChronicleDisp-Italic.otf";
    public static final String CARLOS_SUB = "chronicle_disp_roman";
    public static final String CARLOS_TOPIC_DESCRIPTION = "ChronicleDisp-Semibold.otf";
    public static final String CARLOS_TOPIC_PICKER = "Default-Bold";
    private static final String CHRONICLE_DISPLAY_BLACK = "ChronicleDisp-Black.otf";
    private static final String CHRONICLE_DISPLAY_BOLD = "chronicle_disp_bold";
    private static final String CHRONICLE_DISPLAY_ITALIC = "ChronicleDisp-Italic.otf";
    private static final String CHRONICLE_DISPLAY_ROMAN = "chronicle_disp_roman";
    private static final String CHRONICLE_DISPLAY_SEMI = "ChronicleDisp-Semibold.otf";
    public static final String CTA = "CTA";
    public static final String DEFAULT = "Default";
    public static final String DEFAULT_BOLD = "Default-Bold";
    public static final String DESIGNERS_LETTER = "helvetica_neue_medium";
    public static final String FORM = "FORM";
    public static final String FORM_BOLD = "FORM_BOLD";
    public static final String FREE_DEL_TITLE = "chronicle_disp_roman";
    public static final String GIFT_CARD_MESSAGE = "chronicle_disp_roman";
    public static final String H1 = "H1";
    public static final String H2 = "H2";
    public static final String H3 = "H3";
    public static final String H4 = "H4";
    public static final String H5 = "H5";
    public static final String H6 = "H6";
    public static final String HELVETICA_NEUE_MEDIUM = "helvetica_neue_medium";
    public static final String HOME_CATEGORY_LABEL = "chronicle_disp_roman";
    public static final String HOME_PROMO_DISCOVER = "chronicle_disp_roman";
    public static final String HOME_PROMO_HEADING = "chronicle_disp_bold";
    public static final String HOME_PROMO_TITLE_W = "chronicle_disp_roman";
    public static final String INLINE = "INLINE";
    public static final String INLINE_BOLD = "INLINE_BOLD";
    public static final String JUST_IN_JUST_LANDED_HEADING = "chronicle_disp_roman";
    public static final String LOGIN_PAGE_TITLE = "chronicle_disp_bold";
    public static final String MATCHES_GALLERY_DESIGNER = "ChronicleDisp-Black.otf";
    public static final String MATCHES_GALLERY_PRODUCT = "chronicle_disp_roman";
    private static final String NOTO_SANS_BOLD = "NotoSanSerif-Medium.otf";
    public static final String NOTO_SANS_JAPANESE_BOLD = "noto_sans_jp_bold";
    public static final String NOTO_SANS_JAPANESE_REGULAR = "noto_sans_jp_regular";
    public static final String NOTO_SANS_KOREAN_BOLD = "noto_sans_kr_bold";
    private static final String NOTO_SANS_REGULAR = "NotoSanSerif-Medium.otf";
    public static final String NOTO_SERIF_JAPANESE_BOLD = "noto_serif_jp_bold";
    public static final String NOTO_SERIF_JAPANESE_REGULAR = "noto_serif_jp_regular";
    public static final String OVERLAY_RSVP = "chronicle_disp_roman";
    public static final String OVERLAY_SUBTITLE = "ChronicleDisp-Semibold.otf";
    public static final String OVERLAY_TITLE = "ChronicleDisp-Black.otf";
    public static final String PARAGRAPH = "PARAGRAPH";
    public static final String PARAGRAPH_BOLD = "PARAGRAPH_BOLD";
    public static final String PARAGRAPH_BUTTON = "PARAGRAPH_BUTTON";
    public static final String PARAGRAPH_TITLE = "PARAGRAPH_TITLE";
    public static final String PRODUCT_DETAIL_CODE = "chronicle_disp_bold";
    public static final String PRODUCT_DETAIL_DESCRIPTION_TEXT = "chronicle_disp_roman";
    public static final String PRODUCT_DETAIL_DESIGNER = "chronicle_disp_bold";
    public static final String PRODUCT_DETAIL_PRICE = "ChronicleDisp-Black.otf";
    public static final String PRODUCT_DETAIL_PRICE_NORMAL = "chronicle_disp_roman";
    public static final String PRODUCT_DETAIL_TITLE = "chronicle_disp_roman";
    public static final String PRODUCT_LIST_ITEM_DESIGNER = "chronicle_disp_bold";
    public static final String PRODUCT_LIST_ITEM_TITLE = "chronicle_disp_roman";
    public static final String SERIF = "Serif";
    public static final String SIZE_GUIDE_PRODUCT_NAME = "chronicle_disp_roman";
    public static final String SOCIAL_HASH_TAG = "chronicle_disp_roman";
    public static final String SOCIAL_TITLE = "chronicle_disp_bold";
    private static final String SOURCE_HAN_SERIF_BOLD = "source_han_serif_semi_bold";
    private static final String SOURCE_HAN_SERIF_MEDIUM = "source_han_serif_medium";
    public static final String TOGGLE_TITLE = "TOGGLE_TITLE";
    /**
     * Shared by every caller for the life of the process and never evicted; once a name is loaded,
     * its typeface is returned without touching assets or resources again.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * The language parameter must be non-null, since equals is called on it. At most one
     * translation applies, because the language can't be both "ko" and "ja". The built-in checks
     * run after translation, so in Korean "Serif" becomes source_han_serif_medium and never
     * reaches Typeface.SERIF.
     */
    public static Typeface getFont(Context context, String name) {
        String font = name;
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ko")) {
            font = getKoreanEquivalent(name);
        }
        // Example: "ChronicleDisp-Black.otf" with "ja" becomes noto_serif_jp_bold, which then
        // loads through the cache.
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            font = getJapaneseEquivalent(font);
        }
        if (font.equals(SERIF)) {
            return Typeface.SERIF;
        }
        if (font.equals(DEFAULT)) {
            return Typeface.DEFAULT;
        }
        if (font.equals(DEFAULT_BOLD)) {
            return Typeface.DEFAULT_BOLD;
        }
        return getFontFromCache(context, font);
    }

    /**
     * Lookup order is asset first, then font resource. The name is used as given for both: the
     * asset path is "fonts/" plus name, and the resource lookup uses name under the "font" type in
     * the app package.
     */
    private static Typeface getFontFromCache(Context context, String name) {
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        Typeface typeface;
        try {
            // Typeface.createFromAsset throws a RuntimeException when the asset is missing, which
            // the catch below turns into the resource fallback.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
        } catch (Exception e) {
            // Not bundled as an asset: fall back to the font resource of the same name
            typeface = ResourcesCompat.getFont(context, context.getResources().getIdentifier(name, "font", context.getPackageName()));
        }
        // The map key is the name passed in, not the original style or label name. Different
        // styles that resolve to the same font therefore share one cached Typeface.
        cache.put(name, typeface);
        return typeface;
    }

    /**
     * Maps a style key and the current language to a font. Unlike getFont, the chosen fontName
     * goes straight to the cache without the Korean or Japanese translation. Some pairs return a
     * built-in typeface directly and so are never cached. Example: PARAGRAPH_BOLD gives
     * source_han_serif_semi_bold in "ko" and Typeface.DEFAULT_BOLD in other non-"ja" languages.
     */
    public static Typeface getFontStyle(Context context, String name) {
        String fontName;
        String language = FashionStore.getState().getUserState().getLanguageParameter();
        if (name.equals(H1)) {
            if (language.equals("ja")) {
                fontName = NOTO_SERIF_JAPANESE_BOLD;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_MEDIUM;
            } else {
                fontName = CHRONICLE_DISPLAY_BOLD;
            }
        } else if (name.equals(H2)) {
            if (language.equals("ja")) {
                fontName = NOTO_SERIF_JAPANESE_BOLD;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_MEDIUM;
            } else {
                fontName = CHRONICLE_DISPLAY_BOLD;
            }
        } else if (name.equals(H3)) {
            if (language.equals("ja")) {
                fontName = NOTO_SERIF_JAPANESE_REGULAR;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_MEDIUM;
            } else {
                fontName = CHRONICLE_DISPLAY_ROMAN;
            }
        } else if (name.equals(H4)) {
            if (language.equals("ja")) {
                fontName = NOTO_SANS_JAPANESE_BOLD;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_MEDIUM;
            } else {
                fontName = CHRONICLE_DISPLAY_BOLD;
            }
        } else if (name.equals(H5)) {
            if (language.equals("ja")) {
                fontName = NOTO_SERIF_JAPANESE_BOLD;
            } else if (language.equals("ko")) {
                // H5 in Korean is the one heading that uses the bold system typeface instead of
                // source_han_serif_medium.
                return Typeface.DEFAULT_BOLD;
            } else {
                fontName = CHRONICLE_DISPLAY_BOLD;
            }
        } else if (name.equals(H6)) {
            // The "ja".equals(language) form here tolerates a null language, but the H1 to H5
            // branches above call language.equals and need it non-null.
            if (!"ja".equals(language)) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        } else if (name.equals(FORM)) {
            if (!"ja".equals(language)) {
                return Typeface.DEFAULT;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        } else if (name.equals(FORM_BOLD)) {
            if (!"ja".equals(language)) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        } else if (name.equals(PARAGRAPH)) {
            if (language.equals("ja")) {
                fontName = NOTO_SANS_JAPANESE_REGULAR;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_MEDIUM;
            } else {
                fontName = CHRONICLE_DISPLAY_ROMAN;
            }
        } else if (name.equals(PARAGRAPH_BOLD)) {
            if (language.equals("ja")) {
                fontName = NOTO_SERIF_JAPANESE_BOLD;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_BOLD;
            } else {
                return Typeface.DEFAULT_BOLD;
            }
        } else if (name.equals(PARAGRAPH_TITLE)) {
            if (language.equals("ja")) {
                fontName = NOTO_SANS_JAPANESE_BOLD;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_MEDIUM;
            } else {
                fontName = CHRONICLE_DISPLAY_ROMAN;
            }
        } else if (name.equals(PARAGRAPH_BUTTON)) {
            if (!"ja".equals(language)) {
                return Typeface.DEFAULT;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        } else if (name.equals(BADGE)) {
            if (language.equals("ja")) {
                fontName = NOTO_SANS_JAPANESE_REGULAR;
            } else if (language.equals("ko")) {
                fontName = SOURCE_HAN_SERIF_MEDIUM;
            } else {
                fontName = CHRONICLE_DISPLAY_ROMAN;
            }
        } else if (name.equals(TOGGLE_TITLE)) {
            if (!"ja".equals(language)) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        } else if (name.equals(CTA)) {
            if (!language.equals("ja")) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        } else if (name.equals(INLINE)) {
            if (!language.equals("ja")) {
                return Typeface.DEFAULT;
            }
            fontName = NOTO_SANS_JAPANESE_REGULAR;
        } else if (name.equals(INLINE_BOLD)) {
            if (!language.equals("ja")) {
                return Typeface.DEFAULT_BOLD;
            }
            fontName = NOTO_SANS_JAPANESE_BOLD;
        } else {
            // Any name that isn't a style key, for example "chronicle_disp_bold", falls back to
            // getFont, so raw font names still get language translation there.
            return getFont(context, name);
        }
        return getFontFromCache(context, fontName);
    }

    /**
     * Serif display weights map onto Noto Serif JP bold or regular, and sans or default names onto
     * Noto Sans JP. Unlisted names, including the Korean ones, come back unchanged; for example
     * "chronicle_disp_roman" becomes "noto_serif_jp_regular".
     */
    private static String getJapaneseEquivalent(String original) {
        if (original.equals(CHRONICLE_DISPLAY_BLACK) || original.equals(CHRONICLE_DISPLAY_BOLD)) {
            return NOTO_SERIF_JAPANESE_BOLD;
        }
        if (original.equals(CHRONICLE_DISPLAY_SEMI) || original.equals(CHRONICLE_DISPLAY_ROMAN) || original.equals(SERIF)) {
            return NOTO_SERIF_JAPANESE_REGULAR;
        }
        if (original.equals(HELVETICA_NEUE_MEDIUM) || original.equals(DEFAULT)) {
            return NOTO_SANS_JAPANESE_REGULAR;
        }
        if (original.equals(DEFAULT_BOLD)) {
            return NOTO_SANS_JAPANESE_BOLD;
        }
        return original;
    }

    /**
     * Every Chronicle weight and "Serif" collapses to one Source Han Serif medium, and Helvetica,
     * "Default" and "Default-Bold" all map to the NotoSanSerif-Medium.otf asset, so bold and
     * regular look the same here. Unlisted names come back unchanged.
     */
    private static String getKoreanEquivalent(String original) {
        if (original.equals(CHRONICLE_DISPLAY_BLACK) || original.equals(CHRONICLE_DISPLAY_BOLD) || original.equals(CHRONICLE_DISPLAY_SEMI) || original.equals(CHRONICLE_DISPLAY_ROMAN) || original.equals(SERIF)) {
            return SOURCE_HAN_SERIF_MEDIUM;
        }
        if (original.equals(HELVETICA_NEUE_MEDIUM) || original.equals(DEFAULT)) {
            return NOTO_SANS_REGULAR;
        }
        if (original.equals(DEFAULT_BOLD)) {
            return NOTO_SANS_REGULAR;
        }
        return original;
    }

    /**
     * Picks a label font from the font hint, which may be null, and the label text. The Japanese
     * branch runs only when the language is "ja" and the text holds non-Latin characters. The text
     * is scanned only for "ja" or "ko", so it may be null in other languages but must be non-null
     * in those two.
     */
    public static Typeface getLabelFont(Context context, String font, String text) {
        if (!FashionStore.getState().getUserState().getLanguageParameter().equals("ja") || onlyLatinCharacters(text)) {
            if (font != null && font.equals("Sans-Serif")) {
                return Typeface.DEFAULT;
            }
            if (font != null && font.equals("Sans-Serif Bold")) {
                return Typeface.DEFAULT_BOLD;
            }
            // Reached for "ko" only when the text has non-Latin characters and the hint is neither
            // sans form, giving Noto Sans KR bold. Latin-only Korean labels keep Helvetica.
            if (!FashionStore.getState().getUserState().getLanguageParameter().equals("ko") || onlyLatinCharacters(text)) {
                return getFontFromCache(context, HELVETICA_NEUE_MEDIUM);
            }
            return getFontFromCache(context, NOTO_SANS_KOREAN_BOLD);
        } else if (font == null || !font.equals("Sans-Serif")) {
            return getFontFromCache(context, NOTO_SANS_JAPANESE_BOLD);
        } else {
            return getFontFromCache(context, NOTO_SANS_JAPANESE_REGULAR);
        }
    }

    /**
     * Same decision order as getLabelFont, with two more hints. "Serif Bold" and "Serif" map to
     * the Chronicle bold and roman fonts outside the Japanese branch, and to Noto Serif JP bold
     * and regular inside it.
     */
    public static Typeface getPrivateSaleLabelFont(Context context, String font, String detailsLabel) {
        if (!FashionStore.getState().getUserState().getLanguageParameter().equals("ja") || onlyLatinCharacters(detailsLabel)) {
            if (font != null && font.equals("Sans-Serif")) {
                return Typeface.DEFAULT;
            }
            if (font != null && font.equals("Sans-Serif Bold")) {
                return Typeface.DEFAULT_BOLD;
            }
            if (font != null && font.equals("Serif Bold")) {
                return getFontFromCache(context, CHRONICLE_DISPLAY_BOLD);
            }
            if (font != null && font.equals(SERIF)) {
                return getFontFromCache(context, CHRONICLE_DISPLAY_ROMAN);
            }
            // As in getLabelFont, only a "ko" label with non-Latin text and an unmatched hint gets
            // Noto Sans KR bold; otherwise Helvetica is used.
            if (!FashionStore.getState().getUserState().getLanguageParameter().equals("ko") || onlyLatinCharacters(detailsLabel)) {
                return getFontFromCache(context, HELVETICA_NEUE_MEDIUM);
            }
            return getFontFromCache(context, NOTO_SANS_KOREAN_BOLD);
        } else if (font != null && font.equals("Sans-Serif")) {
            return getFontFromCache(context, NOTO_SANS_JAPANESE_REGULAR);
        } else {
            if (font != null && font.equals(SERIF)) {
                return getFontFromCache(context, NOTO_SERIF_JAPANESE_REGULAR);
            }
            if (font != null && font.equals("Serif Bold")) {
                return getFontFromCache(context, NOTO_SERIF_JAPANESE_BOLD);
            }
            return getFontFromCache(context, NOTO_SANS_JAPANESE_BOLD);
        }
    }

    /**
     * Returns true when every character lies from ' ' (32) to 383. 383 is U+017F, the end of
     * Unicode's Latin Extended-A, so accented Latin letters pass but control characters such as a
     * newline fail. An empty string returns true, and a null string throws NullPointerException.
     */
    private static boolean onlyLatinCharacters(String string) {
        // The " ｜ " separator (spaces around a full-width vertical bar) is removed first, because
        // the bar lies above 383. Example: "Sale ｜ Café" passes, but "Sale ｜ セール" fails on セ.
        for (char c : string.replace(" ｜ ", "").toCharArray()) {
            if (c < ' ' || c > 383) {
                return false;
            }
        }
        return true;
    }
}
