/*
 * Tests the push messaging service: onMessageReceived turns a message's data into a notification
 * and a stored bot message, and onNewToken registers the device token with the backend for a
 * logged-in user. The service is created with Robolectric.setupService and its callbacks are
 * called directly, without any real push delivery.
 */
package com.valvazo.aire.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.GoogleLoginResponse;
import com.valvazo.aire.data.model.ChatMessage;
import com.valvazo.aire.data.model.GoogleLoginRequest;
import com.valvazo.aire.ui.views.MainActivity;
import com.valvazo.aire.util.firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.api.ApiClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PushTest {

    @Test
    public void receivedMessageBecomesANotificationThatOpensTheAppAndABotMessageInTheChat() {
        StandIns.start();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // a message without a body is dropped
        service.onMessageReceived(new RemoteMessage.Builder("aire").addData("title", "Aire").addData("body", "").build());
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(AireApp.getInstance().getDataManager().getAllMessages().isEmpty());

        service.onMessageReceived(new RemoteMessage.Builder("aire").addData("title", "Aire")
                .addData("body", "Mañana recogen el contenedor amarillo.").build());
        // The channel exists after the first real message and the notification is posted on it.
        assertNotNull(notifications.getNotificationChannel("my_channel_id"));
        // The notification is posted under id 1.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("my_channel_id", shown.getChannelId());
        assertEquals("Aire", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mañana recogen el contenedor amarillo.", shown.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent inside the notification's PendingIntent shows which screen a tap opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        // The only stored message is the bot message made from the push, titled NOTIFICATION.
        ChatMessage stored = AireApp.getInstance().getDataManager().getAllMessages().get(0);
        assertEquals(ChatMessage.MessageSender.BOT, stored.getSender());
        assertEquals("NOTIFICATION", stored.getTitle());
        // the chat shows it and, coming to the front, clears the notification
        View list = Screen.reopenChat().findViewById(R.id.rv_messages);
        assertTrue(Screen.texts(list).contains("Mañana recogen el contenedor amarillo."));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newTokenIsRegisteredWithTheBackendForALoggedInUser() throws Exception {
        StandIns.start();
        GoogleLoginRequest login = new GoogleLoginRequest();
        login.setGoogleId("push-test-google-id");
        // A synchronous login call through ApiClient returns the access and refresh tokens that
        // the session is then built with.
        GoogleLoginResponse.Session session = new ApiClient().loginUserGoogle(login).execute().body().getResponse();
        new SessionManager(RuntimeEnvironment.getApplication()).createUserLoginSession(session.getAccessToken(),
                session.getRefreshToken(), "push-test-google-id", null, null, null, null, null, "Ana", null, null, false);

        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-1");
        // Registration happens asynchronously, so the backend is polled until it holds this token
        // for that access token.
        assertTrue(StandIns.await(() -> "device-token-1".equals(StandIns.backend.pushToken(session.getAccessToken()))));
    }
}
