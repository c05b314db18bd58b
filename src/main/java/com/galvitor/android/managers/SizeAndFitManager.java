/*
 * Loads a product's measurements and its size conversion table with two independent requests,
 * keeps each in a field, and posts a SizeAndFitDataLoadedEvent on MatchesBus for each one that
 * arrives, in either order. It also holds the chosen unit, posting a SizeGuideUnitsUpdatedEvent
 * when the unit changes, and formats a measurement for the selected size in that unit. Failed
 * requests are only logged, and earlier data stays in place.
 */
package com.galvitor.android.managers;

import android.content.Context;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.SizeAndFitDataLoadedEvent;
import com.galvitor.android.events.SizeGuideUnitsUpdatedEvent;
import com.galvitor.android.models.ProductMeasurements;
import com.galvitor.android.models.SizeCell;
import com.galvitor.android.models.SizeConversionTable;
import com.galvitor.android.networking.MFService;
import com.galvitor.redux.FashionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SizeAndFitManager {

    public static final int UNIT_CM = 0;
    public static final int UNIT_INCHES = 1;

    /**
     * Defaults to centimetres; measuringGuideValue handles only UNIT_CM and UNIT_INCHES.
     */
    private int currentUnit = UNIT_CM;
    private SizeConversionTable sizeConversionTable;
    private ProductMeasurements productMeasurements;

    public void loadProductSizeAndFit(String productCode) {
        // The two requests are not ordered against each other, so listeners must accept either
        // event first; the int passed to the event tells them which one it is.
        MFService.getService().getMeasurements(productCode, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<ProductMeasurements>() {
            @Override
            public void onResponse(Call<ProductMeasurements> call, Response<ProductMeasurements> response) {
                if (response.isSuccessful() && response.body() != null) {
                    productMeasurements = response.body();
                    // type 1: measurements loaded
                    SizeAndFitDataLoadedEvent event = new SizeAndFitDataLoadedEvent(1);
                    event.setMeasurements(productMeasurements);
                    MatchesBus.getInstance().post(event);
                } else {
                    Timber.w("getMeasurements onResponse unsuccessful.");
                }
            }

            @Override
            public void onFailure(Call<ProductMeasurements> call, Throwable t) {
                Timber.e(t);
            }
        });

        MFService.getService().getSizeGuide(productCode).enqueue(new Callback<SizeConversionTable>() {
            @Override
            public void onResponse(Call<SizeConversionTable> call, Response<SizeConversionTable> response) {
                if (response.isSuccessful() && response.body() != null) {
                    sizeConversionTable = response.body();
                    // type 0: size guide loaded
                    SizeAndFitDataLoadedEvent event = new SizeAndFitDataLoadedEvent(0);
                    event.setSizeConversionTable(sizeConversionTable);
                    MatchesBus.getInstance().post(event);
                } else {
                    Timber.w("getSizeGuide onResponse unsuccessful.");
                }
            }

            @Override
            public void onFailure(Call<SizeConversionTable> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    public int getCurrentUnit() {
        return currentUnit;
    }

    public void setCurrentUnit(int currentUnit) {
        // Setting the same unit again posts nothing.
        if (this.currentUnit != currentUnit) {
            this.currentUnit = currentUnit;
            MatchesBus.getInstance().post(new SizeGuideUnitsUpdatedEvent(this.currentUnit));
        }
    }

    public ProductMeasurements getProductMeasurements() {
        return productMeasurements;
    }

    public SizeConversionTable getSizeConversionTable() {
        return sizeConversionTable;
    }

    public String measuringGuideValue(Context context, String code) {
        // The "select a size" text is returned when measurements are not loaded, when no cell
        // matches, or when the unit is neither 0 nor 1.
        String value = context.getString(R.string.select_a_size);
        if (productMeasurements != null) {
            SizeCell cell = cellForCode(code);
            if (cell != null) {
                // 0 and 1 equal UNIT_CM and UNIT_INCHES; e.g. a cell with the cm value 72 gives
                // "72", a space, then the cm label.
                if (currentUnit == 0) {
                    value = cell.getCmValue() + " " + context.getString(R.string.size_guide_cm);
                } else if (currentUnit == 1) {
                    value = cell.getInValue() + " " + context.getString(R.string.size_guide_in);
                }
            }
        }
        return value;
    }

    private SizeCell cellForCode(String code) {
        // The selected size index picks a row of the measurement matrix; an index of 0 or below
        // gives no cell.
        int index = FenleRa.productManager.getSelectedProductSizeIndex();
        if (index > 0) {
            // The row is cast through a raw List, and its elements are used as SizeCell in the
            // loop below.
            List<SizeCell> measurements = (List<SizeCell>) (List) productMeasurements.getTable().getMatrix().get(index);
            // Returns the first cell whose code equals the given code, or null when none does.
            for (SizeCell measurement : measurements) {
                if (measurement.getCode().equals(code)) {
                    return measurement;
                }
            }
        }
        return null;
    }

}
