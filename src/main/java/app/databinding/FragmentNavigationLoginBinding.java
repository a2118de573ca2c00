/*
 * Turns the fragment_navigation_login layout into one object holding typed references to its
 * ConstraintLayout root and six required children: three ImageViews and three Buttons. bind checks
 * each ID in order and throws naming the first one absent, and inflate is a thin wrapper that
 * inflates unattached and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvazo.aire.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNavigationLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundClouds;

  /**
   * Named exactly as the resource ID button_continue_gues, so renaming the field alone leaves bind
   * looking up the same ID.
   */
  @NonNull
  public final Button buttonContinueGues;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonSignin;

  @NonNull
  public final ImageView chatbotAireGif;

  @NonNull
  public final ImageView logoAire;

  /**
   * Arguments are assigned by position. The three Button and three ImageView parameters can be
   * swapped without a compile error, so keep this order in step with the call in bind.
   */
  private FragmentNavigationLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundClouds, @NonNull Button buttonContinueGues,
      @NonNull Button buttonLogin, @NonNull Button buttonSignin, @NonNull ImageView chatbotAireGif,
      @NonNull ImageView logoAire) {
    this.rootView = rootView;
    this.backgroundClouds = backgroundClouds;
    this.buttonContinueGues = buttonContinueGues;
    this.buttonLogin = buttonLogin;
    this.buttonSignin = buttonSignin;
    this.chatbotAireGif = chatbotAireGif;
    this.logoAire = logoAire;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added with parent.addView
   * after an unattached inflate.
   */
  @NonNull
  public static FragmentNavigationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationLoginBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup returned null, which the exception message
    // then names.
    int id;
    missingId: {
      id = R.id.background_clouds;
      ImageView backgroundClouds = ViewBindings.findChildViewById(rootView, id);
      if (backgroundClouds == null) {
        break missingId;
      }

      id = R.id.button_continue_gues;
      Button buttonContinueGues = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueGues == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_signin;
      Button buttonSignin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignin == null) {
        break missingId;
      }

      id = R.id.chatbot_aire_gif;
      ImageView chatbotAireGif = ViewBindings.findChildViewById(rootView, id);
      if (chatbotAireGif == null) {
        break missingId;
      }

      id = R.id.logo_aire;
      ImageView logoAire = ViewBindings.findChildViewById(rootView, id);
      if (logoAire == null) {
        break missingId;
      }

      // Built only when all six children were found. The cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new FragmentNavigationLoginBinding((ConstraintLayout) rootView, backgroundClouds,
          buttonContinueGues, buttonLogin, buttonSignin, chatbotAireGif, logoAire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
