/*
 * Wraps one Socket.IO socket for an endpoint read from the "aire.socket.url" system property,
 * falling back to a built-in default. The constructor creates the socket and attaches log-only
 * handlers for connect and connect-error, but it does not open it, so connect() must run before
 * messages can flow. Outgoing requests become JSON strings emitted on the "message" event.
 * Incoming "message" events reach at most one listener, which setOnReceiveMessageListener
 * replaces.
 */
package com.valvazo.aire.data.remote.socket;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.IO;
import io.socket.client.Socket;

import io.socket.emitter.Emitter;

import dto.ChatRequest;

import java.net.URISyntaxException;

public class SocketClient {
    private static final String TAG = "SocketClient";
    private static final String socketEndpoint = System.getProperty("aire.socket.url", "https://assistant-host.example/socketendpoint/");

    private Socket socket;
    private final Gson gson;

    public SocketClient(){
        this.gson = new GsonBuilder().create();

        try{
            socket = IO.socket(socketEndpoint);

            socket.on(Socket.EVENT_CONNECT, (args) -> { Log.i(TAG, "Socket Connected"); });
            socket.on(Socket.EVENT_CONNECT_ERROR, (error) -> {
                Log.e(TAG, "Socket error connect");
                for(Object arg : error){
                    Log.i(TAG, arg.toString());
                }
            });
        }catch (URISyntaxException e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * If the socket is already connected it is dropped first, so each call ends in a fresh
     * connection attempt.
     */
    public void connect(){
        if (socket.connected()){
            socket.disconnect();
        }
        socket.connect();
    }

    public Gson getGson(){
        return this.gson;
    }

    public void sendMessage(ChatRequest request){
        // The request goes out as a JSON string rather than an object, so the receiving side must
        // parse that string itself.
        socket.emit("message", this.gson.toJson(request));
    }

    public void setOnReceiveMessageListener(Emitter.Listener listener){
        // off("message") removes every earlier "message" listener, so only the newest listener
        // receives replies.
        socket.off("message");
        socket.on("message", listener);
    }
}
