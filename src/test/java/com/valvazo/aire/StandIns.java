package com.valvazo.aire;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.ChatServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend and chat assistant once for the JVM, on free loopback ports, and
 * points the app's two settings at them; helps tests wait for their answers on the main looper.
 */
public final class StandIns {

    public static BackendServer backend;
    public static ChatServer chat;

    private StandIns() {
    }

    public static synchronized void start() {
        try {
            if (backend == null) {
                backend = BackendServer.start(0);
                System.setProperty("aire.api.url", backend.url());
            }
            if (chat == null) {
                chat = ChatServer.start(0);
                System.setProperty("aire.socket.url", chat.url());
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    /** Runs the main looper (its delayed tasks too) until the condition holds or 10 s pass. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
