package com.midedor.chefu.app.bean;

/**
 * The envelope of every OkHttpUtils answer, filled by BaseCallBack: ret 1 is success, 3 means the
 * token is unknown (logged in elsewhere); data is the raw JSON text of the payload, which each
 * screen parses into its own bean.
 */
public class BaseBean {

    private String message;
    private double ver;
    private int ret;
    private String data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getVer() {
        return ver;
    }

    public void setVer(double ver) {
        this.ver = ver;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Null when the answer had no data.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseBean{message='" + message + "', ver=" + ver + ", ret=" + ret + ", data=" + data + "}";
    }
}
