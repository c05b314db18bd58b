/*
 * Routes a view click to one of many handlers through a single listener class. kind picks the
 * branch, and target and payload are cast to the types that branch expects, so a listener built
 * with mismatched objects fails with ClassCastException only when clicked. Kinds 2 to 18 forward
 * to static helpers; kinds 0 and 1 and the default branch run their logic inline.
 */
package app.ui.clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import actions.ActionDispatcher;

import app.events.Message2;

import bars.MessageBar;

import broadcast.LocalBroadcaster;

import com.galvitor.data.models.DeprecatedDesignerBanner;
import com.galvitor.data.models.FilterDisplayEntry;
import com.galvitor.data.models.ProductListing;
import com.galvitor.data.models.RecommendedProduct;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink;
import com.galvitor.ui.activities.FiltersActivity$inlined$sam$i$androidx_navigation_ui_AppBarConfiguration_OnNavigateUpListener$0;
import com.galvitor.ui.activities.ProductListActivity;
import com.galvitor.ui.filters.adapter.SetFiltersAdapter;
import com.galvitor.ui.filters.presenter.SetFiltersPresenter;
import com.galvitor.ui.filters.viewholder.MultiChoiceValueViewHolder;
import com.galvitor.ui.filters.viewholder.SingleChoiceValueViewHolder;
import com.galvitor.ui.viewholder.CampaignButtonViewHolder;
import com.galvitor.ui.viewholder.CampaignImageViewHolder;
import com.galvitor.ui.viewholder.CampaignListItemViewHolder;
import com.galvitor.ui.views.carlos.MediaPagerAdapter;
import com.galvitor.ui.views.home.CarlosPlaceViewHolder;
import com.galvitor.ui.views.overlay.ContactUsOverlay;
import com.galvitor.ui.views.overlay.DebugOverlay;
import com.galvitor.ui.views.productdetail.MatchesGalleryPagerAdapter;
import com.galvitor.ui.views.productlist.ActiveFiltersAdapter;
import com.galvitor.ui.views.productlist.ProductListAdapter;

import navigation.NavigationController;

import runtime.NullChecks;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Values 0 to 18 have their own branches; any other value, including a negative one, falls to
     * the default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Arguments arrive as (kind, target, payload), which differs from the field declaration order,
     * so callers pass the receiver-like object second.
     */
    public DispatchingClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavigationController navController = (NavigationController) this.target;
                AppBarConfig appBarConfig = (AppBarConfig) this.payload;
                // A cast accepts null, so a null target or payload gets past the casts above and
                // reaches these checks.
                NullChecks.checkParameter(navController, "$navController");
                NullChecks.checkParameter(appBarConfig, "$configuration");
                navController.currentDestination();
                // Up navigation is tried first. The configured listener runs only when navigateUp
                // returns false and the listener is set; otherwise the click does nothing further.
                if (!navController.navigateUp()) {
                    FiltersActivity$inlined$sam$i$androidx_navigation_ui_AppBarConfiguration_OnNavigateUpListener$0 listener = appBarConfig.onNavigateUpListener;
                    if (listener != null) {
                        listener.onNavigateUp();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MessageBar bar = (MessageBar) this.target;
                View.OnClickListener onClickListener = (View.OnClickListener) this.payload;
                // The wrapped listener gets the same view and runs before dismissWith(1), so if it
                // throws, the bar is never dismissed.
                onClickListener.onClick(view);
                bar.dismissWith(1);
                return;
            case 2:
                ProductListActivity.alternativeGenderClicked((ProductListActivity) this.target, (DeprecatedDesignerBanner) this.payload, view);
                return;
            case 3:
                SetFiltersAdapter.FilterViewHolder.onEntryClick((SetFiltersAdapter) this.target, (SetFiltersPresenter.DisplayEntry) this.payload, view);
                return;
            case 4:
                // Kinds 4 and 5 share the FilterDisplayEntry payload type but go to the
                // multi-choice and single-choice holders, so swapping the kind value changes the
                // behavior without any type error.
                MultiChoiceValueViewHolder.handleClick((MultiChoiceValueViewHolder) this.target, (FilterDisplayEntry) this.payload, view);
                return;
            case 5:
                SingleChoiceValueViewHolder.handleClick((SingleChoiceValueViewHolder) this.target, (FilterDisplayEntry) this.payload, view);
                return;
            case 6:
                // Kinds 6, 7 and 8 all carry a FredHopperCampaignLink, and only the target's class
                // differs. A target of the wrong holder class throws ClassCastException.
                CampaignButtonViewHolder.handleClick((CampaignButtonViewHolder) this.target, (FredHopperCampaignLink) this.payload, view);
                return;
            case 7:
                CampaignImageViewHolder.handleClick((CampaignImageViewHolder) this.target, (FredHopperCampaignLink) this.payload, view);
                return;
            case 8:
                CampaignListItemViewHolder.handleClick((CampaignListItemViewHolder) this.target, (FredHopperCampaignLink) this.payload, view);
                return;
            case 9:
                MediaPagerAdapter.onItemClick((MediaPagerAdapter) this.target, (CarlosItem) this.payload, view);
                return;
            case 10:
                CarlosPlaceViewHolder.bridgeShowMediaDetailsEventClick((CarlosPlaceViewHolder) this.target, (Event) this.payload, view);
                return;
            case 11:
                CarlosPlaceViewHolder.bridgeShowMediaDetailsCtaClick((CarlosPlaceViewHolder) this.target, (CarlosItem) this.payload, view);
                return;
            case 12:
                CarlosPlaceViewHolder.bridgeConfigCommonContentClick((CarlosPlaceViewHolder) this.target, (String) this.payload, view);
                return;
            case 13:
                ContactUsOverlay.callContactTelephone((ContactUsOverlay) this.target, (TextView) this.payload, view);
                return;
            case 14:
                DebugOverlay.onHomepageLabelSave((DebugOverlay) this.target, (EditText) this.payload, view);
                return;
            case 15:
                DebugOverlay.onMessageCampaignButton((DebugOverlay) this.target, (AutoCompleteTextView) this.payload, view);
                return;
            case 16:
                MatchesGalleryPagerAdapter.ProductViewHolder.onProductClick((MatchesGalleryPagerAdapter.ProductViewHolder) this.target, (RecommendedProduct) this.payload, view);
                return;
            case 17:
                // Unlike the neighbouring branches, the target here is the ActionDispatcher and
                // the payload is the view holder, which matches this helper's parameter order.
                ActiveFiltersAdapter.ClearItemViewHolder.onItemClick((ActionDispatcher) this.target, (ActiveFiltersAdapter.ClearItemViewHolder) this.payload, view);
                return;
            case 18:
                ProductListAdapter.onListingClick((ProductListAdapter) this.target, (ProductListing) this.payload, view);
                return;
            default:
                // The context is used only to obtain the LocalBroadcaster instance. The message's
                // id is attached as an extra to an Intent with a fixed action, which is sent as a
                // local broadcast rather than used to start an activity.
                Context context = (Context) this.target;
                Message2 message = (Message2) this.payload;
                NullChecks.checkParameter(message, "$message");
                Intent intent = new Intent("com.fentetec.mobile.sdk.DISPLAY_STREAM");
                intent.putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", message.id);
                LocalBroadcaster.getInstance(context).send(intent);
                return;
        }
    }
}
