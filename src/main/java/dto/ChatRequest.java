package dto;

import com.google.gson.annotations.SerializedName;

import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;

import java.util.HashMap;

/**
 * Body of a "message" event sent to the chat assistant. Fields left null are not written.
 */
public class ChatRequest {

    @SerializedName("type")
    private String type;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String image;

    @SerializedName("greeting")
    private boolean greeting;

    @SerializedName("ts")
    private long ts;

    @SerializedName("token")
    private String token;

    @SerializedName("name")
    private String name;

    /**
     * A text (or greeting) message; a logged-in user's token and name go with it.
     */
    public static ChatRequest requestSendNewMessage(ChatMessage message, SessionManager sessionManager) {
        ChatRequest request = new ChatRequest();
        request.type = message.getType();
        request.text = message.getValue();
        request.greeting = message.isGreeting();
        request.ts = message.getTimeInMillis();
        if (sessionManager != null && sessionManager.isUserLoggedIn()) {
            HashMap<String, String> user = sessionManager.getUserDetails();
            request.token = user.get(SessionManager.KEY_ACCESS_TOKEN);
            request.name = user.get(SessionManager.KEY_NAME);
        }
        return request;
    }

    /**
     * An image message whose content is the base64 of the image file.
     */
    public static ChatRequest requestSendImageMessage(String base64) {
        ChatRequest request = new ChatRequest();
        request.type = "image";
        request.image = base64;
        request.ts = System.currentTimeMillis();
        return request;
    }
}
