package top.lorrenia.model_ui.bean;

public class MoneyInfoBean {
    public String createTime;
    public String applyName;
    public String remark;
    /**
     * 0 pending, 1 paid, 2 refused.
     */
    public int applyStatus;
    public String money;
}
