/*
 * An immutable name and value pair with value-based equality. Names are compared with equals and
 * values with ObjectUtils.equal, and the hash combines both.
 */
package unnamed;

public final class ValueElement {
    public final String name;
    public final Object value;

    public ValueElement(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "ValueElement(name=" + name + ", value=" + value + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueElement)) {
            return false;
        }
        ValueElement valueElement = (ValueElement) obj;
        return this.name.equals(valueElement.name) && ObjectUtils.equal(this.value, valueElement.value);
    }

    @Override
    public final int hashCode() {
        // name must be non-null, since both equals and hashCode call methods on it. A null value
        // adds 0 to the hash.
        int hashCode = this.name.hashCode() * 31;
        Object obj = this.value;
        return hashCode + (obj == null ? 0 : obj.hashCode());
    }
}
