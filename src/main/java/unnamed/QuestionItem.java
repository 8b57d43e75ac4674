package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One of the user's orders (or the answer holding a page of them) as the order lists show it (MyOrderAdapter, MyOrderListActivity's call
 * dialog): the counsellor, the product, its minutes and dates, and the order's status (1 waiting,
 * 2 in progress, 9 closed, others cancelled).
 */
public class QuestionItem {
    @SerializedName("id")
    private String orderId;
    @SerializedName("orderno")
    private String orderNo;
    @SerializedName(value = "expertid", alternate = {"userid"})
    private String expertId;
    @SerializedName(value = "expertname", alternate = {"username"})
    private String expertName;
    @SerializedName("faceJPG")
    private String avatarUrl;
    @SerializedName("productname")
    private String title;
    @SerializedName("desc")
    private String description;
    @SerializedName("starttime")
    private String startDate;
    @SerializedName("endtime")
    private String endDate;
    @SerializedName("price")
    private String unit;
    @SerializedName("mins")
    private int totalMinutes;
    @SerializedName("usedmins")
    private int usedMinutes;
    @SerializedName("status")
    private int status;
    /** The evaluations left on the order: none shows a closed order's evaluate button, one or more its delete button. */
    @SerializedName("leftcount")
    private int leftCount;
    /** A page of orders, in the answer that holds them. */
    @SerializedName("data")
    private List<QuestionItem> items;

    public String getId() {
        return orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUnit() {
        return unit;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public int getUsedMinutes() {
        return usedMinutes;
    }

    public int getStatus() {
        return status;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public List<QuestionItem> getItems() {
        return items;
    }
}
