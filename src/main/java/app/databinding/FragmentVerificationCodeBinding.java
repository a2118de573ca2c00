/*
 * Turns the fragment_verification_code layout into one object holding typed references to its
 * ConstraintLayout root and twelve required children. These include five single EditTexts labeled
 * digit 1 to 5 and the LinearLayout that holds the code row. inflate creates the tree unattached,
 * optionally adds it to the parent, and passes it to bind. bind resolves each ID in order and
 * either constructs the binding or throws naming the first ID that has no view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvazo.aire.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVerificationCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from several IDs. sendSmsButton comes from button_send_sms_form_step_2, the
   * digitNEditText fields come from edit_text_digit_N, and titleTextView comes from
   * text_view_title_form_step_2, so trace renames through bind.
   */
  @NonNull
  public final Button sendSmsButton;

  @NonNull
  public final Button verificationCodeButton;

  /**
   * One of five separate EditText fields with no array or list over them. Code that reads the
   * whole entry must visit digit1EditText through digit5EditText itself, in that order.
   */
  @NonNull
  public final EditText digit1EditText;

  @NonNull
  public final EditText digit2EditText;

  @NonNull
  public final EditText digit3EditText;

  @NonNull
  public final EditText digit4EditText;

  @NonNull
  public final EditText digit5EditText;

  @NonNull
  public final LinearLayout linearLayoutVerificationCode;

  @NonNull
  public final ProgressBar progressBarVerificationCode;

  @NonNull
  public final TextView textViewProgressBarVerificationCode;

  @NonNull
  public final TextView textViewSmsFormStep2;

  @NonNull
  public final TextView titleTextView;

  /**
   * The five EditText parameters sit next to each other and are assigned by position. Swapping two
   * still compiles but puts digits in the wrong fields, so this order must stay in step with the
   * call in bind.
   */
  private FragmentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSendSmsFormStep2, @NonNull Button buttonVerificationCode,
      @NonNull EditText editTextDigit1, @NonNull EditText editTextDigit2,
      @NonNull EditText editTextDigit3, @NonNull EditText editTextDigit4,
      @NonNull EditText editTextDigit5, @NonNull LinearLayout linearLayoutVerificationCode,
      @NonNull ProgressBar progressBarVerificationCode,
      @NonNull TextView textViewProgressBarVerificationCode,
      @NonNull TextView textViewSmsFormStep2, @NonNull TextView textViewTitleFormStep2) {
    this.rootView = rootView;
    this.sendSmsButton = buttonSendSmsFormStep2;
    this.verificationCodeButton = buttonVerificationCode;
    this.digit1EditText = editTextDigit1;
    this.digit2EditText = editTextDigit2;
    this.digit3EditText = editTextDigit3;
    this.digit4EditText = editTextDigit4;
    this.digit5EditText = editTextDigit5;
    this.linearLayoutVerificationCode = linearLayoutVerificationCode;
    this.progressBarVerificationCode = progressBarVerificationCode;
    this.textViewProgressBarVerificationCode = textViewProgressBarVerificationCode;
    this.textViewSmsFormStep2 = textViewSmsFormStep2;
    this.titleTextView = textViewTitleFormStep2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, as the root is added with parent.addView
   * after an unattached inflate. The binding's root is always the layout's top view.
   */
  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // Holds the ID being tried. After a break, it names the missing view; for example, if
    // edit_text_digit_3 is absent, the first four lookups have passed and that ID is reported.
    int id;
    missingId: {
      id = R.id.button_send_sms_form_step_2;
      // Returns null if no descendant carries the ID. A descendant of another class under this ID
      // causes ClassCastException at the assignment instead.
      Button buttonSendSmsFormStep2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendSmsFormStep2 == null) {
        break missingId;
      }

      id = R.id.button_verification_code;
      Button buttonVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerificationCode == null) {
        break missingId;
      }

      id = R.id.edit_text_digit_1;
      EditText editTextDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit1 == null) {
        break missingId;
      }

      id = R.id.edit_text_digit_2;
      EditText editTextDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit2 == null) {
        break missingId;
      }

      id = R.id.edit_text_digit_3;
      EditText editTextDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit3 == null) {
        break missingId;
      }

      id = R.id.edit_text_digit_4;
      EditText editTextDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit4 == null) {
        break missingId;
      }

      id = R.id.edit_text_digit_5;
      EditText editTextDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit5 == null) {
        break missingId;
      }

      id = R.id.linear_layout_verification_code;
      LinearLayout linearLayoutVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutVerificationCode == null) {
        break missingId;
      }

      id = R.id.progress_bar_verification_code;
      ProgressBar progressBarVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVerificationCode == null) {
        break missingId;
      }

      id = R.id.text_view_progress_bar_verification_code;
      TextView textViewProgressBarVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressBarVerificationCode == null) {
        break missingId;
      }

      id = R.id.text_view_sms_form_step_2;
      TextView textViewSmsFormStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsFormStep2 == null) {
        break missingId;
      }

      id = R.id.text_view_title_form_step_2;
      TextView textViewTitleFormStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleFormStep2 == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new FragmentVerificationCodeBinding((ConstraintLayout) rootView,
          buttonSendSmsFormStep2, buttonVerificationCode, editTextDigit1, editTextDigit2,
          editTextDigit3, editTextDigit4, editTextDigit5, linearLayoutVerificationCode,
          progressBarVerificationCode, textViewProgressBarVerificationCode, textViewSmsFormStep2,
          textViewTitleFormStep2);
    }
    // Turns the failed numeric ID into its resource name for the message. This path always ends by
    // throwing NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
