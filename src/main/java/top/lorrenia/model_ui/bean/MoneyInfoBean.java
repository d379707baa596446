/*
 * Fields of one apply log row as MoneyItemV2Adapter binds them; applyStatus indexes its labels.
 */
package top.lorrenia.model_ui.bean;

public class MoneyInfoBean {
    public String createTime;
    public String applyName;
    public String remark;
    public int applyStatus;
    public String money;
}
