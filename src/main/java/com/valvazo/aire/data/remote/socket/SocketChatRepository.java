package com.valvazo.aire.data.remote.socket;

import android.util.Base64;
import android.util.Log;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;

import app.chat.ui.ChatCallbacks;
import api.ApiHelper;

import dto.ChatRequest;
import dto.ChatResponse;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import util.DateFormatter;
import util.DimensionUtils;

/**
 * Descripción: esta clase implementa la conexión con el servicio de chat de Socket.IO
 */
public class SocketChatRepository implements ApiHelper {

    /**
     * One client per repository; the constructor connects it, so every new repository opens its
     * own socket.
     */
    final SocketClient api = new SocketClient();

    public SocketChatRepository(){
        this.api.connect();
    }

    /**
     * Turns each server response into a bot ChatMessage and hands it to the callback one at a
     * time, in list order.
     */
    private void sendResponses(ChatCallbacks callback, List<ChatResponse.ResponseMessage> responses) {
        //Nothing to deliver if the list is null or empty.
        if (responses == null || responses.isEmpty()) {
            return;
        }

        for (ChatResponse.ResponseMessage respMsg : responses) {
            ChatMessage responseMsg = new ChatMessage();

            //Parse fields
            responseMsg.setSender(ChatMessage.MessageSender.BOT);
            responseMsg.setTimestamp(DateFormatter.formatTimestamp(respMsg.getTs()));
            responseMsg.setTimeInMillis(respMsg.getTs());
            responseMsg.setType(respMsg.getType());

            String respType = respMsg.getType();
            // The switch uses the type string directly, so a response with a null type throws
            // here.
            switch (respType){
                // No break after "card": it falls through to "quickreply", so cards get buttons as
                // well as title, description and image.
                case "card":
                    responseMsg.setTitle(respMsg.getTitle());
                    responseMsg.setDescription(respMsg.getDescription());
                    responseMsg.setImageUrl(respMsg.getImageUrl()); //Maybe this set image to null
                    //We keep executing case card and quickreply
                case "quickreply":
                    responseMsg.setButtons(respMsg.getButtons()); //Maybe this set buttons to null

                    break;
                case "text_bubble":
                    responseMsg.setValue(respMsg.getText() != null ? respMsg.getText().trim() : null);
                    // Inside this case respType is always "text_bubble", so the stored type always
                    // becomes "text".
                    responseMsg.setType(!respType.equals("text_bubble") ? respType : "text"); //Parse type
                    break;
                default:
                    break;
            }
            // Every parsed message, whatever its type, is delivered through onMessageReceived.
            callback.onMessageReceived(responseMsg);
        }
    }

    /**
     * Método encargado de enviar un mensaje de tipo imagen al servidor
     * @param callback Para llamar dependiendo del estado de lo que hagamos en el método
     * @param urlImg Url de la imagen a enviar al server
     */
    @Override
    public void sendImageMessage(ChatCallbacks callback, String urlImg) {

        File file;

        try {

            //Be careful with File class => parse uri to file using DimensionUtils.getFile()
            file = DimensionUtils.getFile(AireApp.getAppContext(), urlImg);
        } catch (IOException e) {
            // If the uri cannot be resolved, the raw string is treated as a file path.
            file = new File(urlImg);
            e.printStackTrace();
        }

        Log.d(getClass().getName(), "sendImageMessage: file size=" + (file.length() / 1024) + "KB");

        // The buffer is sized from file.length(), which is 0 for a missing file, so the payload is
        // then an empty string; the int cast limits it to files under 2 GB.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
            // If reading fails, the unread part of the buffer stays zero and is still sent.
            input.readFully(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // NO_WRAP keeps the base64 on one line so it embeds cleanly in the JSON request.
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

        // The listener is set before sending so the reply cannot arrive unhandled; it replaces any
        // earlier listener, so only the latest callback gets replies.
        this.api.setOnReceiveMessageListener(args -> {
            // Only the first event argument is parsed; it is read as JSON text into ChatResponse.
            ChatResponse resp = api.getGson().fromJson(args[0].toString(), ChatResponse.class);
            sendResponses(callback, resp.getMessage());
        });

        this.api.sendMessage(ChatRequest.requestSendImageMessage(base64));

    }

    /**
     * Metodo encargado de enviar un nuevo mensaje al Chat-Bot
     */
    @Override
    public void sendNewMessage(ChatCallbacks callback, ChatMessage message, SessionManager sessionManager) {

        // Same as for images: this replaces the single "message" listener, so a reply to an
        // earlier send goes to this callback.
        this.api.setOnReceiveMessageListener(args -> {
            ChatResponse resp = api.getGson().fromJson(args[0].toString(), ChatResponse.class);
            sendResponses(callback, resp.getMessage());
        });

        this.api.sendMessage(ChatRequest.requestSendNewMessage(message, sessionManager));
    }
}
