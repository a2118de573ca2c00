/*
 * Declares what a chat screen's controller exposes: handling sent and received messages, starting
 * and stopping polling, resume and back events, input changes, and setting up the message
 * RecyclerView.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ChatMessage;

public interface ChatCallbacks {
  void handleMessage(ChatMessage message);

  void onMessageReceived(ChatMessage message);

  void stopPolling();

  void setupRecyclerView(RecyclerView list);

  void onResume();

  void onBackPressed();

  void startPolling();

  void onTextChanged(CharSequence input);

  void sendMessage(String text, SessionManager sessionManager);

  void sendImageMessage(String imageUri);
}
