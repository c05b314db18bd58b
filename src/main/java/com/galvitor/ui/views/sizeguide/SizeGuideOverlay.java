/*
 * Renders a product's size guide overlay: a header with image, designer, name and price, two size
 * spinners, an add-to-bag button with a shared message view, and sections for the measuring guide,
 * product measurements and size conversion. onViewCreated sets fonts and wires the close and unit
 * buttons, then onActivityCreated runs configureProduct, which fills the header, builds both
 * spinners and asks FenleRa.sizeAndFitManager to load size-and-fit data. The three data sections
 * are only made visible and filled by the Otto handlers for loaded data, size changes and unit
 * changes, each reading the selection held by ProductManager. The addToBag and soldOutMessage
 * fields are shared by configureProduct, configureStock, the add-to-bag click and the bag-updated
 * handler.
 */
package com.galvitor.ui.views.sizeguide;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.MeasuringGuide;
import com.galvitor.data.models.ProductMeasurementTable;
import com.galvitor.data.models.ProductMeasurements;
import com.galvitor.data.models.SizeConversionTable;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.listings.ProductKt;
import com.galvitor.data.models.listings.ProductSize;
import com.galvitor.data.models.listings.enums.BuyableStatus;
import com.galvitor.data.models.listings.enums.StockLevelStatus;
import com.galvitor.data.models.tracking.AddSource;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.BagUpdatedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductSizeUpdatedEvent;
import com.galvitor.domain.events.SizeAndFitDataLoadedEvent;
import com.galvitor.domain.events.SizeGuideUnitsUpdatedEvent;
import com.galvitor.domain.managers.ProductManager;
import com.galvitor.domain.managers.SizeAndFitManager;
import com.galvitor.domain.managers.TransactionManagerInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.ui.views.productdetail.ProductQuantityPickerAdapter;
import com.galvitor.ui.views.productdetail.ProductSizePickerAdapter;
import com.galvitor.ui.views.widget.LinearListView;

import java.util.List;
import java.util.Locale;

import com.squareup.otto.Subscribe;

import org.koin.java.KoinJavaComponent;

import com.squareup.picasso.Picasso;

/*
 * This class provides the base Size Guide view (shown as an overlay)
 */
public class SizeGuideOverlay extends MatchesFragment {
    /**
     * Both managers are looked up from Koin when the fragment is constructed, so they have to be
     * registered before the overlay is created.
     */
    private final TransactionManagerInterface transactionManager = (TransactionManagerInterface) KoinJavaComponent.get(TransactionManagerInterface.class);
    private final ProductManager productManager = (ProductManager) KoinJavaComponent.get(ProductManager.class);
    /**
     * Assigned only in configureProduct; configureStock, onAddToBagClicked and onBagUpdated
     * dereference it, so they rely on configureProduct having run with a non-null view and a
     * selected product.
     */
    private TextView addToBag;
    /**
     * Same lifetime as addToBag; this one view shows both the sold-out texts and the red no-size
     * error.
     */
    private TextView soldOutMessage;

    /**
     * The View parameter is unused; it is there so the method fits View.OnClickListener as a
     * method reference. It posts a close-overlay request on the shared MatchesBus.
     */
    private static void sendCloseEvent(View view) {
        EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
    }

