// Stand-in for RongCloud's PushType (io.rong.push), which no registry serves: the push channels.
package io.rong.push;

public enum PushType {
    RONG("RONG"), HUAWEI("HW"), XIAOMI("MI"), MEIZU("MEIZU"), VIVO("VIVO"), OPPO("OPPO"), GOOGLE_FCM("FCM");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The channel of a name, RONG for an unknown one. */
    public static PushType getType(String name) {
        for (PushType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return RONG;
    }
}
