// Stand-in for RongCloud's VoiceMessage (io.rong.message): the type and its object name.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:VcMsg")
public class VoiceMessage {
}
