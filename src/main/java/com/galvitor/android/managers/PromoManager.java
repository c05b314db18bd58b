/*
 * Builds the home-page promo HTML for a gender by fetching a content slot page with Jsoup plus a
 * separate header and footer, then joining them into one document. Results are cached per gender
 * in genderHtmlMap, with the fetch time in genderTimestampMap. The whole cache is dropped when the
 * store's country or language differs from that of the last successful fetch. On a cache miss the
 * slot page is read with Jsoup's blocking get on the calling thread.
 */
package com.galvitor.android.managers;

import com.galvitor.android.config.Constants;
import com.galvitor.android.utils.URLUtil;
import com.galvitor.redux.FashionStore;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import timber.log.Timber;

public class PromoManager {

    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600,000.
     */
    private static final long CACHE_EXPIRY = 10 * 60 * 1000;

    private Map<String, String> genderHtmlMap = new HashMap<>();
    private Map<String, Date> genderTimestampMap = new HashMap<>();
    private String cachedCountry;
    private String cachedLanguage;

    public String getPromoHtml(String gender) {

        String country = FashionStore.getState().getUserState().getCountry().getIsoCode();
        String language = FashionStore.getState().getUserState().getLanguage();

        // cachedCountry and cachedLanguage stay null until the first successful fetch, so nothing
        // is cleared before then; stale timestamps remain, but a hit also needs a key in
        // genderHtmlMap.
        if (cachedCountry != null && !cachedCountry.equals(country)) {
            genderHtmlMap.clear();
        }
        if (cachedLanguage != null && !cachedLanguage.equals(language)) {
            genderHtmlMap.clear();
        }

        // A hit needs a stored page fetched less than 600,000 ms ago; e.g. stored at t=0, a call
        // at t=599,999 returns it, while one at t=600,000 refetches.
        if (genderHtmlMap.containsKey(gender) &&
                ((new Date().getTime() - genderTimestampMap.get(gender).getTime()) < CACHE_EXPIRY)) {
            return genderHtmlMap.get(gender);
        }

        String url;

        // Any gender other than "womens" gets the men's slot, header and footer.
        if (gender.equals("womens")) {
            url = Constants.BASE_URL + "/slot/html/WomenPageContentSlot";
        } else {
            url = Constants.BASE_URL + "/slot/html/MenPageContentSlot";
        }

        String headerUrl = gender.equals("womens") ? "https://assets.shop.example/iOSApp/HomepagePromos/HeaderWomens.html" : "https://assets.shop.example/iOSApp/HomepagePromos/HeaderMens.html";
        String footerUrl = gender.equals("womens") ? "https://assets.shop.example/iOSApp/HomepagePromos/FooterWomens.html" : "https://assets.shop.example/iOSApp/HomepagePromos/FooterMens.html";

        // The current time as a query parameter gives each fetch a distinct URL.
        headerUrl += "?cacheBust=" + new Date().getTime();
        footerUrl += "?cacheBust=" + new Date().getTime();
        url += "?cacheBust=" + new Date().getTime();

        try {
            Document doc = Jsoup.connect(url)
                    .header("X-source", "Shop-Android-App")
                    .userAgent("ShopAndroidApp/2.4.1")
                    .cookie("country", country)
                    .cookie("language", language)
                    .get();

            String header = URLUtil.stringContentsOfURL(headerUrl);
            String footer = URLUtil.stringContentsOfURL(footerUrl);

            String html = doc.html();

            // Strips the slot page's own html and body tags so its content can sit inside the
            // single html wrapper built below.
            html = html.replace("<html>", "");
            html = html.replace("</html>", "");
            html = html.replace("<body>", "");
            html = html.replace("</body>", "");

            // sets the country cookie inside the page to the app's country
            String countryFixScript = "<script type=\"text/javascript\">document.cookie=\"country=" + country + "\";</script>";

            String totalHTML = "<html>" + header + html + countryFixScript + footer + "</html>";
            genderHtmlMap.put(gender, totalHTML);
            genderTimestampMap.put(gender, new Date());
            cachedCountry = country;
            cachedLanguage = language;
            return totalHTML;
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }
}
