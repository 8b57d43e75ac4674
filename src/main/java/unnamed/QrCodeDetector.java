/*
 * Locates pattern features in a BitMatrix. detect scans a window around an expected point row by
 * row, tracks white-black-white run lengths and asks DetectorState to confirm candidates.
 * estimateModuleSize averages two estimates from estimateDimension. Each estimate adds a forward
 * run and a mirrored backward run, both measured by measureLineLength, a Bresenham walk over the
 * image.
 */
package unnamed;

import java.util.ArrayList;

public final class QrCodeDetector {
    public final BitMatrix image;

    public QrCodeDetector(BitMatrix bitMatrix) {
        this.image = bitMatrix;
    }

    /**
     * Treats each estimate as spanning 7 modules. A NaN on one side is dropped; otherwise the sum
     * divided by 14 is the mean divided by 7. Example: 70 and 84 give 154 / 14 = 11.
     */
    public final float estimateModuleSize(WeightedRange _bottomLeft, WeightedRange _topLeft) {
        int bottomLeftX = (int) _bottomLeft.x;
        int bottomLeftY = (int) _bottomLeft.y;
        int topLeftX = (int) _topLeft.x;
        int topLeftY = (int) _topLeft.y;
        float firstEstimate = estimateDimension(bottomLeftX, bottomLeftY, topLeftX, topLeftY);
        float secondEstimate = estimateDimension((int) _topLeft.x, (int) _topLeft.y, (int) _bottomLeft.x, (int) _bottomLeft.y);
        if (Float.isNaN(firstEstimate)) {
            return secondEstimate / 7.0f;
        }
        if (Float.isNaN(secondEstimate)) {
            return firstEstimate / 7.0f;
        }
        return (firstEstimate + secondEstimate) / 14.0f;
    }

