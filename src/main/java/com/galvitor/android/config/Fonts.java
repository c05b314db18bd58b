/*
 * Maps each text role in the UI to a font asset file name and loads those files into Typefaces on
 * demand. Each loaded Typeface is kept in a static cache keyed by file name. Callers pass a role
 * constant to getFont with any Context. The first request for a file reads it from the app's
 * assets, and every later request, from any screen, gets the same Typeface object back.
 */
package com.galvitor.android.config;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class Fonts {

    /* CHRONICLE TYPES */
    private static final String CHRONICLE_DISPLAY_BLACK = "ChronicleDisp-Black.otf";
    private static final String CHRONICLE_DISPLAY_BOLD = "ChronicleDisp-Bold.otf";
    private static final String CHRONICLE_DISPLAY_SEMI = "ChronicleDisp-Semibold.otf";
    private static final String CHRONICLE_DISPLAY_ROMAN = "ChronicleDisp-Roman.otf";
    /**
     * The only TrueType file here; getFont uses the name verbatim, so the extension must match the
     * file in the assets folder exactly.
     */
    private static final String BLAIR_ITC_MEDIUM = "ITC-BlairITCMedium.ttf";

    /**
     * Shared for the process lifetime and never cleared; an entry is added once per distinct name
     * passed to getFont.
     */
    private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

    /**
     * Returns the Typeface specified by the provided name from the
     * file path in /assets/fonts/<name>.
     * @param context current context
     * @param name name of the font file, including its file extension.
     * @return the Typeface specified
     */
    public static Typeface getFont(Context context, String name) {
        Typeface t;
        // Keyed by the full name including its extension, so "X.otf" and "X.ttf" would be separate
        // entries.
        if(cache.containsKey(name)) {
            t = cache.get(name);
        } else {
            // If loading throws, the put below is never reached, so a failed name is not cached
            // and the next call tries the asset again.
            t = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            cache.put(name, t);
        }
        return t;
    }

    /* PRODUCT DETAIL */
    public static final String PRODUCT_DETAIL_TITLE = CHRONICLE_DISPLAY_ROMAN;
    /**
     * Role constants are aliases for the private file names, so several roles share one file and
     * one cached Typeface. Retargeting a role means pointing it at another private constant, whose
     * file must exist under assets/fonts.
     */
    public static final String PRODUCT_DETAIL_DESIGNER = CHRONICLE_DISPLAY_BOLD;
    public static final String PRODUCT_DETAIL_SLUG = CHRONICLE_DISPLAY_SEMI;
    public static final String PRODUCT_DETAIL_DESCRIPTION_TEXT = CHRONICLE_DISPLAY_ROMAN;
    public static final String PRODUCT_DETAIL_CODE = CHRONICLE_DISPLAY_BOLD;
    public static final String PRODUCT_DETAIL_PRICE = CHRONICLE_DISPLAY_BLACK;
    public static final String PRODUCT_DETAIL_PRICE_NORMAL = CHRONICLE_DISPLAY_ROMAN;
    public static final String PRODUCT_DETAIL_SECTION_HEADING = CHRONICLE_DISPLAY_BLACK;
    public static final String PRODUCT_DETAIL_MATCHES_HEADING = CHRONICLE_DISPLAY_BOLD;

    /* OVERLAYS */
    public static final String OVERLAY_TITLE = CHRONICLE_DISPLAY_BLACK;
    public static final String OVERLAY_SUBTITLE = CHRONICLE_DISPLAY_SEMI;

    /* PRODUCT LIST */
    public static final String PRODUCT_LIST_ITEM_TITLE = CHRONICLE_DISPLAY_ROMAN;
    public static final String PRODUCT_LIST_ITEM_DESIGNER = CHRONICLE_DISPLAY_BOLD;

    /* MENU */
    public static final String MAIN_MENU_ITEM_TITLE = CHRONICLE_DISPLAY_BLACK;

    /* MATCHES GALLERY */
    public static final String MATCHES_GALLERY_DESIGNER = CHRONICLE_DISPLAY_BLACK;
    public static final String MATCHES_GALLERY_PRODUCT = CHRONICLE_DISPLAY_ROMAN;
    public static final String MATCHES_GALLERY_PRICE = CHRONICLE_DISPLAY_ROMAN;

    /* SHOP THE LOOK */
    public static final String SHOP_LOOK_DESIGNER = CHRONICLE_DISPLAY_BOLD;
    public static final String SHOP_LOOK_PRODUCT_NAME = CHRONICLE_DISPLAY_SEMI;
    public static final String SHOP_LOOK_PRICE = CHRONICLE_DISPLAY_BLACK;

    /* LANGUAGE SCREEN */
    public static final String LANGUAGE_TITLE = CHRONICLE_DISPLAY_BOLD;
    public static final String LANGUAGE_TEXT = CHRONICLE_DISPLAY_ROMAN;

    /* HOME SCREEN */
    public static final String HOME_PROMO_HEADING = CHRONICLE_DISPLAY_BOLD;

    /* SOCIAL SCREEN */
    public static final String SOCIAL_TITLE = CHRONICLE_DISPLAY_BOLD;
    public static final String SOCIAL_DESCRIPTION = CHRONICLE_DISPLAY_SEMI;
    public static final String SOCIAL_HASH_TAG = CHRONICLE_DISPLAY_ROMAN;

    /* GIFT CARD SCREEN */
    public static final String GIFT_CARD_MESSAGE = CHRONICLE_DISPLAY_ROMAN;

    /* DESIGNERS LETTER SCREEN */
    public static final String DESIGNERS_LETTER = BLAIR_ITC_MEDIUM;

    /* SIZE GUIDE SCREEN */
    public static final String SIZE_GUIDE_PRODUCT_NAME = CHRONICLE_DISPLAY_ROMAN;
    public static final String SIZE_GUIDE_DESIGNER = CHRONICLE_DISPLAY_BLACK;
    public static final String SIZE_GUIDE_PRICE = CHRONICLE_DISPLAY_BOLD;
    public static final String SIZE_GUIDE_TITLE = CHRONICLE_DISPLAY_BLACK;
    public static final String SIZE_GUIDE_SUBTITLE = CHRONICLE_DISPLAY_ROMAN;

    /* LOGIN SCREEN */
    public static final String LOGIN_PAGE_TITLE = CHRONICLE_DISPLAY_BOLD;
}
