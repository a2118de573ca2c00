/*
 * Extends ChatActivity to bind its views and input listeners once a layout is set, and to move
 * several base-class methods onto a background executor or the main thread. onCreate makes this
 * activity's own notifier current while the base onCreate runs, then restores the previous one and
 * sets the chat layout. Each setContentView overload fires that notifier, which calls
 * onViewChanged to look up views, attach click, long-click, editor and text listeners, and finally
 * run initViews. A nested intent builder starts the activity from a Context or a Fragment.
 */
package com.valvazo.aire.ui.chatscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.aire.R;
import com.valvazo.aire.data.model.ChatMessage;
import com.google.android.material.navigation.NavigationView;
import com.udevel.widgetlab.TypingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatActivity_
    extends ChatActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that calls onViewChanged whenever any setContentView overload runs. This activity
     * registers itself on it during onCreate.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    /**
     * The bundle is not read. The only effect is registering this activity with the notifier that
     * is current at call time, which onCreate arranges to be viewBinder.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ChatActivity_.ChatActivityIntentBuilder builderFor(Context context) {
        return new ChatActivity_.ChatActivityIntentBuilder(context);
    }

    public static ChatActivity_.ChatActivityIntentBuilder builderForFragment(Fragment fragment) {
        return new ChatActivity_.ChatActivityIntentBuilder(fragment);
    }

    /**
     * Runs the base send work on BackgroundExecutor with no id, no delay and no serial, so the
     * send button never blocks the main thread.
     */
    @Override
    void startBackgroundTask() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChatActivity_.super.startBackgroundTask();
                } catch (Throwable e) {
                    // Anything the base method throws is passed to the thread's default
                    // uncaught-exception handler, so it is reported rather than swallowed inside
                    // the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Every field is filled with findViewById on the current layout. An id the layout lacks leaves
     * its field null, and the null checks below skip wiring listeners for such views.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.userImage = ((CircleImageView) finder.internalFindViewById(R.id.civ_userImage));
        this.appName = ((TextView) finder.internalFindViewById(R.id.tv_appName));
        this.statusText = ((TextView) finder.internalFindViewById(R.id.tv_lastConnection));
        this.messagesRecycler = ((RecyclerView) finder.internalFindViewById(R.id.rv_messages));
        this.emptyStateContainer = ((LinearLayout) finder.internalFindViewById(R.id.ll_empty));
        this.messageInput = ((EditText) finder.internalFindViewById(R.id.et_message));
        this.sendButton = ((ImageView) finder.internalFindViewById(R.id.bt_send));
        this.emojiButton = ((ImageView) finder.internalFindViewById(R.id.bt_emoji));
        this.micButton = ((ImageView) finder.internalFindViewById(R.id.bt_record));
        this.attachButton = ((ImageView) finder.internalFindViewById(R.id.bt_attach));
        this.emojiContainer = ((LinearLayout) finder.internalFindViewById(R.id.ll_emojicons));
        this.typingIndicator = ((TypingIndicatorView) finder.internalFindViewById(R.id.tiv_incoming_message));
        this.drawerLayout = ((DrawerLayout) finder.internalFindViewById(R.id.drawer_layout));
        this.navView = ((NavigationView) finder.internalFindViewById(R.id.nav_view));
        this.menuButton = ((Button) finder.internalFindViewById(R.id.button_menu));
        this.menuLinearLayout = ((LinearLayout) finder.internalFindViewById(R.id.button_menu_linear_layout));
        this.profileLayout = (finder.internalFindViewById(R.id.profile_user_linear_layout));
        this.privacyLayout = (finder.internalFindViewById(R.id.privacy_policy_linear_layout));
        this.logoutLayout = (finder.internalFindViewById(R.id.logout_linear_layout));
        this.footerText = (finder.internalFindViewById(R.id.footer_link_text_view));
        if (messageInput != null) {
            messageInput.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.onInputClick();
                }
            });
            messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    ChatActivity_.this.onEditorAction(view, actionId, keyEvent);
                    // Returning true marks every editor action as consumed, whatever
                    // onEditorAction did with it.
                    return true;
                }
            });
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    // The send button goes through the overridden startBackgroundTask, so the base
                    // send logic runs off the main thread.
                    ChatActivity_.this.startBackgroundTask();
                }
            });
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.toggleEmojis();
                }
            });
            emojiButton.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                public boolean onLongClick(android.view.View view) {
                    ChatActivity_.this.onEmojiLongClick();
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered after it.
                    return true;
                }
            });
        }
        if (menuButton != null) {
            menuButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.toggleMenu();
                }
            });
        }
        if (profileLayout != null) {
            profileLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.openProfile();
                }
            });
        }
        if (privacyLayout != null) {
            privacyLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.openPrivacyPolicy();
                }
            });
        }
        if (logoutLayout != null) {
            logoutLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.logout();
                }
            });
        }
        if (menuLinearLayout != null) {
            menuLinearLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.onMenuLayoutClick();
                }
            });
        }
        if (micButton != null) {
            micButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.startRecording();
                }
            });
        }
        if (attachButton != null) {
            attachButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    ChatActivity_.this.pickImage();
                }
            });
        }
        // This is the same et_message view as messageInput, looked up again as a TextView. It gets
        // a text watcher on top of its click and editor listeners, and only onTextChanged forwards
        // the current text.
        TextView messageText = ((TextView) finder.internalFindViewById(R.id.et_message));
        if (messageText != null) {
            messageText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ChatActivity_.this.onInputChanged(s);
                }

                public void afterTextChanged(Editable s) {

                }
            });
        }
        // initViews runs last, after every field and listener is in place, so the base setup never
        // sees the views unbound.
        initViews();
    }

    @Override
    public void setTitle(final String text) {
        // The call is handed to UiThreadExecutor with no delay, so it can be made from background
        // work such as the send task.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChatActivity_.super.setTitle(text);
            }
        }, 0L);
    }

    @Override
    public void startPolling() {
        // startPolling and stopPolling both run their base bodies on BackgroundExecutor, and their
        // failures go to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChatActivity_.super.startPolling();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void stopPolling() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChatActivity_.super.stopPolling();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateMessage(final ChatMessage responseMessage) {
        // Posted to the main thread because replies can arrive on a non-UI thread, and the message
        // is captured as a final parameter for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChatActivity_.super.updateMessage(responseMessage);
            }
        }, 0L);
    }

    @Override
    public void setLoading(final boolean loading) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChatActivity_.super.setLoading(loading);
            }
        }, 0L);
    }

    /**
     * The order matters. First the current notifier is swapped for viewBinder. Then injectExtras
     * registers this activity on it while the base onCreate runs. Then the old notifier is put
     * back. Only then is the layout set, and that triggers onViewChanged through viewBinder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is kept so it can be restored
        // below.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        setContentView(R.layout.activity_chat);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Notification comes after the base call so the new views exist when onViewChanged looks them
     * up. Setting another layout rebinds all fields and listeners and calls initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setTyping(final boolean isTyping) {
        // setTyping, setRefreshing and showMessage all defer the base call to the main thread in
        // the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChatActivity_.super.setTyping(isTyping);
            }
        }, 0L);
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChatActivity_.super.setRefreshing(refreshing);
            }
        }, 0L);
    }

    @Override
    public void showMessage(final ChatMessage responseMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChatActivity_.super.showMessage(responseMessage);
            }
        }, 0L);
    }

    /**
     * This holds the Intent for the ChatActivity component.
     */
    public static class ChatActivityIntentBuilder
        extends ActivityIntentBuilder<ChatActivity_.ChatActivityIntentBuilder>
    {

        /**
         * Null when built from a Context; when set, results go back to this fragment.
         */
        private Fragment fragment;

        public ChatActivityIntentBuilder(Context context) {
            super(context, ChatActivity_.class);
        }

        public ChatActivityIntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), ChatActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