    public final Point3 detect(float frameBackground, float currentState, int formatInfo, int dimension) throws NotFoundException {
        // The window's half-width is currentState × frameBackground. The window is clipped to the
        // image and must be at least 3 × frameBackground wide and tall, or NotFoundException is
        // thrown. Example: 4.0 × 5.0 = 20, so around x 10 the window is 0..30, and width 30 ≥ 15.
        int allowance = (int) (currentState * frameBackground);
        int left = Math.max(0, formatInfo - allowance);
        int width = Math.min(this.image.width - 1, formatInfo + allowance) - left;
        if (width < frameBackground * 3.0f) {
            throw NotFoundException.INSTANCE;
        }
        int top = Math.max(0, dimension - allowance);
        int height = Math.min(this.image.height - 1, dimension + allowance) - top;
        if (height < frameBackground * 3.0f) {
            throw NotFoundException.INSTANCE;
        }
        DetectorState detectorState = new DetectorState(this.image, left, top, width, height, frameBackground, null);
        BitMatrix matrix = this.image;
        int maxX = detectorState.length + detectorState.start;
        int rowCount = detectorState.count;
        // Columns run from start to start + length, and rows are centred on offset + count / 2.
        int middleRow = (rowCount / 2) + detectorState.offset;
        int[] stateCount = new int[3];
        for (int row = 0; row < rowCount; row++) {
            // rows are scanned alternately below and above the middle row
            int rowOffset = (row & 1) == 0 ? (row + 1) / 2 : -((row + 1) / 2);
            // Row offsets run 0, -1, +1, -2, +2 and so on, and the counts restart for each row.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int startX = detectorState.start;
            int state = 0;
            // Leading white pixels are skipped, so counting begins at the first black pixel.
            while (startX < maxX && !matrix.get(startX, rowOffset + middleRow)) {
                startX++;
            }
            for (int x = startX; x < maxX; x++) {
                if (matrix.get(x, rowOffset + middleRow)) {
                    if (state == 1) {
                        stateCount[1] = stateCount[1] + 1;
                    } else if (state == 2) {
                        // A black pixel in state 2 closes a white-black-white triple, which is
                        // tested. The trailing white then becomes the leading white, and the new
                        // black run starts at 1.
                        if (detectorState.isCandidate(stateCount)) {
                            Point3 confirmed = detectorState.confirm(rowOffset + middleRow, x, stateCount);
                            if (confirmed != null) {
                                return confirmed;
                            }
                        }
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        state = 1;
                    } else {
                        state++;
                        stateCount[state] = stateCount[state] + 1;
                    }
                } else {
                    // White after black moves state 1 to state 2; in states 0 and 2 it extends the
                    // current white count.
                    if ((state & 1) == 1) {
                        state++;
                    }
                    stateCount[state] = stateCount[state] + 1;
                }
            }
            // A triple still open at the window edge is tested with maxX as its end.
            if (detectorState.isCandidate(stateCount)) {
                Point3 confirmed = detectorState.confirm(rowOffset + middleRow, maxX, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }
        // With no confirmed hit, falls back to the first candidate DetectorState collected, or
        // fails if there is none.
        ArrayList candidates = detectorState.candidates;
        if (candidates.isEmpty()) {
            throw NotFoundException.INSTANCE;
        }
        return (Point3) candidates.get(0);
    }

    public final float measureLineLength(int fromX, int fromY, int toX, int toY) {
        // walk along the major axis so every step advances x by one
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // Swapping coordinates for steep lines lets the loop step x by one; realX and realY swap
        // them back for pixel reads.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Bresenham error term that starts at -dx/2; y advances whenever the added dy makes it
        // positive.
        int error = (-dx) / 2;
        int xStep = fromX < toX ? 1 : -1;
        int yStep = fromY < toY ? 1 : -1;
        int xLimit = toX + xStep;
        int x = fromX;
        int y = fromY;
        int state = 0;
        while (x != xLimit) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // State 0 waits for white, state 1 for black and state 2 for white again; the third
            // change returns the distance from the start. Example: along a row from x 0 with black
            // to 3, white 4..5, black 6..8 and white at 9, the result is 9.
            if ((state == 1) == this.image.get(realX, realY)) {
                if (state == 2) {
                    return (float) Math.sqrt(((y - fromY) * (y - fromY)) + ((x - fromX) * (x - fromX)));
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Stops early once y has reached toY and would step past it.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
            x += xStep;
        }
        // Ending in state 2 means the last black run reached the end, so the distance to one step
        // past the end is used; any other state gives NaN.
        return state != 2 ? Float.NaN : (float) Math.sqrt(((toY - fromY) * (toY - fromY)) + ((xLimit - fromX) * (xLimit - fromX)));
    }

    public final float estimateDimension(int fromX, int fromY, int toX, int toY) {
        float firstRun = measureLineLength(fromX, fromY, toX, toY);
        // Mirrors the end point through the start to measure in the opposite direction. An
        // endpoint outside the image is clipped, and the other coordinate is scaled by the same
        // fraction. Example: from x 5 to x 20 mirrors to -10, which is clipped to 0 with scale 5 /
        // 15.
        int otherToX = (fromX * 2) - toX;
        float scale = 1.0f;
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int width = this.image.width;
            if (otherToX >= width) {
                scale = (float) ((width - 1) - fromX) / (otherToX - fromX);
                otherToX = width - 1;
            }
        }
        int otherToY = (int) (fromY - (toY - fromY) * scale);
        float scaleY = 1.0f;
        if (otherToY < 0) {
            scaleY = (float) fromY / (fromY - otherToY);
            otherToY = 0;
        } else {
            int height = this.image.height;
            if (otherToY >= height) {
                scaleY = (float) ((height - 1) - fromY) / (otherToY - fromY);
                otherToY = height - 1;
            }
        }
        // Subtracts 1 because the start pixel is counted in both runs.
        return (measureLineLength(fromX, fromY, (int) (fromX + ((otherToX - fromX) * scaleY)), otherToY) + firstRun) - 1.0f;
    }
}
