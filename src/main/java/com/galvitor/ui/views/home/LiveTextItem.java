/*
 * Turns raw promo text into a display-ready form, computed once in the constructor; the getters
 * only read the result. The span between the first and last asterisk becomes paramText and is
 * replaced by a %s placeholder, and tag-like markup is stripped. When styling is present, caps and
 * a type-specific suffix are applied.
 */
package com.galvitor.ui.views.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvitor.data.models.Styling;

public class LiveTextItem {

  public LiveTextItem(@Nullable Styling styling, @NonNull String type, @NonNull String text) {
    this.styling = styling;
    this.type = type;
    int start = text.indexOf('*');
    int end = text.lastIndexOf('*');
    // This needs two distinct asterisks. "Shop *now* today" gives paramText "now" and text "Shop
    // %s today". A single asterisk leaves the text unchanged and paramText null, and "*a* or *b*"
    // takes "a* or *b" as paramText.
    if (start != -1 && end != -1 && start != end) {
      paramText = text.substring(start + 1, end);
      String code = "*" + paramText + "*";
      text = text.replace(code, "%s");
    }

    // Removes every run from a less-than sign to the next greater-than sign, so "<b>New</b>"
    // becomes "New".
    text = text.replaceAll("<[^>]+>","");

    // Without styling, neither caps nor any suffix is applied, even for the cta and marqueeLabel
    // types.
    if (styling != null) {
      switch (type) {
        case "cta":
          if (styling.isCaps()) {
            // For example, a cta of "Shop now" without caps becomes "Shop now " with one trailing
            // space.
            text = text.toUpperCase() + " ";
          } else {
            text = text + " ";
          }
          break;
        case "marqueeLabel":
          if (styling.isCaps()) {
            // Marquee labels end with a spaced full-width vertical bar after the text.
            text = text.toUpperCase() + " ｜ ";
          } else {
            text = text + " ｜ ";
          }
          break;
        default:
          if (styling.isCaps()) {
            text = text.toUpperCase();
          }
          break;
      }
    }
    this.text = text;
  }

  private String paramText;

  public String getParamText() {
    return paramText;
  }

  public Styling getStyling() {
    return styling;
  }

  public String getText() {
    return text;
  }

  public String getType() {
    return type;
  }

  private Styling styling;

  private String type;

  private String text;
}
