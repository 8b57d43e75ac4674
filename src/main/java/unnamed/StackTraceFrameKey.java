/*
 * Value object for one frame, made of an int group key, optional source information and an
 * optional offset. equals, hashCode and toString cover all three fields. equals compares the key
 * with == and the nullable fields through x24.a, and hashCode combines the fields with multiplier
 * 31, counting a null field as 0.
 */
package unnamed;

public final class StackTraceFrameKey {
    public final int groupKey;
    public final SourceInformation sourceInfo;
    public final Integer groupOffset;

    public StackTraceFrameKey(int groupKey, SourceInformation sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.sourceInfo = sourceInfo;
        this.groupOffset = groupOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true without comparing fields.
        if (this != obj) {
            if (!(obj instanceof StackTraceFrameKey)) {
                return false;
            }
            StackTraceFrameKey stackTraceFrameKey = (StackTraceFrameKey) obj;
            if (this.groupKey != stackTraceFrameKey.groupKey) {
                return false;
            }
            if (!(
                    x24.a(
                            this.sourceInfo,
                            stackTraceFrameKey.sourceInfo)) || !(
                    x24.a(
                            this.groupOffset,
                            stackTraceFrameKey.groupOffset))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: groupKey 2, null sourceInfo and offset 5 give (2·31 + 0)·31 + 5 = 1927.
        int i = this.groupKey * 31;
        SourceInformation sourceInfo = this.sourceInfo;
        int i2 = 0;
        int hashCode = (
                i + (
                        sourceInfo == null ? 0 : sourceInfo.hashCode())) * 31;
        Integer num = this.groupOffset;
        if (num != null) {
            i2 = num.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ComposeStackTraceFrame(groupKey=");
        sb.append(this.groupKey);
        sb.append(", sourceInfo=");
        sb.append(this.sourceInfo);
        sb.append(", groupOffset=");
        sb.append(this.groupOffset);
        sb.append(')');
        return sb.toString();
    }
}
