/*
 * Shows a fullscreen size guide for the product currently selected in FenleRa.productManager.
 * configureProduct fills the header from that product, sets up two size spinners, the add-to-bag
 * and restricted buttons, and starts the size and fit load. The size conversion and measurement
 * sections are filled only by the @Subscribe handlers, using the adapters in this package. Unit
 * taps and size picks go to the shared managers rather than straight to the views. The views are
 * then re-synced when SizeGuideUnitsUpdatedEvent or ProductSizeUpdatedEvent arrives.
 * configureProduct must run with a view and a selected product before configureStock or
 * onBagUpdated can act, because it assigns the two fields they use.
 */
package com.galvitor.android.views.sizeguide;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.BagUpdatedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductSizeUpdatedEvent;
import com.galvitor.android.events.SizeAndFitDataLoadedEvent;
import com.galvitor.android.events.SizeGuideUnitsUpdatedEvent;
import com.galvitor.android.models.MeasuringGuide;
import com.galvitor.android.models.ProductMeasurementTable;
import com.galvitor.android.models.ProductMeasurements;
import com.galvitor.android.models.SizeConversionTable;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.productdetail.ProductQuantityPickerAdapter;
import com.galvitor.android.views.productdetail.ProductSizePickerAdapter;
import com.galvitor.android.views.widget.LinearListView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.models.listings.ProductSize;
import com.galvitor.core.models.listings.enums.BuyableStatus;
import com.galvitor.core.models.listings.enums.StockLevelStatus;
import com.galvitor.core.models.tracking.AddSource;
import com.galvitor.managers.TransactionManagerInterface;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

/**
 * Provides a fullscreen overlay that displays relevant size information on top of our product detail view for users.
 */

public class SizeGuideOverlay extends MatchesFragment {

	/**
	 * Resolved once per fragment instance from the Koin container, and used only by the add-to-bag
	 * click to send the cart request.
	 */
	private final TransactionManagerInterface transactionManager = KoinJavaComponent.get(TransactionManagerInterface.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment framework attaches the inflated overlay to the
		// container itself.
		return inflater.inflate(R.layout.overlay_size_guide, container, false);
	}

	/**
	 * One message line serves three states: the red no-size error, the sold-out text, and the
	 * black coming-soon text set by configureStock.
	 */
	private TextView soldOutMessage;
	/**
	 * Hidden by configureStock for unavailable sizes, and relabelled by onBagUpdated, which treats
	 * a null value as meaning the product was never configured.
	 */
	private TextView addToBag;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The listeners are wired here rather than in onCreateView because getView() returns the
		// inflated layout only after onCreateView has returned.
		super.onActivityCreated(savedInstanceState);
		View view = getView();

