/*
 * Handles Firebase Cloud Messaging events for the app. Incoming data payloads are checked for a
 * "body" entry before they go through showNotification and saveNotificationMessage, the latter
 * writing through the application's data manager. Token refreshes build a fresh SessionManager and
 * ApiClient and post the token with whatever access token is currently stored, without acting on
 * the result.
 */
package com.valvazo.aire.util.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;
import com.valvazo.aire.data.model.Token;
import com.valvazo.aire.ui.views.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

import app.api.ApiClient;

import util.DateFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Messages with a body are shown as a notification and also saved as a bot chat message. onNewToken
 * wraps the new token in a Token and sends it to registerPushToken.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * On API 26 and above a notification needs an existing channel. Creating a channel that
     * already exists keeps its importance, so calling this on every message is harmless. The fixed
     * notification id 1 means each new message replaces the previous notification instead of
     * stacking.
     */
    private void showNotification(String title, String body) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_id", "My Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 and a plain intent give the same PendingIntent identity each time.
        // FLAG_ONE_SHOT lets it fire once, and a mutability flag is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_id")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(1, builder.build());
    }


    /**
     * Static and independent of the shown notification: it re-reads "body" from the data map and
     * stamps the message with the current time, formatted by DateFormatter.
     */
    private static void saveNotificationMessage(RemoteMessage remoteMessage) {

        ChatMessage notification = new ChatMessage();
        notification.setSender(ChatMessage.MessageSender.BOT);
        notification.setValue(remoteMessage.getData().get("body"));
        notification.setTimeInMillis(System.currentTimeMillis());
        notification.setTimestamp(DateFormatter.formatTimestamp(notification.getTimeInMillis()));
        notification.setType("text");
        notification.setTitle("NOTIFICATION");

        AireApp.getInstance().getDataManager().insertMessage(notification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Nothing is shown or saved when getData() is null or its "body" entry is missing or empty.
        if (remoteMessage.getData() != null && !TextUtils.isEmpty(remoteMessage.getData().get("body"))) {
            // The "title" entry is not checked, so a message without one is still shown, just with
            // no title text.
            showNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));

            saveNotificationMessage(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        Token token = new Token();
        token.setToken(newToken);
        registerPushToken(token);
    }

    /**
     * The session is read at call time, so with no stored user the header becomes "Bearer null".
     */
    private void registerPushToken(Token token) {
        SessionManager sessionManager = new SessionManager(this);
        ApiClient apiClient = new ApiClient();

        HashMap<String, String> user = sessionManager.getUserDetails();

        apiClient.registerPushToken("Bearer " + user.get("access_token"), token).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> apiCall, Response<Object> response) {
                // The registration result is not acted on.
                response.isSuccessful();
            }

            // Failures are dropped with no retry, so the token is sent again only when onNewToken
            // fires again.
            @Override
            public void onFailure(Call<Object> apiCall, Throwable throwable) {
            }
        });
    }
}
