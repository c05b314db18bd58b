/*
 * Builds a fixed six-row list for the private shopping screen, where the row's position alone
 * decides both its layout and how it is filled. getItemCount returns 6, and getItemViewType maps
 * position 0 to HEADER, 1–3 to BASIC, 4 to CONTACT_US and 5 to FOOTER. onCreateViewHolder inflates
 * one layout per type, and onBindViewHolder casts the holder by the same position numbers. These
 * three switches must stay in step: if a position gets a different type in one switch only, the
 * cast in onBindViewHolder throws a ClassCastException. Header buttons post overlay requests on
 * MatchesBus, and the footer starts CarlosPlaceLandingActivity from the stored context.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.activities.CarlosPlaceLandingActivity;
import com.galvitor.ui.config.Fonts;

public class PrivateShoppingAdapter extends RecyclerView.Adapter {

    /**
     * Used for fonts, resources, the inflater and startActivity. PrivateShoppingFragment passes
     * its activity here, so the footer can start an activity without adding a new-task flag.
     */
    private Context context;

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. Positions 1–3
     * all share BASIC, so RecyclerView may reuse a holder from one section row for another.
     */
    private final int HEADER             = 0;
    private final int BASIC              = 1;
    private final int CONTACT_US         = 2;
    private final int FOOTER             = 3;

    public PrivateShoppingAdapter(Context context){
        this.context = context;
    }

    /**
     * Fills one of the three section rows. Because those rows share a view type, a recycled holder
     * still carries another section's content, so every field is set again on each bind.
     */
    private void handleBasicView(PrivateShoppingBasicViewHolder viewHolder, int position) {

        viewHolder.heading.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        viewHolder.desc.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        // Drops the previous section's image from a recycled holder before the new drawable is
        // looked up.
        viewHolder.imageView.setImageDrawable(null);


        String title    = "";
        String text     = "";
        Drawable drawable  = null;

        // The position picks the string pair and drawable. For example, position 2 loads
        // PrivateShoppingThirdSectionTitle, PrivateShoppingThirdSectionText and
        // carlos_shop_access. Any other position keeps the empty strings and the null drawable.
        switch (position){

            case 1:
                title   = context.getResources().getString(R.string.PrivateShoppingSecondSectionTitle);
                text    = context.getResources().getString(R.string.PrivateShoppingSecondSectionText);
                drawable   = context.getResources().getDrawable(R.drawable.carlos_shop_experience);
                break;

            case 2:

                title   = context.getResources().getString(R.string.PrivateShoppingThirdSectionTitle);
                text    = context.getResources().getString(R.string.PrivateShoppingThirdSectionText);
                drawable   = context.getResources().getDrawable(R.drawable.carlos_shop_access);
                break;

            case 3:
                title   = context.getResources().getString(R.string.PrivateShoppingFourthSectionTitle);
                text    = context.getResources().getString(R.string.PrivateShoppingFourthSectionText);
                drawable   = context.getResources().getDrawable(R.drawable.carlos_shop_services);
                break;
        }

        viewHolder.heading.setText(title);
        viewHolder.desc.setText(text);
        viewHolder.imageView.setImageDrawable(drawable);

    }

    /**
     * Only the explore text gets a font. The click listener goes on the whole footer container, so
     * a tap anywhere on it opens CarlosPlaceLandingActivity. Each bind replaces the earlier
     * listener.
     */
    private void handleFooter(PrivateShoppingFooter viewHolder) {

        viewHolder.explore.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

        viewHolder.exploreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarlosPlaceLandingActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sets fonts on the header's texts and buttons. Book and contact each post a different
     * OverlayRequestEvent type through EffectsUtils.postOverlayRequest with the MatchesBus
     * singleton, and do nothing more here.
     */
    private void handleHeaderView(PrivateShoppingHeaderViewHolder viewHolder) {

        viewHolder.hero.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

        viewHolder.bookButton.setTypeface(Fonts.getFont(context, "Default-Bold"));
        viewHolder.heading.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        viewHolder.desc.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

        viewHolder.bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_BOOK_APPOINTMENT, MatchesBus.getInstance());
            }
        });

        viewHolder.contactButton.setTypeface(Fonts.getFont(context, "Default-Bold"));

        viewHolder.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CARLOS_CONTACT, MatchesBus.getInstance());
            }
        });

    }

    @Override
    public int getItemViewType(int position) {

        // RecyclerView only asks for positions 0 to 5, because getItemCount returns 6. The
        // fallback to super would return 0, which equals HEADER.
        switch (position){
            case 0: return HEADER;
            case 1: return BASIC;
            case 2: return BASIC;
            case 3: return BASIC;
            case 4: return CONTACT_US;
            case 5: return FOOTER;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each cast relies on getItemViewType having produced the matching holder type for the
        // same position.
        switch (position){

            case 0:
                handleHeaderView((PrivateShoppingHeaderViewHolder) holder);
                break;

            case 1:
            case 2:
            case 3:
                handleBasicView((PrivateShoppingBasicViewHolder) holder, position);
                break;

            case 4:
                // Nothing to be done for now.
                break;

            case 5:
                handleFooter((PrivateShoppingFooter) holder);
                break;
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each layout is inflated with attachToRoot false, because RecyclerView adds the item view
        // to the parent itself. A type that matches no case returns null.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (viewType){

            case HEADER:
                return new PrivateShoppingHeaderViewHolder(inflater.inflate(R.layout.item_private_shopping_header, parent, false));

            case BASIC:
                return new PrivateShoppingBasicViewHolder(inflater.inflate(R.layout.item_private_shopping_basic, parent, false));

            case CONTACT_US:
                return new PrivateShoppingContactUsViewHolder(inflater.inflate(R.layout.item_private_shopping_contact, parent, false));

            case FOOTER:
                return new PrivateShoppingFooter(inflater.inflate(R.layout.item_private_shopping_footer, parent, false));
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Must equal the number of positions handled in getItemViewType and onBindViewHolder.
        return 6;
    }
}
