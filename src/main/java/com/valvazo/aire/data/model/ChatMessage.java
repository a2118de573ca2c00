/*
 * Room maps each instance to a row, building it through the implicit no-arg constructor and the
 * setters. Each field without @Ignore is a column, and the annotated converter classes handle the
 * sender enum and the button list. The three @Ignore booleans start as false on every object Room
 * loads, so any playback or greeting state set on a message is lost when it is read back.
 */
package com.valvazo.aire.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import chat.ChatButton;

import com.valvazo.aire.data.local.ChatConverters;
import com.valvazo.aire.data.local.SenderConverter;

import java.util.List;

/**
 * One chat message, stored in the messages table (see ChatMessageDaoImpl and EcoChatDatabase_Impl
 * for the columns). The playback flags and the greeting flag live only in memory.
 */
@Entity(tableName = "messages")
@TypeConverters({SenderConverter.class, ChatConverters.class})
public class ChatMessage {

    /**
     * Who wrote a message; getValue is the int kept in the sender column.
     */
    public enum MessageSender {
        USER(0),
        BOT(1);

        /**
         * The int is fixed for each constant and not taken from ordinal(), so reordering USER and
         * BOT keeps 0 and 1, while changing a number changes what is stored.
         */
        private final int value;

        MessageSender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // With autoGenerate, an id of 0, the default on a new object, tells Room to assign a new id on
    // insert.
    @PrimaryKey(autoGenerate = true)
    private long id;

    private MessageSender sender;

    // The setters keep timestamp and timeInMillis apart; setting one never updates the other, so
    // the two agree only if the caller sets both from the same moment.
    private String timestamp;

    private long timeInMillis;

    private String type;

    private String value;

    // The setter stores the caller's list itself, so later changes to that list show through
    // getButtons.
    private List<ChatButton> buttons;

    private String title;

    private String description;

    private String imageUrl;

    @Ignore
    private boolean playing;

    // playing and pause are independent flags; nothing here stops both from being true at once.
    @Ignore
    private boolean pause;

    @Ignore
    private boolean greeting;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MessageSender getSender() {
        return sender;
    }

    public void setSender(MessageSender sender) {
        this.sender = sender;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ChatButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ChatButton> buttons) {
        this.buttons = buttons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isGreeting() {
        return greeting;
    }

    public void setGreeting(boolean greeting) {
        this.greeting = greeting;
    }
}
