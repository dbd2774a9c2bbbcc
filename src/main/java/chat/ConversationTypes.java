package chat;

import com.hyphenate.chat.EMConversation;

/**
 * Maps the screens' chat type number to Easemob's conversation type: 2 group chat, 3 chat room,
 * anything else a one-to-one chat.
 */
public class ConversationTypes {

    public static EMConversation.EMConversationType toConversationType(int chatType) {
        if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == 3) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
