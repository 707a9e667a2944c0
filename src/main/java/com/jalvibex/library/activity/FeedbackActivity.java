/*
 * Shows the feedback conversation as plain text lines and lets the user queue a new message. It
 * stays registered as a listener on the core's FeedbackManager for its lifetime. Every callback,
 * whether messages were loaded, arrived, were queued or were sent, rebuilds the whole list from
 * the manager's received messages followed by the still-queued initial messages in its store.
 * Writing goes through the store's initial-message list, which is persisted and then handed to the
 * manager to send.
 */
package com.jalvibex.library.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.feedback.InitialMessage;
import com.jalvibex.library.serverapi.data.feedback.ReceivedMessage;

import java.util.ArrayList;

import feedback.FeedbackManager;

/** The feedback chat: the messages with support, and a field to write a new one. */
public class FeedbackActivity extends Activity implements FeedbackManager.FeedbackListener {
    private FeedbackManager manager;
    private LinearLayout messagesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = JalvibexCore.getInstance().getFeedbackManager();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        messagesView = new LinearLayout(this);
        messagesView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messagesView);
        final EditText input = new EditText(this);
        input.setHint("Message");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Whitespace-only text is ignored; the field is cleared before queuing, so a second
            // tap finds it empty and sends nothing.
            if (!text.isEmpty()) {
                input.setText("");
                queue(new InitialMessage(text));
            }
        });
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(input);
        root.addView(send);
        setContentView(root);
        // Added under the list's own lock, the same lock onDestroy removes under.
        synchronized (manager.listeners) {
            manager.listeners.add(this);
        }
        showMessages();
        manager.refresh();
    }

    private void queue(InitialMessage message) {
        // Adding and persisting happen under the store lock so the saved list matches what the
        // send task sees; the screen is redrawn before sending starts so the new line appears at
        // once.
        synchronized (manager.store) {
            manager.store.initialMessages.add(message);
            JalvibexCore.getInstance().getResourceStore().a(manager.store.initialMessages);
        }
        onMessageQueued(message);
        manager.sendQueuedMessages();
    }

    private void showMessages() {
        messagesView.removeAllViews();
        ArrayList<ReceivedMessage> received = manager.getMessages();
        // the send task adds to the store from its own thread, under the store's lock
        synchronized (manager.store) {
            for (ReceivedMessage message : received) {
                addLine(message.text);
            }
            // Queued messages come after received ones, so unsent text sits at the bottom.
            for (InitialMessage message : manager.store.initialMessages) {
                addLine(message.text);
            }
        }
    }

    private void addLine(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        messagesView.addView(view);
    }

    @Override
    public void onMessagesLoaded(ArrayList<ReceivedMessage> messages) {
        showMessages();
    }

    @Override
    public void onNewMessages(ArrayList<ReceivedMessage> messages) {
        showMessages();
    }

    @Override
    public void onMessageQueued(InitialMessage message) {
        showMessages();
    }

    @Override
    public void onMessageSent(InitialMessage initialMessage, ReceivedMessage receivedMessage) {
        showMessages();
    }

    /**
     * Errors leave the list as it is.
     */
    @Override
    public void onError() {
    }

    @Override
    protected void onDestroy() {
        synchronized (manager.listeners) {
            manager.listeners.remove(this);
        }
        super.onDestroy();
    }
}
