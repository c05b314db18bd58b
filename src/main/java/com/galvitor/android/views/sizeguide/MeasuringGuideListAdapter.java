/*
 * Accordion-style list of measuring guide entries, each with a title row, a description, an image
 * loaded with Picasso and a line that pairs the title with a value from sizeAndFitManager. Open or
 * closed state lives only in the visibility of each child's content view, which getView never
 * changes. toggleOpen flips one child and closeAllExceptForOpenIndex collapses the others. Both
 * work on the ViewGroup last passed to getView, so they do nothing until a row has been drawn.
 */
package com.galvitor.android.views.sizeguide;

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
import com.galvitor.android.models.MeasuringGuide;
import com.galvitor.android.models.MeasuringGuideElement;
import com.galvitor.core.config.Fonts;
import com.squareup.picasso.Picasso;

public class MeasuringGuideListAdapter extends BaseAdapter {

    private MeasuringGuide guide;
    private Context context;
    /**
     * Position of the open row, or -1 after a toggle closed one; starts at 0.
     */
    private int openIndex;
    private ViewGroup viewGroup;

    public MeasuringGuideListAdapter(MeasuringGuide guide, Context context) {
        this.guide = guide;
        this.context = context;
    }

    public int getOpenIndex() {
        return this.openIndex;
    }

    /**
     * Stores the index and then toggles that row, so a row that is already open closes again and
     * openIndex becomes -1. A negative index closes every row, and an index past the drawn rows is
     * stored without touching any view.
     */
    public void setOpenIndex(int openIndex) {
        this.openIndex = openIndex;
        toggleOpen(openIndex);
    }

    @Override
    public int getCount() {
        return guide.getGuides().size();
    }

    @Override
    public Object getItem(int i) {
        return guide.getGuides().get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Kept so toggleOpen can reach the row views later; child i of this group is used as
        // adapter position i.
        this.viewGroup = viewGroup;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_measuring_guide, viewGroup, false);
        }

        MeasuringGuideElement guideItem = (MeasuringGuideElement)guide.getGuides().get(position);

        // Set title row click listener
        View titleRow = view.findViewById(R.id.guide_item_title_row);
        titleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleOpen(position);
            }
        });

        // Set title text
        TextView titleText = (TextView)view.findViewById(R.id.guide_item_title_text);
        // The title comes from a string resource named after the code with hyphens turned into
        // underscores, so "chest-width" looks up chest_width. Without such a resource the
        // upper-cased title is used, and with no code the title stays empty.
        String title = "";
        if (guideItem.getCode() != null) {
            String code = guideItem.getCode().replace("-", "_");
            int id = context.getResources().getIdentifier(code, "string", "com.galvitor.android");
            if (id > 0) {
                title = context.getString(id);
            } else {
                if (guideItem.getTitle() != null) {
                    title = guideItem.getTitle().toUpperCase();
                }
            }
        }
        titleText.setText(title);
        titleText.setTypeface(Fonts.getFont(context, "Default-Bold"));

        // Set description text
        TextView descriptionText = (TextView)view.findViewById(R.id.guide_item_description_text);
        descriptionText.setText(guideItem.getDescription());
        descriptionText.setTypeface(Fonts.getFontStyle(context, "chronicle_disp_roman"));

        // Set illustration
        ImageView illustrationImageView = (ImageView)view.findViewById(R.id.guide_item_illustration);
        Picasso.with(context).load(guideItem.getImageUrl()).into(illustrationImageView);

        // Set dimensions
        TextView dimensionText = (TextView)view.findViewById(R.id.guide_item_dimensions);
        dimensionText.setTypeface(Fonts.getFont(context, "Default"));
        // The value is wrapped in HTML bold tags and parsed, so it shows bold after the plain
        // title and colon.
        dimensionText.setText(Html.fromHtml(title + ": <b>" +
                FenleRa.sizeAndFitManager.measuringGuideValue(context, guideItem.getCode()) + "</b>"));

        return view;
    }

    private void toggleOpen(int position) {

        // Positions at or past the number of drawn children are ignored, as is any call before the
        // first getView.
        if (viewGroup == null || position >= viewGroup.getChildCount()) {
            return;
        }

        if (position < 0) {
            closeAllExceptForOpenIndex();
        } else {

            View view = viewGroup.getChildAt(position);
            View titleRow = view.findViewById(R.id.guide_item_title_row);
            View content = view.findViewById(R.id.guide_item_content);
            ImageView button = (ImageView)titleRow.findViewById(R.id.guide_item_button);

            // The content's current visibility decides the direction: an open row closes and
            // clears openIndex, while a closed row opens, becomes openIndex and closes all others.
            if (content.getVisibility() == View.VISIBLE) {
                openIndex = -1;
                content.setVisibility(View.GONE);
                button.setImageResource(R.drawable.btn_plus);
            } else {
                openIndex = position;
                content.setVisibility(View.VISIBLE);
                button.setImageResource(R.drawable.btn_minus);
                closeAllExceptForOpenIndex();
            }
        }
    }

    private void closeAllExceptForOpenIndex() {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (i != openIndex) {

                View view = viewGroup.getChildAt(i);
                ImageView button = (ImageView)view.findViewById(R.id.guide_item_button);
                View content = view.findViewById(R.id.guide_item_content);
                content.setVisibility(View.GONE);
                button.setImageResource(R.drawable.btn_plus);
            }
        }
    }
}
