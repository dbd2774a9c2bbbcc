/*
 * Stand-in for the Easemob chat SDK, written for this app from the app's own calls; not the vendor's
 * code. No chat server is reached: accounts, sign-in and messages are kept in memory in this process.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** One conversation's messages, oldest first, kept in memory. */
public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final List<EMMessage> messages = new ArrayList<>();

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Everything is in memory already: nothing more to load. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<>();
    }

    public void markAllMessagesAsRead() {
    }

    public synchronized boolean clearAllMessages() {
        messages.clear();
        return true;
    }
}
