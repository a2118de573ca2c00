package com.valvazo.aire.util.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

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

import aire.ui.DateFormatter;

import yb.b_2;
import yb.d_2;
import yb.t_2;

/**
 * Messages with a body are shown as a notification and also saved as a bot chat message. s wraps
 * its argument in a Token and sends it to registerPushToken2.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private void showNotification(String title, String body) {
        // Notification channels exist only from Android O. On older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_id", "My Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_id")
                .u(R.drawable.ic_notification)
                .k(title)
                .j(body)
                .f(true)
                .i(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The id is always 1, so each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, builder.b());
    }


    private static void saveNotificationMessage(RemoteMessage remoteMessage) {

        ChatMessage notification = new ChatMessage();
        notification.setSender(ChatMessage.MessageSender.BOT);
        notification.setValue(remoteMessage.t().get("body"));
        notification.setTimeInMillis(System.currentTimeMillis());
        // The timestamp is formatted from the stored millis, so the two fields always agree.
        notification.setTimestamp(DateFormatter.formatTimestamp(notification.getTimeInMillis()));
        notification.setType("text");
        notification.setTitle("NOTIFICATION");

        AireApp.getInstance().getDataManager().insertMessage(notification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Nothing is shown or saved when t() is null or its "body" entry is the empty string.
        if (remoteMessage.t() != null && !"".equals(remoteMessage.t().get("body"))) {
            showNotification(remoteMessage.t().get("title"), remoteMessage.t().get("body"));

            saveNotificationMessage(remoteMessage);
        }
    }

    @Override
    public void s(String s) {
        super.s(s);
        Token token = new Token();
        token.setToken(s);
        registerPushToken2(token);
    }

    /**
     * The service holds no fields, so each call builds its own SessionManager and ApiClient and
     * reads the access token stored at that moment.
     */
    private void registerPushToken2(Token token) {
        SessionManager sessionManager = new SessionManager(this);
        ApiClient apiClient = new ApiClient();

        HashMap<String, String> user = sessionManager.getUserDetails();

        b_2<Object> resendApiCall = apiClient.registerPushToken("Bearer " + user.get("access_token"), token);

        resendApiCall.k(new d_2<Object>() {
            @Override
            public void a(b_2<Object> apiCall, t_2<Object> response) {
                // The registration result is not acted on.
                response.d();
            }

            @Override
            public void b(b_2<Object> apiCall, Throwable throwable) {
            }
        });
    }
}
