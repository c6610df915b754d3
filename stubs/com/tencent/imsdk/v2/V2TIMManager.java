// Stands in for the Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk-plus, native code that no registry here
// serves). The stand-in is the IM service itself, kept in memory for this process: the logged-in user, user
// profiles, groups with their members (roles, name cards, mute times), each user's conversations and the groups'
// messages. Every call reads or changes that state and answers its callback on the main looper, as the SDK does.
// Nothing is filled in advance: a run or a test fills it through the same calls (login, setSelfInfo, createGroup,
// joinGroup, sendMessage). Only group chats are kept.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_MUTED = 10017;
    static final int ERR_GROUP_ID_IN_USE = 10021;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    static String loginUser;
    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    static final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    static final Map<String, LinkedHashMap<String, V2TIMGroupMemberFullInfo>> members = new HashMap<>();
    static final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    /** Conversations of each user, by conversation ID ("group_" + group ID). */
    static final Map<String, LinkedHashMap<String, V2TIMConversation>> conversations = new HashMap<>();
    /** Receive option of each user for each group, keyed user + "|" + group. */
    static final Map<String, Integer> recvOpts = new HashMap<>();
    static V2TIMGroupListener groupListener;
    private static int groupCount = 0;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    /** Logs userID in; a user seen for the first time gets an empty profile. The signature is not checked. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        loginUser = userID;
        profile(userID);
        ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        ok(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            if (users.containsKey(id)) {
                list.add(users.get(id));
            }
        }
        ok(callback, list);
    }

    /** Changes the fields that info has set (nickname, face URL) in the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo self = profile(loginUser);
        if (info.nickName != null) {
            self.nickName = info.nickName;
        }
        if (info.faceUrl != null) {
            self.faceUrl = info.faceUrl;
        }
        ok(callback);
    }

    /** Creates a group owned by the logged-in user; an empty groupID gets one made up. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            groupID = "@TGS#" + (++groupCount);
        }
        if (groups.containsKey(groupID)) {
            fail(callback, ERR_GROUP_ID_IN_USE, "group ID in use");
            return;
        }
        V2TIMGroupInfo group = new V2TIMGroupInfo();
        group.groupID = groupID;
        group.groupType = groupType;
        group.groupName = groupName;
        group.owner = loginUser;
        group.allMuted = false;
        groups.put(groupID, group);
        members.put(groupID, new LinkedHashMap<String, V2TIMGroupMemberFullInfo>());
        messages.put(groupID, new ArrayList<V2TIMMessage>());
        addMember(groupID, loginUser, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER);
        ok(callback, groupID);
        final String id = groupID;
        fire(new Event() {
            public void to(V2TIMGroupListener l) {
                l.onGroupCreated(id);
            }
        });
    }

    /** Adds the logged-in user to the group as an ordinary member. */
    public void joinGroup(final String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!groups.containsKey(groupID)) {
            fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (member(groupID, loginUser) != null) {
            fail(callback, ERR_ALREADY_MEMBER, "already a group member");
            return;
        }
        final V2TIMGroupMemberFullInfo joined = addMember(groupID, loginUser, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
        ok(callback);
        fire(new Event() {
            public void to(V2TIMGroupListener l) {
                l.onMemberEnter(groupID, list(joined));
            }
        });
    }

    /** Takes the logged-in user out of the group; the owner cannot leave. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        int err = check(groupID);
        if (err == 0 && loginUser.equals(groups.get(groupID).owner)) {
            err = ERR_NO_PERMISSION;
        }
        if (err != 0) {
            fail(callback, err, "cannot quit the group");
            return;
        }
        members.get(groupID).remove(loginUser);
        ok(callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, final V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = MESSAGE_MANAGER.createCustomMessage(customData);
        return MESSAGE_MANAGER.sendMessage(message, null, groupID, priority, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            public void onProgress(int progress) {
            }

            public void onSuccess(V2TIMMessage m) {
                callback.onSuccess(m);
            }

            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    // ---- shared by the managers ----

    interface Event {
        void to(V2TIMGroupListener listener);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(final V2TIMCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    static <T> void ok(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            post(new Runnable() {
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    /** Tells the group listener of this client about a group event, after the caller's callback. */
    static void fire(final Event event) {
        if (groupListener != null) {
            final V2TIMGroupListener listener = groupListener;
            post(new Runnable() {
                public void run() {
                    event.to(listener);
                }
            });
        }
    }

    /** 0 when the logged-in user may act in the group, else the SDK's error code. */
    static int check(String groupID) {
        if (loginUser == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        if (groupID == null || !groups.containsKey(groupID)) {
            return ERR_GROUP_NOT_FOUND;
        }
        return member(groupID, loginUser) == null ? ERR_NO_PERMISSION : 0;
    }

    static V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            users.put(userID, info);
        }
        return info;
    }

    static V2TIMGroupMemberFullInfo member(String groupID, String userID) {
        Map<String, V2TIMGroupMemberFullInfo> map = members.get(groupID);
        V2TIMGroupMemberFullInfo m = map == null ? null : map.get(userID);
        if (m != null) {
            V2TIMUserFullInfo p = profile(userID);
            m.nickName = p.getNickName();
            m.faceUrl = p.getFaceUrl();
        }
        return m;
    }

    static int role(String groupID, String userID) {
        V2TIMGroupMemberFullInfo m = member(groupID, userID);
        return m == null ? 0 : m.role;
    }

    private static V2TIMGroupMemberFullInfo addMember(String groupID, String userID, int role) {
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        m.userID = userID;
        m.role = role;
        members.get(groupID).put(userID, m);
        conversation(userID, groupID);
        return member(groupID, userID);
    }

    /** The user's conversation with the group, made when missing. */
    static V2TIMConversation conversation(String userID, String groupID) {
        LinkedHashMap<String, V2TIMConversation> map = conversations.get(userID);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(userID, map);
        }
        String id = "group_" + groupID;
        V2TIMConversation c = map.get(id);
        if (c == null) {
            c = new V2TIMConversation();
            c.conversationID = id;
            c.groupID = groupID;
            c.owner = userID;
            c.orderKey = System.currentTimeMillis();
            map.put(id, c);
        }
        return c;
    }

    static <T> List<T> list(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
