/*
 * Turns the account-creation form layout into one object holding typed, non-null references to its
 * views. inflate builds the view tree from fragment_form_create_account and passes its root to
 * bind. bind looks up nineteen required child views by resource ID in a fixed order. It either
 * builds the binding from all of them or throws, naming the first ID it could not find. Every
 * field is set once in the private constructor, so a binding can only be obtained through inflate
 * or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvazo.aire.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentFormCreateAccountBinding {
  /**
   * Private and exposed only through getRoot. It is the top-level view given to bind, which must
   * be a ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names do not always match the resource IDs they come from. For example, this field comes
   * from auto_complete_municipality_text_view, signinButton from button_signin, and emailEditText
   * from text_input_edit_text_email. Check the lookups in bind before renaming either side.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteMunicipality;

  @NonNull
  public final Button signinButton;

  @NonNull
  public final ProgressBar progressBarFormCreate;

  @NonNull
  public final RadioButton communicationRadioButton;

  @NonNull
  public final RadioButton privacyPolicyRadioButton;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputEditText surnameEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout textInputLayoutMunicipality;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutSurname;

  @NonNull
  public final TextView textViewProgressBarFormCreate;

  @NonNull
  public final TextView textViewTitleFormStep1;

  /**
   * Holds the view with ID wv_recaptcha. Like every public field here, it is non-null after
   * construction because bind never builds a binding while any lookup returned null.
   */
  @NonNull
  public final WebView recaptchaWebView;

  /**
   * Parameter order must match the call in bind exactly. There are five TextInputEditText and six
   * TextInputLayout parameters in a row, so swapping two of the same type still compiles but
   * silently wires the wrong view to a field.
   */
  private FragmentFormCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteMunicipality, @NonNull Button buttonSignin,
      @NonNull ProgressBar progressBarFormCreate, @NonNull RadioButton radioButtonCommunication,
      @NonNull RadioButton radioButtonPrivacyPolicy,
      @NonNull TextInputEditText textInputEditTextEmail,
      @NonNull TextInputEditText textInputEditTextName,
      @NonNull TextInputEditText textInputEditTextPassword,
      @NonNull TextInputEditText textInputEditTextPhone,
      @NonNull TextInputEditText textInputEditTextSurname,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutMunicipality,
      @NonNull TextInputLayout textInputLayoutName, @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutSurname,
      @NonNull TextView textViewProgressBarFormCreate, @NonNull TextView textViewTitleFormStep1,
      @NonNull WebView wvRecaptcha) {
    this.rootView = rootView;
    this.autoCompleteMunicipality = autoCompleteMunicipality;
    this.signinButton = buttonSignin;
    this.progressBarFormCreate = progressBarFormCreate;
    this.communicationRadioButton = radioButtonCommunication;
    this.privacyPolicyRadioButton = radioButtonPrivacyPolicy;
    this.emailEditText = textInputEditTextEmail;
    this.nameEditText = textInputEditTextName;
    this.passwordEditText = textInputEditTextPassword;
    this.phoneEditText = textInputEditTextPhone;
    this.surnameEditText = textInputEditTextSurname;
    this.emailLayout = textInputLayoutEmail;
    this.textInputLayoutMunicipality = textInputLayoutMunicipality;
    this.textInputLayoutName = textInputLayoutName;
    this.passwordLayout = textInputLayoutPassword;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutSurname = textInputLayoutSurname;
    this.textViewProgressBarFormCreate = textViewProgressBarFormCreate;
    this.textViewTitleFormStep1 = textViewTitleFormStep1;
    this.recaptchaWebView = wvRecaptcha;
  }

  /**
   * Returns the same view that was handed to bind, that is, the top of the inflated layout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false for attaching, so a non-null parent is used only to supply
   * layout parameters. The returned root is the layout's own top view rather than the parent. If
   * attachToParent is true, the root is then added by hand, so in that case parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentFormCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_form_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormCreateAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed. For example, if the municipality lookup succeeds but button_signin is absent,
    // id is left at R.id.button_signin and the message names that view.
    int id;
    missingId: {
      id = R.id.auto_complete_municipality_text_view;
      // findChildViewById returns null when no descendant has this ID. Its generic result is cast
      // to the declared local type, so a view of another class under this ID raises
      // ClassCastException rather than a break.
      AutoCompleteTextView autoCompleteMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteMunicipality == null) {
        break missingId;
      }

      id = R.id.button_signin;
      Button buttonSignin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignin == null) {
        break missingId;
      }

      id = R.id.progress_bar_form_create;
      ProgressBar progressBarFormCreate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFormCreate == null) {
        break missingId;
      }

      id = R.id.radio_button_communication;
      RadioButton radioButtonCommunication = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCommunication == null) {
        break missingId;
      }

      id = R.id.radio_button_privacy_policy;
      RadioButton radioButtonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_email;
      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_name;
      TextInputEditText textInputEditTextName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextName == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_password;
      TextInputEditText textInputEditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPassword == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_phone;
      TextInputEditText textInputEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPhone == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_surname;
      TextInputEditText textInputEditTextSurname = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextSurname == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_municipality;
      TextInputLayout textInputLayoutMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMunicipality == null) {
        break missingId;
      }

      id = R.id.text_input_layout_name;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_phone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout_surname;
      TextInputLayout textInputLayoutSurname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSurname == null) {
        break missingId;
      }

      id = R.id.text_view_progress_bar_form_create;
      TextView textViewProgressBarFormCreate = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressBarFormCreate == null) {
        break missingId;
      }

      id = R.id.text_view_title_form_step_1;
      TextView textViewTitleFormStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleFormStep1 == null) {
        break missingId;
      }

      id = R.id.wv_recaptcha;
      WebView wvRecaptcha = ViewBindings.findChildViewById(rootView, id);
      if (wvRecaptcha == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentFormCreateAccountBinding((ConstraintLayout) rootView,
          autoCompleteMunicipality, buttonSignin, progressBarFormCreate, radioButtonCommunication,
          radioButtonPrivacyPolicy, textInputEditTextEmail, textInputEditTextName,
          textInputEditTextPassword, textInputEditTextPhone, textInputEditTextSurname,
          textInputLayoutEmail, textInputLayoutMunicipality, textInputLayoutName,
          textInputLayoutPassword, textInputLayoutPhone, textInputLayoutSurname,
          textViewProgressBarFormCreate, textViewTitleFormStep1, wvRecaptcha);
    }
    // Runs only after a break. The numeric ID left in id is turned into its resource name so the
    // exception message is readable, and this path always ends in the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
