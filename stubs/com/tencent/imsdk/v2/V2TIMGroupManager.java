// Stands in for the Tencent IM SDK's V2TIMGroupManager (com.tencent.imsdk:imsdk-plus, not served by any registry
// here): group profiles and members of the in-memory IM service in V2TIMManager. Owners (400) and admins (300) may
// change the group and act on members of a lower role; only the owner names admins.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves group profile and member calls from the static maps of V2TIMManager (groups, members,
 * recvOpts and the logged-in user) in this process, not from a server. Each call first gets an
 * error code from V2TIMManager.check, and often from the caller's role, and fails with it.
 * Otherwise it edits or reads the maps and posts the callback's success. A call that reports a
 * group event posts that event only after the callback, so on the main looper the callback runs
 * first.
 */
public class V2TIMGroupManager {

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMGroupInfo group = V2TIMManager.groups.get(id);
            V2TIMGroupInfoResult result = new V2TIMGroupInfoResult();
            if (group == null) {
                result.groupInfo = new V2TIMGroupInfo();
                result.groupInfo.groupID = id;
            } else {
                result.groupInfo = group.copy();
                result.groupInfo.memberCount = V2TIMManager.members.get(id).size();
                Integer opt = V2TIMManager.recvOpts.get(V2TIMManager.loginUser + "|" + id);
                result.groupInfo.recvOpt = opt == null ? 0 : opt;
            }
            results.add(result);
        }
        V2TIMManager.ok(callback, results);
    }

    /** Changes the fields that info has set (name, face URL, all-muted) of the group info.getGroupID(). */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        final String groupID = info.getGroupID();
        int err = V2TIMManager.check(groupID);
        if (err == 0 && V2TIMManager.role(groupID, V2TIMManager.loginUser) < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
            err = V2TIMManager.ERR_NO_PERMISSION;
        }
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot change the group");
            return;
        }
        V2TIMGroupInfo group = V2TIMManager.groups.get(groupID);
        final List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        if (info.groupName != null) {
            group.groupName = info.groupName;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, info.groupName));
        }
        if (info.faceUrl != null) {
            group.faceUrl = info.faceUrl;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, info.faceUrl));
        }
        if (info.allMuted != null) {
            group.allMuted = info.allMuted;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, String.valueOf(info.allMuted)));
        }
        V2TIMManager.ok(callback);
        V2TIMManager.fire(new V2TIMManager.Event() {
            public void to(V2TIMGroupListener l) {
                l.onGroupInfoChanged(groupID, changes);
            }
        });
    }

    /** All members that pass the filter, in joining order, in one page (next sequence 0). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        int err = V2TIMManager.check(groupID);
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot read the members");
            return;
        }
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
        // nextSeq is never read in this stub, so every matching member goes into one page, while
        // the SDK hands the list out page by page through nextSeq.
        for (String id : V2TIMManager.members.get(groupID).keySet()) {
            V2TIMGroupMemberFullInfo m = V2TIMManager.member(groupID, id);
            if (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL
                    || (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER)
                    || (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)
                    || (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)) {
                result.memberInfoList.add(m);
            }
        }
        V2TIMManager.ok(callback, result);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        int err = V2TIMManager.check(groupID);
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot read the members");
            return;
        }
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (String id : memberList) {
            V2TIMGroupMemberFullInfo m = V2TIMManager.member(groupID, id);
            if (m != null) {
                list.add(m);
            }
        }
        V2TIMManager.ok(callback, list);
    }

    /** Sets the name card of info.getUserID(): one's own, or that of a member of a lower role. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        int err = V2TIMManager.check(groupID);
        V2TIMGroupMemberFullInfo target = V2TIMManager.member(groupID, info.getUserID());
        if (err == 0 && (target == null || (!target.userID.equals(V2TIMManager.loginUser) && !outranks(groupID, target)))) {
            err = V2TIMManager.ERR_NO_PERMISSION;
        }
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot change the member");
            return;
        }
        if (info.nameCard != null) {
            target.nameCard = info.nameCard;
        }
        V2TIMManager.ok(callback);
    }

    /** Mutes userID for the given seconds from now; 0 lifts the mute. */
    public void muteGroupMember(final String groupID, final String userID, final int seconds, V2TIMCallback callback) {
        int err = V2TIMManager.check(groupID);
        V2TIMGroupMemberFullInfo target = V2TIMManager.member(groupID, userID);
        if (err == 0 && (target == null || !outranks(groupID, target))) {
            err = V2TIMManager.ERR_NO_PERMISSION;
        }
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot mute the member");
            return;
        }
        target.muteUntil = seconds <= 0 ? 0 : System.currentTimeMillis() / 1000 + seconds;
        V2TIMManager.ok(callback);
        V2TIMManager.fire(new V2TIMManager.Event() {
            public void to(V2TIMGroupListener l) {
                l.onMemberInfoChanged(groupID, V2TIMManager.list(new V2TIMGroupMemberChangeInfo(userID, seconds)));
            }
        });
    }

    /** Removes each listed member that the logged-in user outranks; the others are reported as failed. */
    public void kickGroupMember(final String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        int err = V2TIMManager.check(groupID);
        if (err == 0 && V2TIMManager.role(groupID, V2TIMManager.loginUser) < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
            err = V2TIMManager.ERR_NO_PERMISSION;
        }
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot remove members");
            return;
        }
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        final List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
        for (String id : memberList) {
            V2TIMGroupMemberFullInfo target = V2TIMManager.member(groupID, id);
            boolean done = target != null && outranks(groupID, target);
            if (done) {
                V2TIMManager.members.get(groupID).remove(id);
                kicked.add(target);
            }
            results.add(new V2TIMGroupMemberOperationResult(id, done ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                    : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
        }
        V2TIMManager.ok(callback, results);
        final V2TIMGroupMemberInfo op = V2TIMManager.member(groupID, V2TIMManager.loginUser);
        V2TIMManager.fire(new V2TIMManager.Event() {
            public void to(V2TIMGroupListener l) {
                l.onMemberKicked(groupID, op, kicked);
            }
        });
    }

    /** The owner makes a member an admin (300) or an admin a member again (200). */
    public void setGroupMemberRole(final String groupID, String userID, final int role, V2TIMCallback callback) {
        int err = V2TIMManager.check(groupID);
        final V2TIMGroupMemberFullInfo target = V2TIMManager.member(groupID, userID);
        if (err == 0 && (target == null || V2TIMManager.role(groupID, V2TIMManager.loginUser) != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER
                || target.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER
                || (role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN && role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER))) {
            err = V2TIMManager.ERR_NO_PERMISSION;
        }
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot change the role");
            return;
        }
        target.role = role;
        V2TIMManager.ok(callback);
        final V2TIMGroupMemberInfo op = V2TIMManager.member(groupID, V2TIMManager.loginUser);
        V2TIMManager.fire(new V2TIMManager.Event() {
            public void to(V2TIMGroupListener l) {
                if (role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    l.onGrantAdministrator(groupID, op, V2TIMManager.<V2TIMGroupMemberInfo>list(target));
                } else {
                    l.onRevokeAdministrator(groupID, op, V2TIMManager.<V2TIMGroupMemberInfo>list(target));
                }
            }
        });
    }

    /** Keeps the logged-in user's receive option for the group (0 receive, 1 do not receive, 2 receive without push). */
    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        int err = V2TIMManager.check(groupID);
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot set the option");
            return;
        }
        V2TIMManager.recvOpts.put(V2TIMManager.loginUser + "|" + groupID, opt);
        V2TIMManager.ok(callback);
    }

    private static boolean outranks(String groupID, V2TIMGroupMemberFullInfo target) {
        return V2TIMManager.role(groupID, V2TIMManager.loginUser) > target.role;
    }
}
