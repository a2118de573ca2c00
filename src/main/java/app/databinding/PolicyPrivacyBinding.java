package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valvazo.aire.R;

/**
 * Holds the views of the privacy policy layout.
 */
public final class PolicyPrivacyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Toolbar toolbar;

  private PolicyPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent; the activity sets the returned root as its content.
   */
  @NonNull
  public static PolicyPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_policy_privacy, null, false));
  }

  /**
   * Looks the views up in field order and throws naming the first one that is missing.
   */
  @NonNull
  public static PolicyPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break the id still names the missing view.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new PolicyPrivacyBinding((LinearLayout) rootView, descriptionTextView, toolbar);
    }
    // Reached only through a break; a full set of views returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
