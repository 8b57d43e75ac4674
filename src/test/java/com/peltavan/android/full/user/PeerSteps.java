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
 *   peer agree | peer refuse                       the room's anchor answers the first link-mic request
 *   peer end                                       the room's anchor ends it
 * </pre>
 */
final class PeerSteps {

    private PeerSteps() {
    }

    static void play(String line) throws Exception {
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
                call.peerInvite(w[2], 1000 + (int) (System.nanoTime() % 100000), "video".equals(w[3]) ? 2 : 1);
                return;
            case "live":
                TRTCLiveRoom.remote(Integer.parseInt(w[2])).anchorId = w[2];
                post("/cgibinv5/addliveshow?userid=" + w[2] + "&title=" + URLEncoder.encode(w[3], "UTF-8"));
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

    private static void post(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().close();
        System.out.println("  (other phone: " + new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8) + ")");
    }
}
