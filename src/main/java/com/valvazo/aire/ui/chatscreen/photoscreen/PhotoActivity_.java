/*
 * Subclass of PhotoActivity that binds its views and the "photoUrl" intent extra, then shows the
 * photo. In onCreate it makes its own OnViewChangedNotifier the current one, registers itself as
 * the listener and reads the extras, all before super.onCreate. The later setContentView call then
 * notifies it. onViewChanged looks up the two image views, wires both of their clicks to close the
 * screen, and calls loadPhoto. The nested builder creates the intent that starts this class with
 * the photo path as an extra.
 */
package com.valvazo.aire.ui.chatscreen.photoscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.valvazo.aire.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoActivity_ extends PhotoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so that the static registration in initInjection attaches
        // this activity to its own helper. Whatever notifier was current before is put back after
        // super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);

        // Goes through the override below, so views are bound and the photo is loaded as soon as
        // the layout is set.
        setContentView(R.layout.activity_photo);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Runs on creation and again whenever setIntent replaces the intent. If the bundle or the key
     * is missing, photoUrl keeps its previous value, so a new intent without the extra keeps the
     * old path.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        if (extras.containsKey("photoUrl")){
            this.photoUrl = extras.getString("photoUrl");
        }
    }

    public static PhotoActivityBuilder intentBuilder(Context context) {
        return new PhotoActivityBuilder(context);
    }

    /**
     * A view not found in the layout stays null and gets no listener. loadPhoto runs last, after
     * photoView has been looked up.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        photoView = viewFinder.internalFindViewById(R.id.photo);
        closeButton = viewFinder.internalFindViewById(R.id.close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoActivity_.this.onCloseClicked();
                }
            });
        }
        if (photoView != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoActivity_.this.onPhotoClicked();
                }
            });
        }
        loadPhoto();
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * Only re-reads the extra. The photo on screen is not reloaded here, because loadPhoto runs
     * only from onViewChanged.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class PhotoActivityBuilder extends ActivityIntentBuilder<PhotoActivityBuilder> {
        private Fragment fragment;

        public PhotoActivityBuilder(Context context) {
            super(context, PhotoActivity_.class);
        }

        /**
         * Stores the path under the same "photoUrl" key that loadExtras reads.
         */
        public PhotoActivityBuilder setPhotoUrl(String photoUrl) {
            return super.extra("photoUrl", photoUrl);
        }

        /**
         * If a fragment is set, the fragment starts the activity. Otherwise an Activity context
         * starts it for a result, using the builder's last options, and any other context starts
         * it plainly, with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, this.lastOptions);
                } else {
                    context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
