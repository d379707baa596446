/*
 * Holds the tip, code and phone strings that KdAdapter shows in one row.
 */
package top.lorrenia.model_multui.bean;

public class InfoBean {
    public String tip;
    public String code;
    public String phone;
}
