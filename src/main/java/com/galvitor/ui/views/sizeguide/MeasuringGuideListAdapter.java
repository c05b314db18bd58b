/*
 * Lists the elements of a MeasuringGuide as accordion rows, each with a title row whose button
 * image switches between plus and minus drawables, a content view that is shown or hidden, a
 * description, an image loaded with Picasso and a line with the element's measured value. Tapping
 * a title toggles that item, and opening one closes the others, with openIndex recording the open
 * position or -1. Opening and closing act on the children of the last parent passed to getView, so
 * toggleOpen and setOpenIndex do nothing until at least one row has been bound.
 */
package com.galvitor.ui.views.sizeguide;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.MeasuringGuide;
import com.galvitor.data.models.MeasuringGuideElement;
import com.galvitor.ui.config.Fonts;

import com.squareup.picasso.Picasso;

public class MeasuringGuideListAdapter extends BaseAdapter {

    private MeasuringGuide guide;
    private Context context;
    /**
     * Parent captured in getView; its child index is used as the item position when opening and
     * closing.
     */
    private ViewGroup viewGroup;
    /**
     * Position of the open item, -1 when none is open; it starts at 0 by field default.
     */
    private int openIndex;

    public MeasuringGuideListAdapter(MeasuringGuide guide, Context context) {
        this.guide = guide;
        this.context = context;
    }

    /**
     * Static route into toggleOpen, used by each row's click listener.
     */
    public static void toggleOpenAt(MeasuringGuideListAdapter adapter, int index) {
        adapter.toggleOpen(index);
    }

    private void closeAllExceptForOpenIndex() {

        // When openIndex is -1 no child matches, so every child is closed.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            if (i != openIndex) {

                View currentView = viewGroup.getChildAt(i);
                ImageView button = (ImageView) currentView.findViewById(R.id.guide_item_button);
                currentView.findViewById(R.id.guide_item_content).setVisibility(View.GONE);
                button.setImageResource(R.drawable.btn_plus);
            }
        }
    }

    private void toggleOpen(int index) {

        // Don't do anything if viewGroup not assigned yet or index out of range
        if (viewGroup == null || index >= viewGroup.getChildCount())
            return;

        if (index < 0) { // Negative index closes every item but the open one
            closeAllExceptForOpenIndex();
            return;
        }

        View view = viewGroup.getChildAt(index);
        View titleView = view.findViewById(R.id.guide_item_title_row);
        View itemContentView = view.findViewById(R.id.guide_item_content);
        ImageView button = (ImageView) titleView.findViewById(R.id.guide_item_button);

        if (itemContentView.getVisibility() == View.VISIBLE) {
            openIndex = -1; // Nothing is open
            itemContentView.setVisibility(View.GONE);
            button.setImageResource(R.drawable.btn_plus);
        } else {
            openIndex = index;
            itemContentView.setVisibility(View.VISIBLE);
            button.setImageResource(R.drawable.btn_minus);
            closeAllExceptForOpenIndex(); // Close all the other items.
        }
    }

    @Override
    public int getCount() {
        return guide.getGuides().size();
    }

    @Override
    public Object getItem(int index) {
        return guide.getGuides().get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    public int getOpenIndex() {
        return openIndex;
    }

    /**
     * Stores parent on every call and rebinds the click listener, whose captured index toggles
     * this same position.
     */
    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {

        View rowView = convertView;
        viewGroup = parent;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_measuring_guide, parent, false);
        }

        final MeasuringGuideElement guideElement = guide.getGuides().get(index);

        rowView.findViewById(R.id.guide_item_title_row).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        toggleOpenAt(MeasuringGuideListAdapter.this, index);
                    }
                });

        TextView titleText = (TextView) rowView.findViewById(R.id.guide_item_title_text);
        String label = null;
        String guideCode = null;
        if (guideElement.getCode() != null) {

            // Dashes in the code become underscores to form a resource name, so a code like a-b is
            // looked up as a_b; if none is found the title is upper-cased, or else the label is
            // empty.
            guideCode = guideElement.getCode().replace("-", "_");
            int stringId = context.getResources().getIdentifier(guideCode, "string",
                    "com.galvitor.android");

            // Ignore if didn't find string.
            if (stringId > 0) {
                label = context.getString(stringId);
            } else {
                if (guideElement.getTitle() != null) {
                    label = guideElement.getTitle().toUpperCase();
                } else {
                    label = "";
                }
            }
        } else {
            label = "";
        }
        titleText.setText(label);
        titleText.setTypeface(Fonts.getFont(context, "Default-Bold"));

        TextView descriptionText = (TextView) rowView
                .findViewById(R.id.guide_item_description_text);
        descriptionText.setText(guideElement.getDescription());

        descriptionText.setTypeface(Fonts.getFontStyle(context, "chronicle_disp_roman"));

        ImageView illustration = (ImageView) rowView.findViewById(R.id.guide_item_illustration);
        // Loading is asynchronous and no callback is passed, so the image appears whenever Picasso
        // finishes.
        Picasso.get().load(guideElement.getImageUrl())
                .into(illustration, null);

        TextView dimensionsText = (TextView) rowView.findViewById(R.id.guide_item_dimensions);

        dimensionsText.setTypeface(Fonts.getFont(context, "Default"));

        // The value lookup gets the raw code, not the underscore form used for the label, and the
        // label text goes into the HTML unchanged, ahead of the bold value.
        dimensionsText.setText(Html.fromHtml(label + ": "
                + "<b>" + FenleRa.sizeAndFitManager.measuringGuideValue(context, guideElement.getCode()) + "</b>"));

        return rowView;
    }

    /**
     * Toggles the given position after storing it: if that item was already open it closes and
     * openIndex becomes -1, and a negative index closes every item.
     */
    public void setOpenIndex(int index) {
        openIndex = index;
        toggleOpen(index);
    }
}
