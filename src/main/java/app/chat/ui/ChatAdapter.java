/*
 * Turns a shared list of mixed items into chat rows for a RecyclerView. getItemViewType sorts each
 * position into one of four kinds, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder back to its concrete class and fills it from the item, so all
 * three must agree on the same mapping. A String item becomes a day header; a ChatMessage becomes
 * a text, image or voice bubble, a row of quick-reply buttons, or a card. Taps on images, voice
 * controls and buttons go to the single MessageActionListener with the holder's current adapter
 * position.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.data.model.ChatMessage;

import java.io.File;
import java.util.List;
import java.util.Objects;

import chat.ChatButton;

import util.DateFormatter;
import util.DimensionUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {
  /**
   * The caller's own list, stored as given; positions from RecyclerView and the positions passed
   * to the listener all index into this same list.
   */
  private final List<Object> items;
  private final MessageActionListener listener;
  /**
   * Target image size, computed once in the constructor from 150 and 300 dp through DimensionUtils
   * and reused by every image load in MessageViewHolder, so each bind resizes into the same box.
   */
  private final int imageWidth;
  private final int imageHeight;

  public ChatAdapter(List<Object> items, MessageActionListener listener) {
    this.items = items;
    this.listener = listener;

    this.imageWidth = DimensionUtils.dpToPx(150.0f, AireApp.getAppContext());
    this.imageHeight = DimensionUtils.dpToPx(300.0f, AireApp.getAppContext());
  }

  /**
   * View types: 0 is a day header or any unrecognised item, 1 is text, image or voice, 2 is quick reply,
   * 3 is card. This mapping must match onCreateViewHolder and the casts in onBindViewHolder.
   */
  @Override
  public int getItemViewType(int position) {
    Object item = items.get(position);
    if (item instanceof ChatMessage) {
      switch (((ChatMessage) item).getType()) {
        case "image":
        case "text":
        case "voice":
          return 1;

        case "quickreply":

          return 2;

        case "card":
          return 3;
      }
    }
    // Returned for String day headers, for a ChatMessage whose type matches none of the cases, and
    // for any other object; the last two get a header holder that onBindViewHolder leaves unbound.
    return 0;
  }

  /**
   * Inflates with attachToRoot false because RecyclerView attaches the row itself; the quick-reply
   * and card holders are static classes, so they are handed the adapter's listener here.
   */
  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder;
    switch (viewType) {
      case 0: {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_message_day, parent, false);
        holder = new DayHeaderViewHolder(view);
        break;
      }

      case 1: {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.element_chat_messages, parent, false);
        holder = new MessageViewHolder(view);
        break;
      }

      case 2: {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_quickreply, parent, false);
        holder = new QuickReplyViewHolder(view, listener);
        break;
      }

      case 3: {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_card, parent, false);
        holder = new CardViewHolder(view, listener);
        break;
      }

      // getItemViewType never returns another value, but if one arrived the holder would stay null
      // and requireNonNull would throw NullPointerException rather than hand null to RecyclerView.
      default:
        holder = null;
        break;
    }
    Objects.requireNonNull(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    Object item = items.get(position);
    // The switch repeats getItemViewType's string cases so each cast meets the holder class built
    // for that view type; a message with any other type falls through and nothing is bound.
    if (item instanceof ChatMessage) {
      ChatMessage message = (ChatMessage) item;

      switch (message.getType()) {
        case "image":
        case "text":
        case "voice":
          ((MessageViewHolder) holder).bind(message);
          break;

        case "quickreply":
          ((QuickReplyViewHolder) holder).bind(message);
          break;

        case "card":
          ((CardViewHolder) holder).bind(message);
          break;
      }
    } else if (item instanceof String) {
      ((DayHeaderViewHolder) holder).bind((String) item);
    }
  }

  @Override
  public int getItemCount() {
    // Counts day headers as well as messages, since both live in items.
    return items.size();
  }

  /**
   * Redraws every item once the shared list, or a message's playing state, has changed in place.
   */
  public void refresh() {
    notifyDataSetChanged();
  }

  /**
   * Non-static so its click handlers reach the adapter's listener and its image loads use
   * imageWidth and imageHeight. Each row layout holds both an own and an external bubble; bind
   * shows one and hides the other.
   */
  public class MessageViewHolder extends BaseViewHolder {
    public final TextView ownText;
    public final TextView ownDate;
    public final ImageView ownImage;
    public final TextView extText;
    public final TextView extDate;
    public final ImageView extImage;
    public final LinearLayout ownContainer;
    public final LinearLayout extContainer;
    public final ProgressBar ownProgress;
    public final ProgressBar extProgress;

    public final LinearLayout ownVoiceContainer;
    public final LinearLayout extVoiceContainer;
    public final ImageView ownPlayButton;
    public final ImageView ownStopButton;
    public final ImageView extPlayButton;
    public final ImageView extStopButton;

    public MessageViewHolder(View view) {
      super(view);

      this.ownContainer = view.findViewById(R.id.msg_own);
      this.extContainer = view.findViewById(R.id.msg_ext);
      this.ownVoiceContainer = view.findViewById(R.id.msg_own_voice);
      this.extVoiceContainer = view.findViewById(R.id.msg_ext_voice);
      // One listener per action serves both the own and the external view, since only one side is
      // visible at a time and the adapter position identifies the message.
      View.OnClickListener imageClickListener = v -> onImageClicked(v);
      this.ownImage = view.findViewById(R.id.msg_own_image);
      this.ownImage.setOnClickListener(imageClickListener);
      this.extImage = view.findViewById(R.id.msg_ext_image);
      this.extImage.setOnClickListener(imageClickListener);
      this.ownProgress = view.findViewById(R.id.msg_own_pb);
      this.extProgress = view.findViewById(R.id.msg_ext_pb);
      this.ownText = view.findViewById(R.id.msg_own_text);
      this.ownDate = view.findViewById(R.id.msg_own_date);
      this.extText = view.findViewById(R.id.msg_ext_text);
      this.extDate = view.findViewById(R.id.msg_ext_date);

      View.OnClickListener playClickListener = v -> onPlayClicked(v);
      View.OnClickListener stopClickListener = v -> onStopClicked(v);
      this.ownPlayButton = view.findViewById(R.id.msg_own_play);
      this.ownPlayButton.setOnClickListener(playClickListener);
      this.ownStopButton = view.findViewById(R.id.msg_own_stop);
      this.ownStopButton.setOnClickListener(stopClickListener);
      this.extPlayButton = view.findViewById(R.id.msg_ext_play);
      this.extPlayButton.setOnClickListener(playClickListener);
      this.extStopButton = view.findViewById(R.id.msg_ext_stop);
      this.extStopButton.setOnClickListener(stopClickListener);
    }

    private void onImageClicked(View view) {
      // Reports getAdapterPosition() rather than a position captured at bind time, so
      // the index reflects the holder's current place.
      listener.onImageClick(view, getAdapterPosition());
    }

    private void onPlayClicked(View view) {
      listener.onPlayClick(view, getAdapterPosition());
    }

    private void onStopClicked(View view) {
      listener.onStopClick(view, getAdapterPosition());
    }

    /**
     * Each show method sets all four of one side's text, voice, image and progress views, because
     * holders are recycled and the row may have shown another kind of message before. The progress
     * bar starts visible here and is hidden only by a Picasso success callback in bind.
     */
    private void showImage(boolean isExternal) {
      if (isExternal) {
        extText.setVisibility(View.GONE);
        extVoiceContainer.setVisibility(View.GONE);
        extImage.setVisibility(View.VISIBLE);
        extProgress.setVisibility(View.VISIBLE);
      } else {
        ownVoiceContainer.setVisibility(View.GONE);
        ownText.setVisibility(View.GONE);
        ownImage.setVisibility(View.VISIBLE);
        ownProgress.setVisibility(View.VISIBLE);
      }
    }

    private void showText(boolean isExternal) {
      if (isExternal) {
        extText.setVisibility(View.VISIBLE);
        extVoiceContainer.setVisibility(View.GONE);
        extImage.setVisibility(View.GONE);
        extProgress.setVisibility(View.GONE);
      } else {
        ownVoiceContainer.setVisibility(View.GONE);
        ownText.setVisibility(View.VISIBLE);
        ownImage.setVisibility(View.GONE);
        ownProgress.setVisibility(View.GONE);
      }
    }

    /**
     * While the message is playing, the play button shows the pause drawable and the stop button
     * is fully opaque; otherwise it shows the play drawable and stop is dimmed to half opacity.
     * Example: isPlaying true with isExternal false sets ic_pause_own and alpha 1 on
     * ownStopButton.
     */
    private void showVoice(ChatMessage message, boolean isExternal) {
      if (message.isPlaying()) {
        if (isExternal) {
          extPlayButton.setBackground(AppCompatResources.getDrawable(AireApp.getAppContext(), R.drawable.ic_pause_ext));
          extStopButton.setAlpha(1f);
        } else {
          ownPlayButton.setBackground(AppCompatResources.getDrawable(AireApp.getAppContext(), R.drawable.ic_pause_own));
          ownStopButton.setAlpha(1f);
        }
      } else {
        if (isExternal) {
          extPlayButton.setBackground(AppCompatResources.getDrawable(AireApp.getAppContext(), R.drawable.ic_play_ext));
          extStopButton.setAlpha(0.5f);
        } else {
          ownPlayButton.setBackground(AppCompatResources.getDrawable(AireApp.getAppContext(), R.drawable.ic_play_own));
          ownStopButton.setAlpha(0.5f);
        }
      }

      if (isExternal) {
        extVoiceContainer.setVisibility(View.VISIBLE);
        extText.setVisibility(View.GONE);
        extImage.setVisibility(View.GONE);
        extProgress.setVisibility(View.GONE);
      } else {
        ownVoiceContainer.setVisibility(View.VISIBLE);
        ownText.setVisibility(View.GONE);
        ownImage.setVisibility(View.GONE);
        ownProgress.setVisibility(View.GONE);
      }
    }

    /**
     * Only a non-null sender equal to USER uses the own side; a null or any other sender goes to
     * the external side. Types other than image and voice are shown as text from getValue().
     */
    public void bind(ChatMessage message) {
      if (message.getSender() != null && message.getSender().equals(ChatMessage.MessageSender.USER)) {
        ownContainer.setVisibility(View.VISIBLE);
        extContainer.setVisibility(View.GONE);

        // Picasso loads asynchronously, so bind returns before the image appears and the callbacks
        // hide the progress bar later.
        if (message.getType().equals("image")) {
          showImage(false);

          // getValue() is used as a local file path, and exists() chooses between loading that
          // file and the placeholder.
          File file = new File(message.getValue());
          RequestCreator request;
          if (file.exists()) {
            // Try the cached copy first and load it normally if that fails
            request = Picasso.with(AireApp.getAppContext())
                .load(new File(message.getValue()))
                .networkPolicy(NetworkPolicy.OFFLINE)
                .resize(imageWidth, imageHeight)
                .centerCrop();
            // The first load uses the OFFLINE setting. If it ends in onError(), the same
            // file is requested again without it. onSuccess() hides the progress bar. If the
            // retry also ends in onError(), the progress bar stays visible.
            request.into(ownImage, new Callback() {
              @Override
              public void onError() {
                Picasso.with(AireApp.getAppContext())
                    .load(new File(message.getValue()))
                    .resize(imageWidth, imageHeight)
                    .centerCrop()
                    .into(ownImage, new Callback() {
                      @Override
                      public void onError() {

                      }

                      @Override
                      public void onSuccess() {
                        ownProgress.setVisibility(View.GONE);
                      }
                    });
              }

              @Override
              public void onSuccess() {
                ownProgress.setVisibility(View.GONE);
              }
            });
          } else {
            // No file at that path: the bundled ic_no_image placeholder is drawn at the same size,
            // and its success also hides the spinner.
            request = Picasso.with(AireApp.getAppContext())
                .load(R.drawable.ic_no_image)
                .resize(imageWidth, imageHeight)
                .centerCrop();

            request.into(ownImage, new Callback() {
              @Override
              public void onError() {

              }

              @Override
              public void onSuccess() {
                ownProgress.setVisibility(View.GONE);
              }
            });
          }
        } else if (message.getType().equals("voice")) {
          showVoice(message, false);

          ownText.setText(message.getType());
        } else {
          showText(false);

          ownText.setText(message.getValue());
        }

        // Set after the type branch for every type, so a recycled row never keeps an old time.
        ownDate.setText(DateFormatter.formatTime(message.getTimeInMillis()));
      } else {
        // Same steps as the own branch applied to the ext views; a change to one branch needs the
        // same change in the other.
        ownContainer.setVisibility(View.GONE);
        extContainer.setVisibility(View.VISIBLE);

        if (message.getType().equals("image")) {
          showImage(true);

          RequestCreator request;
          File file = new File(message.getValue());
          if (file.exists()) {
            // Try the cached copy first and load it normally if that fails
            request = Picasso.with(AireApp.getAppContext())
                .load(new File(message.getValue()))
                .networkPolicy(NetworkPolicy.OFFLINE)
                .resize(imageWidth, imageHeight)
                .centerCrop();

            request.into(extImage, new Callback() {
              @Override
              public void onError() {
                Picasso.with(AireApp.getAppContext())
                    .load(new File(message.getValue()))
                    .resize(imageWidth, imageHeight)
                    .centerCrop()
                    .into(extImage, new Callback() {
                      @Override
                      public void onError() {

                      }

                      @Override
                      public void onSuccess() {
                        extProgress.setVisibility(View.GONE);
                      }
                    });
              }

              @Override
              public void onSuccess() {
                extProgress.setVisibility(View.GONE);
              }
            });
          } else {
            request = Picasso.with(AireApp.getAppContext())
                .load(R.drawable.ic_no_image)
                .resize(imageWidth, imageHeight)
                .centerCrop();

            request.into(extImage, new Callback() {
              @Override
              public void onError() {

              }

              @Override
              public void onSuccess() {
                extProgress.setVisibility(View.GONE);
              }
            });
          }
        } else if (message.getType().equals("voice")) {
          showVoice(message, true);

          extText.setText(message.getType());
        } else {
          showText(true);

          extText.setText(message.getValue());
        }

        extDate.setText(DateFormatter.formatTime(message.getTimeInMillis()));
      }
    }
  }

  /**
   * Static, so the listener arrives through the constructor rather than from the adapter.
   */
  public static class CardViewHolder extends BaseViewHolder {
    final MessageActionListener listener;
    final LinearLayout buttonContainer;
    final TextView titleText;
    final TextView descriptionText;
    final TextView dateText;
    final ImageView imageView;

    CardViewHolder(View view, MessageActionListener listener) {
      super(view);
      this.listener = listener;

      this.buttonContainer = view.findViewById(R.id.buttonContainer);
      // The card layout reuses the msg_ext_date id for its time text.
      this.dateText = view.findViewById(R.id.msg_ext_date);
      this.titleText = view.findViewById(R.id.card_title);
      this.descriptionText = view.findViewById(R.id.card_description);
      this.imageView = view.findViewById(R.id.card_image);
    }

    private void onButtonClicked(int index, View view) {
      listener.onButtonClick(view, getAdapterPosition(), index);
    }

    public void bind(ChatMessage message) {
      // Buttons are rebuilt on every bind; clearing first stops a recycled holder from keeping the
      // previous message's buttons.
      this.buttonContainer.removeAllViews();
      this.titleText.setText(message.getTitle());
      this.descriptionText.setText(message.getDescription());

      // Loaded by URL at a fixed 400 by 600 pixels rather than the adapter's imageWidth and
      // imageHeight, and with no callback.
      Picasso.with(AireApp.getAppContext())
          .load(message.getImageUrl())
          .resize(400, 600)
          .centerCrop()
          .into(this.imageView);

      // A null button list leaves the container empty, as does an empty one.
      if (message.getButtons() != null) {
        List<ChatButton> buttons = message.getButtons();
        for (int i = 0; i < buttons.size(); i++) {
          ChatButton button = buttons.get(i);
          Button btn = new Button(itemView.getContext());
          btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
          btn.setText(button.getTitle());
          // Copied into a final local so each lambda keeps its own index; for example the third
          // button always reports index 2, while the message position is read at click time.
          final int index = i;
          btn.setOnClickListener(view -> onButtonClicked(index, view));

          this.buttonContainer.addView(btn);
        }
      }

      this.dateText.setText(DateFormatter.formatTime(message.getTimeInMillis()));
    }
  }

  public static class QuickReplyViewHolder extends BaseViewHolder {
    final MessageActionListener listener;
    final LinearLayout buttonContainer;
    final TextView dateText;

    QuickReplyViewHolder(View view, MessageActionListener listener) {
      super(view);
      this.listener = listener;

      this.buttonContainer = view.findViewById(R.id.buttonContainer);
      this.dateText = view.findViewById(R.id.msg_ext_date);
    }

    private void onButtonClicked(int index, View view) {
      listener.onButtonClick(view, getAdapterPosition(), index);
    }

    public void bind(ChatMessage message) {
      // Same rebuild as CardViewHolder.bind, without title, description or image.
      this.buttonContainer.removeAllViews();

      if (null != message.getButtons()) {
        List<ChatButton> buttons = message.getButtons();
        for (int i = 0; i < buttons.size(); i++) {
          ChatButton button = buttons.get(i);
          Button btn = new Button(itemView.getContext());
          btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
          btn.setText(button.getTitle());
          final int index = i;
          btn.setOnClickListener(view -> onButtonClicked(index, view));

          this.buttonContainer.addView(btn);
        }
      }
      this.dateText.setText(DateFormatter.formatTime(message.getTimeInMillis()));
    }
  }

  public static class DayHeaderViewHolder extends BaseViewHolder {
    final TextView dayText;

    DayHeaderViewHolder(View view) {
      super(view);
      this.dayText = view.findViewById(R.id.messageDay);
    }

    /**
     * Shows the String item exactly as stored in the list, with no formatting.
     */
    public void bind(String day) {
      this.dayText.setText(day);
    }
  }

  /**
   * Common supertype so the adapter can be typed on one holder class; onBindViewHolder casts down
   * to the subclass that matches the item.
   */
  abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
      super(view);
    }
  }

  /**
   * Indexes come from getAdapterPosition(). For buttons, the last argument is the button's
   * index within the message's button list.
   */
  public interface MessageActionListener {
    /**
     * The position can be RecyclerView.NO_POSITION when the holder has no current place in the
     * adapter, so check it before indexing the list.
     */
    void onImageClick(View view, int index);

    void onPlayClick(View view, int index);

    void onStopClick(View view, int index);

    void onButtonClick(View view, int messagePosition, int index);
  }
}
