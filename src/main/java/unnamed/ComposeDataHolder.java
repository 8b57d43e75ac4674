package unnamed;

public class ComposeDataHolder extends BaseResult {

    /**
     * Filled from the "data" key of the response.
     */
    @JsonKey("data")
    private BaseResult data;

    public final BaseResult getData() {
        return this.data;
    }
}
