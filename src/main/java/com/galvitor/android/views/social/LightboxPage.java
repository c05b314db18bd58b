/*
 * Builds a full-width vertical page for one social media item: its picture, the poster's avatar,
 * name and source icon, share buttons, and a shop-the-look title. Every constructor runs
 * sharedInit, which inflates the layout, looks up the views and wires the close and arrow buttons
 * to post events on MatchesBus. setItem fills the views from a MediaData. When the item lists
 * related products, setItem also fetches them asynchronously through MFService, and a successful
 * reply reaches configureShopTheLook, which reveals the title.
 */
package com.galvitor.android.views.social;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.events.LightboxNavigationEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.ShareManager;
import com.galvitor.android.models.social.MediaData;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.views.widget.LinearListView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Product;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LightboxPage extends LinearLayout {

    private ImageView productImageView;
    private ImageView userImageView;
    private ImageView sourceView;
    private TextView userNameView;
    private TextView titleView;

    public LightboxPage(Context context) {
        super(context);
        sharedInit();
    }

    public LightboxPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public LightboxPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInit();
    }

    /**
     * Shared by the three constructors, so the page is set up the same way whether it is built in
     * code or from XML. inflate attaches the page_lightbox views as children of this layout, which
     * is why the findViewById calls that follow search this page.
     */
    private void sharedInit() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.page_lightbox, this);

        findViewById(R.id.lightbox_btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only posts an OverlayRequestEvent; this page keeps no reference to
                // whatever contains it.
                MatchesBus.getInstance().post(new OverlayRequestEvent(0));
            }
        });

        productImageView = findViewById(R.id.lightbox_product_image_view);
        userImageView = findViewById(R.id.social_user_image);
        sourceView = findViewById(R.id.social_source_image);

        userNameView = findViewById(R.id.social_media_name);
        // The user name and the title use the same typeface file, looked up through Fonts by its
        // file name.
        userNameView.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        titleView = findViewById(R.id.shop_the_look_title);
        titleView.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        // Both arrows only post a LightboxNavigationEvent, with different values for back and
        // forward; nothing in this page changes on a tap.
        findViewById(R.id.social_arrow_backwards).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchesBus.getInstance().post(new LightboxNavigationEvent(1));
            }
        });

        findViewById(R.id.social_arrow_forward).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchesBus.getInstance().post(new LightboxNavigationEvent(0));
            }
        });
    }

    /**
     * Each field updates its view only when present, so a missing user URL, name or non-twitter
     * source leaves that view showing what it showed before.
     */
    public void setItem(final MediaData item) {
        Picasso.with(getContext()).load(item.getImageUrl()).into(productImageView);

        // A null or empty user URL skips the avatar load entirely.
        if (item.getUserUrl() != null && item.getUserUrl().length() > 0) {
            Picasso.with(getContext()).load(item.getUserUrl()).into(userImageView);
        }

        if (item.getUserName() != null) {
            userNameView.setText(item.getUserName().toUpperCase());
        }

        // Only the exact source "twitter" swaps the source icon; any other value, or null, keeps
        // the icon as it was.
        if (item.getSource() != null && item.getSource().equals("twitter")) {
            sourceView.setImageResource(R.drawable.ic_share_twitter);
        }

        // The share listeners are replaced on every setItem and capture the final item, so a tap
        // shares the item set most recently.
        findViewById(R.id.pdp_share_facebook).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareManager.shareFacebook(getContext(), item.getShareUrl());
            }
        });

        findViewById(R.id.pdp_share_twitter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.shareTwitter(getContext(), "", item.getShareUrl());
            }
        });

        findViewById(R.id.pdp_share_pinterest).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.sharePinterest(getContext(), item.getImageUrl(), "", item.getShareUrl());
            }
        });

        findViewById(R.id.pdp_share_google_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.shareGooglePlus(getContext(), item.getShareUrl());
            }
        });

        // A null list returns early, a single id goes to loadSingle, and several ids go as one
        // comma-joined string to loadMultiple; an empty list matches no branch and starts no
        // request.
        if (item.getRelatedProducts() == null) {
            return;
        } else if (item.getRelatedProducts().size() == 1) {
            loadSingle(item.getRelatedProducts().get(0));
        } else if (item.getRelatedProducts().size() > 1) {
            String productIds = "";
            for (String id : item.getRelatedProducts()) {
                productIds += id + ",";
            }
            // Every id is followed by a comma, and the last one is cut off here; for example,
            // ["a","b","c"] builds "a,b,c," and sends "a,b,c".
            loadMultiple(productIds.substring(0, productIds.length() - 1));
        }
    }

    /**
     * Wraps the single product in a one-element list, so both fetch paths hand
     * configureShopTheLook the same shape; a failure is only logged.
     */
    private void loadSingle(String productId) {
        MFService.getService().getProduct(productId, "false").enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // An error status or a null body skips configureShopTheLook, so this reply does
                // not reveal the title.
                if (response.isSuccessful() && response.body() != null) {
                    List<Product> data = new ArrayList<>();
                    data.add(response.body());
                    configureShopTheLook(data);
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    private void loadMultiple(String productIds) {
        MFService.getService().getProducts(productIds).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    configureShopTheLook(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Reached only after a successful product fetch, and it makes the shop-the-look title visible.
     */
    private void configureShopTheLook(List<Product> products) {
        titleView.setVisibility(View.VISIBLE);
        LinearListView listView = findViewById(R.id.shop_the_look_product_list);
    }
}
