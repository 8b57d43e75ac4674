package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A counsellor or listener as the lists, detail screens, calls and conversations pass it on: the
 * profile of Expert under the name those callers use, with the few getters they read under
 * other names.
 */
public class ExpertInfo extends Expert {

    /** The call minutes and the kind of user that the live room's user card shows. */
    @SerializedName("telminutes")
    private String time;
    @SerializedName("texttype")
    private String typeText;

    public ExpertInfo() {
    }

    public String getTime() {
        return time;
    }

    public String getTypeText() {
        return typeText;
    }

    public ExpertInfo(String expertId) {
        super(expertId);
    }

    public ExpertInfo(android.os.Parcel in) {
        super(in);
        time = in.readString();
        typeText = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(time);
        dest.writeString(typeText);
    }

    /** Parcelled lists of ExpertInfo (a live room's users) come back as ExpertInfo. */
    public static final android.os.Parcelable.Creator<ExpertInfo> CREATOR = new android.os.Parcelable.Creator<ExpertInfo>() {
        @Override
        public ExpertInfo createFromParcel(android.os.Parcel in) {
            return new ExpertInfo(in);
        }

        @Override
        public ExpertInfo[] newArray(int size) {
            return new ExpertInfo[size];
        }
    };

    public final String getFaceJpgUrl() {
        return getFaceUrl();
    }

    public final String getNickName() {
        return getNickname();
    }

    /** The name a call screen shows. */
    public final String getName() {
        return getNickname();
    }

    /** The face picture a call screen shows. */
    public final String getFaceImage() {
        return getFaceUrl();
    }

    /** 2 in a call, 1 and 3 online (3 also live), anything else offline. */
    public final int getOnlineStatus() {
        return getLoginStatus();
    }

    /** The row type of a search result: TYPE_EXPERT or TYPE_LISTENER. */
    public final int getSearchUserType() {
        return getType();
    }

    /** The repeat-order rate, such as "40%". */
    public final String getAddOrderRate() {
        return getAddOrder();
    }
}
