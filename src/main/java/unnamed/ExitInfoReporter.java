/*
 * Turns the system's process exit records into crash payloads. reportExitInfos walks them oldest
 * first, asks buildAnrReport or buildNativeReport for a JSON record on ANR and native-crash exits,
 * and passes it to CrashReporter.saveReport. Both builders start from buildBaseJson and end with
 * an md5Hex fingerprint. ANR text is cut into thread sections by findSection, while native
 * tombstones are decoded by parseTombstone through ProtoReader into a Tombstone. Progress is kept
 * in the exit_info SharedPreferences as the last committed timestamp plus the ids seen at that
 * timestamp, so committed records are skipped on later calls.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 从 ApplicationExitInfo 构建 ANR/Native 崩溃 JSON 载荷并提交。
 */
public final class ExitInfoReporter {

    /** stackTrace 字段的最大字符数。 */
    private static final int STACK_TRACE_MAX_CHARS = 64 * 1024;

    /**
     * 按时间顺序处理系统记录的进程退出信息，对 ANR 与 Native 崩溃构建并提交载荷；
     * 已处理的记录以时间戳与 id 集合保存在 SharedPreferences 中，避免重复上报。
     */
    public static void reportExitInfos(Context context) {
        // Passing null, 0, 0 asks for this package's recorded exits with no pid filter and no
        // count limit.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ArrayList<ApplicationExitInfo> exits = new ArrayList<>(activityManager.getHistoricalProcessExitReasons(null, 0, 0));
        // The system returns newest first. Reversing runs the loop oldest to newest, so the stored
        // timestamp only grows as records are committed.
        Collections.reverse(exits);
        SharedPreferences prefs = context.getSharedPreferences("exit_info", Context.MODE_PRIVATE);
        long lastTimestamp = prefs.getLong("last_ts", -1L);
        // The stored set is copied because the loop edits it, and a set returned by getStringSet
        // must not be modified.
        HashSet<String> lastIds = new HashSet<>(prefs.getStringSet("last_ids", Collections.emptySet()));
        for (ApplicationExitInfo info : exits) {
            long timestamp = info.getTimestamp();
            // A timestamp alone can repeat, so the id adds pid and reason, e.g. 5000:123:6 for an
            // ANR of pid 123 at time 5000.
            String id = timestamp + ":" + info.getPid() + ":" + info.getReason();
            // Anything older than the last commit is skipped, as is an already committed id at the
            // same millisecond. A new id at exactly last_ts is still handled.
            if (timestamp < lastTimestamp || timestamp == lastTimestamp && lastIds.contains(id)) {
                continue;
            }
            // Ids are kept only for the newest timestamp, so moving to a later one starts a fresh
            // set.
            if (timestamp > lastTimestamp) {
                lastIds.clear();
            }
            boolean handled;
            try {
                int reason = info.getReason();
                // Exits other than ANR and native crashes, and those without a usable summary,
                // count as handled and are marked done without a report.
                handled = true;
                if (reason == ApplicationExitInfo.REASON_CRASH_NATIVE || reason == ApplicationExitInfo.REASON_ANR) {
                    byte[] summary = info.getProcessStateSummary();
                    if (summary != null) {
                        String[] fields = new String(summary, StandardCharsets.UTF_8).split("\\|");
                        // The summary must split into exactly five '|' fields with a non-empty
                        // third. String.split drops trailing empty strings, so "1.0|12|b1|prod|"
                        // yields four fields and gets no report.
                        if (fields.length == 5 && !fields[2].isEmpty()) {
                            boolean versionCodeValid = true;
                            try {
                                // buildBaseJson parses this field with Integer.parseInt, so a
                                // non-numeric version code is rejected here instead of throwing
                                // inside the builders.
                                Integer.parseInt(fields[1]);
                            } catch (NumberFormatException e) {
                                versionCodeValid = false;
                            }
                            if (versionCodeValid) {
                                handled = CrashReporter.saveReport(context,
                                        reason == ApplicationExitInfo.REASON_ANR
                                                ? buildAnrReport(info, context.getPackageName())
                                                : buildNativeReport(info, context.getPackageName()));
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                String message = new StringBuilder("build report failed: ").append(e).toString();
                TextUtils.isEmpty(message);
                // Any exception while building or saving makes the record unhandled.
                handled = false;
            }
            if (!handled) {
                // Stopping at the first unhandled record leaves it and every later one
                // uncommitted, so the next call retries from here in the same order.
                break;
            }
            lastIds.add(id);
            // commit writes synchronously. If it fails, the loop stops rather than move past a
            // record that is not persisted, and that record is seen again on the next call.
            if (!prefs.edit().putLong("last_ts", timestamp).putStringSet("last_ids", new HashSet<>(lastIds))
                    .commit()) {
                break;
            }
            // The in-memory bound moves only after a successful commit, so it matches what is
            // stored.
            lastTimestamp = timestamp;
        }
    }

    /**
     * Builds the ANR payload from the trace text. It takes the main thread's block, adds the block
     * of the thread holding the lock that main waits on, and prefixes a subject line.
     */
    public static JSONObject buildAnrReport(ApplicationExitInfo info, String packageName) throws Exception {
        JSONObject record = buildBaseJson(info, packageName, "anr");

        // Reads at most 1 MiB (1 << 20 bytes). A missing or unreadable stream gives an empty
        // trace, so every section search below finds nothing.
        byte[] traceBytes = readLimited(info.getTraceInputStream(), 1 << 20);
        String trace = traceBytes == null ? "" : new String(traceBytes, StandardCharsets.UTF_8);

        // The main section runs from the line starting with "main" up to the next blank line. It
        // is empty when no such line exists.
        String mainSec = findSection(trace, MAIN_THREAD_HEADER_PATTERN);
        Matcher holderMatcher = HELD_BY_PATTERN.matcher(mainSec);
        if (holderMatcher.find()) {
            // Matches a quoted thread-name header line containing tid=N followed by whitespace, so
            // tid=12 does not match tid=123.
            Pattern pool = Pattern.compile("(?m)^\"[^\"\\n]*\"[^\\n]* tid=" + holderMatcher.group(1) + "\\s");
            String holder = findSection(trace, pool);
            if (!holder.isEmpty()) {
                mainSec = mainSec + "\n" + holder;
            }
        }

        String subject = info.getDescription();
        if (subject == null || subject.isEmpty()) {
            subject = "";
            // Only the first 4096 chars are scanned. substring(9) drops the nine-character
            // "Subject: " prefix.
            for (String line : trace.substring(0, Math.min(trace.length(), 4096)).split("\n")) {
                if (line.startsWith("Subject: ")) {
                    subject = line.substring(9);
                    break;
                }
            }
        }

        String stackTrace = "ANR: " + subject + '\n' + mainSec;
        // The cap is applied after assembly, so a long holder section is cut first.
        if (stackTrace.length() > STACK_TRACE_MAX_CHARS) {
            stackTrace = stackTrace.substring(0, STACK_TRACE_MAX_CHARS);
        }

        record.put("exceptionClass", "ANR");
        record.put("exceptionMessage", subject);
        record.put("stackTrace", stackTrace);
        record.put("thread", "main");
        record.put("isMainThread", true);

        // 指纹：ANR 加主线程段前 3 个 "at " 帧。
        StringBuilder fp = new StringBuilder("ANR");
        int framesSeen = 0;
        // framesSeen keeps counting past three, but only the first three trimmed "at " lines are
        // appended. With no frames the fingerprint is the MD5 of "ANR" alone.
        for (String ln : mainSec.split("\n")) {
            if (ln.trim().startsWith("at ")) {
                if (framesSeen++ < 3) {
                    fp.append(ln.trim());
                }
            }
        }
        record.put("fingerprint", md5Hex(fp.toString()));
        return record;
    }

    /**
     * API 31+ 解析 tombstone 构造 Native 崩溃载荷；无法读取或解析出信号时
     * 降级为仅含退出状态的短标题。
     */
    public static JSONObject buildNativeReport(ApplicationExitInfo info, String packageName) throws Exception {
        JSONObject record = buildBaseJson(info, packageName, "native");
        byte[] traceBytes;
        Tombstone ts = null;
        // Tombstones are read only on API 31 (S) and above, capped at 2 MiB (2 << 20). Below that,
        // or on a read error, ts stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                (traceBytes = readLimited(info.getTraceInputStream(), 2 << 20)) != null) {
            ts = parseTombstone(traceBytes);
        }

        String exceptionClass;
        String exceptionMessage;
        String stackTrace;
        String thread;
        List<String> topFrames;
        // In the fallback the title uses the exit status, e.g. "NativeCrash signal 11", and the
        // fingerprint is that title alone.
        if (ts == null || ts.signalName.isEmpty()) {
            exceptionClass = "NativeCrash signal " + info.getStatus();
            exceptionMessage = "";
            stackTrace = exceptionClass;
            topFrames = null;
            thread = null;
        } else {
            exceptionClass = "NativeCrash " + ts.signalName;
            // Without a code name the numeric code is used, e.g. "code 1". A fault address is
            // appended in hex, e.g. ", fault addr 0x10".
            String code = ts.codeName.isEmpty() ? "code " + ts.signalCode : ts.codeName;
            if (ts.hasFaultAddress) {
                code += ", fault addr 0x" + Long.toHexString(ts.faultAddress);
            }
            StringBuilder sb = new StringBuilder(exceptionClass).append(": ").append(code).append('\n');
            if (!ts.abortMessage.isEmpty()) {
                sb.append("Abort message: ").append(ts.abortMessage).append('\n');
            }
            if (ts.causes.length() > 0) {
                // Each cause already ends in a newline from parseTombstone, so the backtrace
                // header starts on its own line.
                sb.append("Cause: ").append(ts.causes);
            }
            sb.append("backtrace (thread \"").append(ts.threadName).append("\" tid=").append(ts.tid).append("):\n");
            for (String line : ts.backtrace) {
                sb.append("    ").append(line).append('\n');
            }
            // The message prefers the abort message and otherwise repeats the code text.
            exceptionMessage = !ts.abortMessage.isEmpty() ? ts.abortMessage : code;
            stackTrace = sb.toString();
            // Frames whose symbol starts with /data/app/ are preferred for grouping. When there
            // are none, every frame key is used.
            topFrames = ts.appFrameKeys.isEmpty() ? ts.frameKeys : ts.appFrameKeys;
            thread = ts.threadName;
        }

        if (stackTrace.length() > STACK_TRACE_MAX_CHARS) {
            stackTrace = stackTrace.substring(0, STACK_TRACE_MAX_CHARS);
        }
        record.put("exceptionClass", exceptionClass);
        record.put("exceptionMessage", exceptionMessage);
        record.put("stackTrace", stackTrace);
        if (thread != null) {
            record.put("thread", thread);
            // thread is set only in the tombstone branch, so ts is non-null here. The crash counts
            // as main-thread when its tid equals the process pid.
            record.put("isMainThread", ts.tid == info.getPid());
        }
        // 同一崩因的分组键：异常类 + 前 3 帧（优先 /data/app/ 下的帧）。
        String fingerprintSource = topFrames == null ? exceptionClass
                : new StringBuilder(exceptionClass)
                        .append(topFrames.subList(0, Math.min(3, topFrames.size()))).toString();
        record.put("fingerprint", md5Hex(fingerprintSource));
        return record;
    }

    /**
     * 解析 tombstone protobuf：读取崩溃线程 id、信号、abort 消息、原因与各线程数据，
     * 其余字段直接跳过。
     */
    private static Tombstone parseTombstone(byte[] data) {
        Tombstone ts = new Tombstone();
        // Thread entries are kept by tid until the whole message is read, because the tid field
        // need not come before them.
        HashMap<Integer, ProtoReader> threadTags = new HashMap<>();
        ProtoReader root = new ProtoReader(data, 0, data.length);
        try {
            while (root.hasRemaining()) {
                int tag = (int) root.readVarint();
                // The upper bits of the tag are the field number, and the low three bits are the
                // wire type that skipField uses.
                switch (tag >>> 3) {
                    case 6:
                        ts.tid = (int) root.readVarint();
                        break;
                    case 10:
                        ts.parseSignal(root.readLengthDelimited());
                        break;
                    case 14:
                        ts.abortMessage = root.readString();
                        break;
                    case 15:
                        ProtoReader cause = root.readLengthDelimited();
                        // Each cause adds its field-1 string plus a newline. Other cause fields
                        // are skipped.
                        while (cause.hasRemaining()) {
                            int t = (int) cause.readVarint();
                            if ((t >>> 3) == 1) {
                                ts.causes.append(cause.readString()).append('\n');
                            } else {
                                cause.skipField(t);
                            }
                        }
                        break;
                    case 16:
                        // Each entry holds field 1 as the tid key and field 2 as the thread
                        // message. A later entry with the same tid replaces an earlier one.
                        ProtoReader th = root.readLengthDelimited();
                        int tid = -1;
                        ProtoReader threadData = null;
                        while (th.hasRemaining()) {
                            int t = (int) th.readVarint();
                            switch (t >>> 3) {
                                case 1:
                                    tid = (int) th.readVarint();
                                    break;
                                case 2:
                                    threadData = th.readLengthDelimited();
                                    break;
                                default:
                                    th.skipField(t);
                            }
                        }
                        if (threadData != null) {
                            threadTags.put(tid, threadData);
                        }
                        break;
                    default:
                        root.skipField(tag);
                }
            }
        } catch (RuntimeException e) {
            // 关键字段可能已写入，尽力返回后交由上层按信号量降级。
        }

        // If no tid was read, ts.tid stays 0 and a thread keyed 0 is used if present. With no
        // match the backtrace stays empty.
        ProtoReader crashed = threadTags.get(ts.tid);
        if (crashed != null) {
            try {
                ts.parseThread(crashed);
            } catch (RuntimeException e) {
                // 同上。
            }
        }
        return ts;
    }

    /**
     * Holds decoded crash fields. Strings default to empty, so callers test isEmpty rather than
     * null.
     */
    public static final class Tombstone {
        public int tid, signalNumber, signalCode;
        public boolean hasFaultAddress;
        public long faultAddress;
        public String signalName = "", codeName = "", abortMessage = "", threadName = "";
        public final StringBuilder causes = new StringBuilder();
        public final ArrayList<String> backtrace = new ArrayList<>();
        public final ArrayList<String> frameKeys = new ArrayList<>();
        public final ArrayList<String> appFrameKeys = new ArrayList<>();

        public final void parseSignal(ProtoReader signal) {
            while (signal.hasRemaining()) {
                int tag = (int) signal.readVarint();
                switch (tag >>> 3) {
                    case 1: this.signalNumber = (int) signal.readVarint(); break;
                    case 2: this.signalName = signal.readString(); break;
                    case 3: this.signalCode = (int) signal.readVarint(); break;
                    case 4: this.codeName = signal.readString(); break;
                    case 8: this.hasFaultAddress = signal.readVarint() != 0; break;
                    case 9: this.faultAddress = signal.readVarint(); break;
                    default: signal.skipField(tag);
                }
            }
            // A number without a name gets a generic one, e.g. 11 becomes "signal 11", so
            // buildNativeReport does not fall back.
            if (this.signalName.isEmpty() && this.signalNumber != 0) {
                this.signalName = "signal " + this.signalNumber;
            }
        }

        public final void parseThread(ProtoReader thread) {
            while (thread.hasRemaining()) {
                int tag = (int) thread.readVarint();
                if ((tag >>> 3) == 2) {
                    this.threadName = thread.readString();
                } else if ((tag >>> 3) != 4 || this.backtrace.size() >= 64) {
                    thread.skipField(tag);
                } else {
                    ProtoReader f = thread.readLengthDelimited();
                    long pc = 0, symOff = 0, mapOff = 0;
                    String sym = "", build = "", map = "";
                    while (f.hasRemaining()) {
                        int t = (int) f.readVarint();
                        switch (t >>> 3) {
                            case 1: pc = f.readVarint(); break;
                            case 4: map = f.readString(); break;
                            case 5: mapOff = f.readVarint(); break;
                            case 6: sym = f.readString(); break;
                            case 7: symOff = f.readVarint(); break;
                            case 8: build = f.readString(); break;
                            default: f.skipField(t);
                        }
                    }
                    // With index 0, pc 0x1a and symbol foo this gives "#00 pc 000000000000001a
                    // foo", followed by optional offset, mapping+offset and BuildId parts.
                    StringBuilder frame = new StringBuilder(String.format(
                            Locale.US, "#%02d pc %016x  %s", this.backtrace.size(), pc,
                            sym.isEmpty() ? "<unknown>" : sym));
                    if (symOff != 0) {
                        frame.append(String.format(Locale.US, " (offset 0x%x)", symOff));
                    }
                    if (!map.isEmpty()) {
                        frame.append(" (").append(map).append('+').append(mapOff).append(')');
                    }
                    if (!build.isEmpty()) {
                        frame.append(" (BuildId: ").append(build).append(')');
                    }
                    this.backtrace.add(frame.toString());
                    // The key is the symbol text after its last '/', a colon, then the mapping
                    // name, or the pc in hex when the mapping is empty. For example, empty symbol
                    // and mapping with pc 0x1a give ":1a".
                    String library = sym.substring(sym.lastIndexOf('/') + 1) + ":"
                            + (map.isEmpty() ? Long.toHexString(pc) : map);
                    this.frameKeys.add(library);
                    if (sym.startsWith("/data/app/")) {
                        this.appFrameKeys.add(library);
                    }
                }
            }
        }
    }

    /**
     * Reads protobuf wire data in the window from position up to the absolute index limit of a
     * shared buffer. Sub-readers from readLengthDelimited view the same bytes, and the parent
     * jumps past them.
     */
    public static final class ProtoReader {
        public final byte[] buffer;
        public int position;
        public final int limit;
        public ProtoReader(byte[] d, int o, int n) { buffer = d; position = o; limit = n; }
        /** A malformed record ends its report: the caller counts it as not handled. */
        public static void fail(String message) {
            throw new IllegalStateException(message);
        }
        public final boolean hasRemaining() { return position < limit; }
        public final void skipField(int tag) {
            // Wire types 0, 1, 2 and 5 are skipped by size. Group types 3 and 4, and any unknown
            // type, fail.
            switch (tag & 7) {
                case 0: readVarint(); break;
                case 1: position += 8; break;
                case 2: readLengthDelimited(); break;
                case 5: position += 4; break;
                default: fail("wire type " + (tag & 7)); return;
            }
            // Fixed-width skips can step past the window, so the bound is checked afterwards.
            if (position > limit) fail("truncated");
        }
        public final String readString() {
            ProtoReader p = readLengthDelimited();
            // Decodes the sub-reader's window. new String replaces malformed UTF-8 rather than
            // rejecting it.
            return new String(buffer, p.position, p.limit - p.position, StandardCharsets.UTF_8);
        }
        public final ProtoReader readLengthDelimited() {
            long length = readVarint();
            // A length larger than the bytes left is rejected before any slice is made, as is a
            // negative length from a ten-byte varint.
            if (length < 0 || length > limit - position) {
                fail("truncated");
                return null;
            }
            ProtoReader p = new ProtoReader(buffer, position, position + (int) length);
            position += (int) length;
            return p;
        }
        public final long readVarint() {
            long value = 0;
            // At most ten bytes are read (shifts 0 through 63). A byte is final when its high bit
            // is clear, which for a signed Java byte means b >= 0. For example, 0xAC 0x02 decodes
            // to 44 + 2·128 = 300.
            for (int shift = 0; shift < 64; shift += 7) {
                if (position >= limit) { fail("truncated"); return 0; }
                int b = buffer[position++];
                value |= (long) (b & 0x7f) << shift;
                if (b >= 0) return value;
            }
            fail("bad varint");
            return 0;
        }
    }

    /**
     * 崩溃载荷的公共字段：类型、时间、进程、退出信息及进程状态摘要中的应用版本信息。
     */
    public static JSONObject buildBaseJson(ApplicationExitInfo info, String packageName, String crashType) throws Exception {
        JSONObject report = new JSONObject();
        report.put("crashType", crashType);
        report.put("time", info.getTimestamp());
        report.put("processName", info.getProcessName());
        // True only when the process name equals the package name exactly, so a ":suffix" process
        // counts as not main.
        report.put("isMainProcess", packageName.equals(info.getProcessName()));

        JSONObject exitInfo = new JSONObject();
        exitInfo.put("reason", info.getReason());
        exitInfo.put("status", info.getStatus());
        exitInfo.put("description", info.getDescription());
        exitInfo.put("importance", info.getImportance());
        exitInfo.put("pid", info.getPid());
        exitInfo.put("pssKb", info.getPss());
        exitInfo.put("rssKb", info.getRss());
        report.put("exitInfo", exitInfo);

        byte[] stateData = info.getProcessStateSummary();
        String[] stateFields = stateData == null ? null : new String(stateData, StandardCharsets.UTF_8).split("\\|");
        // Uses the same five-field layout checked in reportExitInfos. A non-numeric version code
        // makes parseInt throw out of this method.
        if (stateFields != null && stateFields.length == 5) {
            JSONObject app = new JSONObject();
            app.put("versionName", stateFields[0]);
            app.put("versionCode", Integer.parseInt(stateFields[1]));
            app.put("buildId", stateFields[2]);
            app.put("flavor", stateFields[3]);
            app.put("buildType", stateFields[4]);
            report.put("app", app);
        }
        return report;
    }

    public static final Pattern MAIN_THREAD_HEADER_PATTERN = Pattern.compile("(?m)^\"main\" ");
    public static final Pattern HELD_BY_PATTERN = Pattern.compile("held by thread (\\d+)");

    /**
     * Returns the digest as lowercase hex, two digits per byte (32 chars). If MD5 is unavailable
     * it returns the hex of String.hashCode instead.
     */
    public static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Throwable t) {
            return Integer.toHexString(text.hashCode());
        }
    }

    // --- ANR 专用解析 ------------------------------------------------------

    public static String findSection(String traces, Pattern re) {
        Matcher m = re.matcher(traces);
        if (!m.find()) {
            return "";
        }
        int end = traces.indexOf("\n\n", m.start());
        return traces.substring(m.start(), end < 0 ? traces.length() : end);
    }

    /** 读取流至上限后关闭；读取或关闭出错时返回 null。 */
    public static byte[] readLimited(java.io.InputStream in, int limit) {
        if (in != null) {
            try (java.io.InputStream s = in) {
                java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[16384];
                // Each read asks for no more than the room left, so the result never exceeds limit
                // bytes. A read returning -1 or 0 ends the loop.
                while (o.size() < limit) {
                    int n = s.read(buf, 0, Math.min(buf.length, limit - o.size()));
                    if (n <= 0) {
                        break;
                    }
                    o.write(buf, 0, n);
                }
                return o.toByteArray();
            } catch (Throwable t) {
                // 返回 null。
            }
        }
        return null;
    }

}
