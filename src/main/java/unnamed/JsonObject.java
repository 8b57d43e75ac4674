/*
 * A JSON object node whose equality and hash code depend only on its member map, so two instances
 * with equal members are equal.
 */
package unnamed;

public final class JsonObject extends JsonElement {
    public final StringMap<JsonElement> members;

    public JsonObject() {
        this.members = new StringMap<>(false);
    }

    public boolean equals(Object o) {
        return o == this || (o instanceof JsonObject && ((JsonObject)o).members.equals(this.members));
    }

    public int hashCode() {
        return this.members.hashCode();
    }
}
