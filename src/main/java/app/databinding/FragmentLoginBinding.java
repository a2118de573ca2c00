/*
 * Turns the login layout into one object holding typed, non-null references to its ten required
 * child views and its ConstraintLayout root. inflate creates the tree from fragment_login without
 * attaching it, attaches it by hand if asked, and hands the root to bind. bind resolves each child
 * by resource ID in a fixed order and either constructs the binding or throws with the name of the
 * first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvazo.aire.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields take names that differ from their IDs. For example, fingerprintButton comes
   * from button_fingerprint, facebookLoginButton from button_login_facebook, and
   * loginPhoneEditText from text_input_edit_text_login_phone, so match fields to IDs through bind.
   */
  @NonNull
  public final Button fingerprintButton;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button facebookLoginButton;

  @NonNull
  public final Button googleLoginButton;

  @NonNull
  public final TextInputEditText loginPasswordEditText;

  @NonNull
  public final TextInputEditText loginPhoneEditText;

  @NonNull
  public final TextInputLayout textInputLayoutLoginPassword;

  @NonNull
  public final TextInputLayout textInputLayoutLoginPhone;

  @NonNull
  public final TextView textViewLoginNetwork;

  /**
   * The five Button parameters come first and are assigned by position. Reordering them here or in
   * the call from bind compiles without error but attaches each button to the wrong field.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFingerprint, @NonNull Button buttonForgotPassword,
      @NonNull Button buttonLogin, @NonNull Button buttonLoginFacebook,
      @NonNull Button buttonLoginGoogle,
      @NonNull TextInputEditText textInputEditTextLoginPassword,
      @NonNull TextInputEditText textInputEditTextLoginPhone,
      @NonNull TextInputLayout textInputLayoutLoginPassword,
      @NonNull TextInputLayout textInputLayoutLoginPhone, @NonNull TextView textViewLoginNetwork) {
    this.rootView = rootView;
    this.fingerprintButton = buttonFingerprint;
    this.forgotPasswordButton = buttonForgotPassword;
    this.loginButton = buttonLogin;
    this.facebookLoginButton = buttonLoginFacebook;
    this.googleLoginButton = buttonLoginGoogle;
    this.loginPasswordEditText = textInputEditTextLoginPassword;
    this.loginPhoneEditText = textInputEditTextLoginPhone;
    this.textInputLayoutLoginPassword = textInputLayoutLoginPassword;
    this.textInputLayoutLoginPhone = textInputLayoutLoginPhone;
    this.textViewLoginNetwork = textViewLoginNetwork;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView after inflating unattached. The returned binding's root is always the layout's
   * own top view, never the parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break, it identifies the view that was
    // missing, for example R.id.button_login if the fingerprint and forgot-password lookups
    // succeeded.
    int id;
    missingId: {
      id = R.id.button_fingerprint;
      Button buttonFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (buttonFingerprint == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      Button buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_login_facebook;
      Button buttonLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginFacebook == null) {
        break missingId;
      }

      id = R.id.button_login_google;
      Button buttonLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginGoogle == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_login_password;
      TextInputEditText textInputEditTextLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginPassword == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_login_phone;
      TextInputEditText textInputEditTextLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout_login_password;
      TextInputLayout textInputLayoutLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLoginPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_login_phone;
      TextInputLayout textInputLayoutLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLoginPhone == null) {
        break missingId;
      }

      id = R.id.text_view_login_network;
      TextView textViewLoginNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginNetwork == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point. The cast requires the layout's top view to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentLoginBinding((ConstraintLayout) rootView, buttonFingerprint,
          buttonForgotPassword, buttonLogin, buttonLoginFacebook, buttonLoginGoogle,
          textInputEditTextLoginPassword, textInputEditTextLoginPhone, textInputLayoutLoginPassword,
          textInputLayoutLoginPhone, textViewLoginNetwork);
    }
    // Converts the failed numeric ID into its resource name for the message. This path always ends
    // in the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
