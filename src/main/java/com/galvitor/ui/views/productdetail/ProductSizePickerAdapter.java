/*
 * Feeds a size spinner with one text label per product size, built once in the constructor from
 * the display name plus a stock suffix. In the common theme the labels start with a "select size"
 * prompt row, so list positions run one ahead of the sizes list. getItem and getPosition translate
 * between the two, and getView and getDropDownView only read the prebuilt labels.
 */
package com.galvitor.ui.views.productdetail;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.listings.ProductSize;
import com.galvitor.data.models.listings.enums.StockLevelStatus;
import com.galvitor.ui.config.Fonts;

import java.util.ArrayList;
import java.util.List;

public class ProductSizePickerAdapter extends BaseAdapter {

  /**
   * Common shows the prompt row and the regular selected-item layout; minibag has no prompt row
   * and its own selected-item layout.
   */
  public static final int THEME_COMMON = 0;
  public static final int THEME_MINIBAG = 1;

  private List<ProductSize> sizes;
  /**
   * Parallel to sizes, with the common theme adding the prompt at index 0, so getCount is
   * sizes.size() + 1 there and sizes.size() otherwise.
   */
  private List<String> sizeLabels;
  private Context context;

  private int theme = THEME_COMMON;

  public ProductSizePickerAdapter(List<ProductSize> sizes, Context context, int theme) {
    this.sizes = sizes;
    this.context = context;
    this.sizeLabels = new ArrayList<>();

    this.theme = theme;

    if (this.theme == THEME_COMMON) {
      this.sizeLabels.add(context.getString(R.string.pdp_size_select));
    }

    for (ProductSize size : this.sizes) {
      String sizeLabel = size.getDisplayName();

      // Only one suffix is ever added: coming soon, sold out or low stock, checked in that order;
      // any other status leaves the plain display name.
      if (size.getStockLevelStatus() == StockLevelStatus.COMING_SOON) {
        sizeLabel += context.getString(R.string.pdp_coming_soon);
      } else if (size.getStockLevelStatus() == StockLevelStatus.OUT_OF_STOCK) {
        sizeLabel += context.getString(R.string.pdp_sold_out);
      } else if (size.getStockLevelStatus() == StockLevelStatus.LOW_STOCK) {
        sizeLabel += context.getString(R.string.pdp_low_in_stock);
      }

      this.sizeLabels.add(sizeLabel);
    }
  }

  @Override
  public int getCount() {
    return sizeLabels.size();
  }

  @Override
  public Object getItem(int position) {
    // Maps a list position back to a size. In the common theme position 0 is the prompt and
    // returns null, and position 3 returns sizes.get(2).
    if (this.theme == THEME_COMMON) {
      if (position == 0) {
        return null;
      } else {
        return this.sizes.get(position - 1);
      }
    }

    return this.sizes.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  /**
   * Returns the first position whose size code equals the argument, skipping the null prompt row.
   * If nothing matches it returns 0, which is the prompt in the common theme but the first real
   * size in minibag.
   */
  public int getPosition(String size) {
    int position = 0;

    for (int i = 0; i < getCount(); i++) {
      ProductSize ps = (ProductSize) getItem(i);
      if (ps != null && ps.getCode().equals(size)) {
        position = i;
        break;
      }
    }

    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    // A recycled view is reused as is, so its layout stays whatever it was inflated with.
    if (view == null) {
      LayoutInflater inflater =
          (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (this.theme == THEME_MINIBAG) {
        view = inflater.inflate(R.layout.item_spinner_quantity_selected_minibag, viewGroup, false);
      } else {
        view = inflater.inflate(R.layout.item_spinner_quantity_selected, viewGroup, false);
      }
    }

    String sizeLabel = sizeLabels.get(position);
    TextView sizeTextView = (TextView) view.findViewById(R.id.quantity_item_text);
    // The font is looked up and applied on every bind, including recycled views.
    Typeface font = Fonts.getFont(this.context, "Default");
    sizeTextView.setTypeface(font);
    sizeTextView.setText(sizeLabel);

    return view;
  }

  @Override
  public View getDropDownView(int position, View view, ViewGroup viewGroup) {
    if (view == null) {
      LayoutInflater inflater =
          (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // The drop-down rows use one layout for both themes.
      view = inflater.inflate(R.layout.item_spinner_quantity, viewGroup, false);
    }

    String sizeLabel = sizeLabels.get(position);
    TextView sizeTextView = (TextView) view.findViewById(R.id.quantity_item_text);
    Typeface font = Fonts.getFont(this.context, "Default");
    sizeTextView.setTypeface(font);
    sizeTextView.setText(sizeLabel);

    return view;
  }

  /**
   * Only the field changes. The label list built in the constructor stays the same, while getItem
   * and getPosition read the new value.
   */
  public void setTheme(int theme) {
    this.theme = theme;
  }
}
