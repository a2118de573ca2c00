package dto;

import chat.ChatButton;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a "message" event from the chat assistant: the replies, in the order to show them.
 */
public class ChatResponse {

    @SerializedName("message")
    private List<ResponseMessage> message;

    public List<ResponseMessage> getMessage() {
        return message;
    }

    /**
     * One reply: a text_bubble has text; a card has title, description, image and buttons; a
     * quickreply has buttons.
     */
    public static class ResponseMessage {

        @SerializedName("ts")
        private long ts;

        @SerializedName("type")
        private String type;

        @SerializedName("text")
        private String text;

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("buttons")
        private List<ChatButton> buttons;

        public long getTs() {
            return ts;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public List<ChatButton> getButtons() {
            return buttons;
        }
    }
}
