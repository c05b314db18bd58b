/*
 * A vertical page for one media item in the lightbox. It inflates its layout and wires the close
 * and arrow buttons once at construction, then setItem fills in the image, the user, the source
 * icon and the share buttons. Close posts an overlay request and the arrows post navigation events
 * on MatchesBus for the owning overlay to handle. When the item lists related products, setItem
 * fetches them through the product service, with one call for a single id or one comma-joined call
 * for several, and both paths end in configureShopTheLook with a list.
 */
package com.galvitor.ui.views.social;

import app.effects.EffectsUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.Product;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.social.MediaData;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.LightboxNavigationEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.ShareManager;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.widget.LinearListView;


import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;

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
     * Shared by all three constructors, so every creation path ends with the same inflated
     * children and listeners.
     */
    private void sharedInit() {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        
        // Inflating with this page as root attaches the layout's children directly, so the
        // findViewById calls below search this page.
        inflate(getContext(), R.layout.page_lightbox, this);
        
        findViewById(R.id.lightbox_btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
            }
        });
        
        productImageView = (ImageView) findViewById(R.id.lightbox_product_image_view);
        userImageView = (ImageView) findViewById(R.id.social_user_image);
        sourceView = (ImageView) findViewById(R.id.social_source_image);
        userNameView = (TextView) findViewById(R.id.social_media_name);
        userNameView.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));
        titleView = (TextView) findViewById(R.id.shop_the_look_title);
        titleView.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));
        
        findViewById(R.id.social_arrow_backwards).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new LightboxNavigationEvent(LightboxNavigationEvent.BACKWARDS));
            }
        });
        findViewById(R.id.social_arrow_forward).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new LightboxNavigationEvent(LightboxNavigationEvent.FORWARD));
            }
        });
    }
    
    /**
     * LightboxPagerAdapter calls this right after construction. The share listeners are set here
     * rather than in sharedInit because they capture this item's URLs.
     */
    public void setItem(final MediaData item) {
    
        Picasso.get().load(item.getImageUrl()).into(productImageView, null);
        
        // A null or empty user image URL skips the load and leaves the user image view as it was
        // inflated.
        if (item.getUserUrl() != null && item.getUserUrl().length() > 0) {
            Picasso.get().load(item.getUserUrl()).into(userImageView, null);
        }
        // A null name leaves the name view unchanged.
        if (item.getUserName() != null) {
            userNameView.setText(item.getUserName().toUpperCase());
        }
        
        // Only the exact lowercase string "twitter" swaps the icon; any other source keeps the
        // icon from the layout.
        if (item.getSource() != null && item.getSource().equals("twitter")) {
            sourceView.setImageResource(R.drawable.ic_share_twitter);
        }
    
        findViewById(R.id.pdp_share_facebook).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareManager.shareFacebook(getContext(), item.getShareUrl());
            }
        });
        findViewById(R.id.pdp_share_twitter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareManager.shareTwitter(getContext(), "", item.getShareUrl());
            }
        });
        findViewById(R.id.pdp_share_pinterest).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareManager.sharePinterest(getContext(), item.getImageUrl(), "", item.getShareUrl());
            }
        });
        findViewById(R.id.pdp_share_google_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareManager.shareGooglePlus(getContext(), item.getShareUrl());
            }
        });
        
        // A null list stops here, with the share buttons already wired and no product request
        // made.
        if (item.getRelatedProducts() == null) return;
        
        // An empty list matches neither branch, so no request is made.
        if (item.getRelatedProducts().size() == 1) {
            loadSingle(item.getRelatedProducts().get(0));
        }
        else if (item.getRelatedProducts().size() > 1) {
            String ids = "";
            
            for (String id : item.getRelatedProducts()) {
                // Each id is followed by a comma: ids "a" and "b" build "a,b,", and the substring
                // below turns that into "a,b".
                ids = ids + id + ",";
            }
            
            // drop the trailing comma
            loadMultiple(ids.substring(0, ids.length() - 1));
        }
    }
    
    /**
     * Requests all the products in one call. The body is passed on only for a successful response
     * with a non-null body, and failures are only logged, so the title's visibility is left
     * unchanged.
     */
    private void loadMultiple(String commaSeparatedIds) {
        MFServiceProvider.getService().getProducts(commaSeparatedIds).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) configureShopTheLook(response.body());
                }
            }
    
            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                MLog.log(t);
            }
        });
    }
    
    /**
     * Fetches one product, passing "false" as the second argument, and wraps the result in a
     * one-element list so that it shares configureShopTheLook with the multi-product path.
     */
    private void loadSingle(String productId) {
        MFServiceProvider.getService().getProduct(productId, "false").enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList list = new ArrayList<>();
                        list.add(response.body());
                        configureShopTheLook(list);
                    }
                }
            }
    
            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                MLog.log(t);
            }
        });
    }
    
    /**
     * Reveals the title once a successful product response has arrived.
     */
    private void configureShopTheLook(final List<Product> products) {
        titleView.setVisibility(View.VISIBLE);
        LinearListView listView = (LinearListView) findViewById(R.id.shop_the_look_product_list);
    }
    
}
