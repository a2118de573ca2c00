/*
 * Declares what the chat screen's view provides: showing and updating messages, loading,
 * refreshing, typing and enabled states, title, scroll position, photos and input clearing, plus
 * setListener to receive a ChatCallbacks.
 */
package app.chat.ui;

import android.view.View;

import com.valvazo.aire.data.model.ChatMessage;

public interface ChatView {

  void setListener(ChatCallbacks listener);

  void setSendButtonVisible(boolean visible);

  void setTitle(String title);

  void setEnabled(boolean enabled);

  void setLoading(boolean loading);

  void setRefreshing(boolean refreshing);

  void showMessage(ChatMessage msg);

  void updateMessage(ChatMessage msg);

  void showPhoto(View view, String photoUrl);

  void setScrollPosition(int scrollPosition);

  void setTyping(boolean typing);

  void clearInput();
}
