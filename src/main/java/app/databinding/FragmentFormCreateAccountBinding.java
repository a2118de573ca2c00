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

import f1.a_2;

/**
 * Holds the views of the account-creation form layout. Every field is non-null because bind()
 * refuses to build an instance unless all of them resolve.
 */
public final class FragmentFormCreateAccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteMunicipality;

  @NonNull
  public final Button buttonSignin;

  @NonNull
  public final ProgressBar progressBarFormCreate;

  @NonNull
  public final RadioButton radioButtonCommunication;

  @NonNull
  public final RadioButton radioButtonPrivacyPolicy;

  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextInputEditText textInputEditTextName;

  @NonNull
  public final TextInputEditText textInputEditTextPassword;

  @NonNull
  public final TextInputEditText textInputEditTextPhone;

  @NonNull
  public final TextInputEditText textInputEditTextSurname;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutMunicipality;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutSurname;

  @NonNull
  public final TextView textViewProgressBarFormCreate;

  @NonNull
  public final TextView textViewTitleFormStep1;

  @NonNull
  public final WebView wvRecaptcha;

  /**
   * Private so that instances come only from bind(), which checks every view first.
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
    this.buttonSignin = buttonSignin;
    this.progressBarFormCreate = progressBarFormCreate;
    this.radioButtonCommunication = radioButtonCommunication;
    this.radioButtonPrivacyPolicy = radioButtonPrivacyPolicy;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textInputEditTextName = textInputEditTextName;
    this.textInputEditTextPassword = textInputEditTextPassword;
    this.textInputEditTextPhone = textInputEditTextPhone;
    this.textInputEditTextSurname = textInputEditTextSurname;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutMunicipality = textInputLayoutMunicipality;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutSurname = textInputLayoutSurname;
    this.textViewProgressBarFormCreate = textViewProgressBarFormCreate;
    this.textViewTitleFormStep1 = textViewTitleFormStep1;
    this.wvRecaptcha = wvRecaptcha;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentFormCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent.
    // bind() casts that root, so adding it to the parent by hand afterwards keeps the cast valid.
    View root = inflater.inflate(R.layout.fragment_form_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and stops at the first null. The exception then names only that
   * view, even if later ones are missing too.
   */
  @NonNull
  public static FragmentFormCreateAccountBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so after a break it identifies the view that failed.
    int id;
    // Any break skips the constructor call and falls through to the throw below. The only normal
    // exit is the return at the end of this block.
    missingId: {
      id = R.id.auto_complete_municipality_text_view;
      AutoCompleteTextView autoCompleteMunicipality = a_2.a(rootView, id);
      if (autoCompleteMunicipality == null) {
        break missingId;
      }

      id = R.id.button_signin;
      Button buttonSignin = a_2.a(rootView, id);
      if (buttonSignin == null) {
        break missingId;
      }

      id = R.id.progress_bar_form_create;
      ProgressBar progressBarFormCreate = a_2.a(rootView, id);
      if (progressBarFormCreate == null) {
        break missingId;
      }

      id = R.id.radio_button_communication;
      RadioButton radioButtonCommunication = a_2.a(rootView, id);
      if (radioButtonCommunication == null) {
        break missingId;
      }

      id = R.id.radio_button_privacy_policy;
      RadioButton radioButtonPrivacyPolicy = a_2.a(rootView, id);
      if (radioButtonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_email;
      TextInputEditText textInputEditTextEmail = a_2.a(rootView, id);
      if (textInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_name;
      TextInputEditText textInputEditTextName = a_2.a(rootView, id);
      if (textInputEditTextName == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_password;
      TextInputEditText textInputEditTextPassword = a_2.a(rootView, id);
      if (textInputEditTextPassword == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_phone;
      TextInputEditText textInputEditTextPhone = a_2.a(rootView, id);
      if (textInputEditTextPhone == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_surname;
      TextInputEditText textInputEditTextSurname = a_2.a(rootView, id);
      if (textInputEditTextSurname == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = a_2.a(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_municipality;
      TextInputLayout textInputLayoutMunicipality = a_2.a(rootView, id);
      if (textInputLayoutMunicipality == null) {
        break missingId;
      }

      id = R.id.text_input_layout_name;
      TextInputLayout textInputLayoutName = a_2.a(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = a_2.a(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_phone;
      TextInputLayout textInputLayoutPhone = a_2.a(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout_surname;
      TextInputLayout textInputLayoutSurname = a_2.a(rootView, id);
      if (textInputLayoutSurname == null) {
        break missingId;
      }

      id = R.id.text_view_progress_bar_form_create;
      TextView textViewProgressBarFormCreate = a_2.a(rootView, id);
      if (textViewProgressBarFormCreate == null) {
        break missingId;
      }

      id = R.id.text_view_title_form_step_1;
      TextView textViewTitleFormStep1 = a_2.a(rootView, id);
      if (textViewTitleFormStep1 == null) {
        break missingId;
      }

      // The WebView is checked like every other view, so a layout without it cannot be bound at
      // all.
      id = R.id.wv_recaptcha;
      WebView wvRecaptcha = a_2.a(rootView, id);
      if (wvRecaptcha == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child is present.
      return new FragmentFormCreateAccountBinding((ConstraintLayout) rootView,
          autoCompleteMunicipality, buttonSignin, progressBarFormCreate, radioButtonCommunication,
          radioButtonPrivacyPolicy, textInputEditTextEmail, textInputEditTextName,
          textInputEditTextPassword, textInputEditTextPhone, textInputEditTextSurname,
          textInputLayoutEmail, textInputLayoutMunicipality, textInputLayoutName,
          textInputLayoutPassword, textInputLayoutPhone, textInputLayoutSurname,
          textViewProgressBarFormCreate, textViewTitleFormStep1, wvRecaptcha);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    // In that case the error below is never built.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching a missing-view failure must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
