/*
 * Builds the fixed six-row private shopping list. Row 0 is a header whose book and contact buttons
 * post overlay requests on MatchesBus; rows 1 to 3 are text-and-image sections filled from
 * resources; row 4 is a contact row; row 5 is a footer that opens the landing activity.
 * getItemViewType maps each position to one of four view types, onCreateViewHolder inflates a
 * layout and holder per type, and onBindViewHolder switches on the position again to cast and fill
 * the holder. The position cases in getItemViewType and onBindViewHolder must stay in step, since
 * each cast depends on the holder type the position was given.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.activities.CarlosPlaceLandingActivity;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;

public class PrivateShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; HEADER being 0 also matches the header's position, which is what
     * onBindViewHolder's case HEADER relies on.
     */
    private final int HEADER = 0;
    private final int BASIC = 1;
    private final int CONTACT_US = 2;
    private final int FOOTER = 3;
    /**
     * Used for the inflater, the fonts, the resources and starting the landing activity.
     */
    private Context context;

    public PrivateShoppingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The type comes from getItemViewType, which maps positions 0 to 5 to these four values;
        // any other value leaves the holder null.
        switch (viewType) {
            case HEADER:
                view = inflater.inflate(R.layout.item_private_shopping_header, parent, false);
                viewHolder = new PrivateShoppingHeaderViewHolder(view);
                break;
            case BASIC:
                view = inflater.inflate(R.layout.item_private_shopping_basic, parent, false);
                viewHolder = new PrivateShoppingBasicViewHolder(view);
                break;
            case CONTACT_US:
                view = inflater.inflate(R.layout.item_private_shopping_contact, parent, false);
                viewHolder = new PrivateShoppingContactUsViewHolder(view);
                break;
            case FOOTER:
                view = inflater.inflate(R.layout.item_private_shopping_footer, parent, false);
                viewHolder = new PrivateShoppingFooter(view);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on position, not view type; position 4, the contact row, has no case and is
        // shown as inflated.
        switch (position) {
            case HEADER:
                PrivateShoppingHeaderViewHolder headerViewHolder = (PrivateShoppingHeaderViewHolder) holder;
                handleHeaderView(headerViewHolder);
                break;
            case 1:
            case 2:
            case 3:
                //No case 4 - there's a special box for it.
                PrivateShoppingBasicViewHolder basicView = (PrivateShoppingBasicViewHolder) holder;
                handleBasicView(basicView, position);
                break;
            case 5:
                PrivateShoppingFooter footer = (PrivateShoppingFooter) holder;
                handleFooter(footer);
                break;
            default:
                break;
        }
    }

    private void handleFooter(PrivateShoppingFooter footer) {
        footer.explore.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

        footer.exploreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CarlosPlaceLandingActivity.class);
                context.startActivity(intent);
            }
        });
    }

    private void handleBasicView(PrivateShoppingBasicViewHolder basicView, int position) {
        basicView.heading.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        basicView.desc.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        // With no matching position, the heading and description end up empty and the image null.
        basicView.imageView.setImageDrawable(null);

        String headingText = "";
        String descText = "";
        Drawable drawable = null;

        // Position n uses the resources of section n+1, e.g. position 1 uses the Second-section
        // title, text and image.
        switch (position) {
            case 1:
                headingText = context.getResources().getString(R.string.PrivateShoppingSecondSectionTitle);
                descText = context.getResources().getString(R.string.PrivateShoppingSecondSectionText);
                drawable = context.getResources().getDrawable(R.drawable.carlos_shop_experience);
                break;
            case 2:
                headingText = context.getResources().getString(R.string.PrivateShoppingThirdSectionTitle);
                descText = context.getResources().getString(R.string.PrivateShoppingThirdSectionText);
                drawable = context.getResources().getDrawable(R.drawable.carlos_shop_access);
                break;
            case 3:
                headingText = context.getResources().getString(R.string.PrivateShoppingFourthSectionTitle);
                descText = context.getResources().getString(R.string.PrivateShoppingFourthSectionText);
                drawable = context.getResources().getDrawable(R.drawable.carlos_shop_services);
                break;
            default:
                break;
        }

        basicView.heading.setText(headingText);
        basicView.desc.setText(descText);
        basicView.imageView.setImageDrawable(drawable);
    }

    private void handleHeaderView(PrivateShoppingHeaderViewHolder headerViewHolder) {
        headerViewHolder.hero.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        headerViewHolder.bookButton.setTypeface(Fonts.getFont(context, "Default-Bold"));
        headerViewHolder.heading.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        headerViewHolder.desc.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

        headerViewHolder.bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The book and contact buttons differ only in the code passed in the overlay
                // request.
                MatchesBus.getInstance().post(new OverlayRequestEvent(30));
            }
        });

        headerViewHolder.contactButton.setTypeface(Fonts.getFont(context, "Default-Bold"));
        headerViewHolder.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(31));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return HEADER;
            case 1:
            case 2:
            case 3:
                return BASIC;
            case 4:
                return CONTACT_US;
            case 5:
                return FOOTER;
            default:
                // Positions beyond 5 get the default type 0, the same as HEADER; with a count of 6
                // none are asked for.
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at six rows, which must match the position cases above.
        return 6;
    }
}
