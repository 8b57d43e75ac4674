/*
 * Processes one face-detection result for a ProctorFaceDetector, updates the detector's shared
 * fields, then reports a message and an issue flag to its listener. A result is used only while
 * the detector is not running and only when the task's sequence equals resetCount; other tasks
 * only touch detecting. Each used frame is classified as tilt, close, offset, no_person or no
 * issue. Issue sightings are tallied in cache, and an issue is promoted into lastMessage once it
 * repeats in consecutive checks.
 */
package unnamed;

import android.graphics.PointF;
import android.media.FaceDetector;

import java.util.HashMap;

public final class FaceCheckTask implements Runnable {

    public final ProctorFaceDetector owner;

    public final int sequence;

    public final ProctorFaceDetector.FaceResult result;

    public FaceCheckTask(ProctorFaceDetector owner, int sequence, ProctorFaceDetector.FaceResult result) {

        this.owner = owner;

        this.sequence = sequence;

        this.result = result;

    }

    @Override
    public final void run() {

        ProctorFaceDetector owner = this.owner;

        int sequence = this.sequence;

        ProctorFaceDetector.FaceResult result = this.result;

        int frameCount = owner.frameCount;

        boolean flagged = false;

        // detecting is cleared only when this task's sequence matches frameCount; any other
        // sequence leaves it set.
        if (frameCount == sequence) {

            owner.detecting = false;

        }

        if (!owner.running && sequence == owner.resetCount) {

            // Null results count up in faceFrames. The first two in a row end the task with no
            // report. The third sets setup_failed, drops the pending candidate and reports with
            // the flag set.
            if (result == null) {

                if (++owner.faceFrames >= 3) {

                    owner.warned = true;

                    owner.lastMessage = "setup_failed";

                    owner.currentSession = null;

                    owner.count = 0;

                    owner.listener.onStatus("",
                            true);

                    return;

                }

            } else {

                // Any non-null result ends a run of null results.
                owner.faceFrames = 0;

                owner.warned = true;

                boolean empty = result.faces.isEmpty();

                String message = "\u76d1\u8003\u624b\u673a\u4f3c\u4e4e\u7ad6\u7740\u653e\u4e86\uff0c\u8bf7\u6a2a\u5c4f\u653e\u7f6e";

                // tilt is the default and stays chosen whenever result.valid is true, whether or
                // not a face was found.
                String issue = "tilt";

                if (!empty) {

                    owner.faceCount = 0;

                    FaceDetector.Face face = (FaceDetector.Face) result.faces.get(0);

                    PointF midPoint = new PointF();

                    face.getMidPoint(midPoint);

                    if (!result.valid) {

                        // Eye distance is measured against the longer side and the centre offset
                        // against the width. In a 640 by 480 frame, eyes 50 apart give 50/640 ≈
                        // 0.078, above 0.07, so the issue is close. Eyes 30 apart with the
                        // midpoint at x 450 give 130/640 ≈ 0.203, above 0.18, so the issue is
                        // offset, with the right-side message because 450 is not below 320.
                        float eyeRatio = face.eyesDistance() / Math.max(result.width, result.height);

                        float offset = Math.abs(midPoint.x - result.width / 2.0F);

                        float width = result.width;

                        float offsetRatio = offset / width;

                        if (eyeRatio > 0.07F) {

                            issue = "close";

                            message = "";

                        } else if (offsetRatio > 0.18F) {

                            message = midPoint.x < width / 2.0F
                                    ? "\u8003\u751f\u504f\u5411\u753b\u9762\u5de6\u4fa7\uff0c\u8bf7\u8c03\u6574\u76d1\u8003\u624b\u673a\u89d2\u5ea6\uff0c\u8ba9\u8003\u751f\u5728\u753b\u9762\u4e2d\u95f4"
                                    : "\u8003\u751f\u504f\u5411\u753b\u9762\u53f3\u4fa7\uff0c\u8bf7\u8c03\u6574\u76d1\u8003\u624b\u673a\u89d2\u5ea6\uff0c\u8ba9\u8003\u751f\u5728\u753b\u9762\u4e2d\u95f4";

                            issue = "offset";

                        } else {

                            message = null;

                            issue = null;

                        }

                    }

                } else {

                    // faceCount counts consecutive results without a face, and a found face resets
                    // it to 0. With result.valid false, the first two such results return with no
                    // report and no tally, and from the third on no_person is reported.
                    int missing = ++owner.faceCount;

                    if (!result.valid) {

                        if (missing < 3) {

                            return;

                        }

                        issue = "no_person";

                        message = "\u753b\u9762\u91cc\u6ca1\u770b\u5230\u8003\u751f\uff0c\u8bf7\u786e\u8ba4\u8003\u751f\u5750\u5728\u76d1\u8003\u624b\u673a\u6b63\u524d\u65b9";

                    }

                }

                // Count how often each issue was seen; remember it once it repeats.
                HashMap counts = owner.cache;

                if (issue != null) {

                    // hits counts every sighting since the last check with no issue, not only
                    // consecutive ones. On the third sighting the issue is added to pendingItems,
                    // and only once.
                    int hits = ((Integer) MapUtils.getValue(counts, issue)).intValue() + 1;

                    owner.cache.put(issue, hits);

                    if (hits >= 3 && !owner.pendingItems.contains(issue)) {

                        owner.pendingItems.add(issue);

                    }

                } else {

                    counts.clear();

                }

                // An issue becomes the current one after it shows up in two checks in a row.
                if (issue == null) {

                    owner.lastMessage = null;

                    owner.currentSession = null;

                    owner.count = 0;

                } else if (issue.equals(owner.lastMessage)) {

                    // A repeat of the issue already held in lastMessage just drops any other
                    // candidate. lastMessage changes only on a check with no issue, on a
                    // promotion, or on the setup_failed path.
                    owner.currentSession = null;

                    owner.count = 0;

                } else if (issue.equals(owner.currentSession)) {

                    if (++owner.count >= 2) {

                        owner.lastMessage = issue;

                        owner.currentSession = null;

                        owner.count = 0;

                    }

                } else {

                    // A different issue restarts the candidate at 1, so two issues that alternate
                    // are never promoted.
                    owner.currentSession = issue;

                    owner.count = 1;

                }

                result.faces.size();

                // The listener is called on every used non-null result, whatever the promotion
                // state. close sends an empty message with the flag true, and no issue sends an
                // empty message with false.
                owner.listener.onStatus(message == null ? "" : message, issue != null ? true : flagged);

            }

        }

    }

}
