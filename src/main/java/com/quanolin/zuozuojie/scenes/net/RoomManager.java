package com.quanolin.zuozuojie.scenes.net;

import java.util.HashSet;
import java.util.Set;

/**
 * The live rooms that are open, by type and room ID. A plain stand-in for the live-room service: rooms are kept for
 * this process, opened and closed by the anchor screen.
 */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();
    private final Set<String> mRooms = new HashSet<>();

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int errorCode, String errorMessage);
    }

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public void createRoom(String roomId, String type) {
        mRooms.add(type + "|" + roomId);
    }

    public void destroyRoom(String roomId, String type) {
        mRooms.remove(type + "|" + roomId);
    }

    /** Succeeds while the room is open; fails once it is closed. */
    public void updateRoom(String roomId, String type, ActionCallback callback) {
        if (mRooms.contains(type + "|" + roomId)) {
            callback.onSuccess();
        } else {
            callback.onFailed(-1, "room " + roomId + " is closed");
        }
    }
}
