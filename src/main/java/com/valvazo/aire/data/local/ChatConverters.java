/*
 * Converts chat button lists to JSON text for the buttons column and back; the DAO calls both
 * static methods directly when writing and reading rows.
 */
package com.valvazo.aire.data.local;

import chat.ChatButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatConverters {

    private static final Gson gson = new GsonBuilder().create();

    public static List<ChatButton> toQuickReply(String value) {
        // The TypeToken carries the element type, so Gson builds ChatButton objects rather than
        // plain maps.
        final Type listType = new TypeToken<ArrayList<ChatButton>>() {
        }.getType();
        return gson.fromJson(value, listType);
    }

    public static String toString(List<ChatButton> value) {
        return gson.toJson(value);
    }

}
