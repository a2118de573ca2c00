/*
 * Maps a message sender to the integer stored in the sender column and back, using each sender's
 * own value.
 */
package com.valvazo.aire.data.local;

import com.valvazo.aire.data.model.ChatMessage.MessageSender;

public class SenderConverter {
    public static int toInt(final MessageSender sender) {
        return sender.getValue();
    }

    public static MessageSender toSender(final int value) {
        if (value == MessageSender.USER.getValue()) {
            return MessageSender.USER;
        } else if (value == MessageSender.BOT.getValue()) {
            return MessageSender.BOT;
        } else {
            // Any stored number matching neither USER nor BOT aborts the read of that row with
            // this exception.
            throw new IllegalArgumentException("Could not recognize sender");
        }
    }
}
