/*
 * Gson model whose "data" field is parsed into a BaseFriendEntity and read through getData. The
 * field stays null when the JSON has no such field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;

public class SubModelHolder extends BaseFriendEntity {
    @SerializedName("data")
    private BaseFriendEntity data;

    public final BaseFriendEntity getData() {
        return this.data;
    }
}
