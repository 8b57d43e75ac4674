// Stand-in for RongCloud's HQVoiceMessage (io.rong.message): the type and its object name.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:HQVCMsg")
public class HQVoiceMessage {
}
