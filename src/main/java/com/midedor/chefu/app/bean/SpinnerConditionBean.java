package com.midedor.chefu.app.bean;

/**
 * One option of a popup choice list: the code that is submitted and the text that is shown.
 */
public class SpinnerConditionBean {
    private String ID;//提交用的代码
    private String value;//显示的文字

    public SpinnerConditionBean(String ID, String value) {
        this.ID = ID;
        this.value = value;
    }

    public String getID() {
        return ID;
    }

    public String getValue() {
        return value;
    }
}
