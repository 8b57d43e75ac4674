// Stand-in for RongCloud (io.rong.imlib.model): the content of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
    /** What a conversation list shows for this content. */
    public abstract String getDigest();
}
