/*
 * Gives typed access to the close-account screen's views. inflate builds the layout and passes its
 * root to bind, which finds the check box, the suppress button and the toolbar and hands them to
 * the private constructor. bind returns only when all three are found, so the fields are never
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valvazo.aire.R;

/**
 * Holds the views of the close-account layout.
 */
public final class SuppressAccountBinding {
  /**
   * The root that bind received, cast to LinearLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button suppressButton;

  @NonNull
  public final Toolbar toolbar;

  private SuppressAccountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Button suppressButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.suppressButton = suppressButton;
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
  public static SuppressAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_suppress_account, null, false));
  }

  /**
   * Looks the views up in field order and throws naming the first one that is missing.
   */
  @NonNull
  public static SuppressAccountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup's id, and the later lookups
    // never run. Example: with no check box, id stays R.id.check_box and the message names it,
    // even if the button is also missing.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.suppress_button;
      Button suppressButton = ViewBindings.findChildViewById(rootView, id);
      if (suppressButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SuppressAccountBinding((LinearLayout) rootView, checkBox, suppressButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
