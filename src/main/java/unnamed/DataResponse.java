/*
 * A CaseRecord that also carries a list of CaseRecord entries read from the JSON field named data.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResponse extends CaseRecord {

    @SerializedName("data")
    public List<CaseRecord> data;
}
