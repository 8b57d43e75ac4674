// Stand-in for RongCloud's SightMessage (io.rong.message): the type and its object name.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:SightMsg")
public class SightMessage {
}
