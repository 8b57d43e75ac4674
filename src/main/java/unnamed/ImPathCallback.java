/*
 * Holds one untyped payload whose meaning depends on the method called: a float[] argument buffer
 * for parsePathData, a CanvasDrawContext for the clip and transform methods, and an
 * ExpertDetailHolder for the V2TIMCallback results. parsePathData turns SVG-style path text into
 * PathCommand objects. It scans for command letters, reads numbers with PathFloatParser into the
 * payload array (growing it as needed), then groups the numbers per command. The drawing methods
 * unpack points and sizes packed as two float bit patterns in a long and apply them to the canvas.
 * onSuccess logs and clears the holder's notify state; onError only logs.
 */
package unnamed;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;

public final class ImPathCallback implements V2TIMCallback {
    /**
     * The expected type depends on the caller: parsePathData needs a non-empty float[], the
     * drawing methods need a CanvasDrawContext, and onSuccess needs an ExpertDetailHolder. Any
     * other type fails with ClassCastException.
     */
    public Object payload;

    // 解析 SVG 路径数据；buffer.payload 用作 float[] 参数缓冲区
    public static ArrayList parsePathData(ImPathCallback buffer, String pathData) {
        ArrayList list = new ArrayList<>();
        int end = pathData.length();
        int start;
        // Trims both ends of characters that NumberCompare ranks at or below 32, the space code,
        // e.g. "  M0 0 " is scanned as "M0 0".
        for (start = 0; start < end && NumberCompare.compare(pathData.charAt(start), 32) <= 0; start++) {}
        for (; end > start && NumberCompare.compare(pathData.charAt(end - 1), 32) <= 0; end--) {}
        int count = 0;
        while (start < end) {
            int next;
            char command;
            // 跳到下一个命令字母（'e' 属于数字指数，不算命令）
            while (true) {
                next = start + 1;
                command = pathData.charAt(start);
                // OR-ing 0x20 folds ASCII upper case to lower case, and (lower-122)*(lower-97) is
                // non-positive only for 'a' through 'z'. A non-letter before any command, such as
                // a stray digit, is skipped one character at a time.
                int lower = command | 0x20;
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break;
                }
                // Reaching the end without a letter leaves command as '\0', which ends parsing
                // with no further commands.
                if (next >= end) {
                    command = '\0';
                    break;
                }
                start = next;
            }
            if (command != '\0') {
                int lower = command | 0x20;
                // Z takes no numbers, so argument reading is skipped and count is not reset for
                // it.
                if (lower != 122) {
                    for (; next < end && NumberCompare.compare(pathData.charAt(next), 32) <= 0; next++) {}
                    int arcFlags = lower == 97 ? 1 : 0;
                    count = 0;
                    float value;
                    do {
                        long parsed;
                        // For arc commands the fourth and fifth values are the flags. Each is read
                        // from a single character, so packed flags such as "11" split into two
                        // values.
                        if (arcFlags != 0 && 3 <= count && count < 5) {
                            parsed = PathFloatParser.nextFloat(next, Math.min(next + 1, end), pathData);
                        } else {
                            parsed = PathFloatParser.nextFloat(next, end, pathData);
                        }
                        // PathFloatParser returns a long with the index after the read in the high
                        // 32 bits and the float's bit pattern in the low 32. A NaN value is not
                        // stored and ends the loop.
                        next = (int) (parsed >>> 32);
                        value = Float.intBitsToFloat((int) (parsed & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            float[] args = (float[]) buffer.payload;
                            int newCount = count + 1;
                            args[count] = value;
                            // The buffer doubles once full, e.g. a length-8 array grows to 16
                            // after its eighth value. The grown array is stored back into payload
                            // so later reads see it.
                            if (newCount >= args.length) {
                                System.arraycopy(args, 0, buffer.payload = new float[newCount * 2], 0, args.length);
                            }
                            count = newCount;
                        }
                        // Whitespace and commas both separate numbers. Reading stops at the end of
                        // input or at the first NaN result, and the outer loop then resumes its
                        // letter search from next.
                        for (; next < end && (NumberCompare.compare(pathData.charAt(next), 32) <= 0 || pathData.charAt(next) == ','); next++) {}
                    } while (next < end && !Float.isNaN(value));
                }
                // Re-read after parsing because the array may have been replaced while growing.
                float[] args = (float[]) buffer.payload;
                int pos = 2;
                // Each case consumes the values in fixed-size groups and drops a trailing partial
                // group, e.g. "L 1 2 3" gives one AbsLine(1, 2) and ignores 3. Upper case builds
                // absolute commands and lower case builds relative ones.
                switch (command) {
                    case 'A':
                        {
                            int last = count - 7;
                            for (int i = 0; i <= last; i += 7) {
                                // Each arc flag is true for any non-zero value.
                                list.add(new PathCommand.AbsArc(args[i], args[i + 1], args[i + 2], Float.compare(args[i + 3], 0.0F) != 0,
                                        Float.compare(args[i + 4], 0.0F) != 0, args[i + 5], args[i + 6]));
                            }
                            break;
                        }
                    case 'C':
                        {
                            int last = count - 6;
                            for (int i = 0; i <= last; i += 6) {
                                list.add(new PathCommand.AbsCurve(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]));
                            }
                            break;
                        }
                    case 'H':
                        {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                list.add(new PathCommand.AbsHorizontal(args[i]));
                            }
                            break;
                        }
                    case 'L':
                        {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                list.add(new PathCommand.AbsLine(args[i], args[i + 1]));
                            }
                            break;
                        }
                    case 'M':
                        {
                            int last = count - 2;
                            // The first pair becomes the move and any further pairs become lines,
                            // e.g. "M 0 0 5 5" gives AbsMove(0, 0) then AbsLine(5, 5). With fewer
                            // than two values, nothing is added.
                            if (last >= 0) {
                                list.add(new PathCommand.AbsMove(args[0], args[1]));
                                for (; pos <= last; pos += 2) {
                                    list.add(new PathCommand.AbsLine(args[pos], args[pos + 1]));
                                }
                            }
                            break;
                        }
                    case 'Q':
                        {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                list.add(new PathCommand.AbsQuad(args[i], args[i + 1], args[i + 2], args[i + 3]));
                            }
                            break;
                        }
                    case 'S':
                        {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                list.add(new PathCommand.AbsSmoothCurve(args[i], args[i + 1], args[i + 2], args[i + 3]));
                            }
                            break;
                        }
                    case 'T':
                        {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                list.add(new PathCommand.AbsSmoothQuad(args[i], args[i + 1]));
                            }
                            break;
                        }
                    case 'V':
                        {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                list.add(new PathCommand.AbsVertical(args[i]));
                            }
                            break;
                        }
                    case 'Z':
                    case 'z':
                        {
                            list.add(PathCommand.Close.INSTANCE);
                            break;
                        }
                    case 'a':
                        {
                            int last = count - 7;
                            for (int i = 0; i <= last; i += 7) {
                                list.add(new PathCommand.RelArc(args[i], args[i + 1], args[i + 2], Float.compare(args[i + 3], 0.0F) != 0,
                                        Float.compare(args[i + 4], 0.0F) != 0, args[i + 5], args[i + 6]));
                            }
                            break;
                        }
                    case 'c':
                        {
                            int last = count - 6;
                            for (int i = 0; i <= last; i += 6) {
                                list.add(new PathCommand.RelCurve(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]));
                            }
                            break;
                        }
                    case 'h':
                        {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                list.add(new PathCommand.RelHorizontal(args[i]));
                            }
                            break;
                        }
                    case 'l':
                        {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                list.add(new PathCommand.RelLine(args[i], args[i + 1]));
                            }
                            break;
                        }
                    case 'm':
                        {
                            int last = count - 2;
                            // Same split as M, producing relative commands.
                            if (last >= 0) {
                                list.add(new PathCommand.RelMove(args[0], args[1]));
                                for (; pos <= last; pos += 2) {
                                    list.add(new PathCommand.RelLine(args[pos], args[pos + 1]));
                                }
                            }
                            break;
                        }
                    case 'q':
                        {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                list.add(new PathCommand.RelQuad(args[i], args[i + 1], args[i + 2], args[i + 3]));
                            }
                            break;
                        }
                    case 's':
                        {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                list.add(new PathCommand.RelSmoothCurve(args[i], args[i + 1], args[i + 2], args[i + 3]));
                            }
                            break;
                        }
                    case 't':
                        {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                list.add(new PathCommand.RelSmoothQuad(args[i], args[i + 1]));
                            }
                            break;
                        }
                    case 'v':
                        {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                list.add(new PathCommand.RelVertical(args[i]));
                            }
                            break;
                        }
                    default:
                        // Any other letter, such as 'b', is passed to PathErrors.report, and the
                        // method returns null instead of the commands parsed so far.
                        PathErrors.report(command, "Unknown command for: ");
                        return null;
                }
                start = next;
            } else {
                start = next;
            }
        }
        // e.g. "M0 0L10 10z" returns AbsMove(0, 0), AbsLine(10, 10) and Close.INSTANCE.
        return list;
    }

    public void clipPath(DrawPath path) {
        ((CanvasDrawContext) payload).getCanvas().clipPath(path);
    }

    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        ((CanvasDrawContext) payload).getCanvas().clipRect(left, top, right, bottom, clipOp);
    }

    /**
     * Width sits in the high 32 bits of the size long and height in the low 32. The context size
     * shrinks by the insets and the canvas origin moves to the top-left inset, e.g. 100 x 50 with
     * left/right 10 and top/bottom 5 becomes 80 x 40, translated by (10, 5).
     */
    public void inset(float left, float top, float right, float bottom) {
        CanvasDrawContext context = (CanvasDrawContext) payload;
        DrawCanvas canvas = context.getCanvas();
        float width = Float.intBitsToFloat((int) (context.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (context.getSize() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // The !(x >= 0) form also rejects NaN. This check runs before setSize and translate.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0F)) {
            ArgumentErrors.throwIllegalArgument("Width and height must be greater than or equal to zero");
        }
        context.setSize(size);
        canvas.translate(left, top);
    }

    /**
     * Rotation is about the pivot, not the canvas origin: translate to the pivot, rotate, then
     * translate back. pivot packs x in the high 32 bits and y in the low 32 as float bits.
     */
    public void rotate(long pivot, float degrees) {
        DrawCanvas canvas = ((CanvasDrawContext) payload).getCanvas();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        canvas.rotate(degrees);
        canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    /**
     * Uses the same pivot packing and translate-around-pivot order as rotate, so scaling keeps the
     * pivot point fixed.
     */
    public void scale(long pivot, float scaleX, float scaleY) {
        DrawCanvas canvas = ((CanvasDrawContext) payload).getCanvas();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        canvas.scale(scaleX, scaleY);
        canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    public void translate(float dx, float dy) {
        ((CanvasDrawContext) payload).getCanvas().translate(dx, dy);
    }

    @Override
    public void onError(int code, String desc) {
        Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
    }
    @Override
    public void onSuccess() {
        Log.i("imsdk", "success");
        // On success the payload is taken as an ExpertDetailHolder and its notify state is set to
        // false.
        ExpertDetailHolder.setNotifyState((ExpertDetailHolder) this.payload,false);
    }

    public ImPathCallback(Object conversationBuilder) {
        super();
        this.payload = conversationBuilder;
    }

    /**
     * Leaves payload null. It must be assigned before any method that casts it, e.g. a float[]
     * before parsePathData.
     */
    public ImPathCallback() {}
}
