/*
 * Builds a social hub screen from a remote media service. On creation it wires the views and then
 * starts two independent asynchronous requests. The first fetches a list of hashtag streams,
 * chosen by the user's language and gender. That list is reordered and feeds both a horizontal tag
 * strip and a gallery pager. Each page change highlights the matching tag and attaches a scroll
 * listener that slides the header and tag strip up with the gallery. The second request parses an
 * influencer profile from JSON and then chains a request for its media carousel. Bus events switch
 * pages or open a product, and the upload button hands a picked image to SocialHubUploaderActivity
 * through a private file.
 */
package com.galvitor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.HashTagSelectedEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.models.social.Influencer;
import com.galvitor.android.models.social.MediaData;
import com.galvitor.android.models.social.OlapicResponse;
import com.galvitor.android.models.social.StreamData;
import com.galvitor.android.networking.OlapicService;
import com.galvitor.android.utils.ImagePicker;
import com.galvitor.android.utils.ScrollUtil;
import com.galvitor.android.views.social.HashTagAdapter;
import com.galvitor.android.views.social.InfluencerMediaAdapter;
import com.galvitor.android.views.social.SocialGalleryPagerAdapter;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.firebase.remoteconfig.RemoteConfigHelper;
import com.galvitor.redux.FashionStore;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SocialHubActivity extends MFAbstractActivity
{
    private HashTagAdapter hashTagAdapter;
    private SocialGalleryPagerAdapter socialGalleryAdapter;
    private ViewPager socialGalleryPager;
    private RecyclerView hashTagList;
    private LinearLayoutManager hashTagLayoutManager;
    private TextView description;
    private TextView readMoreButton;
    private View header;
    private ProgressBar activityIndicator;
    /**
     * Pixel form of 70 dp, computed in configureView and used as the leading offset when scrolling
     * the tag strip to the selected tag. At density 2.0 it is 140 px; at 1.5 it is 105 px, since
     * the cast truncates any fraction.
     */
    private int tagOffset;

    /**
     * Resolved from the Koin container when the activity is constructed, and read only in
     * sortHashTags to get the configured tag order.
     */
    private final RemoteConfigHelper remoteConfigHelper = KoinJavaComponent.get(RemoteConfigHelper.class);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_hub);
        // Views must be found before either load starts, because the network callbacks write into
        // these fields; the two loads may complete in either order.
        configureView();

        loadStreams();
        loadInfluencer();
    }


	private void configureView()
	{
		tagOffset = (int)(70f * getResources().getDisplayMetrics().density);

		socialGalleryPager = findViewById(R.id.social_gallery_pager);
		hashTagList = findViewById(R.id.social_hash_tag_list_view);
		header = findViewById(R.id.social_header);

		TextView title = findViewById(R.id.social_title);
		title.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));

		description = findViewById(R.id.social_description);
		description.setTypeface(Fonts.getFont(this, "ChronicleDisp-Semibold.otf"));

		readMoreButton = findViewById(R.id.read_more_button);
		readMoreButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
		readMoreButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				readMoreButton.setVisibility(View.GONE);
				// Expanding is one-way: the button is hidden and the line cap is raised to 16,
				// with no path back to the collapsed state.
				description.setMaxLines(16);
			}
		});

		View uploadButton = findViewById(R.id.upload_button);
		uploadButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent chooseImageIntent = ImagePicker.getPickImageIntent(SocialHubActivity.this);
				// The request code 1234 is the one matched in onActivityResult, which saves the
				// picked image and opens the uploader.
				startActivityForResult(chooseImageIntent, 1234);
			}
		});

		TextView uploadButtonText = findViewById(R.id.upload_button_text);
		uploadButtonText.setTypeface(Fonts.getFont(this, "Default"));

		activityIndicator = findViewById(R.id.activity_indicator);
		// The spinner is tinted black and stays visible until the first gallery page is selected
		// in initializeHashTags.
		activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
	}



	@Override
	@Subscribe
	public void onOverlayRequest(OverlayRequestEvent event)
	{
		super.onOverlayRequest(event);
	}

	@Subscribe
	public void onHashTagSelected(HashTagSelectedEvent event)
	{
		// The event's position is used directly as the pager index, which works because the tag
		// adapter and the gallery adapter are built from the same ordered list.
		socialGalleryPager.setCurrentItem(event.getPosition(), true);
	}

	@Subscribe
	public void onProductSelected(ProductSelectedEvent event)
	{
		startActivity(FenleRa.navigationManager.
				createProductLink(SocialHubActivity.this, event.getProductCode()));
	}


	private void loadInfluencer()
	{
		// The fetched stream's description field holds a JSON document describing the influencer,
		// not display text.
		OlapicService.getService().getStream("2188448138")
				.enqueue(new Callback<OlapicResponse>()
				{
					@Override
					public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response)
					{
						// On an unsuccessful response, an empty body or no description, nothing is
						// shown, and the carousel request is never made.
						if (response.isSuccessful() && response.body() != null && response.body().getDescription() != null)
						{
							Gson gson = new Gson();
							Influencer influencer = gson.fromJson(response.body().getDescription(), Influencer.class);
							displayInfluencer(influencer);
						}
					}

					@Override
					public void onFailure(Call<OlapicResponse> call, Throwable t)
					{
						Timber.e(t);
					}
				});
	}

	/**
	 * Fills the influencer section and only then calls loadInfluencerStream, so the carousel
	 * request goes out only after a profile has been parsed.
	 */
	private void displayInfluencer(final Influencer influencer)
	{
		ImageView influencerImage = findViewById(R.id.influencer_image);
		Picasso.with(this).load(influencer.getImageUrl()).into(influencerImage);

		TextView shopWith = ((TextView) findViewById(R.id.shop_with));
		shopWith.setTypeface(Fonts.getFont(this, "ChronicleDisp-Italic.otf"));

		TextView title = ((TextView) findViewById(R.id.influencer_title));
		title.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));
		title.setText(influencer.getTitle().toUpperCase());

		TextView subtitle = ((TextView) findViewById(R.id.influencer_subtitle));
		subtitle.setTypeface(Fonts.getFont(this, "ChronicleDisp-Italic.otf"));
		subtitle.setText(influencer.getSubtitle());

		TextView description = ((TextView) findViewById(R.id.influencer_description));
		description.setTypeface(Fonts.getFont(this, "chronicle_disp_roman"));
		description.setText(influencer.getDescription());

		TextView button = ((TextView) findViewById(R.id.influencer_button));
		button.setTypeface(Fonts.getFont(this, "Default-Bold"));
		button.setText(influencer.getButton());
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The destination is turned into an intent when the button is tapped, not when the
				// profile is shown.
				Intent intent = FenleRa.navigationManager.
						createNavigationLink(SocialHubActivity.this, influencer.getDestination());
				startActivity(intent);
			}
		});

		loadInfluencerStream();
	}

	private void displayInfluencerStream(List<MediaData> mediaList)
	{
		RecyclerView influencerCarousel = findViewById(R.id.influencer_carousel);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		influencerCarousel.setLayoutManager(layoutManager);
		InfluencerMediaAdapter adapter = new InfluencerMediaAdapter(this, mediaList);
		influencerCarousel.setAdapter(adapter);
	}

	private void loadInfluencerStream()
	{
		// Uses the same fixed id as loadInfluencer, but asks for the media list rather than the
		// stream description.
		OlapicService.getService().getMediaList("2188448138")
				.enqueue(new Callback<OlapicResponse>()
				{
					@Override
					public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response)
					{
						if (response.isSuccessful() && response.body() != null)
						{
							displayInfluencerStream(response.body().getMediaList());
						}
					}

					@Override
					public void onFailure(Call<OlapicResponse> call, Throwable t)
					{
						Timber.e(t);
					}
				});
	}


	private void loadStreams()
	{
		String streamID = streamID();
		OlapicService.getService().getStreamList(streamID).enqueue(new Callback<OlapicResponse>()
		{
			@Override
			public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response)
			{
				if (response.isSuccessful() && response.body() != null)
				{
					List<StreamData> data = response.body().getStreamList();

					// A null stream list leaves the tag strip and the pager without adapters, so
					// the spinner is never hidden.
					if (data != null)
					{
						initializeHashTags(data);
					}
				}
			}

			@Override
			public void onFailure(Call<OlapicResponse> call, Throwable t)
			{
				Timber.e(t);
			}
		});
	}

	/**
	 * Maps language and gender to one of six stream ids. French and Korean have their own pairs,
	 * and every other language falls to the last pair. Any gender string other than "mens" takes
	 * the second id of a pair; for example, language "ko" with gender "womens" returns "1275761".
	 */
	private String streamID()
	{
		String language =  FashionStore.getState().getUserState().getLanguageParameter();
		String genderString = FashionStore.getState().getUserState().getGenderString();

		if (language.equals("fr"))
		{
			return genderString.equals("mens")
					? "1206844"
					: "1206843";
		}
		else if (language.equals("ko"))
		{
			return genderString.equals("mens")
					? "1275758"
					: "1275761";
		}
		else
		{
			return genderString.equals("mens")
					? "1203767"
					: "1196275";
		}
	}

	/**
	 * Both adapters share one list, so a tag's index is also its gallery page index. The pager
	 * adapter receives the header plus strip height, measured when the response arrives.
	 */
	private void initializeHashTags(List<StreamData> data)
	{
		List<StreamData> streamNames = sortHashTags(data);

		hashTagAdapter = new HashTagAdapter(this, streamNames);
		hashTagList.setAdapter(hashTagAdapter);
		hashTagLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		hashTagList.setLayoutManager(hashTagLayoutManager);

		socialGalleryAdapter = new SocialGalleryPagerAdapter(
				this,
				streamNames,
				header.getHeight() + hashTagList.getHeight());

		socialGalleryPager.setAdapter(socialGalleryAdapter);
		socialGalleryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			// Lets the first scroll callback that reports a zero offset stand in for a selection
			// of page 0. The callback flips the flag so this happens once, giving the first page
			// the same setup as later selections.
			boolean first = true;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
				if (first && positionOffset == 0 && positionOffsetPixels == 0)
				{
					onPageSelected(0);
					first = false;
				}
			}

			@Override
			public void onPageSelected(int position)
			{
				activityIndicator.setVisibility(View.GONE);
				hashTagAdapter.setCurrent(position);
				hashTagLayoutManager.scrollToPositionWithOffset(position, tagOffset);
				// Removes the listeners attached for the previously selected page, so only the
				// visible page's list drives the header movement.
				socialGalleryAdapter.clearScrollListeners();
				handleScrolling(socialGalleryAdapter.getCurrentRecyclerView(position));
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
	}

	/**
	 * Reads a comma-separated id list from remote config, under a key chosen by gender. That order
	 * is used only when the list has exactly as many entries as there are streams. Otherwise it
	 * falls back to the backend order, with "VIEW ALL" moved to the front.
	 */
	private List<StreamData> sortHashTags(List<StreamData> data)
	{
		// hashTag order from remote config
		String genderString =  FashionStore.getState().getUserState().getGenderString();
		String firebaseKey = genderString.equals("mens")
				? "social_hub_filters_mens"
				: "social_hub_filters_womens";

		String ids = remoteConfigHelper.getString(firebaseKey);

		if (ids != null)
		{
			List<StreamData>  streamsData= new ArrayList<>();
			String[]streamsIdFilters = ids.split(",");

			if (streamsIdFilters.length == data.size())
			{
				// Walks the configured ids from last to first, so the result is the reverse of the
				// config string. For example, "a,b,c" over three matching streams gives c, b, a.
				// An id with no matching stream is skipped.
				for (int i = streamsIdFilters.length - 1; i >= 0; i--)
				{
					String streamId = streamsIdFilters[i].trim();
					for (StreamData dataF : data)
					{
						if (dataF.getId().equals(streamId))
						{
							streamsData.add(dataF);
							break;
						}
					}
				}
				return streamsData;
			}
		}
		// hashTag list with data from backend
		int viewAllIdx = -1;
		// The match is case-insensitive through toUpperCase, and only the first stream named "VIEW
		// ALL" is taken.
		for (int index = 0; index < data.size(); index++)
		{
			if ((data.get(index)).getName().toUpperCase().equals("VIEW ALL"))
			{
				viewAllIdx = index;
				break;
			}
		}
		if (viewAllIdx > -1)
		{
			// move view all at first position
			StreamData viewAll = data.remove(viewAllIdx);
			// Moving the entry shifts the earlier entries right by one, so [A, VIEW ALL, B]
			// becomes [VIEW ALL, A, B]. The passed list itself is modified and returned.
			data.add(0, viewAll);
		}

		return data;
	}

	/**
	 * Positions a page's list under the header and tag strip and keeps them in step with its
	 * scrolling. currentOffset is how far the header is already translated up, capped at the
	 * header height. For example, with a 400 px header, a 100 px strip and a translation of -150,
	 * the offset is 150 and the top padding becomes 350.
	 */
	private void handleScrolling(final RecyclerView recyclerView)
	{
		if (recyclerView == null)
		{
			return;
		}

		final int currentOffset = Math.min(
				Math.abs((int) header.getTranslationY()), header.getHeight());

		recyclerView.setPadding(0, header.getHeight() + hashTagList.getHeight() - currentOffset, 0, 0);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			// Starts from the header's existing shift, so switching pages continues the collapse
			// rather than snapping the header back.
			private int baseOffset = currentOffset;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				int offset = ScrollUtil.calculateScrollOffset(recyclerView) + baseOffset;

				// Reduced padding means this is the first scroll since the page was attached. Full
				// padding is restored, the base is zeroed, and the content is scrolled by
				// currentOffset to make up for the added padding; later events take the else
				// branch.
				if (recyclerView.getPaddingTop() < header.getHeight() + hashTagList.getHeight())
				{
					recyclerView.setPadding(0, header.getHeight() + hashTagList.getHeight(), 0, 0);
					baseOffset = 0;
					recyclerView.scrollTo(0, currentOffset);
					// The header moves by the full offset, but the strip stops at minus the header
					// height, so it stays pinned at the top once the header is gone. With a 400 px
					// header and an offset of 500, the header goes to -500 and the strip to -400.
					header.setTranslationY(0 - offset);
					hashTagList.setTranslationY(Math.max(0 - offset, 0 - header.getHeight()));
				}
				else
				{
					header.setTranslationY(0 - offset);
					hashTagList.setTranslationY(Math.max(0 - offset, 0 - header.getHeight()));
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case 1234:
				Bitmap bm = ImagePicker.getImageFromResult(this, resultCode, data);

				if (bm != null)
				{
					try
					{
						String fileName = "bitmap.png";

						// The image is written under one fixed name in app-private storage,
						// replacing any earlier one. PNG is lossless, so the quality value of 100
						// has no effect.
						FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
						bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();
						bm.recycle();

						Intent intent = new Intent(this, SocialHubUploaderActivity.class);
						// Only the file name travels in the intent; the uploader reads the file
						// back with openFileInput.
						intent.putExtra("image", fileName);
						startActivity(intent);
					}
					catch(Exception ex)
					{
						// Any failure while writing is logged, and the uploader is not started.
						Timber.e(ex);
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
}
