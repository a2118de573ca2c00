package com.valvazo.aire.ui.chatscreen.photoscreen;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvazo.aire.R;

import java.io.File;

import com.squareup.picasso.Picasso;

public class PhotoActivity extends AppCompatActivity {

    ImageView photoView;

    ImageView closeButton;

    // Photo URL to load
    String photoUrl;

    /**
     * Does nothing for a null or empty path; a path to a missing file shows the placeholder image
     * instead.
     */
    void loadPhoto() {
        // Only load when a photo path is given
        if (photoUrl != null && !photoUrl.equals("")) {

            // Load the file, or a placeholder if it does not exist, into the image view
            File photo = new File(photoUrl);
            (photo.exists()
                    ? Picasso.with(this).load(photo)
                    : Picasso.with(this).load(R.drawable.ic_no_image))
                    .resize(400, 600)
                    .centerCrop().into(photoView);
        }
    }

    /**
     * Tapping the photo or the close button both leave the screen the same way.
     */
    void onPhotoClicked() {
        onBackPressed();
    }

    void onCloseClicked() {
        onBackPressed();
    }
}
