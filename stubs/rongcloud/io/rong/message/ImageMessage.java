// Stand-in for RongCloud's ImageMessage (io.rong.message): the type and its object name.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:ImgMsg")
public class ImageMessage {
}
