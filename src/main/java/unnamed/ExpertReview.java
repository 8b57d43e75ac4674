/*
 * Gson model for an expert review, also used as a list envelope: its data field holds more reviews
 * of the same type. Several fields accept either of two JSON keys. The getters return the stored
 * values, with two exceptions: getFaceJpg resolves the stored path through AppRouter, and getMoney
 * falls back to "0".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.List;

public class ExpertReview extends ApiResponse
{
    @SerializedName("expertid")
    private String expertId;

    /**
     * Gson writes and prefers the value key; the alternate key is also accepted when reading, so
     * both response shapes fill the same field.
     */
    @SerializedName(alternate = "expertname", value = "username")
    private String userName;

    @SerializedName(alternate = "expertjpg", value = "facejpg")
    private String facejpg;

    @SerializedName("score")
    private String score;

    @SerializedName("content")
    private String content;

    @SerializedName("ordertime")
    private int orderTime;

    @SerializedName("userid")
    private String userid;

    @SerializedName("xudannum")
    private int xudannum;

    @SerializedName("addtime")
    private String addTime;

    @SerializedName("money")
    private String money = "0";

    @SerializedName("data")
    private List<ExpertReview> data;

    public final String getExpertId()
    {
        return expertId;
    }

    public final String getUserName()
    {
        return userName;
    }

    public final String getFaceJpg()
    {
        // Returns the path after resolution through AppRouter rather than the raw stored string.
        return AppRouter.getInstance().resolveUrl(facejpg);
    }

    public final String getScore()
    {
        return score;
    }

    public final String getContent()
    {
        return content;
    }

    public final int getXudanNum()
    {
        return xudannum;
    }

    public final String getAddTime()
    {
        return addTime;
    }

    public final String getMoney()
    {
        // A null or empty amount reads as "0", so callers always get a non-empty string.
        return TextUtils.isEmpty(money) ? "0" : money;
    }

    public final List<ExpertReview> getData()
    {
        return data;
    }
}
