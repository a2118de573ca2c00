/*
 * Checks that SocketChatRepository turns each kind of reply into a bot ChatMessage. A dynamic
 * proxy stands in for ChatCallbacks and records only the messages passed to onMessageReceived, in
 * a list shared by the whole test. Each call to send clears that list, builds a user message,
 * hands it to sendNewMessage and then waits until the expected number of replies has arrived. The
 * test first sends a greeting, expecting a text bubble followed by a quick reply, and then sends a
 * question, expecting a card.
 */
package com.valvazo.aire.data.remote.socket;

import app.chat.ui.ChatCallbacks;

import com.valvazo.aire.StandIns;
import com.valvazo.aire.data.model.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SocketChatRepositoryTest {

    /**
     * A copy-on-write list lets callbacks add replies while await reads its size, whichever
     * threads each of them runs on.
     */
    private final List<ChatMessage> received = new CopyOnWriteArrayList<>();

    private final ChatCallbacks callbacks = (ChatCallbacks) Proxy.newProxyInstance(
            ChatCallbacks.class.getClassLoader(), new Class<?>[] {ChatCallbacks.class}, (proxy, method, args) -> {
                if (method.getName().equals("onMessageReceived")) {
                    received.add((ChatMessage) args[0]);
                }
                return null;
            });

    /**
     * send returns the shared list itself, not a copy, so the next call's clear() empties a list
     * that an earlier caller kept; callers take what they need from it before sending again.
     */
    private List<ChatMessage> send(SocketChatRepository repository, String text, boolean greeting, int replies) {
        received.clear();
        ChatMessage message = new ChatMessage();
        message.setSender(ChatMessage.MessageSender.USER);
        message.setType("text");
        message.setValue(text);
        message.setGreeting(greeting);
        message.setTimeInMillis(System.currentTimeMillis());
        repository.sendNewMessage(callbacks, message, null);
        // Waits for at least the given number of replies; more may already be present, so callers
        // index from 0 in order of arrival.
        assertTrue("replies arrive", StandIns.await(() -> received.size() >= replies));
        return received;
    }

    @Test
    public void eachReplyTypeBecomesABotMessage() {
        StandIns.start();
        SocketChatRepository repository = new SocketChatRepository();

        // The greeting carries a null text, so only the greeting flag distinguishes it from an
        // ordinary message.
        List<ChatMessage> greeting = send(repository, null, true, 2);
        ChatMessage bubble = greeting.get(0);
        assertEquals(ChatMessage.MessageSender.BOT, bubble.getSender());
        assertEquals("text", bubble.getType());
        assertNotNull(bubble.getValue());
        ChatMessage quickReply = greeting.get(1);
        assertEquals("quickreply", quickReply.getType());
        assertFalse(quickReply.getButtons().isEmpty());
        assertNull(quickReply.getTitle());

        ChatMessage card = send(repository, "¿Dónde tiro una lata?", false, 1).get(0);
        assertEquals("card", card.getType());
        assertNotNull(card.getTitle());
        assertNotNull(card.getDescription());
        assertNotNull(card.getImageUrl());
        assertFalse("a card falls through to the buttons too", card.getButtons().isEmpty());
        assertNotNull(card.getButtons().get(0).getTitle());
        assertNotNull(card.getTimestamp());
    }
}
