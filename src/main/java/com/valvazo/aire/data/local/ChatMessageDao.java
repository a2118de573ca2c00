/*
 * Lists the operations the app needs on stored chat messages, reads once or as observable data,
 * bulk inserts and targeted deletes; ChatMessageDaoImpl supplies the SQL behind each.
 */
package com.valvazo.aire.data.local;

import androidx.lifecycle.LiveData;

import com.valvazo.aire.data.model.ChatMessage;

import java.util.List;

public interface ChatMessageDao {
    List<ChatMessage> getAllMessages();

    LiveData<List<ChatMessage>> getAllMessagesLiveData();

    ChatMessage getLastBotMessage();

    void insertMessages(ChatMessage... messages);

    void deleteWelcomeMessages();

    void deleteErrorMessages();

    void deleteChatHistory();

}
