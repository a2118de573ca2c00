/*
 * Gives typed access to the user profile screen's views: the contact fields and their layouts, the
 * municipality picker, the communication radio button, the save and suppress buttons, the
 * delete-account layout and the toolbar. inflate builds the layout and hands its root to bind,
 * which looks up seventeen views one after another and passes them to the private constructor in
 * the same order. bind either returns an instance with every field set or throws, so callers can
 * use any field without a null check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valvazo.aire.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the user profile layout.
 */
public final class ProfileUserBinding {
  /**
   * The root that bind received, cast to LinearLayout; another root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton communicationRadioButton;

  /**
   * Typed as LinearLayout, so the view under delete_account_layout must be one; a view of another
   * type fails in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AutoCompleteTextView municipalityAutoComplete;

  @NonNull
  public final TextInputLayout municipalityLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button suppressButton;

  @NonNull
  public final TextInputEditText surnameEditText;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Five parameters are TextInputEditText and six are TextInputLayout, so two swapped arguments
   * still compile and would, for example, put the name field into emailEditText; the call in bind
   * must follow this exact parameter order.
   */
  private ProfileUserBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton communicationRadioButton, @NonNull LinearLayout deleteAccountLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailLayout,
      @NonNull AutoCompleteTextView municipalityAutoComplete,
      @NonNull TextInputLayout municipalityLayout, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText phoneEditText,
      @NonNull TextInputLayout phoneLayout, @NonNull Button saveButton,
      @NonNull Button suppressButton, @NonNull TextInputEditText surnameEditText,
      @NonNull TextInputLayout surnameLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.communicationRadioButton = communicationRadioButton;
    this.deleteAccountLayout = deleteAccountLayout;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.municipalityAutoComplete = municipalityAutoComplete;
    this.municipalityLayout = municipalityLayout;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.phoneEditText = phoneEditText;
    this.phoneLayout = phoneLayout;
    this.saveButton = saveButton;
    this.suppressButton = suppressButton;
    this.surnameEditText = surnameEditText;
    this.surnameLayout = surnameLayout;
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
  public static ProfileUserBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_profile_user, null, false));
  }

  /**
   * Looks the views up in field order and throws naming the first one that is missing.
   */
  @NonNull
  public static ProfileUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so any break leaves id at the view that was not found and skips
    // every later lookup. Example: with both surname views absent, id stays
    // R.id.surname_edit_text, surname_layout and toolbar are never searched, and the message names
    // surname_edit_text.
    missingId: {
      id = R.id.communication_radio_button;
      RadioButton communicationRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (communicationRadioButton == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      LinearLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.municipality_auto_complete;
      // ViewBindings.findChildViewById is generic, so the type check happens at this assignment:
      // if the view under this id is not an AutoCompleteTextView, a ClassCastException is thrown
      // here.
      AutoCompleteTextView municipalityAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (municipalityAutoComplete == null) {
        break missingId;
      }

      id = R.id.municipality_layout;
      TextInputLayout municipalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (municipalityLayout == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // ForgotPasswordBinding looks up password_edit_text too, but each search covers only the
      // views below the given root, so the same id in another layout does not interfere.
      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.suppress_button;
      Button suppressButton = ViewBindings.findChildViewById(rootView, id);
      if (suppressButton == null) {
        break missingId;
      }

      id = R.id.surname_edit_text;
      TextInputEditText surnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (surnameEditText == null) {
        break missingId;
      }

      id = R.id.surname_layout;
      TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // After the root, the arguments follow the fields in alphabetical order, matching the
      // constructor; a new view has to be inserted at the same place in the fields, the
      // constructor and this call.
      return new ProfileUserBinding((LinearLayout) rootView, communicationRadioButton,
          deleteAccountLayout, emailEditText, emailLayout, municipalityAutoComplete,
          municipalityLayout, nameEditText, nameLayout, passwordEditText, passwordLayout,
          phoneEditText, phoneLayout, saveButton, suppressButton, surnameEditText, surnameLayout,
          toolbar);
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
