/*
 * Stand-in for the Easemob chat SDK, written for this app from the app's own calls; not the vendor's
 * code. No chat server is reached: accounts, sign-in and messages are kept in memory in this process.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Conversations by the other side's name, in memory. A sent message is kept and counts as delivered. */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversations.get(username);
        if (c == null && createIfNotExists) {
            c = new EMConversation();
            conversations.put(username, c);
        }
        return c;
    }

    public void saveMessage(EMMessage message) {
        getConversation(message.peer(), EMConversation.EMConversationType.Chat, true).add(message);
    }

    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
