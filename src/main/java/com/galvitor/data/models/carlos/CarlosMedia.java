/*
 * Adds the fields shared by media items: a slug, a large image, a release date and two optional
 * shop buttons, one for men and one for women. The long display date uses the pattern
 * CarlosItem.getFormat picks for the language currently in FashionStore user state. The short date
 * uses a fixed day.month.year pattern.
 */
package com.galvitor.data.models.carlos;

import com.galvitor.android.modules.redux.FashionStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CarlosMedia extends CarlosItem {
    protected String slug;
    protected String imageLarge;
    protected Date releaseDate;
    private Shoppable buttonMen;
    private Shoppable buttonWomen;

    private String getReleaseDateString() {
        // The language is read at call time, so the same item renders differently after the user's
        // language changes.
        DateFormat f = getFormat(FashionStore.getState().getUserState().getLanguage());
        return f.format(releaseDate);
    }

    public String getSlug() {
        return slug;
    }

    public Shoppable getButtonMen() {
        return buttonMen;
    }

    public Shoppable getButtonWomen() {
        return buttonWomen;
    }

    public String getImageLarge() {
        return imageLarge;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    @Override
    public String getDisplayDate() {
        return getReleaseDateString();
    }

    @Override
    public String getShortDate(String language) {
        // The language argument is not used, so every language gets a two-digit day and month and
        // a four-digit year, separated by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(releaseDate);
    }

    /**
     * A button's label and its target URL.
     */
    public static class Shoppable {
        public String text;
        public String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
