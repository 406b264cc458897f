package com.midedor.chefu.app.basemvp;

/**
 * Base of the Retrofit (ServiceApi) answers that Gson reads: ret 1 is success, 3 means logged in
 * elsewhere, any other code is a failure described by message (see Subscriber2). Subclasses add
 * their own data field.
 */
public class BaseModule {

    private int ret;
    private String message;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ret=" + ret + ", message='" + message + "'}";
    }
}
