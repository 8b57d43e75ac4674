/*
 * Gson response entity whose JSON "data" array is read into a list of question entities.
 */
package unnamed;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListResponse extends BaseQuestionEntity {
	
    @SerializedName("data")
    private List<BaseQuestionEntity> data;

    /**
     * Returns null when the JSON had no data field.
     */
    public final List<BaseQuestionEntity> getData() {
        return data;
    }
}
