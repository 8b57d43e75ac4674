package unnamed;

/**
 * One reward amount offered on EvaluateActivity: its id, the text shown (such as "8元") and the
 * amount sent with the evaluation.
 */
public final class RewardItem {
    private final String id;
    private final String moneyText;
    private final String money;

    public RewardItem(String id, String moneyText, String money) {
        this.id = id;
        this.moneyText = moneyText;
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public String getMoneyText() {
        return moneyText;
    }

    public String getMoney() {
        return money;
    }
}
