/*
 * Keeps received feedback messages in memory and persists them as a JSON array in the file at
 * filePath. Alongside them it holds a session key, initial messages and pending message ids, all
 * read from the core's resource store. load rebuilds all of this state, so filePath must be set
 * before load or save runs. sortAndFlagVersionChanges caps the list at 500, orders it by received
 * time and flags user messages whose app version differs from the previous versioned user message.
 * markAsRead updates statuses and the pending ids, and both of these methods end with save, which
 * overwrites the file; addMessage does not save.
 */
package app.solrilio;

import json.JsonSerializer;
import app.logging.JalvibexLogger;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.feedback.InitialMessage;
import com.jalvibex.library.serverapi.data.feedback.MessageType;
import com.jalvibex.library.serverapi.data.feedback.ReceivedMessage;
import com.jalvibex.library.util.ObjectUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.reflect.PopupAndListHelpers;

import org.apache.commons.io.FileUtils;

public final class ReceivedMessageStore {

    /**
     * Not final because sortAndFlagVersionChanges swaps in a trimmed list; a reference taken
     * earlier would stop reflecting later changes.
     */
    public ArrayList<ReceivedMessage> receivedMessages;
    /**
     * Must be set before load or save. volatile makes a value written on one thread visible to the
     * thread that later loads or saves.
     */
    public volatile String filePath;
    public final ArrayList<InitialMessage> initialMessages = new ArrayList<>();
    public String sessionKey;
    /**
     * Ids still awaiting a read mark. markAsRead removes the ids it handles and passes what
     * remains to the resource store.
     */
    public final ArrayList<String> receivedMessageIds = new ArrayList<>();

    public ReceivedMessageStore() {
        receivedMessages = new ArrayList<>();
    }

    public void addMessage(ReceivedMessage message) {
        // Adds the message only when indexOf reports it absent (negative). Nothing is written to
        // disk until a later save.
        if (PopupAndListHelpers.indexOf(receivedMessages, message) < 0) {
            receivedMessages.add(message);
        }
    }

    public void markAsRead(ArrayList<String> messageIds) {
        for (ReceivedMessage message : receivedMessages) {
            // Ids that match no stored message are ignored, and messages already marked Read are
            // simply set again.
            if (messageIds.contains(message.getId())) {
                message.status = ReceivedMessage.Status.Read;
            }
        }

        // Persists the new Read statuses before the pending id list is touched.
        save();

        // Reference check: if the caller passed the pending list itself, removing from it inside
        // the for-each would throw ConcurrentModificationException, so it is cleared instead.
        if (messageIds == receivedMessageIds) {
            receivedMessageIds.clear();
        } else {
            for (String id : messageIds) {
                receivedMessageIds.remove(id);
            }
        }

        // The resource store receives whatever ids are still pending after the removal.
        JalvibexCore.getInstance().getResourceStore().b(receivedMessageIds);
    }

    public boolean hasMessages() {
        int realMessagesCount = receivedMessages.size();
        // True when there are initial messages, two or more received messages, or exactly one that
        // is not synthetic. For example, a lone synthetic message with no initial messages gives
        // false.
        return (realMessagesCount > 0 && (realMessagesCount != 1 || !receivedMessages.get(0).isSynthetic)) || initialMessages.size() > 0;
    }

    public void load() {
        // Cleared first, so a missing file or a parse failure leaves an empty list rather than
        // stale messages.
        receivedMessages.clear();

        try {
            File file = new File(filePath);
            if (file.exists()) {
                String content = FileUtils.readFileToString(file, Charset.defaultCharset());
                ArrayList<ReceivedMessage> receivedMessages = JsonSerializer.parseList(content, ReceivedMessage.FROM_JSON_CREATOR);
                if (receivedMessages != null) {
                    this.receivedMessages.addAll(receivedMessages);
                }
            }
        } catch (Exception e) {
            // Read or parse errors are only logged. Loading still goes on to refresh the resource
            // store values below.
            JalvibexLogger.logError("b", "Initialization of mReceivedMessages failed.", e);
        }

        com.jalvibex.library.resourcestore.ResourceStore resourceStore = JalvibexCore.getInstance().getResourceStore();

        sessionKey = resourceStore.l();

        // Each list is cleared before refilling. A null from the resource store therefore leaves
        // it empty instead of keeping old entries.
        initialMessages.clear();
        ArrayList<InitialMessage> initialMessages = resourceStore.m();
        if (initialMessages != null) {
            this.initialMessages.addAll(initialMessages);
        }

        receivedMessageIds.clear();
        ArrayList<String> receivedMessageIds = resourceStore.o();
        if (receivedMessageIds != null) {
            this.receivedMessageIds.addAll(receivedMessageIds);
        }
    }

    public void sortAndFlagVersionChanges() {
        // keep only the newest 500 messages
        if (receivedMessages.size() > 500) {
            // Sorting ascending puts the oldest first. With 520 messages, numItemsToRemove is 20
            // and indices 20 to 519 are copied.
            Collections.sort(receivedMessages, MessageOrdering.receivedOnComparator);
            int numItemsToRemove = receivedMessages.size() - 500;
            ArrayList<ReceivedMessage> newReceivedMessages = new ArrayList<>(500);
            for (int i = numItemsToRemove; i < receivedMessages.size(); i++) {
                newReceivedMessages.add(receivedMessages.get(i));
            }
            receivedMessages = newReceivedMessages;
        }

        // Sorts lists of 500 or fewer as well; after trimming, the list is already in order.
        Collections.sort(receivedMessages, MessageOrdering.receivedOnComparator);

        ReceivedMessage previousMessage;
        ArrayList<ReceivedMessage> currentMessages = receivedMessages;

        // Starts at 1 because the first message has no predecessor; its isVersionChanged stays as
        // loaded, possibly null.
        for (int i = 1; i < currentMessages.size(); ++i) {
            ReceivedMessage message = currentMessages.get(i);
            // Only user messages whose flag is still null are evaluated, so later passes leave
            // earlier decisions unchanged.
            if (message.type == MessageType.User && message.isVersionChanged == null) {
                message.isVersionChanged = false;
                // Walks back to the nearest earlier user message that has a version and compares
                // against it alone. With versions 1.0, none, 1.1, the third message is flagged as
                // changed from 1.0.
                for (int j = i - 1; j >= 0; --j) {
                    previousMessage = currentMessages.get(j);
                    if (previousMessage.type == MessageType.User && MessageOrdering.hasAppVersion(previousMessage)) {
                        // If the current message has no version, isChanged is false and the flag
                        // stays false.
                        boolean isChanged = MessageOrdering.hasAppVersion(previousMessage) && MessageOrdering.hasAppVersion(message)
                                && !ObjectUtils.equals(previousMessage.environment.app.version, message.environment.app.version);
                        if (isChanged) {
                            message.isVersionChanged = true;
                            message.versionChangedFrom = previousMessage.environment.app.version;
                        }
                        // Stops at the first qualifying predecessor, even when the versions are
                        // equal.
                        break;
                    }
                }
            }
        }

        save();
    }

    public void save() {
        // Only IOException from the write is caught. The write replaces the whole file because
        // append is false.
        String content = JsonSerializer.toJsonArray(receivedMessages).toString();

        try {
            FileUtils.write(new File(filePath), content, Charset.defaultCharset(), false);
        } catch (IOException e) {
            JalvibexLogger.logError("b", "Failed to save mReceivedMessages to file", e);
        }
    }


}
