package api;

import app.chat.ui.ChatCallbacks;

import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;

/**
 * The chat assistant's remote side: each send delivers the assistant's replies to the callback.
 */
public interface ApiHelper {

    /**
     * Nothing is returned; the caller gets the replies only through the callback.
     */
    void sendImageMessage(ChatCallbacks callback, String urlImg);

    void sendNewMessage(ChatCallbacks callback, ChatMessage message, SessionManager sessionManager);
}
