/*
 * Exercises the chat screen's less common paths under Robolectric: attaching an image and opening
 * it full size, voice input, the emoji panel, playing an audio message, the footer link, the side
 * drawer and logging out. Each test calls StandIns.start() before building an activity. Results
 * that arrive later are polled with StandIns.await, and the screen is read through Screen, which
 * sees only visible, laid-out views. Started screens are checked through the shadow's queue of
 * started intents, which getNextStartedActivity consumes in order, so each click's intent is read
 * before the next click.
 */
package com.valvazo.aire.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.data.manager.MessageRepository;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;
import com.valvazo.aire.ui.chatscreen.photoscreen.PhotoActivity_;
import com.valvazo.aire.ui.views.InitSessionActivity;
import com.valvazo.aire.ui.views.MainActivity;
import com.valvazo.aire.ui.views.PolicyPrivacyActivity;
import com.valvazo.aire.ui.views.ProfileUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Supplier;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen lets the message list lay out every row without scrolling, which the Screen
 * lookups rely on because they walk only attached child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChatExtrasTest {

    @Test
    public void pickedImageIsSentAsBase64AndATapOpensItInThePhotoScreen() {
        StandIns.start();
        ChatActivity_ chat = Robolectric.buildActivity(ChatActivity_.class).setup().get();
        View list = chat.findViewById(R.id.rv_messages);
        // Waits for the greeting's answer, a quick reply, to be listed, so the attach flow starts
        // only after the opening exchange has finished.
        StandIns.await(() -> Screen.find(list, "Enviar una foto") != null);

        chat.findViewById(R.id.bt_attach).performClick();
        // The attach click must have started a content picker; its intent is kept so the result
        // can be delivered against it.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGMwWOAARwzE"
                + "cQC5QxEBINs33gAAAABJRU5ErkJggg==");
        // The content resolver shadow serves exactly these decoded bytes for the picked URI, so
        // the byte count the assistant reports must equal png.length.
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        // Delivers the picker's answer as Android would, RESULT_OK with the picked URI as data,
        // which is what starts the upload.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // the assistant got the file's bytes (it counts them); the bubble shows the image
        assertTrue(StandIns.await(() -> Screen.texts(list).contains("He recibido tu imagen (" + png.length
                + " bytes). La estoy analizando para decirte dónde tirarla.")));
        // The bubble's drawable is set asynchronously, so the test waits for it before tapping the
        // image.
        assertTrue(StandIns.await(() -> ((ImageView) Screen.find(list, R.id.msg_own_image)).getDrawable() != null));

        Screen.find(list, R.id.msg_own_image).performClick();
        Intent photo = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoActivity_.class.getName(), photo.getComponent().getClassName());
        // The photoUrl extra must equal the value stored for the first message of type "image",
        // which ties the photo screen to the stored message rather than to the picked URI.
        assertEquals(AireApp.getInstance().getDataManager().getAllMessages().stream()
                .filter(m -> "image".equals(m.getType())).findFirst().get().getValue(), photo.getStringExtra("photoUrl"));
        // Builds the photo screen from the very intent the tap produced and waits until its image
        // view has a drawable.
        ImageView shown = Robolectric.buildActivity(PhotoActivity_.class, photo).setup().get().findViewById(R.id.photo);
        assertTrue(StandIns.await(() -> shown.getDrawable() != null));
    }

    @Test
    public void voiceResultIsSentAsTextAndTheEmojiPanelTypesIntoTheInput() {
        StandIns.start();
        // Granted before the activity is built, so the permission is already held when the record
        // button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity_ chat = Robolectric.buildActivity(ChatActivity_.class).setup().get();
        View list = chat.findViewById(R.id.rv_messages);
        EditText input = chat.findViewById(R.id.et_message);
        StandIns.await(() -> Screen.find(list, "Enviar una foto") != null);

        chat.findViewById(R.id.bt_record).performClick();
        assertFalse(input.isEnabled()); // listening
        Bundle results = new Bundle();
        // Two candidates are given; the bubble expected is the first, so only the top result is
        // sent as the user's text.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("papel de periódico", "papel")));
        ((ShadowSpeechRecognizer) Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())).triggerOnResults(results);
        // The input is enabled again once results arrive; the assistant then answers the sent text
        // with the blue-container reply.
        assertTrue(input.isEnabled());
        assertTrue(StandIns.await(() -> Screen.texts(list).containsAll(List.of("papel de periódico", "Contenedor azul"))));

        // the emoji button opens the library's panel; a tap on an emoji adds it to the input
        View panel = chat.findViewById(R.id.ll_emojicons);
        chat.findViewById(R.id.bt_emoji).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The library fills its pages asynchronously, so this supplier is re-evaluated on every
        // poll and picks the first visible GridView that already has items.
        Supplier<GridView> page = () -> (GridView) Screen.shown(panel).stream()
                .filter(v -> v instanceof GridView && ((GridView) v).getChildCount() > 0).findFirst().orElse(null);
        assertTrue(StandIns.await(() -> page.get() != null));
        GridView grid = page.get();
        input.setText("Gracias ");
        // performItemClick runs the grid's item listener as a tap would; the emoji at position 1
        // is then read back with getItemAtPosition, so the check holds whichever emoji sits there.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        assertEquals("Gracias " + ((Emojicon) grid.getItemAtPosition(1)).getEmoji(), input.getText().toString());
        // its backspace deletes the input's last character
        View backspace = panel.findViewById(R.id.emojis_backspace);
        // A down and an up event make one tap as the backspace view's touch handling sees it.
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("Gracias ", input.getText().toString());
        chat.onBackPressed(); // closes the panel first
        assertEquals(View.GONE, panel.getVisibility());
        // The back press was used up closing the panel, so the activity must not be finishing.
        assertFalse(chat.isFinishing());
    }

    @Test
    public void audioMessagePlaysPausesResumesAndStops() {
        StandIns.start();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer shadow is recorded in creation order, so players.get(0) is the first
        // player the chat creates and players.size() counts how many it made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String audio = "https://127.0.0.1/voice/1.ogg";
        // A 600000 ms duration and zero preparation delay let preparation finish at once, and
        // playback cannot complete on its own during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ChatMessage voice = new ChatMessage();
        voice.setSender(ChatMessage.MessageSender.BOT);
        voice.setType("voice");
        voice.setValue(audio);
        // Inserted before the chat opens, so reopenChat lists this voice message together with the
        // welcome.
        AireApp.getInstance().getDataManager().insertMessage(voice);

        View list = Screen.reopenChat().findViewById(R.id.rv_messages);
        // the list redraws its rows on each change, so the buttons are looked up each time
        Supplier<View> play = () -> Screen.find(list, R.id.msg_ext_play);
        // The stop button's alpha reflects the player state: 0.5 when stopped or paused, 1 while
        // playing.
        Supplier<Float> stop = () -> Screen.find(list, R.id.msg_ext_stop).getAlpha();
        assertEquals(0.5f, stop.get(), 0f);
        play.get().performClick();
        // The first play click creates one player, which must reach STARTED with the registered
        // data source.
        assertTrue(StandIns.await(() -> stop.get() == 1f && players.get(0).getState() == State.STARTED));
        assertEquals(DataSource.toDataSource(audio), players.get(0).getDataSource());
        play.get().performClick(); // pause
        assertTrue(StandIns.await(() -> stop.get() == 0.5f && players.get(0).getState() == State.PAUSED));
        play.get().performClick(); // resume the same player
        assertTrue(StandIns.await(() -> stop.get() == 1f && players.get(0).getState() == State.STARTED));
        Screen.find(list, R.id.msg_ext_stop).performClick();
        assertTrue(StandIns.await(() -> stop.get() == 0.5f && players.get(0).getState() == State.IDLE));
        // Pause, resume and stop all reuse the first player, so only one has been created so far.
        assertEquals(1, players.size());
        play.get().performClick(); // a replay gets a new player and the old one is released
        assertTrue(StandIns.await(() -> players.size() == 2 && players.get(1).getState() == State.STARTED));
        // The replay must release the first player, leaving it in END, while the second one
        // starts.
        assertEquals(State.END, players.get(0).getState());
    }

    @Test
    public void footerLinkAndDrawerOpenTheirScreensAndLogOut() {
        StandIns.start();
        ChatActivity_ guest = Robolectric.buildActivity(ChatActivity_.class).setup().get();
        TextView footer = guest.findViewById(R.id.footer_link_text_view);
        Spanned text = (Spanned) footer.getText();
        // The link lives in a ClickableSpan of the footer text, so the first span's onClick is
        // called directly; the started intent carries the link as its data.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(footer);
        assertEquals("https://www.partner.example/", shadowOf(guest).getNextStartedActivity().getDataString());

        DrawerLayout drawer = guest.findViewById(R.id.drawer_layout);
        guest.findViewById(R.id.button_menu).performClick();
        // The drawer reports open only after its slide has run, and drawUntil keeps drawing the
        // window until that happens.
        assertTrue(Screen.drawUntil(guest, () -> drawer.isDrawerOpen(GravityCompat.START)));
        // A guest has no session, so the logout row stays hidden.
        assertEquals(View.GONE, guest.findViewById(R.id.logout_linear_layout).getVisibility());
        guest.findViewById(R.id.privacy_policy_linear_layout).performClick();
        assertEquals(PolicyPrivacyActivity.class.getName(), Screen.started(guest));
        guest.findViewById(R.id.profile_user_linear_layout).performClick(); // a guest is sent to sign in
        assertEquals(InitSessionActivity.class.getName(), Screen.started(guest));
        // Sending a guest to sign in also finishes the chat.
        assertTrue(guest.isFinishing());

        // Creates a logged-in session through SessionManager with access and refresh tokens but no
        // phone; the chat built next reads it.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createUserLoginSession("access", "refresh", null, "fb-1", "Madrid", "28", "ana@aire.example",
                null, "Ana", "Ruiz", null, false); // a Facebook user with no phone
        ChatActivity_ user = Robolectric.buildActivity(ChatActivity_.class).setup().get();
        MessageRepository repository = AireApp.getInstance().getDataManager();
        // Waits for history to exist so the later empty-history check proves logout deleted it.
        StandIns.await(() -> !repository.getAllMessages().isEmpty());
        user.findViewById(R.id.profile_user_linear_layout).performClick();
        assertEquals(ProfileUserActivity.class.getName(), Screen.started(user));
        user.findViewById(R.id.logout_linear_layout).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Checked with a bit mask because other flags may also be set on the home intent.
        assertTrue("the back stack is cleared", (home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(session.isUserLoggedIn());
        // Logout also removes the stored access token, not only the logged-in flag.
        assertNull(session.getUserDetails().get("access_token"));
        assertTrue(repository.getAllMessages().isEmpty()); // the history goes with the session
        assertTrue(user.isFinishing());
    }
}
