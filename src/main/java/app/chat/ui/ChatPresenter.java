/*
 * Drives a chat screen backed by a message repository. It observes the stored message list and
 * mirrors it into the list that the ChatAdapter shows. User text, option buttons, images and a
 * greeting are sent through the repository, with this presenter passed as the callback. Each send
 * clears earlier error messages, checks connectivity, and shows a typing state and a writing
 * title. onMessageReceived then stores the reply, restores the title to the last bot time and
 * clears the busy state. The view must be both an Activity and a LifecycleOwner, and adapter is
 * null until setupRecyclerView creates it.
 */
package app.chat.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.MessageRepository;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;

import chat.ChatButton;
import util.DateFormatter;
import util.DimensionUtils;
import utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ChatPresenter implements ChatCallbacks {
    private final ChatView view;
    private final SessionManager userSession;

    /**
     * Backs the adapter. It is typed as Object, so resetPlaybackState checks each entry's type,
     * while the click handlers cast the entry at the clicked position to ChatMessage.
     */
    private final List<Object> messages;
    private Timer pollTimer;
    private ChatAdapter adapter;
    /**
     * One player serves every audio message, so starting a new clip releases the previous player
     * first.
     */
    private MediaPlayer mediaPlayer;

    private final MessageRepository repository;

    /**
     * Day label of the last handled message. It starts empty, so the first message handled always
     * sets it.
     */
    private String lastDateLabel = "";

    public ChatPresenter(ChatView view, SessionManager sessionManager) {
        this.view = view;
        repository = AireApp.getInstance().getDataManager();

        view.setListener(this);
        userSession = sessionManager;
        messages = new ArrayList<>();

        // Welcome messages left from earlier are removed here. onResume adds a fresh one later.
        clearWelcomeMessages();
        observeMessages();
        showLastBotTime();
        repository.deleteErrorMessages();

        // When the device is offline at startup, an error bubble is added through the same path as
        // a bot reply.
        if (NetworkUtils.isOffline((Activity) view)) {
            showConnectionError(view);
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView rv) {
        ChatAdapter.MessageActionListener listener = new ChatAdapter.MessageActionListener() {
            @Override
            public void onPlayClick(View view, int position) {
                // Each message has three states. A fresh message (not playing, not paused) starts
                // a new clip, a playing one pauses, and a paused one resumes. resetPlaybackState
                // runs after playAudio and clears every message's flags, including this one, so
                // the toggle below turns playing from false to true. Trace: the first click gives
                // playing=true, the second gives playing=false and pause=true, and the third
                // resumes with playing=true.
                ChatMessage msg = (ChatMessage) messages.get(position);
                if (msg.isPlaying()) {
                    msg.setPause(true);
                    pauseAudio();
                } else {
                    if (msg.isPause()) {
                        resumeAudio();
                    } else {
                        playAudio(msg.getValue());
                        resetPlaybackState();
                    }
                }
                msg.setPlaying(!msg.isPlaying());

                adapter.refresh();
            }

            @Override
            public void onImageClick(View view, int position) {
                ChatMessage msg = (ChatMessage) messages.get(position);
                if (msg.getType().equals("image")) {
                    // The view parameter shadows the field, so the presenter's view is reached
                    // through ChatPresenter.this. Only messages of type "image" open the photo.
                    ChatPresenter.this.view.showPhoto(view, msg.getValue());
                }
            }

            @Override
            public void onButtonClick(View view, int position, int index) {
                ChatMessage msg = (ChatMessage) messages.get(position);
                // index selects one of this message's buttons. The choice is sent through
                // sendOptionReply.
                sendOptionReply(msg.getButtons().get(index));
            }

            @Override
            public void onStopClick(View view, int position) {
                ChatMessage msg = (ChatMessage) messages.get(position);
                // Only a playing message stops. A paused message has playing=false and is left
                // unchanged.
                if (msg.isPlaying()) {
                    resetPlaybackState();
                    adapter.refresh();
                    stopAudio();
                }
            }
        };

        adapter = new ChatAdapter(messages, listener);

        LinearLayoutManager llm = new LinearLayoutManager(AireApp.getInstance());
        // Items stack from the bottom, so the newest message sits next to the input, as in a chat.
        llm.setStackFromEnd(true);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
        view.setLoading(true);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void startPolling() {
        // The timer is created lazily, once. stopPolling nulls it so it can be created again later.
        if (pollTimer == null) {
            pollTimer = new java.util.Timer();
        }
    }

    @Override
    public void onTextChanged(CharSequence input) {
        // Non-empty input shows the send button and disables the view. Null or empty does the
        // reverse.
        if (input != null && input.length() > 0) {
            view.setSendButtonVisible(true);
            view.setEnabled(false);
        } else {
            view.setSendButtonVisible(false);
            view.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        showWelcomeMessage();
    }

    @Override
    public void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
    }

    @Override
    public void handleMessage(ChatMessage message) {
        if (message == null)
            return;

        final String currentDate = DateFormatter.formatDate(message.getTimeInMillis());
        if (!currentDate.equals(lastDateLabel)) {
            lastDateLabel = currentDate;
        }

        // Only the user's own messages clear the input box.
        if (ChatMessage.MessageSender.USER == message.getSender())
            view.clearInput();

        adapter.refresh();
        view.setLoading(true);
        view.setScrollPosition(messages.size());
    }

    @Override
    public void sendMessage(String text, SessionManager sessionManager) {
        // Null, empty or whitespace-only text, for example "   ", is dropped before anything else
        // runs.
        if (text == null || text.trim().equals(""))
            return;

        // This runs before the offline check, so even an offline attempt clears earlier error
        // messages before a new one is added.
        repository.deleteErrorMessages();

        if (NetworkUtils.isOffline((Activity) view)) {
            showConnectionError(view);
            return;
        } else {
            view.setRefreshing(true);
        }

        ChatMessage userMessage = new ChatMessage();
        userMessage.setSender(ChatMessage.MessageSender.USER);
        userMessage.setTimestamp(
                DateFormatter.formatTimestamp(System.currentTimeMillis())
        );
        userMessage.setTimeInMillis(System.currentTimeMillis());

        userMessage.setType("text");
        userMessage.setValue(text);

        // The user's bubble is shown at once, before the repository sends the message. This
        // presenter is passed as the callback that receives the reply.
        view.showMessage(userMessage);

        view.setTyping(true);
        repository.sendNewMessage(this, userMessage, sessionManager);
        // The title shows the writing notice until onMessageReceived replaces it with the last bot
        // time.
        view.setTitle(AireApp.getInstance().getString(R.string.chat_writing));
    }

    @Override
    public void onMessageReceived(ChatMessage msg) {
        // A null reply is not stored, but it still ends the refreshing and typing states and
        // resets the title.
        if (msg != null) {
            repository.insertMessage(msg);
            view.updateMessage(msg);
        }

        showLastBotTime();
        view.setRefreshing(false);
        view.setTyping(false);
    }

    private void playAudio(String value) {
        try {
            // Any earlier player is released first. Its failure is ignored because a new player
            // replaces it either way.
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    // Ignore
                }
            }
            mediaPlayer = new MediaPlayer();
            // Returning false makes MediaPlayer call the completion listener after an error.
            // onPlaybackCompleted therefore also clears the flags and releases the player when
            // playback fails.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
            // Playback starts only after asynchronous preparation finishes. value is handed to
            // setDataSource as a path or URL.
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
            mediaPlayer.setDataSource(value);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        // Flags are cleared and the list is redrawn before the player is released.
        resetPlaybackState();
        adapter.refresh();
        mp.release();
    }

    private void pauseAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    private void resumeAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    /**
     * Unlike sendMessage, the greeting is not shown in the view and carries no type or value, only
     * the greeting flag. It is sent with the stored session.
     */
    private void sendGreeting() {
        repository.deleteErrorMessages();
        if (NetworkUtils.isOffline((Activity) view)) {
            showConnectionError(view);
            return;
        } else {
            view.setRefreshing(true);
        }
        ChatMessage userMessage = new ChatMessage();
        userMessage.setSender(ChatMessage.MessageSender.USER);
        userMessage.setTimestamp(
                DateFormatter.formatTimestamp(System.currentTimeMillis())
        );
        userMessage.setTimeInMillis(System.currentTimeMillis());
        userMessage.setGreeting(true);

        view.setTyping(true);
        repository.sendGreetingMessage(this, userMessage, userSession);
        view.setTitle(AireApp.getInstance().getString(R.string.chat_writing));
    }

    /**
     * The error is built as a bot message and routed through onMessageReceived. It is stored like
     * a reply and also ends the refreshing and typing states.
     */
    private void showConnectionError(ChatView view) {
        ChatMessage errorMessage = new ChatMessage();
        errorMessage.setSender(ChatMessage.MessageSender.BOT);
        errorMessage.setTimestamp(
                DateFormatter.formatTimestamp(System.currentTimeMillis())
        );
        errorMessage.setTimeInMillis(System.currentTimeMillis());
        errorMessage.setTitle("Error");
        errorMessage.setType("text");
        errorMessage.setValue("No hay conexión a internet");
        onMessageReceived(errorMessage);
    }

    private void showWelcomeMessage() {
        // Old welcome messages are removed on every resume. A new one is added only when the chat
        // already has messages, because an empty chat gets a greeting through onMessagesChanged
        // instead.
        repository.deleteWelcomeMessages();
        if (messages.size() > 0) {
            ChatMessage msg = new ChatMessage();
            msg.setSender(ChatMessage.MessageSender.BOT);
            msg.setTimestamp(
                    DateFormatter.formatTimestamp(System.currentTimeMillis())
            );
            msg.setTimeInMillis(System.currentTimeMillis());
            msg.setType("text");
            msg.setTitle("WELCOME");
            // Logged-in users are greeted by the name from the session details. Other users are
            // reminded to sign in or register.
            msg.setValue(userSession.isUserLoggedIn() ? "¡Hola " + userSession.getUserDetails().get("name") + ", me gusta verte de vuelta. ¿En que puedo ayudarte ahora ?" : "¡Hola! Soy AIRE tu Asistente Inteligente de Reciclaje. No te olvides de iniciar sesión o registrarte para aprovechar todas las ventajas. ¿En que puedo ayudarte ahora ?");
            onMessageReceived(msg);
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            try {
                // reset stops playback and returns the player to idle. playAudio releases it when
                // the next clip starts.
                mediaPlayer.reset();
                resetPlaybackState();
                adapter.refresh();
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    private void resetPlaybackState() {
        // Non-ChatMessage entries are skipped. Every message ends with playing and pause both
        // false.
        for (Object msg : messages) {
            if (msg instanceof ChatMessage) {
                ((ChatMessage) msg).setPause(false);
                ((ChatMessage) msg).setPlaying(false);
            }
        }
    }

    private void clearWelcomeMessages() {
        repository.deleteWelcomeMessages();
    }

    private void onMessagesChanged(List<ChatMessage> messages) {
        // The parameter shadows the field. The final field list is cleared and refilled in place,
        // and the adapter was built with that same field.
        ChatPresenter.this.messages.clear();
        ChatPresenter.this.messages.addAll(messages);

        adapter.refresh();

        // An empty store means a new conversation, which opens with a greeting request.
        if (ChatPresenter.this.messages.isEmpty())
            sendGreeting();

        view.setScrollPosition(ChatPresenter.this.messages.size());
    }

    private void observeMessages() {
        // The view must be a LifecycleOwner, and the observer follows its lifecycle.
        repository.getAllMessagesLiveData()
                .observe((LifecycleOwner) view, this::onMessagesChanged);
    }

    public void sendOptionReply(ChatButton button) {
        repository.deleteErrorMessages();

        if (NetworkUtils.isOffline((Activity) view)) {
            showConnectionError(view);
            return;
        } else {
            view.setRefreshing(true);
        }

        // Two messages are built. clientMsg holds the button's response text and is shown and
        // stored locally. convMsg holds the postback and is sent to the repository but never
        // shown.
        ChatMessage clientMsg = new ChatMessage();
        clientMsg.setSender(ChatMessage.MessageSender.USER);
        clientMsg.setTimestamp(
                DateFormatter.formatTimestamp(System.currentTimeMillis())
        );
        clientMsg.setTimeInMillis(System.currentTimeMillis());

        clientMsg.setType("text");
        clientMsg.setValue(button.getResponse());

        ChatMessage convMsg = new ChatMessage();
        convMsg.setSender(ChatMessage.MessageSender.USER);
        convMsg.setTimestamp(
                DateFormatter.formatTimestamp(System.currentTimeMillis())
        );
        convMsg.setTimeInMillis(System.currentTimeMillis());

        convMsg.setType("text");
        convMsg.setValue(button.getPostback());

        view.showMessage(clientMsg);
        view.setTyping(true);

        // Only the visible reply is inserted here. The postback goes out through
        // sendGreetingMessage with the stored session.
        repository.insertMessage(clientMsg);
        repository.sendGreetingMessage(this, convMsg, userSession);

        view.setTitle(AireApp.getInstance().getString(R.string.chat_writing));
    }

    /**
     * Sends a picked image as the user's image message. The picked uri is copied to a file first,
     * so the bubble and the photo screen can load it from its path.
     */
    @Override
    public void sendImageMessage(String imageUri) {
        repository.deleteErrorMessages();

        if (NetworkUtils.isOffline((Activity) view)) {
            showConnectionError(view);
            return;
        }

        // The copy happens after the offline check and before any busy state. If the copy fails,
        // the method returns without showing anything.
        File file;
        try {
            file = DimensionUtils.getFile((Activity) view, imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The refreshing state starts only after the file exists, so its absolute path can serve
        // as the message value.
        view.setRefreshing(true);

        ChatMessage imageMessage = new ChatMessage();
        imageMessage.setSender(ChatMessage.MessageSender.USER);
        imageMessage.setTimestamp(
                DateFormatter.formatTimestamp(System.currentTimeMillis())
        );
        imageMessage.setTimeInMillis(System.currentTimeMillis());

        imageMessage.setType("image");
        imageMessage.setValue(file.getAbsolutePath());

        view.showMessage(imageMessage);
        view.setTyping(true);
        repository.sendNewImageMessage(this, imageMessage);
        view.setTitle(AireApp.getInstance().getString(R.string.chat_writing));
    }

    public void showLastBotTime() {
        // The title becomes the latest bot message's date and time joined by a space. With no bot
        // message, the title is blank. It runs at startup and after each reply.
        ChatMessage bot = repository.getLastBotMessage();
        if (bot != null) {
            view.setTitle(
                    DateFormatter.formatDate(bot.getTimeInMillis()) + " " + DateFormatter.formatTime(bot.getTimeInMillis())
            );
        } else {
            view.setTitle("");
        }
    }
}