    /**
     * Used by the restricted-purchase button; it posts a contact-us overlay request on the bus.
     */
    private static void sendOpenEvent(View view) {
        EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CONTACT_US, MatchesBus.getInstance());
    }

    /**
     * Only sets the unit on the shared manager; the radio images and measurement lists are
     * refreshed by onUnitsUpdated on a SizeGuideUnitsUpdatedEvent, not here.
     */
    private static void setGuideUnitCm(View view) {
        FenleRa.sizeAndFitManager.setCurrentUnit(SizeAndFitManager.UNIT_CM);
    }

    private static void setGuideUnitIn(View view) {
        FenleRa.sizeAndFitManager.setCurrentUnit(SizeAndFitManager.UNIT_INCHES);
    }

    /**
     * Same effect as setGuideUnitCm: the guide and the product table share one current unit in the
     * manager, and onUnitsUpdated sets both radio pairs from it, so switching either section
     * switches both.
     */
    private static void setProductUnitCm(View view) {
        FenleRa.sizeAndFitManager.setCurrentUnit(SizeAndFitManager.UNIT_CM);
    }

    private static void setProductUnitIn(View view) {
        FenleRa.sizeAndFitManager.setCurrentUnit(SizeAndFitManager.UNIT_INCHES);
    }

    /**
     * Called for loaded data, size changes and unit changes. An empty guide list returns early,
     * which skips the product measurement table as well, not just the guide.
     */
    private void configureMeasurements(ProductMeasurements measurements) {
        if (measurements.getGuide().getGuides().size() <= 0) {
            return;
        }

        configureMeasuringGuide(measurements.getGuide());

        configureProductMeasurementsTable(measurements.getTable());
    }

    private void configureMeasuringGuide(MeasuringGuide guide) {
        View root = getView();
        if (root != null) {
            View measuringGuide = root.findViewById(R.id.size_guide_measuring_guide);
            measuringGuide.setVisibility(View.VISIBLE);

            LinearListView list = (LinearListView) root.findViewById(R.id.measuring_guide_list);

            // Carries over the item that was expanded in the old adapter, so rebuilding after a
            // size or unit change keeps, say, item 2 open instead of falling back to 0. On the
            // first call no adapter is set, the instanceof test fails and index 0 is used.
            int openIndex = 0;
            if (list.getAdapter() != null && list.getAdapter() instanceof MeasuringGuideListAdapter) {
                openIndex = ((MeasuringGuideListAdapter) list.getAdapter()).getOpenIndex();
            }

            MeasuringGuideListAdapter adapter = new MeasuringGuideListAdapter(guide, getActivity());
            list.setAdapter(adapter);

            adapter.setOpenIndex(openIndex);
        }
    }

    /**
     * Runs once from onActivityCreated; if the view or the selected product is missing it does
     * nothing, which leaves addToBag and soldOutMessage null.
     */
    private void configureProduct() {
        View root = getView();
        Product product = productManager.getSelectedProduct();
        if (root != null && product != null) {
            //Image
            ImageView image = (ImageView) root.findViewById(R.id.size_guide_product_image);
            Picasso.get().load(productManager.getPrimaryImageUrl()).into(image, null);

            //Designer name
            TextView designerText = (TextView) root.findViewById(R.id.size_guide_designer_text);
            designerText.setTypeface(Fonts.getFontStyle(getActivity(), "H5"));
            designerText.setText(product.getDesignerName().toUpperCase(Locale.ROOT));

            //Product name
            TextView name = (TextView) root.findViewById(R.id.size_guide_product_name_text);
            name.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            name.setText(product.getName());

            //Price text
            TextView price = (TextView) root.findViewById(R.id.size_guide_product_price_text);
            price.setTypeface(Fonts.getFontStyle(getActivity(), "H4"));
            // Without a valid price the text is blanked; the add-to-bag button is also hidden
            // further down for the same case.
            if (ProductKt.hasValidPrice(product)) {
                price.setText(product.getPrice().getDisplayValue());
            } else {
                price.setText("");
            }

            TextView sizeText = (TextView) root.findViewById(R.id.size_guide_size_text);
            sizeText.setTypeface(Fonts.getFontStyle(getActivity(), "INLINE_BOLD"));

            TextView details = (TextView) root.findViewById(R.id.size_guide_details);
            details.setTypeface(Fonts.getFontStyle(getActivity(), "chronicle_disp_roman"));
            details.setText(product.getEditorial().getSizeAndFitBullets());

            TextView measuringGuideSizeText = (TextView) root.findViewById(R.id.measuring_guide_size_text);
            measuringGuideSizeText.setTypeface(Fonts.getFontStyle(getActivity(), "INLINE_BOLD"));

            //Size pickers
            Spinner spinner = (Spinner) root.findViewById(R.id.size_guide_size_spinner);
            initializeSizePicker(spinner);
            spinner = (Spinner) root.findViewById(R.id.measuring_guide_size_spinner);
            initializeSizePicker(spinner);

            //Sold out message
            soldOutMessage = (TextView) root.findViewById(R.id.size_guide_sold_out_message);
            soldOutMessage.setTypeface(Fonts.getFont(getActivity(), "Default"));

            addToBag = (TextView) root.findViewById(R.id.size_guide_add_to_bag_button);
            addToBag.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            addToBag.setOnClickListener(this::onAddToBagClicked);
            TextView restrictedButton = (TextView) root.findViewById(R.id.pdp_restricted_button);
            restrictedButton.setTypeface(Fonts.getFont(getActivity(), "Default"));
            // Any status other than BUYABLE shows the restricted button; its click posts a
            // contact-us request.
            if (product.getBuyableStatus() != BuyableStatus.BUYABLE) {
                restrictedButton.setVisibility(View.VISIBLE);
            } else {
                restrictedButton.setVisibility(View.GONE);
            }
            restrictedButton.setOnClickListener(SizeGuideOverlay::sendOpenEvent);
            // Starts the size-and-fit load for this product code; the measurement and conversion
            // sections are filled from SizeAndFitDataLoadedEvent in onSizeDataLoaded, not here.
            FenleRa.sizeAndFitManager.loadProductSizeAndFit(product.getCode());

            if (!ProductKt.hasValidPrice(product)) {
                addToBag.setVisibility(View.GONE);
            }

            // A product that is wholly sold out or coming soon hides the button and shows the
            // plain sold-out text. Otherwise only a selected size that is coming soon or out of
            // stock goes through configureStock; an in-stock selection keeps the button state set
            // above, so a missing price still hides it.
            if (ProductKt.isTotallySoldOutOrComingSoon(product)) {
                addToBag.setVisibility(View.GONE);
                soldOutMessage.setVisibility(View.VISIBLE);
                soldOutMessage.setText(R.string.pdp_sold_out_message);
            } else {
                ProductSize selectedSize = productManager.getSelectedProductSize();
                if (selectedSize != null) {
                    if (selectedSize.getStockLevelStatus() == StockLevelStatus.COMING_SOON || selectedSize.getStockLevelStatus() == StockLevelStatus.OUT_OF_STOCK) {
                        configureStock(selectedSize.getStockLevelStatus());
                    }
                }
            }
        }

    }

    /**
     * Needs both a product and a selected size. With both, it shows a white-tinted progress
     * indicator and starts addToCart with the size code, product code and display price, tagged as
     * a PDP add; onBagUpdated hides the indicator when a matching event arrives. Without a size,
     * the message view is reused for a red error.
     */
    private void onAddToBagClicked(View view) {
        Product product = productManager.getSelectedProduct();
        ProductSize selectedSize = productManager.getSelectedProductSize();
        if (product != null && selectedSize != null) {
            ProgressBar progress = (ProgressBar) getView().findViewById(R.id.size_guide_add_to_bag_activity_indicator);
            progress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            progress.setVisibility(View.VISIBLE);
            transactionManager.addToCart(selectedSize.getCode(), product.getCode(),
                    product.getPrice().getDisplayValue(), null, AddSource.PDP);
        } else {
            //No size chosen yet
            soldOutMessage.setVisibility(View.VISIBLE);
            soldOutMessage.setTextColor(Color.RED);
            soldOutMessage.setText(R.string.pdp_no_size_selected_error);
        }
    }

    /**
     * The index column and the value matrix are separate lists with the same click rule: position
     * 0 is ignored, and any other position n becomes selected size index n, so tapping either
     * column of one row selects the same size.
     */
    private void configureProductMeasurementsTable(ProductMeasurementTable table) {
        View root = getView();

        if (root != null) {
            View measurements = root.findViewById(R.id.size_guide_product_measurements);
            measurements.setVisibility(View.VISIBLE);

            LinearListView list = (LinearListView) root.findViewById(R.id.size_guide_product_measurements_index);
            MeasurementsMatrixIndexAdapter adapter = new MeasurementsMatrixIndexAdapter(table.getIndexColum(), getActivity());
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (position != 0) {
                    productManager.updateSelectedSizeIndex(position);
                }
            });

            list = (LinearListView) root.findViewById(R.id.size_guide_product_measurements_matrix);
            MeasurementsMatrixRowAdapter rowAdapter = new MeasurementsMatrixRowAdapter(table.getMatrix(), getActivity());
            list.setAdapter(rowAdapter);
            list.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, long id) {
                    if (position != 0) {
                        productManager.updateSelectedSizeIndex(position);
                    }
                }
            });
        }
    }

    /**
     * Unlike the measurements table, the conversion lists get no click listeners, so tapping them
     * never changes the selected size.
     */
    private void configureSizeConversionTable(SizeConversionTable table) {
        View root = getView();
        if (root != null) {
            //Get the conversion layout and show it
            View conversion = root.findViewById(R.id.size_guide_size_conversion);
            conversion.setVisibility(View.VISIBLE);

            TextView title = root.findViewById(R.id.size_conversion_table_title);
            title.setTypeface(Fonts.getFontStyle(getActivity(), "CTA"));
            title.setText(table.getType());

            LinearListView conversionList = root.findViewById(R.id.size_guide_size_conversion_index);
            SizeMatrixIndexAdapter indexListAdapter = new SizeMatrixIndexAdapter(table.getIndexColum(), getActivity());
            conversionList.setAdapter(indexListAdapter);

            //Get the matrix
            conversionList = (LinearListView) root.findViewById(R.id.size_guide_size_conversion_matrix);
            SizeMatrixRowAdapter rowAdapter = new SizeMatrixRowAdapter(table.getMatrix(), getActivity());
            conversionList.setAdapter(rowAdapter);
        }
    }

    /**
     * The button is hidden when the size is coming soon or out of stock, or when the product has
     * no valid price. For an in-stock size without a valid price, only the button is hidden and the
     * message is left as it was. The black message is set only for coming-soon or out-of-stock
     * sizes. The else branch shows the button and hides the message.
     */
    private void configureStock(StockLevelStatus stockLevelStatus) {
        if ((stockLevelStatus == StockLevelStatus.COMING_SOON || stockLevelStatus == StockLevelStatus.OUT_OF_STOCK) || !ProductKt.hasValidPrice(productManager.getSelectedProduct())) {
            addToBag.setVisibility(View.GONE);
            if (stockLevelStatus != StockLevelStatus.COMING_SOON && stockLevelStatus != StockLevelStatus.OUT_OF_STOCK) {
                return;
            }
            // Black is set each time because onAddToBagClicked may have left this view red with
            // the no-size error.
            soldOutMessage.setTextColor(Color.BLACK);
            soldOutMessage.setText(R.string.pdp_sold_out_coming_soon_message);
            soldOutMessage.setVisibility(View.VISIBLE);
        } else {
            addToBag.setVisibility(View.VISIBLE);
            soldOutMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Handles two cases. With exactly one size in stock, the spinner shows only that size's
     * display name, is disabled and gets no listener, so it can't change the selection. Otherwise
     * it lists every size, in stock or not, starts at the manager's selected index and reports
     * each pick back to the manager.
     */
    private void initializeSizePicker(Spinner spinner) {
        List<ProductSize> sizes = productManager.getSelectedProductSizes();
        List<ProductSize> sizesInStock = productManager.selectedProductSizesInStock();
        if (sizesInStock.size() == 1) {
            int index = sizes.indexOf(sizesInStock.get(0));
            String text = sizes.get(index).getDisplayName();
            ProductQuantityPickerAdapter adapter = new ProductQuantityPickerAdapter(new String[]{text}, getActivity(), true);
            spinner.setAdapter(adapter);
            spinner.setEnabled(false);
        } else {
            ProductSizePickerAdapter adapter = new ProductSizePickerAdapter(sizes, getActivity(), ProductSizePickerAdapter.THEME_COMMON);
            spinner.setAdapter(adapter);

            // Passing false sets the position without animating it.
            spinner.setSelection(productManager.getSelectedProductSizeIndex(), false);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                  @Override
                                                  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                      ProductSize selectedSize = (ProductSize) parent.getItemAtPosition(position);
                                                      productManager.updateSelectedSize(selectedSize);

                                                      //Check if size is out of stock
                                                      if (selectedSize != null) {
                                                          configureStock(selectedSize.getStockLevelStatus());
                                                      }

                                                  }

                                                  @Override
                                                  public void onNothingSelected(AdapterView<?> parent) {
                                                  }
                                              }
            );
        }
    }

    /**
     * Returning true marks every touch that reaches the overlay root as handled, so taps on empty
     * areas don't fall through to views behind the overlay.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * configureProduct runs here because the view returned by onCreateView exists by now, and
     * onViewCreated has already set fonts and wired the buttons.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configureProduct();
    }

    /**
     * Hides the progress indicator and relabels the button only when the event's product code
     * equals the selected size's code. With no selected size, getCode throws and the catch logs it
     * instead of letting the exception escape the handler.
     */
    @Subscribe
    public void onBagUpdated(BagUpdatedEvent event) {
        ProductSize selectedSize = null;
        try {
            selectedSize = productManager.getSelectedProductSize();
            String selectedSizeCode = selectedSize.getCode();
            View root = getView();

            if (event.getProductCode().equals(selectedSizeCode)) {
                ProgressBar progress = (ProgressBar) root.findViewById(R.id.size_guide_add_to_bag_activity_indicator);
                progress.setVisibility(View.INVISIBLE);

                addToBag.setText(R.string.pdp_added_to_bag);
            }
        } catch (Exception e) {
            MLog.e(e, "Couldn't respond to %s - selected size is:%s", event, selectedSize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_size_guide, container, false);
    }

    /**
     * Keeps both spinners on the manager's selected index, then rebuilds the measurement sections.
     */
    @Subscribe
    public void onProductSizeUpdated(ProductSizeUpdatedEvent event) {

        View view = getView();
        if (view != null) {
            // Update both pickers when size changes
            AbsSpinner sizeGuideSpinner = (Spinner) view.findViewById(R.id.size_guide_size_spinner);
            AbsSpinner measuringGuideSpinner = (Spinner) view.findViewById(R.id.measuring_guide_size_spinner);
            // The bounds check uses the first spinner's count. In the single-in-stock case that
            // adapter has one entry, so an index of 3 is skipped while index 0 is still applied.
            if (productManager.getSelectedProductSizeIndex() < sizeGuideSpinner.getAdapter().getCount()) {
                sizeGuideSpinner.setSelection(productManager.getSelectedProductSizeIndex(), false);
                measuringGuideSpinner.setSelection(productManager.getSelectedProductSizeIndex(), false);
            }
        }

        // Runs outside the view check; the configure methods return on their own when the view is
        // gone. Nothing is rebuilt until the manager holds loaded measurements.
        ProductMeasurements measurements = FenleRa.sizeAndFitManager.getProductMeasurements();
        if (measurements != null) {
            configureMeasurements(measurements);
        }
    }

    /**
     * Only the two known types are handled and any other type is ignored. The measurements path
     * uses the data carried by the event, not the manager's copy.
     */
    @Subscribe
    public void onSizeDataLoaded(SizeAndFitDataLoadedEvent event) {
        if (event.getType() == SizeAndFitDataLoadedEvent.TYPE_PRODUCT_MEASUREMENTS) {
            configureMeasurements(event.getMeasurements());
        } else if (event.getType() == SizeAndFitDataLoadedEvent.TYPE_PRODUCT_SIZE_CONVERSION) {
            configureSizeConversionTable(event.getSizeConversionTable());
        }
    }

    /**
     * Both sections' radio pairs are set from one unit, matching the single unit held by the
     * manager; any unit other than UNIT_CM shows inches as selected. The measurement lists are
     * then rebuilt, keeping the open guide item.
     */
    @Subscribe
    public void onUnitsUpdated(SizeGuideUnitsUpdatedEvent event) {
        View root = getView();
        if (root != null) {
            ImageView measuringGuideCm = (ImageView) root.findViewById(R.id.measuring_guide_radio_button_cm);
            ImageView measuringGuideIn = (ImageView) root.findViewById(R.id.measuring_guide_radio_button_in);
            ImageView measurementCm = (ImageView) root.findViewById(R.id.product_measurements_radio_button_cm);
            ImageView measurementIn = (ImageView) root.findViewById(R.id.product_measurements_radio_button_in);
            if (event.getUnit() == SizeAndFitManager.UNIT_CM) {
                measuringGuideCm.setImageResource(R.drawable.radio_button_on);
                measuringGuideIn.setImageResource(R.drawable.radio_button_off);

                measurementCm.setImageResource(R.drawable.radio_button_on);
                measurementIn.setImageResource(R.drawable.radio_button_off);
            } else {
                measuringGuideCm.setImageResource(R.drawable.radio_button_off);
                measuringGuideIn.setImageResource(R.drawable.radio_button_on);

                measurementCm.setImageResource(R.drawable.radio_button_off);
                measurementIn.setImageResource(R.drawable.radio_button_on);
            }

            ProductMeasurements measurements = FenleRa.sizeAndFitManager.getProductMeasurements();
            if (measurements != null) {
                configureMeasurements(measurements);
            }
        }
    }

    /**
     * Sets fonts on the static titles and wires the close button and both pairs of unit buttons;
     * the data-driven parts wait for onActivityCreated and the bus events.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnTouchListener(SizeGuideOverlay::consumeTouch);

        // All those text fonts
        TextView txt = (TextView) view.findViewById(R.id.size_guide_title);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

        // and some one offs
        txt = (TextView) view.findViewById(R.id.size_guide_size_conversion_title);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

        txt = (TextView) view.findViewById(R.id.size_conversion_subtitle);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        txt = (TextView) view.findViewById(R.id.size_guide_product_measurements_title);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

        txt = (TextView) view.findViewById(R.id.size_guide_product_measurements_subtitle);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        txt = (TextView) view.findViewById(R.id.size_guide_measuring_guide_title);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

        txt = (TextView) view.findViewById(R.id.size_guide_measuring_guide_subtitle);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        //Hook up the close button
        View closeButton = view.findViewById(R.id.size_guide_btn_close);
        closeButton.setOnClickListener(SizeGuideOverlay::sendCloseEvent);

        //Measuring guide units - cm / in buttons
        View measuringGuideUnitCm = view.findViewById(R.id.measuring_guide_unit_cm);
        measuringGuideUnitCm.setOnClickListener(SizeGuideOverlay::setGuideUnitCm);

        View measuringGuideUnitIn = view.findViewById(R.id.measuring_guide_unit_in);
        measuringGuideUnitIn.setOnClickListener(SizeGuideOverlay::setGuideUnitIn);

        //Product measurement units
        View productMeasurementsUnitCm = view.findViewById(R.id.product_measurements_unit_cm);
        productMeasurementsUnitCm.setOnClickListener(SizeGuideOverlay::setProductUnitCm);

        View productMeasurementsUnitIn = view.findViewById(R.id.product_measurements_unit_in);
        productMeasurementsUnitIn.setOnClickListener(SizeGuideOverlay::setProductUnitIn);

        txt = (TextView) view.findViewById(R.id.product_measurements_unit_cm_text);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        txt = (TextView) view.findViewById(R.id.product_measurements_unit_in_text);
        txt.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
    }

}
