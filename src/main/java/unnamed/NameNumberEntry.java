/*
 * Gson-mapped response entry with name and num fields, both read as strings; a getter returns null
 * when the JSON omits its field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class NameNumberEntry extends ApiResponse2 {
    @SerializedName("name")
    private String name;
    @SerializedName("num")
    private String num;

    public String getName() {
        return this.name;
    }

    public String getNum() {
        return this.num;
    }
}
