/*
 * Mutable holder for a string value, an integer code and an expiry time, printed together by
 * toString.
 */
package unnamed;

public final class ValueData {
    public String value;
    public int code;
    public long expiryTime;

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("ValueData{");
        stringBuffer.append("value='").append(this.value).append('\'');
        stringBuffer.append(", code=").append(this.code);
        // expiryTime is printed under the label expired, so log text does not match the field
        // name.
        stringBuffer.append(", expired=").append(this.expiryTime);
        stringBuffer.append('}');
        return stringBuffer.toString();
    }
}
