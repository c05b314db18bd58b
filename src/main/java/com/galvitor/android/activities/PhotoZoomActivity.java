package com.galvitor.android.activities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.R;
import com.galvitor.android.utils.ImageViewUtil;
import com.galvitor.android.views.productdetail.ZoomGalleryAdapter;
import com.galvitor.android.views.widget.CirclePageIndicator;
import com.galvitor.core.ui.utilities.ProductImageHelper;
import com.galvitor.redux.FashionStore;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PhotoZoomActivity extends Activity {

    private static final String VIEW_INFO_EXTRA = "VIEW_INFO_EXTRA";

    private static String PROPNAME_SCREENLOCATION_LEFT = "rsspace:location:left";

    private static String PROPNAME_SCREENLOCATION_TOP = "rsspace:location:top";

    private static String PROPNAME_WIDTH = "rsspace:width";

    private static String PROPNAME_HEIGHT = "rsspace:height";

    private boolean controlsVisible = true;

    private ImageView placeholderImage;

    private View closeView;

    private CirclePageIndicator pageIndicator;

    private ZoomGalleryAdapter.GalleryType galleryType;

    private String productCode;

    private int galleryIndex;

    private int gallerySize;

    private Bundle mStartValues;

    private final Bundle mEndValues = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_zoom);

        // check for gallery index from intent
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("gallery-index")) {
            // remember which page to show and report it back as the result
            galleryIndex = bundle.getInt("gallery-index");
            // The result code is the page index, so the caller learns which page was last shown.
            setResult(galleryIndex);
        }

        // get gallery type
        if (bundle != null && bundle.containsKey("gallery-type")) {
            this.galleryType = ZoomGalleryAdapter.GalleryType.getGalleryType(bundle.getString("gallery-type"));
        }

        // get product code
        if (bundle != null && bundle.containsKey("product-code")) {
            // The default applies only when the key maps to null.
            this.productCode = bundle.getString("product-code", "");
        }

        // get gallery size
        if (bundle != null && bundle.containsKey("gallery-size")) {
            this.gallerySize = bundle.getInt("gallery-size", 1);
        }

        this.closeView = this.findViewById(R.id.zoom_close);
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PhotoZoomActivity.this.finish();
                // Closing uses the same fade transition as the back button.
                PhotoZoomActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // get temp image
        placeholderImage = findViewById(R.id.zoom_placeholder_image);

        // extract template frame view info for animating to zoomed image
        extractViewInfoFromBundle(getIntent());

        // initialise gallery and begin animation
        initializeImages();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A first image still loading would otherwise call back into this closed screen.
        Picasso.with(this).cancelRequest(placeholderImage);
        super.onDestroy();
    }

    private void extractViewInfoFromBundle(Intent intent) {
        // Start values come from the launching screen and must use the keys written by
        // captureValues.
        mStartValues = intent.getBundleExtra(VIEW_INFO_EXTRA);
    }

    private void initializeImages() {
        // generate image urls
        String firstImageUrl = null;
        // Used only for galleries that are not product galleries.
        int imageCount = 3;
        switch (this.galleryType) {
            case product:
                // set up images based on product code
                int imageNumber = this.galleryIndex % this.gallerySize;
                firstImageUrl = ProductImageHelper.generateImageUrl(this.productCode, imageNumber + 1);
                break;
            case giftcard:
                // set up images based on currency selected
                String currency = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
                // Wraps over the three gift card images, matching imageCount; index 4 loads
                // zoom-image-2.
                firstImageUrl = "https://assets.shop.example/content/mf/webassets/gift-card-ph/images/" + currency + "/zoom-image-" + ((this.galleryIndex % 3) + 1) + ".jpg";
                break;
        }

        // load first image to display while template frame animates to full screen
        Picasso.with(this).load(firstImageUrl).into(placeholderImage, new Callback() {
            @Override
            public void onSuccess() {
                onUiReady();
            }

            @Override
            public void onError() {
                // show the gallery and controls without the zoom animation
                findViewById(R.id.zoom_gallery_pager).setVisibility(View.VISIBLE);
                animateControls();
            }
        });

        // initialise ViewPager
        ViewPager viewPager = findViewById(R.id.zoom_gallery_pager);
        ZoomGalleryAdapter adapter;
        if (this.galleryType == ZoomGalleryAdapter.GalleryType.product) {
            adapter = new ZoomGalleryAdapter(this, this.gallerySize, this.galleryType);

            // set product code
            adapter.setProductCode(productCode);
        }
        else {
            adapter = new ZoomGalleryAdapter(this, imageCount, this.galleryType);
        }

        // A single tap toggles the controls; double taps are not consumed.
        adapter.setTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                PhotoZoomActivity.this.toggleControls();
                return true;
            }

            @Override public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        viewPager.setAdapter(adapter);

        // set start page
        viewPager.setCurrentItem(this.galleryIndex, false);

        // initialise page indicator
        pageIndicator = findViewById(R.id.page_indicator);
        pageIndicator.setPageColor(Color.parseColor("#cccccc"));
        pageIndicator.setFillColor(Color.parseColor("#666666"));
        pageIndicator.setViewPager(viewPager);

        // react to index change for background template frame
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override public void onPageSelected(int position) {
                // Overwrites the result on every page change, so the last page viewed wins.
                setResult(position);
            }
            @Override public void onPageScrollStateChanged(int state) { }
        });
    }

    private void onUiReady() {
        // Waits for the next draw pass, when the placeholder has been laid out with the loaded
        // image, so the measured full-screen bounds are real. The listener removes itself first so
        // the animation runs once, and returning true lets this frame draw.
        placeholderImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // only needed once, so stop listening
                        placeholderImage.getViewTreeObserver().removeOnPreDrawListener(this);

                        // start animating image to full screen
                        prepareScene();
                        runEnterAnimation();
                        return true;
                    }
                });
    }

    /**
     * Prepares the scene prior to playing the enter animation.
     */
    private void prepareScene() {
        // current bounds of template image view at full screen
        captureScaleValues(mEndValues, placeholderImage);

        // find multiplier to reduce size
        float scaleX = scaleDelta(mStartValues, mEndValues, PROPNAME_WIDTH);
        float scaleY = scaleDelta(mStartValues, mEndValues, PROPNAME_HEIGHT);

        // apply scale values from the top left corner, matching the translation below
        placeholderImage.setPivotX(0);
        placeholderImage.setPivotY(0);
        placeholderImage.setScaleX(scaleX);
        placeholderImage.setScaleY(scaleY);

        // current position of template image view at full screen
        captureScreenLocationValues(mEndValues, placeholderImage);

        // find difference in position to move from
        int translateX = translationDelta(mStartValues, mEndValues, PROPNAME_SCREENLOCATION_LEFT);
        int translateY = translationDelta(mStartValues, mEndValues, PROPNAME_SCREENLOCATION_TOP);

        // prepare image ready for animation by moving it to the correct place
        placeholderImage.setTranslationX(translateX);
        placeholderImage.setTranslationY(translateY);
    }

    /**
     * Plays the enter animation; growing the ImageView from the thumbnail to full screen. When it ends,
     * the gallery pager is shown in its place.
     */
    private void runEnterAnimation() {
        // reveal temp image once positioned properly
        placeholderImage.setVisibility(View.VISIBLE);

        // animate image into correct full screen position
        placeholderImage.animate().setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0)
                .translationY(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {}
                    @Override public void onAnimationRepeat(Animator animation) {}

                    // The pager takes over only once the zoom ends, and the placeholder is hidden
                    // at the same moment, so the same image never shows twice.
                    @Override public void onAnimationEnd(Animator animation) {
                        // provide full screen image now hidden behind temp image
                        placeholderImage.setVisibility(View.INVISIBLE);
                        ViewPager viewPager = findViewById(R.id.zoom_gallery_pager);
                        viewPager.setVisibility(View.VISIBLE);
                    }

                    @Override public void onAnimationCancel(Animator animation) {}
                })
                .start();

        // Runs alongside the image animation, not after it: the background fades in over 400 ms,
        // then the indicator and close button fade in over another 400 ms.
        animateControls();
    }

    /**
     * Animate in the page indicator and image controls
     */
    private void animateControls() {
        AlphaAnimation controlsAnim = new AlphaAnimation(0.0f, 1.0f);
        controlsAnim.setDuration(400);
        controlsAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation enterAnim = new AlphaAnimation(0.0f, 1.0f);
                enterAnim.setDuration(400);

                // One animation instance drives both views, so they fade in together.
                pageIndicator.setVisibility(View.VISIBLE);
                pageIndicator.startAnimation(enterAnim);

                closeView.setVisibility(View.VISIBLE);
                closeView.startAnimation(enterAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        View background = findViewById(R.id.zoom_background);
        background.setVisibility(View.VISIBLE);
        background.startAnimation(controlsAnim);
    }

    /**
     * Toggles the visibility of the page indicator and image controls
     */
    private void toggleControls() {
        // Both controls always change together; controlsVisible starts true.
        if (this.controlsVisible) {
            this.controlsVisible = false;
            this.pageIndicator.setVisibility(View.INVISIBLE);
            this.closeView.setVisibility(View.INVISIBLE);
        }
        else {
            this.controlsVisible = true;
            this.pageIndicator.setVisibility(View.VISIBLE);
            this.closeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private float scaleDelta(Bundle start, Bundle end, String propertyName) {
        // Ratio of the thumbnail size to the full-screen size, cast before dividing so it is not
        // truncated; a 200 px thumbnail against an 800 px full view gives 0.25, and the enter
        // animation grows it back to 1. A missing key reads as 0.
        return (float) start.getInt(propertyName) / end.getInt(propertyName);
    }

    private int translationDelta(Bundle start, Bundle end, String propertyName) {
        // Offset from the full-screen position back to the thumbnail position; a thumbnail left of
        // 40 against a full-screen left of 0 gives 40, and the animation returns it to 0.
        return start.getInt(propertyName) - end.getInt(propertyName);
    }

    /**
     * Stores size and screen location of view into a new bundle
     * @param view View to measure
     */
    public static Bundle captureValues(View view) {
        Bundle bundle = new Bundle();
        captureScaleValues(bundle, view);
        captureScreenLocationValues(bundle, view);

        return bundle;
    }

    /**
     * Stores size of view into bundle
     * @param destBundle Bundle to store size into
     * @param view View to measure size of
     */
    public static void captureScaleValues(Bundle destBundle, View view) {
        // For an ImageView the size of the displayed image is stored instead of the view's, so
        // scaling matches the drawn picture; elements 2 and 3 are its width and height.
        if (view instanceof ImageView) {
            int[] dimensions = ImageViewUtil.getDisplayedImageLocation((ImageView)view);

            // store displayed image dimensions
            destBundle.putInt(PROPNAME_WIDTH, dimensions[2]);
            destBundle.putInt(PROPNAME_HEIGHT, dimensions[3]);
        }
        else {
            // store view dimensions
            destBundle.putInt(PROPNAME_WIDTH, view.getWidth());
            destBundle.putInt(PROPNAME_HEIGHT, view.getHeight());
        }
    }

    /**
     * Stores current position of view into bundle
     * @param destBundle Bundle to store screen location into
     * @param view View to capture position of
     */
    public static void captureScreenLocationValues(Bundle destBundle, View view) {
        if (view instanceof ImageView) {
            int[] dimensions = ImageViewUtil.getDisplayedImageLocation((ImageView)view);

            // store top left position of view with screen as points
            destBundle.putInt(PROPNAME_SCREENLOCATION_LEFT, dimensions[0]);
            destBundle.putInt(PROPNAME_SCREENLOCATION_TOP, dimensions[1]);
        }
        else {
            int[] screenLocation = new int[2];
            // Absolute screen coordinates, so values captured on another screen can be compared
            // with this one.
            view.getLocationOnScreen(screenLocation);

            // store top left position of view with screen as points
            destBundle.putInt(PROPNAME_SCREENLOCATION_LEFT, screenLocation[0]);
            destBundle.putInt(PROPNAME_SCREENLOCATION_TOP, screenLocation[1]);
        }
    }
}
