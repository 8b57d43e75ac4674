// Stand-in for RongCloud's kit events (io.rong.imkit.model.Event).
package io.rong.imkit.model;

public class Event {
    /** How many messages are still unread after the user left a conversation. */
    public static class MessageLeftEvent {
        public final int left;

        public MessageLeftEvent(int left) {
            this.left = left;
        }
    }
}
