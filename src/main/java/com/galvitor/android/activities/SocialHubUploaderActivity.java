/*
 * Lets the user caption and upload an image through two chained service calls. The image starts as
 * the file named by the "image" extra and can be replaced through the picker. doUpload checks the
 * busy flag and validateForm, then compresses the image to JPEG. It calls addUser, and the
 * returned user id feeds the multipart upload. Every response and failure path calls endUpload to
 * clear the flag and hide the spinner, and success swaps the form for the thank-you panel.
 */
package com.galvitor.android.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.models.social.OlapicResponse;
import com.galvitor.android.networking.OlapicService;
import com.galvitor.android.utils.ImagePicker;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.squareup.otto.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SocialHubUploaderActivity extends MFAbstractActivity
{
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int PICK_IMAGE_ID = 1234;

    private ImageView imageView;
    private Bitmap currentImage;
    private EditText captionField;
    private EditText nameField;
    private EditText emailField;
    private TextView nameError;
    private TextView emailError;
    private TextView tandcError;
    private ImageView checkbox;
    private View form;
    private View thankYou;
    /**
     * Flipped by toggleCheckbox, which also swaps the checkbox drawable; validateForm refuses to
     * upload while it is false.
     */
    private boolean tandcChecked;
    /**
     * Set just before the first request and cleared by endUpload on every outcome. While it is
     * true, doUpload ignores further taps.
     */
    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_uploader);

        imageView = findViewById(R.id.image_upload_image);
        // This is the file written by SocialHubActivity. If reading or decoding fails, the error
        // is logged and currentImage stays null, which makes validateForm reject the upload.
        String filename = getIntent().getStringExtra("image");
        try
        {
            FileInputStream is = openFileInput(filename);
            currentImage = BitmapFactory.decodeStream(is);
            imageView.setImageBitmap(currentImage);
            is.close();
        }
        catch(Exception ex)
        {
            Timber.e(ex);
        }

        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pickImage();
            }
        });

        TextView cancelButton = findViewById(R.id.upload_cancel_button);
        cancelButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        TextView uploadButton = findViewById(R.id.upload_upload_button);
        uploadButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        uploadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                doUpload();
            }
        });

        checkbox = findViewById(R.id.social_tandc_checkbox);
        checkbox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleCheckbox();
            }
        });

        captionField = findViewById(R.id.upload_caption_field);
        captionField.setTypeface(Fonts.getFont(this, "Default"));

        nameField = findViewById(R.id.upload_display_name_field);
        nameField.setTypeface(Fonts.getFont(this, "Default"));

        emailField = findViewById(R.id.upload_email_field);
        emailField.setTypeface(Fonts.getFont(this, "Default"));

        TextView thanks = findViewById(R.id.upload_thanks_title);
        thanks.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));

        thanks = findViewById(R.id.upload_thanks);
        thanks.setTypeface(Fonts.getFont(this, "chronicle_disp_roman"));

        TextView powered = findViewById(R.id.powered_by);
        powered.setTypeface(Fonts.getFont(this, "Serif"));

        form = findViewById(R.id.upload_form);
        thankYou = findViewById(R.id.thanks_panel);

        // swallow clicks so they don't reach views underneath
        form.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        thankYou.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        TextView more = findViewById(R.id.upload_more_button);
        more.setTypeface(Fonts.getFont(this, "Default-Bold"));
        more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Resets the form for another upload. The caption and image are cleared, but the
                // name, email and checkbox state are kept, and the picker opens straight away.
                form.setVisibility(View.VISIBLE);
                thankYou.setVisibility(View.INVISIBLE);
                captionField.setText("");
                imageView.setImageBitmap(null);
                currentImage = null;
                pickImage();
            }
        });

        nameError = findViewById(R.id.upload_name_error);
        nameError.setTypeface(Fonts.getFont(this, "Default"));
        emailError = findViewById(R.id.upload_email_error);
        emailError.setTypeface(Fonts.getFont(this, "Default"));
        tandcError = findViewById(R.id.upload_tandc_error);
        tandcError.setTypeface(Fonts.getFont(this, "Default"));

        findViewById(R.id.upload_privacy_policy).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The overlay request goes out on the shared bus, and this activity's subscriber
                // hands it to the base handler.
                MatchesBus.getInstance().post(new OverlayRequestEvent(16));
            }
        });


        findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event)
    {
        super.onOverlayRequest(event);
    }

    private void pickImage()
    {
        Intent chooseImageIntent = ImagePicker.getPickImageIntent(this);
        startActivityForResult(chooseImageIntent, PICK_IMAGE_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case PICK_IMAGE_ID:
                Bitmap bm = ImagePicker.getImageFromResult(this, resultCode, data);

                // A cancelled or empty pick leaves the previous image in place.
                if (bm != null)
                {
                    this.currentImage = bm;
                    imageView.setImageBitmap(bm);
                }

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void doUpload()
    {
        if (uploading || !validateForm())
        {
            return;
        }

        // The field values are copied into finals before any request, so the callbacks send what
        // was entered at tap time.
        final String caption = captionField.getText().toString();
        final String name = nameField.getText().toString();
        final String email = emailField.getText().toString();
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // The image is compressed to JPEG at quality 80 on the calling thread, before any request
        // is made.
        currentImage.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);
        final byte[] byteArray = byteArrayBitmapStream .toByteArray();

        ProgressBar activityIndicator = findViewById(R.id.uploader_activity_indicator);
        activityIndicator.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        activityIndicator.setVisibility(View.VISIBLE);
        uploading = true;

        OlapicService.getService().addUser(email, name)
                .enqueue(new Callback<OlapicResponse>()
                {
                    @Override
                    public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response)
                    {
                        if (response.isSuccessful() && response.body() != null)
                        {
                            // The user id returned by the first call is what ties the second
                            // call's upload to that user.
                            String userId = response.body().getUserID();

                            // The caption is sent as a form text part. The image goes as a part
                            // named "file", with file name "image" and type image/jpeg.
                            RequestBody messageRB = RequestBody.create(MultipartBody.FORM, caption);
                            MultipartBody.Part imagePart = MultipartBody.Part.createFormData(
                                    "file",
                                    "image",
                                    RequestBody.create(MediaType.parse("image/jpeg"), byteArray));

                            OlapicService.getService().upload(userId, messageRB, imagePart)
                                    .enqueue(new Callback<ResponseBody>()
                                    {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                                        {
                                            // The spinner and busy flag are reset before
                                            // branching, so both success and server error leave
                                            // the form usable again.
                                            endUpload();

                                            if (response.isSuccessful())
                                            {
                                                showThankYou();
                                            }
                                            else
                                            {
                                                MatchesErrorPopup.showServerError(response.code(), -1);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t)
                                        {
                                            endUpload();
                                            MatchesErrorPopup.showNetworkError(t);
                                            Timber.e(t);
                                        }
                                    });
                        }
                        else
                        {
                            // A failed or empty user-creation response ends the flow here, and no
                            // upload is attempted.
                            endUpload();
                            MatchesErrorPopup.showServerError(response.code(), -1);
                        }
                    }

                    @Override
                    public void onFailure(Call<OlapicResponse> call, Throwable t)
                    {
                        endUpload();
                        MatchesErrorPopup.showNetworkError(t);
                        Timber.e(t);
                    }
                });
    }

    private void toggleCheckbox()
    {
        if (tandcChecked)
        {
            tandcChecked = false;
            checkbox.setImageResource(R.drawable.checkbox_unticked);
        }
        else
        {
            tandcChecked = true;
            checkbox.setImageResource(R.drawable.checkbox_ticked);
        }
    }

    private void endUpload()
    {
        uploading = false;
        ProgressBar activityIndicator = findViewById(R.id.uploader_activity_indicator);
        activityIndicator.setVisibility(View.INVISIBLE);
    }

    private void showThankYou()
    {
        form.setVisibility(View.INVISIBLE);
        thankYou.setVisibility(View.VISIBLE);
    }

    /**
     * Every check runs, with no early return, so all error labels update in one pass. A missing
     * image fails validation without showing any label. For example, an unticked box with an empty
     * name shows both the terms and name errors and returns false.
     */
    private boolean validateForm()
    {
        boolean result = true;

        if (!tandcChecked)
        {
            tandcError.setVisibility(View.VISIBLE);
            result = false;
        }
        else
        {
            tandcError.setVisibility(View.GONE);
        }

        if (currentImage == null)
        {
            result = false;
        }

        if (nameField.getText().length() == 0)
        {
            nameError.setVisibility(View.VISIBLE);
            result = false;
        }
        else
        {
            nameError.setVisibility(View.GONE);
        }

        // The email text is judged by FormValidationManager.isEmail; its label shows when that
        // returns false.
        if (!FormValidationManager.isEmail(emailField.getText().toString()))
        {
            emailError.setVisibility(View.VISIBLE);
            result = false;
        }
        else
        {
            emailError.setVisibility(View.GONE);
        }

        return result;
    }
}
