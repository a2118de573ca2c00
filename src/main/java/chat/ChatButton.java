package chat;

import com.google.gson.annotations.SerializedName;

/**
 * A reply button of a quick reply or a card: the title is shown on the button, the response is
 * shown in the chat as the user's message and the postback is what is sent to the assistant.
 */
public class ChatButton {

    /**
     * Gson fills these fields by key; a key missing from the JSON leaves its field null.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("response")
    private String response;

    @SerializedName("postback")
    private String postback;

    public String getTitle() {
        return title;
    }

    public String getResponse() {
        return response;
    }

    public String getPostback() {
        return postback;
    }
}
