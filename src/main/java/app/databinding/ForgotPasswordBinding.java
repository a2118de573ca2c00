/*
 * Gives typed access to the new-password screen's views. inflate builds the layout and hands its
 * root to bind, which finds the button, both password fields and the toolbar, and the private
 * constructor stores them. bind either returns an instance with all four fields set or throws, so
 * no field is ever null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valvazo.aire.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the new-password layout.
 */
public final class ForgotPasswordBinding {
  /**
   * The root that bind received, cast to LinearLayout; a root of another type makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputEditText repeatPasswordEditText;

  @NonNull
  public final Toolbar toolbar;

  private ForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgotPasswordButton, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputEditText repeatPasswordEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordEditText = passwordEditText;
    this.repeatPasswordEditText = repeatPasswordEditText;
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
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_forgot_password, null, false));
  }

  /**
   * Looks the views up in field order and throws naming the first one that is missing.
   */
  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it searched for, and
    // the later lookups are skipped. Example: if only the repeat field is absent, the message
    // carries the full resource name of repeat_password_edit_text.
    missingId: {
      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.repeat_password_edit_text;
      TextInputEditText repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((LinearLayout) rootView, forgotPasswordButton,
          passwordEditText, repeatPasswordEditText, toolbar);
    }
    // This local shares the name missingId with the block label, which compiles because Java keeps
    // labels in a namespace of their own; getResourceName gives the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
