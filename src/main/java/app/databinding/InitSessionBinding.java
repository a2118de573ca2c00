package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valvazo.aire.R;

/**
 * Holds the views of the init-session layout.
 */
public final class InitSessionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Toolbar toolbar;

  private InitSessionBinding(@NonNull LinearLayout rootView, @NonNull Button signInButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.signInButton = signInButton;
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
  public static InitSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_init_session, null, false));
  }

  /**
   * Looks the views up in field order and throws naming the first one that is missing.
   */
  @NonNull
  public static InitSessionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break the id still names the missing view.
    missingId: {
      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new InitSessionBinding((LinearLayout) rootView, signInButton, toolbar);
    }
    // Reached only through a break; a full set of views returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
