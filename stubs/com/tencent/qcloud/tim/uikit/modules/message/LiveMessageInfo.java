// Stands in for TUIKit's LiveMessageInfo (Tencent's chat UI kit, not served by any registry here): the JSON body of a
// group-live custom message (businessID "group_live").
package com.tencent.qcloud.tim.uikit.modules.message;

public class LiveMessageInfo {
    public String businessID = "group_live";
    public String roomId;
    public String roomName;
    public String roomCover;
    public int roomStatus;
    public String anchorId;
    public String anchorName;
}
