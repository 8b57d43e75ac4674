/*
 * Gson model whose "data" field is parsed into a BaseQuestionEntity and read through getData. The
 * field stays null when the JSON has no such field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

public class ResponseHolder extends BaseQuestionEntity {
    @SerializedName("data")
    private BaseQuestionEntity data;

    public final BaseQuestionEntity getData() {
        return data;
    }
}
