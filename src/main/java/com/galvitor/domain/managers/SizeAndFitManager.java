/*
 * Fetches a product's measurements and its size-conversion table with two independent asynchronous
 * service calls, keeps the latest successful result of each in fields, and announces each arrival
 * on MatchesBus with a SizeAndFitDataLoadedEvent tagged by type. measuringGuideValue reads the
 * cached measurements, picks the matrix row for the size currently selected in the product
 * manager, and formats one cell in the active unit. Changing the unit posts a
 * SizeGuideUnitsUpdatedEvent so listeners can redraw with the new unit.
 */
package com.galvitor.domain.managers;

import android.content.Context;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.ProductMeasurements;
import com.galvitor.data.models.SizeCell;
import com.galvitor.data.models.SizeConversionTable;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.SizeAndFitDataLoadedEvent;
import com.galvitor.domain.events.SizeGuideUnitsUpdatedEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SizeAndFitManager {
    private ProductMeasurements productMeasurements;
    private SizeConversionTable sizeConversionTable;

    /**
     * Only these two unit values produce a formatted measurement; setCurrentUnit accepts any int,
     * but with another value measuringGuideValue returns the select-a-size text.
     */
    public static final int UNIT_CM = 0;
    public static final int UNIT_INCHES = 1;

    private int currentUnit = UNIT_CM;

    public int getCurrentUnit() { return currentUnit; }

    public ProductMeasurements getProductMeasurements() { return productMeasurements; }

    public SizeConversionTable getSizeConversionTable() { return sizeConversionTable; }

    /**
     * Both requests are queued at once and complete in any order, so listeners should check the
     * event type rather than expect measurements first. A failed call, an unsuccessful status or
     * an empty body leaves the earlier cached value in place; failures are only logged.
     */
    public void loadProductSizeAndFit(String productCode) {
        // The measurements request carries the user's current language parameter; the size guide
        // request below carries only the product code.
        MFServiceProvider.getService().getMeasurements(productCode, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<ProductMeasurements>() {
            @Override
            public void onResponse(Call<ProductMeasurements> call, Response<ProductMeasurements> response) {
                if (response.isSuccessful()) {
                    ProductMeasurements productMeasurements = response.body();
                    if (productMeasurements != null) {
                        // Qualified with the outer class because the local variable has the same
                        // name as the field.
                        SizeAndFitManager.this.productMeasurements = productMeasurements;
                        SizeAndFitDataLoadedEvent sizeAndFitDataLoadedEvent = new SizeAndFitDataLoadedEvent(SizeAndFitDataLoadedEvent.TYPE_PRODUCT_MEASUREMENTS);
                        sizeAndFitDataLoadedEvent.setMeasurements(getProductMeasurements());
                        MatchesBus.getInstance().post(sizeAndFitDataLoadedEvent);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductMeasurements> call, Throwable th) {
                MLog.log(th);
            }
        });
        MFServiceProvider.getService().getSizeGuide(productCode).enqueue(new Callback<SizeConversionTable>() {
            @Override
            public void onResponse(Call<SizeConversionTable> call, Response<SizeConversionTable> response) {
                if (response.isSuccessful()) {
                    SizeConversionTable sizeConversionTable = response.body();
                    if (sizeConversionTable != null) {
                        SizeAndFitManager.this.sizeConversionTable = sizeConversionTable;
                        SizeAndFitDataLoadedEvent sizeAndFitDataLoadedEvent = new SizeAndFitDataLoadedEvent(SizeAndFitDataLoadedEvent.TYPE_PRODUCT_SIZE_CONVERSION);
                        sizeAndFitDataLoadedEvent.setSizeConversionTable(getSizeConversionTable());
                        MatchesBus.getInstance().post(sizeAndFitDataLoadedEvent);
                    }
                }
            }

            @Override
            public void onFailure(Call<SizeConversionTable> call, Throwable th) {
                MLog.log(th);
            }
        });
    }

    /**
     * Precondition: productMeasurements must be non-null, which measuringGuideValue checks first.
     * Only a selected index above zero is searched, so index 0 or a negative index returns null;
     * otherwise the first cell in that matrix row whose code equals the argument is returned, or
     * null if none matches.
     */
    private SizeCell cellForCode(String code) {
        int selectedSizeIndex = FenleRa.productManager.getSelectedProductSizeIndex();
        if (selectedSizeIndex > 0) {
            for (SizeCell sizeCell : productMeasurements.getTable().getMatrix().get(selectedSizeIndex)) {
                if (sizeCell.getCode().equals(code)) {
                    return sizeCell;
                }
            }
        }
        return null;
    }

    public String measuringGuideValue(Context context, String code) {
        // Starts with the select-a-size prompt and keeps it when no measurements are cached, no
        // cell matches, or the unit is unrecognised. For example, a cell whose cm value is 72 in
        // UNIT_CM yields 72, a space, then the cm label.
        String value = context.getString(R.string.select_a_size);
        if (productMeasurements != null) {
            SizeCell cell = cellForCode(code);
            if (cell != null && (currentUnit == UNIT_CM || currentUnit == UNIT_INCHES)) {
                value = (currentUnit == UNIT_CM ? cell.getCmValue() : cell.getInValue()) + " " + context.getString((currentUnit == UNIT_CM ? R.string.size_guide_cm : R.string.size_guide_in));
            }
        }
        return value;
    }

    public void setCurrentUnit(int unit) {
        // Posting only on an actual change avoids a redundant event when the same unit is set
        // again.
        if (currentUnit != unit) {
            currentUnit = unit;
            MatchesBus.getInstance().post(new SizeGuideUnitsUpdatedEvent(currentUnit));
        }
    }

}
