/*
 * Base class for media items, adding men's and women's shop buttons, a release date, a large image
 * and a slug to CarlosItem. Release dates are formatted two ways: getDisplayDate uses the format
 * getFormat returns for the current user's language in the FashionStore state, and getShortDate
 * uses a fixed dd.MM.yyyy pattern.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.redux.FashionStore;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CarlosMedia extends CarlosItem {
    private Shoppable buttonMen;
    private Shoppable buttonWomen;
    protected Date releaseDate;
    protected String imageLarge;
    protected String slug;

    /**
     * Pairs a button's label with its link; the fields are package-private so
     * ShoppableDeserializer can set them directly.
     */
    public static class Shoppable {
        String text;
        String url;
        public String getText() {return text;}
        public String getUrl() {return url;}
    }

    public CarlosMedia() {}

    public Shoppable getButtonMen() {
        return buttonMen;
    }

    public Shoppable getButtonWomen() {
        return buttonWomen;
    }

    public String getSlug() {
        return slug;
    }

    public String getImageLarge() {
        return imageLarge;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

private String getReleaseDateString(){
    // The language is read from the global store on every call, so the output follows the current
    // user setting.
    return getFormat(FashionStore.getState().getUserState().getLanguage()).format(releaseDate);
}

    public String getDisplayDate() {
        return getReleaseDateString();
    }

    public String getShortDate(String language) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String reportDate = sdf.format(releaseDate);
        return reportDate;
    }
}
