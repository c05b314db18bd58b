/*
 * Turns a raw promo text into display text. A segment wrapped in the first and last '*' is pulled
 * out as `paramText` and replaced by a "%s" placeholder. HTML-like tags are then stripped. Finally
 * the text is upper-cased and given a suffix according to styling and type. For example, "Get
 * *20%* off <b>now</b>" yields paramText "20%" and text "Get %s off now".
 */
package com.galvitor.android.views.home;

import com.galvitor.core.models.Styling;

public class LiveTextItem {

    private Styling styling;
    private String type;
    private String text;
    private String paramText;

    /**
     * `text` must be non-null. `type` must also be non-null whenever `styling` is set, because a
     * switch on a null String throws. With markers such as "a*b*c*d", the first and last stars
     * give paramText "b*c". A single star leaves the text untouched.
     */
    public LiveTextItem(Styling styling, String type, String text) {

        this.styling = styling;
        this.type = type;

        int firstStar = text.indexOf('*');
        int lastStar = text.lastIndexOf('*');

        if (firstStar != -1 && lastStar != -1 && firstStar != lastStar) {
            paramText = text.substring(firstStar + 1, lastStar);
            text = text.replace("*" + paramText + "*", "%s");
        }

        String newText = text.replaceAll("<[^>]+>", "");

        if (styling == null) {
            this.text = newText;
            return;
        }

        // Java matches cases regardless of order, so `default` only handles types other than the
        // two named ones. Marquee labels get a spaced separator character appended, and CTAs get a
        // trailing space.
        switch (type) {
            default:
                if (styling.isCaps()) {
                    newText = newText.toUpperCase();
                }
                break;
            case "marqueeLabel":
                if (styling.isCaps()) {
                    newText = newText.toUpperCase();
                }
                newText += " \uff5c ";
                break;
            case "cta":

                if (styling.isCaps()) {
                    newText = newText.toUpperCase();
                }
                newText += " ";
                break;
        }

        this.text = newText;
    }

    public Styling getStyling() {
        return styling;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getParamText() {
        return paramText;
    }
}