		if (view != null) {
			// Consume touch events so they don't reach the views below the overlay
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			// Apply typefaces
			((TextView) view.findViewById(R.id.size_guide_title))
					.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

			((TextView) view.findViewById(R.id.size_guide_size_conversion_title))
					.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

			((TextView) view.findViewById(R.id.size_conversion_subtitle))
					.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

			((TextView) view.findViewById(R.id.size_guide_product_measurements_title))
					.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

			((TextView) view.findViewById(R.id.size_guide_product_measurements_subtitle))
					.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

			((TextView) view.findViewById(R.id.size_guide_measuring_guide_title))
					.setTypeface(Fonts.getFontStyle(getActivity(), "H2"));

			((TextView) view.findViewById(R.id.size_guide_measuring_guide_subtitle))
					.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

			// Add listener to close button
			view.findViewById(R.id.size_guide_btn_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing is requested on the bus with an OverlayRequestEvent carrying 0; this
					// fragment does not remove itself.
					MatchesBus.getInstance().post(new OverlayRequestEvent(0));
				}
			});

			// Both cm/in pairs only set the shared unit, 0 or 1, on sizeAndFitManager. The radio
			// images change only in onUnitsUpdated, where 0 switches the cm radios on and any
			// other value the in radios.
			view.findViewById(R.id.measuring_guide_unit_cm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FenleRa.sizeAndFitManager.setCurrentUnit(0);
				}
			});

			view.findViewById(R.id.measuring_guide_unit_in).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FenleRa.sizeAndFitManager.setCurrentUnit(1);
				}
			});

			view.findViewById(R.id.product_measurements_unit_cm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FenleRa.sizeAndFitManager.setCurrentUnit(0);
				}
			});

			view.findViewById(R.id.product_measurements_unit_in).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FenleRa.sizeAndFitManager.setCurrentUnit(1);
				}
			});

			((TextView) view.findViewById(R.id.product_measurements_unit_cm_text))
					.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

			((TextView) view.findViewById(R.id.product_measurements_unit_in_text))
					.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
		}

		// Apply values from product if present
		configureProduct();
	}

	/**
	 * Applies product values to the view if a product is selected
	 */
	private void configureProduct() {
		View view = getView();
		// Everything below depends on the manager's current selection; with no selected product,
		// the overlay keeps only the titles and listeners set above.
		Product currentProduct = FenleRa.productManager.getSelectedProduct();

		// soldOutMessage and addToBag are assigned only inside this branch, and configureStock
		// uses them without a null check.
		if (view != null && currentProduct != null) {
			// Load image
			ImageView productImage = (ImageView) view.findViewById(R.id.size_guide_product_image);
			// The image URL comes from the product manager, not from currentProduct, and Picasso
			// loads it into the image view.
			Picasso.with(getActivity())
					.load(FenleRa.productManager.getPrimaryImageUrl())
					.into(productImage);

			// Set designer name
			TextView designerName = (TextView) view.findViewById(R.id.size_guide_designer_text);
			designerName.setTypeface(Fonts.getFontStyle(getActivity(), "H5"));

			// Locale.ROOT makes the uppercasing independent of the device language; for example, a
			// Turkish locale would otherwise map i to a dotted capital.
			String designerString = currentProduct.getDesignerName().toUpperCase(Locale.ROOT);
			designerName.setText(designerString);

			// Set product name
			TextView productName = (TextView) view.findViewById(R.id.size_guide_product_name_text);
			productName.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
			productName.setText(currentProduct.getName());

			// Set price
			TextView price = (TextView) view.findViewById(R.id.size_guide_product_price_text);
			price.setTypeface(Fonts.getFontStyle(getActivity(), "H4"));
			// The price text is the display string, the same value the add-to-bag click later
			// passes to addToCart.
			price.setText(currentProduct.getPrice().getDisplayValue());

			// Set size tag bolding
			((TextView) view.findViewById(R.id.size_guide_size_text))
					.setTypeface(Fonts.getFontStyle(getActivity(), "INLINE_BOLD"));

			// Set details
			TextView details = (TextView) view.findViewById(R.id.size_guide_details);
			details.setTypeface(Fonts.getFontStyle(getActivity(), "chronicle_disp_roman"));
			details.setText(currentProduct.getEditorial().getSizeAndFitBullets());

			((TextView) view.findViewById(R.id.measuring_guide_size_text))
					.setTypeface(Fonts.getFontStyle(getActivity(), "INLINE_BOLD"));

			// Both spinners get separate adapters built from the same size list, so their
			// positions line up and onProductSizeUpdated can apply one index to both.
			this.initializeSizePicker((Spinner) view.findViewById(R.id.size_guide_size_spinner));
			this.initializeSizePicker((Spinner) view.findViewById(R.id.measuring_guide_size_spinner));

			soldOutMessage = ((TextView) view.findViewById(R.id.size_guide_sold_out_message));
			soldOutMessage.setTypeface(Fonts.getFont(getActivity(), "Default"));

			addToBag = ((TextView) view.findViewById(R.id.size_guide_add_to_bag_button));
			addToBag.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

			addToBag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Fetch selected product and size
					Product product = FenleRa.productManager.getSelectedProduct();
					// The size is read again at click time rather than captured here, so the
					// latest pick from either spinner or a table row tap is the one sent.
					ProductSize productSize = FenleRa.productManager.getSelectedProductSize();

					// The red error stays visible until configureStock hides it when an in-stock
					// size is chosen later.
					if (product == null || productSize == null) {
						soldOutMessage.setVisibility(View.VISIBLE);
						soldOutMessage.setTextColor(Color.RED);
						soldOutMessage.setText(R.string.pdp_no_size_selected_error);
					} else {
						// The spinner stays visible until onBagUpdated receives a BagUpdatedEvent
						// whose code matches the selected size's code.
						ProgressBar progressBar = (ProgressBar) getView()
								.findViewById(R.id.size_guide_add_to_bag_activity_indicator);
						progressBar.getIndeterminateDrawable().setColorFilter(android.graphics.Color.WHITE, PorterDuff.Mode.SRC_IN);
						progressBar.setVisibility(View.VISIBLE);

						// The size code goes first; onBagUpdated compares incoming events against
						// that same code.
						transactionManager.addToCart(productSize.getCode(),
								product.getCode(),
								product.getPrice().getDisplayValue(),
								null,
								AddSource.PDP);
					}
				}
			});

			TextView restrictedButton = (TextView) view.findViewById(R.id.pdp_restricted_button);
			restrictedButton.setTypeface(Fonts.getFont(getActivity(), "Default"));

			// Any status other than BUYABLE shows the restricted button; tapping it asks the bus
			// for OverlayRequestEvent 2.
			if (currentProduct.getBuyableStatus() != BuyableStatus.BUYABLE) {
				restrictedButton.setVisibility(View.VISIBLE);
			} else {
				restrictedButton.setVisibility(View.GONE);
			}

			restrictedButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MatchesBus.getInstance().post(new OverlayRequestEvent(2));
				}
			});

			// The conversion and measurement sections are not filled here. That happens only in
			// onSizeDataLoaded, onUnitsUpdated and onProductSizeUpdated.
			FenleRa.sizeAndFitManager.loadProductSizeAndFit(currentProduct.getCode());

			// If the whole product is sold out or coming soon, add-to-bag is hidden and the
			// general sold-out text is shown. Otherwise only the selected size is checked, and a
			// null or in-stock size leaves the button as laid out.
			if (FenleRa.productManager.productIsSoldOutOrComingSoon(currentProduct)) {
				addToBag.setVisibility(View.GONE);
				soldOutMessage.setVisibility(View.VISIBLE);
				soldOutMessage.setText(R.string.pdp_sold_out_message);
			} else {
				ProductSize productSize = FenleRa.productManager.getSelectedProductSize();
				if (productSize != null && (productSize.getStockLevelStatus() == StockLevelStatus.COMING_SOON
						|| productSize.getStockLevelStatus() == StockLevelStatus.OUT_OF_STOCK)) {
					configureStock(productSize.getStockLevelStatus());
				}
			}
		}
	}

	/**
	 * Sets up the size picker to summary the product's sizes and manage selection behavior
	 */
	private void initializeSizePicker(Spinner sizePicker) {
		// Build a new adapter on every initialization
		List<ProductSize> sizes = FenleRa.productManager.getSelectedProductSizes();
		// With exactly one size in stock, the spinner is locked to that size's name through a
		// one-item adapter. With zero or several in stock, the full list is offered, including
		// unavailable sizes, which configureStock then reflects on selection.
		List<ProductSize> availableSizes = FenleRa.productManager.selectedProductSizesInStock();
		if (availableSizes.size() == 1) {
			int index = sizes.indexOf(availableSizes.get(0));
			String trimmedName = sizes.get(index).getDisplayName();

			// No selection listener is attached in this branch, so this spinner never calls
			// updateSelectedSize.
			sizePicker.setAdapter(new ProductQuantityPickerAdapter(new String[]{trimmedName}, getActivity(), true));
			sizePicker.setEnabled(false);
		} else {
			sizePicker.setAdapter(new ProductSizePickerAdapter(sizes,
					getActivity(),
					0));

			// Starts at the manager's stored index, so both spinners open on the same size.
			sizePicker.setSelection(FenleRa.productManager.getSelectedProductSizeIndex(), false);
			sizePicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Update selected product size
					ProductSize productSize = (ProductSize) parent.getItemAtPosition(position);
					// This updates only the shared selection; the other spinner moves only when
					// onProductSizeUpdated runs.
					FenleRa.productManager.updateSelectedSize(productSize);

					// Update stock state
					if (productSize != null) {
						// Re-evaluates stock on every pick, so moving from a sold-out size to an
						// in-stock one brings add-to-bag back.
						configureStock(productSize.getStockLevelStatus());
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) { }
			});
		}
	}

	/**
	 * Called when the manager finishes fetching and storing product size and fit objects for us
	 * to use in the UI as needed
	 */
	@Subscribe
	public void onSizeDataLoaded(SizeAndFitDataLoadedEvent event) {
		// Type 0 carries the conversion table and type 1 the measurements; any other type is
		// ignored.
		if (event.getType() == 0) {
			configureSizeConversionTable(event.getSizeConversionTable());
		} else if (event.getType() == 1) {
			configureMeasurements(event.getMeasurements());
		}
	}

	/**
	 * Handles setup for both measuring guide and product measurements
	 */
	private void configureMeasurements(ProductMeasurements measurements) {
		// Both measurement sections render only when the guide has at least one entry. An empty
		// guide leaves the product measurements table untouched even if the table holds data.
		if (measurements.getGuide().getGuides().size() > 0) {
			configureMeasuringGuide(measurements.getGuide());
			configureProductMeasurementsTable(measurements.getTable());
		}
	}

	/**
	 * Replaces measuring guide images and information within the expando list
	 */
	private void configureMeasuringGuide(MeasuringGuide guide) {
		View view = getView();

		if (view != null) {
			// The section is made visible on every render, not only the first.
			view.findViewById(R.id.size_guide_measuring_guide).setVisibility(View.VISIBLE);

			LinearListView measuringGuideList = (LinearListView) view.findViewById(R.id.measuring_guide_list);

			// Retain expando position
			int openIndex = 0;
			// The old adapter's open index is read before the adapter is replaced, so a re-render
			// after a unit or size change keeps the same item expanded. On first render, or with a
			// different adapter type, index 0 is used.
			if (measuringGuideList.getAdapter() != null && measuringGuideList.getAdapter() instanceof MeasuringGuideListAdapter) {
				openIndex = ((MeasuringGuideListAdapter) measuringGuideList.getAdapter()).getOpenIndex();
			}

			MeasuringGuideListAdapter adapter = new MeasuringGuideListAdapter(guide, getActivity());
			measuringGuideList.setAdapter(adapter);

			// Set after setAdapter so that the new adapter holds the restored index.
			adapter.setOpenIndex(openIndex);
		}
	}

	/**
	 * Processes the size conversion table objects into views within the overlay
	 */
	private void configureSizeConversionTable(SizeConversionTable table) {
		View view = getView();

		if (view != null) {
			// The conversion section is made visible only once this table arrives.
			view.findViewById(R.id.size_guide_size_conversion).setVisibility(View.VISIBLE);

			TextView tableTitle = (TextView) view.findViewById(R.id.size_conversion_table_title);
			tableTitle.setTypeface(Fonts.getFontStyle(getActivity(), "CTA"));
			tableTitle.setText(table.getType());

			LinearListView indexColumn = (LinearListView) view.findViewById(R.id.size_guide_size_conversion_index);
			// The index column and the matrix rows are separate LinearListViews, each with its own
			// adapter built from this table.
			indexColumn.setAdapter(new SizeMatrixIndexAdapter(table.getIndexColum(), getActivity()));

			LinearListView matrixView = (LinearListView) view.findViewById(R.id.size_guide_size_conversion_matrix);
			matrixView.setAdapter(new SizeMatrixRowAdapter(table.getMatrix(), getActivity()));
		}
	}

	/**
	 * Renders the product measurements table; tapping any row in either column except position 0
	 * changes the shared selected size index.
	 */
	private void configureProductMeasurementsTable(ProductMeasurementTable table) {
		View view = getView();

		if (view != null) {
			view.findViewById(R.id.size_guide_product_measurements).setVisibility(View.VISIBLE);

			LinearListView indexColumn = (LinearListView) view.findViewById(R.id.size_guide_product_measurements_index);
			indexColumn.setAdapter(new MeasurementsMatrixIndexAdapter(table.getIndexColum(), getActivity()));
			indexColumn.setOnItemClickListener(new LinearListView.OnItemClickListener() {
				@Override
				public void onItemClick(LinearListView parent, View view, int position, long id) {
					// Positions map directly to size indexes from 1 upward; for example, tapping
					// position 2 selects size index 2.
					if (position != 0) {
						FenleRa.productManager.updateSelectedSizeIndex(position);
					}
				}
			});

			LinearListView matrixView = (LinearListView) view.findViewById(R.id.size_guide_product_measurements_matrix);
			matrixView.setAdapter(new MeasurementsMatrixRowAdapter(table.getMatrix(), getActivity()));
			matrixView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
				@Override
				public void onItemClick(LinearListView parent, View view, int position, long id) {
					if (position != 0) {
						FenleRa.productManager.updateSelectedSizeIndex(position);
					}
				}
			});
		}
	}

	@Subscribe
	public void onUnitsUpdated(SizeGuideUnitsUpdatedEvent event) {
		// Rebuilds both radio pairs from the event's unit, then re-renders the measurements from
		// the manager's current data.
		View view = getView();

		if (view != null) {
			ImageView measuringGuideCM = (ImageView) view.findViewById(R.id.measuring_guide_radio_button_cm);
			ImageView measuringGuideIN = (ImageView) view.findViewById(R.id.measuring_guide_radio_button_in);

			ImageView measurementsCM = (ImageView) view.findViewById(R.id.product_measurements_radio_button_cm);
			ImageView measurementsIN = (ImageView) view.findViewById(R.id.product_measurements_radio_button_in);

			if (event.getUnit() == 0) {
				measuringGuideCM.setImageResource(R.drawable.radio_button_on);
				measuringGuideIN.setImageResource(R.drawable.radio_button_off);

				measurementsCM.setImageResource(R.drawable.radio_button_on);
				measurementsIN.setImageResource(R.drawable.radio_button_off);
			} else {
				measuringGuideCM.setImageResource(R.drawable.radio_button_off);
				measuringGuideIN.setImageResource(R.drawable.radio_button_on);

				measurementsCM.setImageResource(R.drawable.radio_button_off);
				measurementsIN.setImageResource(R.drawable.radio_button_on);
			}

			// Null while no measurements are loaded, so a unit tap before loading only updates the
			// radio images.
			ProductMeasurements measurements = FenleRa.sizeAndFitManager.getProductMeasurements();
			if (measurements != null) {
				configureMeasurements(measurements);
			}
		}
	}

	/**
	 * Responds to user selection of a different size option
	 */
	@Subscribe
	public void onProductSizeUpdated(ProductSizeUpdatedEvent event) {
		// Sync both size selectors within the view
		View view = getView();
		if (view != null) {
			Spinner spinner = (Spinner) view.findViewById(R.id.size_guide_size_spinner);
			Spinner extraSpinner = (Spinner) view.findViewById(R.id.measuring_guide_size_spinner);

			// Only the first spinner's count is checked. In the single-size layout it has one
			// item, so any index above 0 leaves both spinners unchanged.
			if (FenleRa.productManager.getSelectedProductSizeIndex() < spinner.getAdapter().getCount()) {
				spinner.setSelection(FenleRa.productManager.getSelectedProductSizeIndex(), false);
				extraSpinner.setSelection(FenleRa.productManager.getSelectedProductSizeIndex(), false);
			}
		}

		// Also refresh the measurements
		ProductMeasurements measurements = FenleRa.sizeAndFitManager.getProductMeasurements();
		if (measurements != null) {
			configureMeasurements(measurements);
		}
	}

	@Subscribe
	public void onBagUpdated(BagUpdatedEvent event) {
		// Compared with the selected size's code, which addToCart received first, so bag updates
		// for other items are ignored.
		ProductSize selectedSize = FenleRa.productManager.getSelectedProductSize();
		if (addToBag != null && selectedSize != null && event.getProductCode().equals(selectedSize.getCode())) {
			ProgressBar progressBar = (ProgressBar) getView()
					.findViewById(R.id.size_guide_add_to_bag_activity_indicator);
			progressBar.setVisibility(View.INVISIBLE);
			addToBag.setText(R.string.pdp_added_to_bag);
		}
	}

	/**
	 * Helper to adjust the stock alert live
	 */
	private void configureStock(StockLevelStatus status) {
		// COMING_SOON and OUT_OF_STOCK both show the coming-soon text in black. Any other status
		// restores add-to-bag and hides the message, which also clears an earlier red no-size
		// error.
		if (status == StockLevelStatus.COMING_SOON
				|| status == StockLevelStatus.OUT_OF_STOCK) {
			addToBag.setVisibility(View.GONE);
			soldOutMessage.setTextColor(Color.BLACK);
			soldOutMessage.setText(R.string.pdp_sold_out_coming_soon_message);
			soldOutMessage.setVisibility(View.VISIBLE);
		} else {
			addToBag.setVisibility(View.VISIBLE);
			soldOutMessage.setVisibility(View.GONE);
		}
	}

}
