// Stand-in for RongCloud's LocationMessage (io.rong.message): the type and its object name.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:LBSMsg")
public class LocationMessage {
}
