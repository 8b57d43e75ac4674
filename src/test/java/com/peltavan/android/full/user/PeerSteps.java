package com.peltavan.android.full.user;

import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoom;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The start command's `peer` steps: what the users on other phones do, through the TRTC
 * stand-in's far side (and, for a room they open, the backend), since one run is one phone:
 * <pre>
 *   peer accept | peer reject | peer hangup        the callee of this phone's call
 *   peer call USER_ID voice|video                  USER_ID calls this phone
 *   peer live USER_ID TITLE                        counsellor USER_ID opens a live room
 *   peer enter USER_ID NAME | peer exit USER_ID    a user enters or leaves the room this phone is in
 *   peer say USER_ID TEXT                          a user writes in that room
 *   peer linkmic USER_ID | peer joinanchor USER_ID a user asks to link mic, then (once accepted) joins
 *   peer accept-mic USER_ID|me                     the room's anchor accepts a user's link-mic ask (custom 11)
 *   peer agree | peer refuse                       the room's anchor answers the first join request
 *   peer end                                       the room's anchor ends it
 *   peer airecord on|off                           the callee of this phone's call turns its AI case record on or off
 *   peer qr FILE [TEXT]                            a computer's screen shows a QR code (of TEXT, or else the web
 *                                                  version's login code) as FILE, and this phone's camera looks at it
 *   peer answer QID USER_ID TEXT                   USER_ID answers question QID (its asker gets an interaction notice)
 * </pre>
 */
public final class PeerSteps {

    private PeerSteps() {
    }

    public static void play(String line) throws Exception {
        String[] w = line.split("\\s+", 4);
        TRTCAVCallImpl call = TRTCAVCallImpl.sharedInstance();
        switch (w[1]) {
            case "accept":
                call.peerAccept();
                return;
            case "reject":
                call.peerReject();
                return;
            case "hangup":
                call.peerHangup();
                return;
            case "call":
                // the caller's app opens the call on the server (agroacall), as this phone's own calls do
                int mediaType = "video".equals(w[3]) ? 2 : 1;
                String opened = post("/cgibinv5/agroacall?userid=" + w[2] + "&destid=" + unnamed.LoginSession.getInstance().getUserId()
                        + "&orderid=0&filetype=" + mediaType + "&type=1");
                if (opened.contains("\"callid\"")) {
                    call.peerInvite(w[2], Integer.parseInt(opened.replaceAll(".*\"callid\":\"(\\d+)\".*", "$1")), mediaType);
                }
                return;
            case "live":
                TRTCLiveRoom.remote(Integer.parseInt(w[2])).anchorId = w[2];
                post("/cgibinv5/addliveshow?userid=" + w[2] + "&title=" + URLEncoder.encode(w[3], "UTF-8"));
                return;
            case "airecord":
                post("/cgibinv5/update_ai_record_status?callid=" + unnamed.CallSessionStore.getInstance().getCallId()
                        + "&userid=" + call.peerId + "&status=" + ("on".equals(w[2]) ? 1 : 0));
                return;
            case "qr":
                String text = w.length > 3 ? w[3] : new String(new URL(System.getProperty("app.server") + "/cgibinv5/webim_ticket")
                        .openStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll(".*\"qrcode\":\"([^\"]+)\".*", "$1");
                com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 240; y++) {
                    for (int x = 0; x < 240; x++) {
                        image.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
                    }
                }
                javax.imageio.ImageIO.write(image, "png", new java.io.File(w[2]));
                System.setProperty("camera.image", new java.io.File(w[2]).getAbsolutePath());
                System.out.println("  (a screen shows the QR code of " + text + ": " + w[2] + ")");
                return;
            case "answer":
                String[] a = line.split("\\s+", 5);
                post("/cgibinv5/addanswer?qid=" + a[2] + "&userid=" + a[3] + "&msg=" + URLEncoder.encode(a[4], "UTF-8"));
                return;
            default:
                break;
        }
        TRTCLiveRoom.Room room = TRTCLiveRoom.sharedInstance(null).room;
        if (room == null) {
            System.out.println("! this phone is in no live room");
            return;
        }
        switch (w[1]) {
            case "enter":
                room.enter(w[2], w.length > 3 ? w[3] : w[2]);
                break;
            case "exit":
                room.exit(w[2]);
                break;
            case "say":
                room.sendText(w[2], w[3]);
                break;
            case "linkmic":
                room.sendCustom(w[2], "12", "");
                break;
            case "joinanchor":
                room.requestJoinAnchor(w[2], "");
                break;
            case "accept-mic":
                room.sendCustom(room.anchorId, "11", "me".equals(w[2]) ? TRTCLiveRoom.sharedInstance(null).userId : w[2]);
                break;
            case "agree":
            case "refuse":
                if (room.requests.isEmpty()) {
                    System.out.println("! no link-mic request in the room");
                } else {
                    room.responseJoinAnchor(room.requests.keySet().iterator().next(), w[1].equals("agree"), "");
                }
                break;
            case "end":
                room.destroy();
                break;
            default:
                System.out.println("! unknown peer step: " + line);
        }
    }

    private static String post(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().close();
        String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("  (other phone: " + answer + ")");
        return answer;
    }
}
