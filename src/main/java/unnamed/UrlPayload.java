package unnamed;

/**
 * Holds one url field read through its FieldName mapping.
 */
public class UrlPayload {

    @FieldName("url")
    private String url;
}
