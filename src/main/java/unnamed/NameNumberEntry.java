package unnamed;

/**
 * Response entry that maps the JSON fields "name" and "num".
 */
public class NameNumberEntry extends ApiResponse2 {
    @JsonField("name")
    private String name;
    @JsonField("num")
    private String num;

    public String getName() {
        return this.name;
    }

    public String getNum() {
        return this.num;
    }
}
