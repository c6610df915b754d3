// Stands in for TUIKit's contact item (User in the kit version the app uses; Tencent's chat UI kit, not served by any
// registry here): a user's ID and shown name.
package com.tencent.qcloud.tim.uikit.modules.contact;

public class User {
    private final String id;
    private final String name;

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
