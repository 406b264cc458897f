package com.midedor.chefu.app.home.message;

/**
 * One message of the list; checked marks it for deletion in edit mode.
 */
public class MessageBean {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
