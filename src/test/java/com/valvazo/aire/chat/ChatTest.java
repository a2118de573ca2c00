/*
 * Tests the chat's main conversation under Robolectric: typed messages and card buttons, the error
 * shown when offline, persistence across reopening, and database upgrades from older schema
 * versions. Answers arrive asynchronously and are polled with StandIns.await, while Screen reads
 * what the list shows; the repository from AireApp's data manager is checked alongside the
 * display. The last test writes older database files by hand under the name "ecoChatDB" and then
 * opens a new MessageRepository on them, so its upgrade runs over those rows.
 */
package com.valvazo.aire.chat;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.data.manager.MessageRepository;
import com.valvazo.aire.data.model.ChatMessage;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import util.DateFormatter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps every message row laid out, so the Screen lookups can reach rows far down
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChatTest {

    @Test
    public void typedMessageIsShownStoredAndAnsweredAndAReplyButtonSendsItsOption() throws Exception {
        StandIns.start();
        ChatActivity_ chat = Robolectric.buildActivity(ChatActivity_.class).setup().get();
        View list = chat.findViewById(R.id.rv_messages);
        View typing = chat.findViewById(R.id.tiv_incoming_message);
        // The status line is where the "writing" text and the last-connection time both appear.
        TextView status = chat.findViewById(R.id.tv_lastConnection);
        MessageRepository repository = AireApp.getInstance().getDataManager();

        // an empty history sends the greeting; its answer is a text bubble and a quick reply
        assertTrue(StandIns.await(() -> Screen.find(list, "Guía de reciclaje") != null));
        // The greeting's text bubble is checked after its quick reply, since both come from the
        // same answer.
        assertTrue(Screen.texts(list).contains("¡Hola! Soy AIRE, tu asistente de reciclaje. ¿En qué puedo ayudarte?"));

        EditText input = chat.findViewById(R.id.et_message);
        input.setText("¿Dónde va una botella?");
        chat.findViewById(R.id.bt_send).performClick();
        // while the assistant answers, the typing indicator and "writing" show
        assertTrue(Screen.step(() -> typing.getVisibility() == View.VISIBLE));
        assertTrue(Screen.step(() -> chat.getString(R.string.chat_writing).contentEquals(status.getText())));

        // the reply is a card (title, description, image, buttons); the message is stored
        assertTrue(StandIns.await(() -> Screen.texts(list).contains("Contenedor verde")));
        assertTrue(Screen.texts(list).containsAll(List.of("¿Dónde va una botella?",
                "Botellas y tarros de vidrio van al contenedor verde, sin tapones.", "Más información", "Otra consulta")));
        // The input is cleared once the typed text has been sent.
        assertEquals("", input.getText().toString());
        // The typed text is stored with the USER sender.
        assertEquals(ChatMessage.MessageSender.USER, repository.getAllMessages().stream()
                .filter(m -> "¿Dónde va una botella?".equals(m.getValue())).findFirst().get().getSender());
        // The card's image loads asynchronously; list.findViewById returns the first card image in
        // the list.
        assertTrue(StandIns.await(() -> ((ImageView) list.findViewById(R.id.card_image)).getDrawable() != null));

        // the card's button sends its postback, which the assistant answers; its response text is the user's message
        Screen.find(list, "Más información").performClick();
        assertTrue(StandIns.await(() -> Screen.texts(list).contains("Contenedor verde: Botellas y tarros de vidrio van al "
                + "contenedor verde, sin tapones. Si dudas con un residuo concreto, escríbeme su nombre.")));
        // The button's postback is sent but never displayed; only its response text appears as the
        // user's message.
        assertFalse(Screen.texts(list).contains("info:contenedor verde"));
        assertTrue(repository.getAllMessages().stream().anyMatch(m -> "Más información".equals(m.getValue())
                && m.getSender() == ChatMessage.MessageSender.USER));
        // Once the answer is shown, the typing indicator is hidden again.
        assertTrue(StandIns.await(() -> typing.getVisibility() == View.GONE));
    }

    @Test
    public void withoutNetworkTheConnectionErrorShowsInsteadOfSending() {
        StandIns.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so it can be restored for the final send.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // A Wi-Fi network in the DISCONNECTED state, so the device reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ChatActivity_ chat = Robolectric.buildActivity(ChatActivity_.class).setup().get();
        View list = chat.findViewById(R.id.rv_messages);
        EditText input = chat.findViewById(R.id.et_message);
        MessageRepository repository = AireApp.getInstance().getDataManager();

        // The greeting cannot go out on opening, so the error is already shown.
        assertTrue(StandIns.await(() -> Screen.texts(list).contains("No hay conexión a internet")));
        input.setText("hola");
        // Runs twice: once with the disconnected info and once with no active network at all.
        for (NetworkInfo offline : new NetworkInfo[] {connectivity.getActiveNetworkInfo(), null}) {
            // no network at all counts as offline too
            shadowOf(connectivity).setActiveNetworkInfo(offline);
            // Records the id of the one stored message, the current error; a row with a larger id
            // marks the new error, and the size check proves it replaced the old one.
            long shown = repository.getAllMessages().get(0).getId();
            chat.findViewById(R.id.bt_send).performClick();
            // the error is made again in place of the message, which stays in the input unsent
            assertTrue(StandIns.await(() -> repository.getAllMessages().stream().anyMatch(m -> m.getId() > shown)));
            assertEquals(1, repository.getAllMessages().size());
            assertEquals("Error", repository.getAllMessages().get(0).getTitle());
            assertEquals("hola", input.getText().toString());
        }

        // back online, the message goes out and the error is cleared
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // With the connection restored, the same input is sent again.
        chat.findViewById(R.id.bt_send).performClick();
        assertTrue(StandIns.await(() -> Screen.texts(list).contains("¿Dónde tiro un envase?")));
        assertFalse(Screen.texts(list).contains("No hay conexión a internet"));
    }

    @Test
    public void messagesAreKeptInTheDatabaseAndShownOnReopening() {
        StandIns.start();
        // The controller is kept so the activity can later be taken through pause, stop and
        // destroy.
        ActivityController<ChatActivity_> first = Robolectric.buildActivity(ChatActivity_.class).setup();
        View list = first.get().findViewById(R.id.rv_messages);
        StandIns.await(() -> Screen.find(list, "Guía de reciclaje") != null);
        ((EditText) first.get().findViewById(R.id.et_message)).setText("¿Y el cartón?");
        first.get().findViewById(R.id.bt_send).performClick();
        assertTrue(StandIns.await(() -> Screen.texts(list).contains("Contenedor azul")));
        // The database file must exist after the activity is destroyed, so the history outlives
        // the screen.
        first.pause().stop().destroy();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("ecoChatDB").exists());

        // opened anew, the chat shows the stored conversation and welcomes back instead of greeting
        ChatActivity_ again = Screen.reopenChat();
        List<String> shown = Screen.texts(again.findViewById(R.id.rv_messages));
        assertTrue(shown.containsAll(List.of("¿Y el cartón?", "Contenedor azul", "Guía de reciclaje")));
        // The greeting appears exactly once, so reopening does not send it again.
        assertEquals(1, shown.stream().filter(t -> t.startsWith("¡Hola! Soy AIRE, tu asistente")).count());
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("¡Hola! Soy AIRE tu Asistente Inteligente de Reciclaje.")));
        // the title shows when the assistant (here the welcome) last wrote
        ChatMessage last = AireApp.getInstance().getDataManager().getLastBotMessage();
        // The welcome added on reopening is now the assistant's latest message.
        assertEquals("WELCOME", last.getTitle());
        TextView status = again.findViewById(R.id.tv_lastConnection);
        // The status shows that message's timeInMillis formatted as date, a space, then time.
        assertTrue(StandIns.await(() -> status.getText().toString().equals(
                DateFormatter.formatDate(last.getTimeInMillis()) + " " + DateFormatter.formatTime(last.getTimeInMillis()))));
    }

    @Test
    public void migrationsKeepTheRowsOfOlderDatabases() {
        StandIns.start();
        AireApp app = (AireApp) RuntimeEnvironment.getApplication();
        // Left without its closing parenthesis so later versions can append columns; version 1
        // closes it directly.
        String v1 = "CREATE TABLE messages (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` INTEGER, "
                + "`timestamp` TEXT, `timeInMillis` INTEGER NOT NULL, `type` TEXT, `value` TEXT";
        String v3 = v1 + ", `buttons` TEXT, `imageUrl` TEXT, `title` TEXT, `description` TEXT)";
        String buttons = "[{\"title\":\"Sí\",\"response\":\"Sí\",\"postback\":\"si\"}]";
        // version 1 (the columns MIGRATION_1_2 copies), 2 (with buttons), 4 (version 3's table and a profile table)
        Object[][] olds = {{1, new String[] {v1 + ")"}}, {2, new String[] {v1 + ", `buttons` TEXT)"}},
                {4, new String[] {v3, "CREATE TABLE profile (`id` INTEGER PRIMARY KEY, `name` TEXT)"}}};
        for (Object[] old : olds) {
            int version = (Integer) old[0];
            // Deletes the previous round's upgraded file, so each version starts from scratch.
            app.deleteDatabase("ecoChatDB");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ecoChatDB"), null);
            for (String sql : (String[]) old[1]) {
                db.execSQL(sql);
            }
            // Only version 1 columns are filled, so the same insert works on every version;
            // timestamp is an empty string.
            String insert = "INSERT INTO messages (sender, timestamp, timeInMillis, type, value) VALUES (?, '', ?, 'text', ?)";
            db.execSQL(insert, new Object[] {0, 1700000000000L, "¿Dónde va el vidrio?"});
            db.execSQL(insert, new Object[] {1, 1700000000001L, "Al contenedor verde."});
            if (version > 1) {
                // Only versions from 2 on have a buttons column, so only they get a button on the
                // bot row.
                db.execSQL("UPDATE messages SET buttons = ? WHERE sender = 1", new Object[] {buttons});
            }
            // Stamps the file with the version the upgrade must start from.
            db.setVersion(version);
            db.close();

            // A new repository opens the old file, so the upgrade runs before the rows are read.
            List<ChatMessage> kept = new MessageRepository(app).getAllMessages();
            assertEquals("version " + version, 2, kept.size());
            assertEquals("¿Dónde va el vidrio?", kept.get(0).getValue());
            // The second row, inserted with sender 1, must come back as a BOT message.
            assertEquals(ChatMessage.MessageSender.BOT, kept.get(1).getSender());
            assertEquals(1700000000001L, kept.get(1).getTimeInMillis());
            // Version 1 rows have no buttons, so null is expected; from version 2 the stored JSON
            // must parse back to a first button titled "Sí".
            assertEquals(version > 1 ? "Sí" : null, version > 1 ? kept.get(1).getButtons().get(0).getTitle() : kept.get(1).getButtons());
            db = SQLiteDatabase.openDatabase(app.getDatabasePath("ecoChatDB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // No profile table may remain after any upgrade; only the version 4 file had one.
            assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name = ?", new String[] {"profile"}));
            db.close();
        }
    }
}
