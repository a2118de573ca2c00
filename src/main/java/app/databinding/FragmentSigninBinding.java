/*
 * Turns the fragment_signin layout into one object holding typed references to its
 * ConstraintLayout root and eight required children. inflate creates the tree unattached,
 * optionally adds it to the parent, and calls bind. bind resolves the IDs in a fixed order and
 * throws naming the first one with no matching view. Each field is final and non-null once a
 * binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvazo.aire.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSigninBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The IDs background_clouds and button_login match views looked up by other layout bindings here
   * too. Each binding searches only its own root, so the same ID in another layout does not clash.
   */
  @NonNull
  public final ImageView backgroundClouds;

  @NonNull
  public final Button buttonCreateAccount;

  @NonNull
  public final Button buttonSigninFacebook;

  @NonNull
  public final Button buttonSigninGoogle;

  @NonNull
  public final ImageView chatbotAire;

  @NonNull
  public final TextView textViewCreateAccount;

  @NonNull
  public final TextView textViewSubtitleWelcomeSignin;

  @NonNull
  public final TextView textViewTitleWelcomeSignin;

  /**
   * Three Button and three TextView parameters are assigned by position. Keep this order identical
   * to the call in bind, or views land in the wrong fields without any compile error.
   */
  private FragmentSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundClouds, @NonNull Button buttonCreateAccount,
      @NonNull Button buttonSigninFacebook, @NonNull Button buttonSigninGoogle,
      @NonNull ImageView chatbotAire, @NonNull TextView textViewCreateAccount,
      @NonNull TextView textViewSubtitleWelcomeSignin, @NonNull TextView textViewTitleWelcomeSignin) {
    this.rootView = rootView;
    this.backgroundClouds = backgroundClouds;
    this.buttonCreateAccount = buttonCreateAccount;
    this.buttonSigninFacebook = buttonSigninFacebook;
    this.buttonSigninGoogle = buttonSigninGoogle;
    this.chatbotAire = chatbotAire;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewSubtitleWelcomeSignin = textViewSubtitleWelcomeSignin;
    this.textViewTitleWelcomeSignin = textViewTitleWelcomeSignin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, because the root is added with
   * parent.addView after inflating with attaching off.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // id carries the most recent ID tried out of the labeled block. For example, if chatbot_aire
    // is absent, the four earlier lookups have passed and the message names chatbot_aire.
    int id;
    missingId: {
      id = R.id.background_clouds;
      // findChildViewById gives null for an absent ID. A view of the wrong class under the ID
      // instead fails with ClassCastException on assignment.
      ImageView backgroundClouds = ViewBindings.findChildViewById(rootView, id);
      if (backgroundClouds == null) {
        break missingId;
      }

      id = R.id.button_create_account;
      Button buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.button_signin_facebook;
      Button buttonSigninFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonSigninFacebook == null) {
        break missingId;
      }

      id = R.id.button_signin_google;
      Button buttonSigninGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSigninGoogle == null) {
        break missingId;
      }

      id = R.id.chatbot_aire;
      ImageView chatbotAire = ViewBindings.findChildViewById(rootView, id);
      if (chatbotAire == null) {
        break missingId;
      }

      id = R.id.text_view_create_account;
      TextView textViewCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateAccount == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle_welcome_signin;
      TextView textViewSubtitleWelcomeSignin = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitleWelcomeSignin == null) {
        break missingId;
      }

      id = R.id.text_view_title_welcome_signin;
      TextView textViewTitleWelcomeSignin = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleWelcomeSignin == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentSigninBinding((ConstraintLayout) rootView, backgroundClouds,
          buttonCreateAccount, buttonSigninFacebook, buttonSigninGoogle, chatbotAire,
          textViewCreateAccount, textViewSubtitleWelcomeSignin, textViewTitleWelcomeSignin);
    }
    // Resolves the failed numeric ID to its resource name for the message. The method always
    // throws on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
