/*
 * Runs the chat screen: typed text, recognized speech, picked images and lifecycle events go to
 * the presenter held in presenter, which calls back through the ChatView methods to show messages,
 * typing state, title and button state. initViews sets up the session, presenter link, speech
 * recognizer, drawer, footer link and Google sign-in client, then registers the push token with
 * the backend. It must run before any input handler, since all of them use presenter or
 * sessionManager. Voice input is a toggle tracked by listening and speechStarted, and the
 * recognizer callbacks end each session. Polling runs from onResume to onStop, and logout signs
 * out of Google or LoginManager before clearing the session.
 */
package com.valvazo.aire.ui.chatscreen;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;
import com.valvazo.aire.data.model.Token;
import com.valvazo.aire.ui.chatscreen.photoscreen.PhotoActivity_;
import com.valvazo.aire.ui.views.InitSessionActivity;
import com.valvazo.aire.ui.views.PolicyPrivacyActivity;
import com.valvazo.aire.ui.views.ProfileUserActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.udevel.widgetlab.TypingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;

import app.api.ApiClient;
import app.chat.ui.ChatCallbacks;
import app.chat.ui.ChatPresenter;
import app.chat.ui.ChatView;

import com.facebook.login.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity implements ChatView,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener, RecognitionListener {

  /**
   * Assigned only through setListener; every call below dereferences it, so it must be set before
   * initViews reaches setupRecyclerView.
   */
  private ChatCallbacks presenter;
  private SessionManager sessionManager;
  private SpeechRecognizer speechRecognizer;
  private GoogleSignInClient googleSignInClient;

  CircleImageView userImage;
  TextView appName;
  TextView statusText;
  RecyclerView messagesRecycler;
  LinearLayout emptyStateContainer;
  EditText messageInput;
  ImageView sendButton;
  ImageView emojiButton;
  ImageView micButton;
  ImageView attachButton;
  LinearLayout emojiContainer;
  TypingIndicatorView typingIndicator;
  DrawerLayout drawerLayout;
  NavigationView navView;
  Button menuButton;
  LinearLayout menuLinearLayout;
  LinearLayout profileLayout;
  LinearLayout privacyLayout;
  LinearLayout logoutLayout;
  TextView footerText;
  /**
   * True from startVoiceInput until stopVoiceInput; it decides which of the two startRecording
   * calls and keeps the send button off in setRefreshing.
   */
  private boolean listening = false;
  /**
   * Set by onBeginningOfSpeech and cleared by onEndOfSpeech; stopVoiceInput reads it to decide
   * whether to cut the recognizer off.
   */
  private boolean speechStarted = false;
  private boolean emojiVisible = false;
  /**
   * Fetches the messaging token asynchronously; handlePushToken receives it on completion and
   * drops failed tasks silently.
   */
  private void fetchPushToken() {
    FirebaseMessaging.getInstance()
        .getToken()
        .addOnCompleteListener(this::handlePushToken);
  }

  /**
   * Does nothing when no view has focus, because the window token comes from the focused view.
   */
  private void hideKeyboard() {
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * No toolbar is passed, so the toggle only tracks drawer state; syncState aligns it with whether
   * the drawer is open now.
   */
  private void setupDrawer() {
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
    drawerLayout.addDrawerListener(toggle);
    toggle.syncState();
  }

  private void handlePushToken(Task<String> task) {
    if (!task.isSuccessful()) {
      return;
    }

    Token token = new Token();
    token.setToken(task.getResult());
    sendPushToken(token);
  }

  /**
   * Clears the local session whether or not the Google sign-out task succeeded.
   */
  private void handleSignOutComplete(Task<Void> task) {
    sessionManager.logoutUser();
  }

  /**
   * Authenticates with the stored access token as a bearer header, e.g. "Bearer " followed by the
   * token; the response body and any failure are ignored.
   */
  private void sendPushToken(Token token) {
    new ApiClient().registerPushToken("Bearer " +
            sessionManager.getUserDetails().get("access_token"), token)
        .enqueue(new Callback<Object>() {
          @Override
          public void onResponse(Call<Object> call, Response<Object> response) {
            response.isSuccessful();
          }

          @Override
          public void onFailure(Call<Object> call, Throwable t) {
          }
        });

  }

  /**
   * Makes only the link phrase inside the footer text clickable: if the phrase starts at index 10
   * and is 6 characters long, the span covers 10 up to 16, end excluded.
   */
  private void setupFooter() {
    String fullText = getString(R.string.menu_text_footer);
    String highlight = getString(R.string.menu_text_footer_link);

    SpannableString spannable = new SpannableString(fullText);
    int start = fullText.indexOf(highlight);
    int end = start + highlight.length();

    // indexOf gives -1 when the phrase is absent, and then the footer falls back to plain,
    // non-clickable text.
    if (start != -1 && end != -1) {
      spannable.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.partner.example/"));
          startActivity(browserIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(true);
        }
      }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      footerText.setText(spannable);
      // Without LinkMovementMethod the TextView would draw the span but never deliver taps to
      // onClick.
      footerText.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      footerText.setText(fullText);
    }
  }

  /**
   * Shows the logout row only for a logged-in session and builds the client that signOutGoogle
   * later uses.
   */
  private void setupGoogleSignIn() {
    logoutLayout.setVisibility(
        sessionManager.isUserLoggedIn() ? View.VISIBLE : View.GONE
    );
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)

        .requestEmail()
        .build();
    googleSignInClient = GoogleSignIn.getClient(this, gso);

  }

  /**
   * Hides the soft keyboard before showing the emoji panel so both are not open at once;
   * emojiVisible mirrors the panel for toggleEmojis and onBackPressed.
   */
  private void setEmojiVisible(boolean visible) {
    if (visible) hideKeyboard();
    emojiContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    emojiVisible = visible;
  }

  private void signOutGoogle() {
    googleSignInClient.signOut()
        .addOnCompleteListener(this::handleSignOutComplete);

  }

  /**
   * With microphone permission, starts a free-form Spanish recognition session with this activity
   * as listener and pulses the mic icon between alpha 0.15 and 1.0 every 500 ms until stopped.
   * Without permission it only requests it, and since onRequestPermissionsResult just delegates,
   * the user has to tap again afterwards.
   */
  private void startVoiceInput() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED) {
      Log.d(ChatActivity.class.getName(), "startVoiceInput: ");
      Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-ES"); // idioma deseado
      intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
      speechRecognizer.setRecognitionListener(this);
      speechRecognizer.startListening(intent);
      micButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mic_shape_press));
      Animation mAnimation = new AlphaAnimation(0.15f, 1.0f);
      mAnimation.setDuration(500);
      mAnimation.setStartOffset(20);
      mAnimation.setRepeatMode(Animation.REVERSE);
      mAnimation.setRepeatCount(Animation.INFINITE);
      micButton.startAnimation(mAnimation);
      listening = true;    // Update UI
      // Text, emoji and send stay disabled while dictating, so only the recognized result can be
      // sent.
      messageInput.setEnabled(false);
      emojiButton.setEnabled(false);
      sendButton.setEnabled(false);
    } else {
      ActivityCompat.requestPermissions(
          this,
          new String[]{Manifest.permission.RECORD_AUDIO}, 0
      );
    }
  }

  /**
   * Before speech begins the recognizer is stopped and detached; once speech has begun, it is left
   * attached so onResults or onError can still arrive. Either way the mic icon, animation and
   * inputs return to their idle state.
   */
  private void stopVoiceInput() {
    Log.d(ChatActivity.class.getName(), "stopVoiceInput: beginSpeech=" + speechStarted);
    if (!speechStarted) {
      speechRecognizer.stopListening();
      speechRecognizer.setRecognitionListener(null);
    }
    micButton.setImageDrawable(ContextCompat.getDrawable(this,
        R.drawable.mic_shape));
    micButton.clearAnimation();
    listening = false;    // Update UI
    messageInput.setEnabled(true);
    emojiButton.setEnabled(true);
    sendButton.setEnabled(true);
  }

  void startBackgroundTask() {
    presenter.sendMessage(String.valueOf(messageInput.getText()), sessionManager);
  }

  /**
   * Sends on the IME Done action or on an Enter key release; matching only ACTION_UP avoids
   * sending once for key down and again for key up. The send button's enabled state doubles as a
   * gate during refresh or dictation.
   */
  void onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (sendButton.isEnabled() && (actionId == EditorInfo.IME_ACTION_DONE ||
        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP))) {
      presenter.sendMessage(String.valueOf(v.getText()),
          sessionManager);
    }
  }

  void onInputClick() {
    setEmojiVisible(false);
  }

  @Override
  public void onEmojiconClicked(Emojicon emojicon) {
    // The emoji is always appended at the end, whatever the cursor position, and the cursor is
    // then moved to the end.
    String updated = messageInput.getText() + emojicon.getEmoji();
    messageInput.setText(updated);
    messageInput.setSelection(messageInput.getText().length());
  }

  /**
   * Treats position as a count: a position of 5 scrolls to adapter index 4, the last of five
   * items.
   */
  @Override
  public void setScrollPosition(int position) {
    messagesRecycler.scrollToPosition(position - 1);

  }

  /**
   * Fades the status line in over 600 ms, with fillAfter keeping it at full opacity; a null or
   * empty title hides it.
   */
  @Override
  public void setTitle(String title) {
    Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    fadeIn.setDuration(600);
    fadeIn.setFillAfter(true);
    statusText.startAnimation(fadeIn);
    statusText.setText(title);
    statusText.setVisibility(title != null && !title.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showMessage(ChatMessage chatMessage) {
    presenter.handleMessage(chatMessage);
  }

  @Override
  public void setLoading(boolean loading) {
    if (loading) {
      messagesRecycler.setVisibility(View.VISIBLE);
    } else {
      messagesRecycler.setVisibility(View.GONE);
    }
    emptyStateContainer.setVisibility(View.GONE);
  }

  @Override
  public void setEnabled(boolean enabled) {

  }

  /**
   * Nulling the recognizer after destroying it keeps onDestroy from destroying it a second time.
   */
  @Override
  public void finish() {
    speechRecognizer.destroy();
    speechRecognizer = null;
    super.finish();
  }

  @Override
  protected void onDestroy() {
    // A screen destroyed without finish(), as on rotation, releases its recognizer here.
    if (speechRecognizer != null) speechRecognizer.destroy();
    super.onDestroy();
  }

  /**
   * Opens the photo screen with a shared-element transition from the tapped view, using the
   * transition_photo name for the matching.
   */
  @Override
  public void showPhoto(View view, String photoUrl) {
    ActivityOptionsCompat options = ActivityOptionsCompat
        .makeSceneTransitionAnimation(this,
            new Pair<>(view, getString(R.string.transition_photo)));
    ContextCompat.startActivity(this, PhotoActivity_.intentBuilder(this)
        .setPhotoUrl(photoUrl).get(), options.toBundle());
  }

  /**
   * The send button needs both no refresh and no dictation: refreshing false with listening true
   * still leaves it disabled. The mic depends only on refreshing.
   */
  @Override
  public void setRefreshing(boolean refreshing) {

    sendButton.setEnabled(!refreshing && !listening);
    micButton.setEnabled(!refreshing);
  }

  @Override
  public void setListener(ChatCallbacks listener) {
    this.presenter = listener;
  }

  void onInputChanged(CharSequence input) {
    presenter.onTextChanged(input);
  }

  /**
   * Opens the picker for an image to send; the result arrives in onActivityResult as request 2.
   */
  void pickImage() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    startActivityForResult(intent, 2);
  }

  /**
   * Toggles dictation, using listening to choose start or stop.
   */
  void startRecording() {
    if (!listening) {
      startVoiceInput();
    } else {
      stopVoiceInput();
    }
  }

  public void startPolling() {
    Log.d(ChatActivity.class.getName(), "startPolling: ");
    presenter.startPolling();
  }

  public void stopPolling() {
    Log.d(ChatActivity.class.getName(), "stopPolling: ");
    presenter.stopPolling();
  }

  /**
   * Creates the session store and a presenter; the new presenter is not stored here, so presenter
   * must already have been provided through setListener when setupRecyclerView runs.
   */
  void initViews() {
    sessionManager = new SessionManager(this);
    new ChatPresenter(this, sessionManager);
    presenter.setupRecyclerView(messagesRecycler);


    // Asks for storage, microphone and notification permissions together under request code 0; the
    // result is not acted on here.
    ActivityCompat.requestPermissions(
        this,
        new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.POST_NOTIFICATIONS
        }, 0
    );

    // The single recognizer used for every voice session, released in finish or onDestroy.
    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
    setupDrawer();
    setupFooter();
    setupGoogleSignIn();
    // Must follow sessionManager creation, because sending the token reads the stored access
    // token.
    fetchPushToken();
  }

  @Override
  public void setSendButtonVisible(boolean visible) {
    sendButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

  }

  void toggleEmojis() {
    setEmojiVisible(!emojiVisible);
  }

  void onEmojiLongClick() {
    util.DimensionUtils.showToast(this, getString(R.string.tooltip_emoticon));
  }

  @Override
  public void setTyping(boolean typing) {
    typingIndicator.setVisibility(typing ? View.VISIBLE : View.GONE);
  }

  /**
   * A stored, non-empty googleId picks Google sign-out, which clears the session later in
   * handleSignOutComplete; otherwise LoginManager logs out and the session is cleared at once. The
   * screen finishes right away in both cases.
   */
  void logout() {
    String googleId = sessionManager.getUserDetails().get("googleId");
    if (googleId != null && !googleId.isEmpty()) {
      signOutGoogle();
    } else {
      LoginManager.getInstance().logOut();
      sessionManager.logoutUser();

    }
    finish();
  }

  @Override
  public void clearInput() {
    messageInput.setText("");
  }

  /**
   * Opens the start-edge drawer when closed and closes it when open; onMenuLayoutClick repeats the
   * same toggle for the menu layout.
   */
  void toggleMenu() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      drawerLayout.openDrawer(GravityCompat.START);
    }
  }

  void onMenuLayoutClick() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      drawerLayout.openDrawer(GravityCompat.START);
    }
  }

  @Override
  public void updateMessage(ChatMessage chatMessage) {
    presenter.handleMessage(chatMessage);
  }

  void openPrivacyPolicy() {
    Intent intent = new Intent(this, PolicyPrivacyActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    drawerLayout.closeDrawer(GravityCompat.START);
  }

  /**
   * A logged-out user goes to the sign-in screen, and this screen finishes so back does not return
   * to it.
   */
  void openProfile() {
    if (sessionManager.isUserLoggedIn()) {
      Intent intent = new Intent(this, ProfileUserActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      Intent intent = new Intent(this, InitSessionActivity.class);
      startActivity(intent);
      finish();
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1 with RESULT_OK runs the same sign-out path as logout, then finishes.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      String googleId = sessionManager.getUserDetails().get("googleId");
      if (googleId != null && !googleId.isEmpty()) {
        signOutGoogle();
      } else {
        LoginManager.getInstance().logOut();
        sessionManager.logoutUser();

      }
      finish();
    }
    // Request 2 comes from pickImage; only a successful result carrying a content URI is sent, as
    // its string form.
    if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
      presenter.sendImageMessage(data.getData().toString());
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open emoji panel; only a second press reaches the presenter and leaves
    // the screen.
    if (emojiVisible) {
      setEmojiVisible(false);
    } else {
      presenter.onBackPressed();
      super.onBackPressed();
    }
  }

  @Override
  public void onBeginningOfSpeech() {
    speechStarted = true;
    Log.d(ChatActivity.class.getName(), "onBeginningOfSpeech: ");
  }

  @Override
  public void onBufferReceived(byte[] buffer) {
    Log.d(ChatActivity.class.getName(), "onBufferReceived: ");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Forces light mode for the whole app, not only this screen.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    // Holds the enter transition until the first frame is laid out; the pre-draw listener removes
    // itself so it runs once, and returning true lets that frame draw.
    postponeEnterTransition();
    final View decorView = getWindow().getDecorView();
    decorView.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            decorView.getViewTreeObserver().removeOnPreDrawListener(this);
            startPostponedEnterTransition();
            return true;
          }
        });
  }

  @Override
  public void onEmojiconBackspaceClicked(View v) {
    // Simulate a soft keyboard delete key press
    KeyEvent event = new KeyEvent(
        0,
        0,
        KeyEvent.ACTION_DOWN,
        KeyEvent.KEYCODE_DEL,
        0,
        0,
        0,
        0,
        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE
    );
    // Only a key-down is sent, which removes the character before the cursor once.
    messageInput.dispatchKeyEvent(event);
  }

  @Override
  public void onEndOfSpeech() {
    speechStarted = false;
    Log.d(ChatActivity.class.getName(), "onEndOfSpeech: ");
  }

  /**
   * Any recognizer error ends the session and restores the idle UI.
   */
  @Override
  public void onError(int error) {
    Log.d(ChatActivity.class.getName(), "onError: " + error);
    stopVoiceInput();
  }

  @Override
  public void onEvent(int eventType, Bundle params) {
    Log.d(ChatActivity.class.getName(), "onEvent: " + eventType);
  }

  @Override
  public void onPartialResults(Bundle partialResults) {
    Log.d(ChatActivity.class.getName(), "onPartialResults: ");
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Closing the emoji panel and keyboard here means the screen returns without either open.
    setEmojiVisible(false);
    hideKeyboard();
  }

  @Override
  public void onReadyForSpeech(Bundle params) {
    Log.d(ChatActivity.class.getName(), "onReadyForSpeech: ");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResults(Bundle results) {
    Log.d(ChatActivity.class.getName(), "onResults: ");
    // Sends the first match, the recognizer's top candidate, as a chat message, then resets the
    // voice UI.
    ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
    presenter.sendMessage(matches.get(0),
        sessionManager);
    stopVoiceInput();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Clears every notification this app has posted, since the chat is now on screen, then resumes
    // polling, which onStop stops again.
    presenter.onResume();

    ((NotificationManager) getApplicationContext()
        .getSystemService(Context.NOTIFICATION_SERVICE))
        .cancelAll();
    startPolling();
  }

  @Override
  public void onRmsChanged(float rmsdB) {
    Log.d(ChatActivity.class.getName(), "onRmsChanged: ");

  }

  @Override
  protected void onStop() {
    super.onStop();
    stopPolling();

  }


}
