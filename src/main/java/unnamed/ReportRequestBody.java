package unnamed;

/** The body of the SOAP and supervision report requests: the call record and its content. */
public class ReportRequestBody extends BaseEntity {
    public long recordId;
    public String content;

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
