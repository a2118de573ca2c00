/*
 * Moves chat messages between a local Room database and a socket-backed ApiHelper. Reads and
 * deletes go straight to the message DAO, and sends go to the helper. Ordinary and image messages
 * are also saved locally once the send call returns. The helper is created in the constructor, but
 * the database is built on the first DAO access through db(), so constructing the repository opens
 * no database.
 */
package com.valvazo.aire.data.manager;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.data.local.EcoChatDatabase;
import com.valvazo.aire.data.model.ChatMessage;
import com.valvazo.aire.data.remote.socket.SocketChatRepository;
import app.chat.ui.ChatCallbacks;
import api.ApiHelper;

import java.util.List;

public class MessageRepository {

    /**
     * Application object, used as the Context for the Room builder.
     */
    private final AireApp app;
    private EcoChatDatabase db;
    private ApiHelper apiHelper;

    public MessageRepository(AireApp app) {
        this.app = app;

        apiHelper = new SocketChatRepository();
    }

    /**
     * Returns the helper made in the constructor; the null check builds a fresh
     * SocketChatRepository only if the field is empty.
     */
    private ApiHelper apiHelper() {
        if (apiHelper == null) {
            apiHelper = new SocketChatRepository();
        }

        return apiHelper;
    }

    // Builds the chat database on first use
    private EcoChatDatabase db() {
        if (db == null) {
            // allowMainThreadQueries lets every DAO call here run synchronously on the caller's
            // thread. fallbackToDestructiveMigration makes Room drop and recreate the tables,
            // losing stored messages, when no registered migration covers the version change.
            db = Room.databaseBuilder(
                    app,
                    EcoChatDatabase.class,
                    "ecoChatDB"
                    )
                    .allowMainThreadQueries()
                    .addMigrations(EcoChatDatabase.MIGRATION_1_2)
                    .addMigrations(EcoChatDatabase.MIGRATION_2_3)
                    .addMigrations(EcoChatDatabase.MIGRATION_4_3)
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return db;
    }

    public void deleteChatHistory() {
        db().chatMessageDao().deleteChatHistory();
    }

    public void deleteErrorMessages() {
        db().chatMessageDao().deleteErrorMessages();
    }

    public void deleteWelcomeMessages() {
        db().chatMessageDao().deleteWelcomeMessages();
    }

    /**
     * Runs the query now and returns its rows; use the LiveData variant to observe later changes.
     */
    public List<ChatMessage> getAllMessages() {
        return db().chatMessageDao().getAllMessages();
    }

    public LiveData<List<ChatMessage>> getAllMessagesLiveData() {
        return db().chatMessageDao().getAllMessagesLiveData();
    }

    public ChatMessage getLastBotMessage() {
        return db().chatMessageDao().getLastBotMessage();
    }

    public void insertMessage(ChatMessage message) {
        db().chatMessageDao().insertMessages(message);
    }

    /**
     * Unlike sendNewMessage, the greeting is sent but not saved to the database.
     */
    public void sendGreetingMessage(ChatCallbacks chatCallbacks, ChatMessage greetingMessage, SessionManager sessionManager) {
        apiHelper().sendNewMessage(chatCallbacks, greetingMessage, sessionManager);
    }

    /**
     * Only the message's value goes to the helper, and the whole message is saved afterwards, so a
     * throw from the send skips the insert.
     */
    public void sendNewImageMessage(ChatCallbacks chatCallbacks, ChatMessage imageMessage) {
        apiHelper().sendImageMessage(chatCallbacks, imageMessage.getValue());
        insertMessage(imageMessage);
    }

    public void sendNewMessage(ChatCallbacks chatCallbacks, ChatMessage message, SessionManager sessionManager) {
        apiHelper().sendNewMessage(chatCallbacks, message, sessionManager);
        insertMessage(message);
    }

}
