/*
 * Binds a home row that shows a sale promo image fetched from the server for either the top or the
 * bottom slot. bindCode hides the image, applies slot-specific margins, builds request parameters
 * from the stored gender and country, and enqueues a promoAsset call. The response handler loads
 * the asset image with Picasso and wires a row click to the asset's navigation link. promoCall
 * remembers the latest call, so a response that belongs to an earlier bind of a recycled holder is
 * ignored.
 */
package com.galvitor.android.views.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Constants;
import com.galvitor.android.models.PromoAsset;
import com.galvitor.android.networking.MFService;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSalePromoViewHolder extends RecyclerView.ViewHolder
{
    private ImageView salePromoView;
    /**
     * The most recent request, compared by identity in onResponse to drop stale responses.
     */
    private Call<PromoAsset> promoCall;

    public HomeSalePromoViewHolder(View itemView)
    {
        super(itemView);

        salePromoView = (ImageView) itemView.findViewById(R.id.sale_promo_view);
    }

    /**
     * type must be non-null; any value other than "top" is treated as the bottom slot, both for
     * the label and for the margins.
     */
    public void bindCode(String type)
    {
        // Kept hidden until a response supplies an asset URL, so a recycled row doesn't show an
        // older promo while loading.
        salePromoView.setVisibility(View.GONE);
        configureMargins(type);

        String typeCode = type.equals("top") ? "AppTopPromoBlock" : "AppBottomPromoBlock";

        Map<String, String> params = new HashMap<>();
        params.put("gender", FenleRa.userDefaultsManager.getGender());
        params.put("country", FenleRa.userDefaultsManager.getCountry());
        params.put("labels", typeCode);
        // When the time machine is on, a fixed moment from Constants is sent as datetime; Calendar
        // months are zero-based, and the seconds and milliseconds keep the current clock's values
        // because set leaves them untouched.
        if (Constants.TIME_MACHINE)
        {
            Calendar tm = Calendar.getInstance();
            tm.set(Constants.TIME_MACHINE_DATE_YEAR, Constants.TIME_MACHINE_DATE_MONTH, Constants.TIME_MACHINE_DATE_DAY, Constants.TIME_MACHINE_TIME_HOUR, Constants.TIME_MACHINE_TIME_MINUTE);
            Date date = tm.getTime();
            params.put("datetime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
        }

        Call<PromoAsset> call = MFService.getService().promoAsset(params);
        promoCall = call;

        call.enqueue(new Callback<PromoAsset>()
        {
            @Override
            public void onResponse(Call<PromoAsset> call, Response<PromoAsset> response)
            {
                // Failed, empty or stale responses leave the image hidden, and onFailure does
                // nothing either.
                if (call == promoCall && response.isSuccessful() && response.body() != null)
                {
                    final String url = response.body().getValueForKey("assetUrl");
                    if (url != null)
                    {
                        salePromoView.setVisibility(View.VISIBLE);
                        Picasso.with(itemView.getContext()).load(url).into(salePromoView);

                        // navUrl may be null; the click only starts an activity when the
                        // navigation manager returns an intent.
                        final String navUrl = response.body().getValueForKey("navigationUrl");

                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Intent intent = FenleRa.navigationManager.createNavigationLink(v.getContext(), navUrl);
                                if (intent != null)
                                {
                                    v.getContext().startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<PromoAsset> call, Throwable t)
            {

            }
        });
    }

    /**
     * 10dp is converted to pixels for the screen density, e.g. 30px at density 3.0. The top slot
     * gets side and bottom margins, the bottom slot only a bottom margin, and the cast requires
     * the image's parent to be a LinearLayout.
     */
    private void configureMargins(String type)
    {
        int margin10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, itemView.getContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) salePromoView.getLayoutParams();
        if (type.equals("top"))
        {
            params.setMargins(margin10, 0, margin10, margin10);
        }
        else
        {
            params.setMargins(0, 0, 0, margin10);
        }
        salePromoView.setLayoutParams(params);
    }

}
