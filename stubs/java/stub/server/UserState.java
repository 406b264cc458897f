/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * everything the server keeps for one user, in memory.
 */
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * One account. Fields are public and plain; an area that needs more either adds a field here or
 * keeps its own object under a key of {@link #extra} (see {@link #extra(String, Supplier)}).
 * All access happens under the server's lock, so nothing here is synchronised.
 */
public final class UserState {
    /** Stable id of the account (phones can change). */
    public final String userId;
    public String phone;
    public String password;
    /** The current login token, null when logged out; a new login replaces it. */
    public String token;
    public String deviceType;
    public String deviceId;
    public String invitationCode;
    /** Phone of the user's car butler, sent at login as butler.phone. */
    public String butlerPhone;

    /** Real-name verification; both null until user/ca/certification succeeds. */
    public String realName;
    public String cardNo;

    /** Oil-card account balance in yuan. */
    public BigDecimal oilcardBalance = BigDecimal.ZERO;
    /** Points. Change it through addPoints / spendPoints so the log stays right. */
    public int integralBalance;
    /** Point movements, newest first: {credit:int, inoutAt, inoutStatus:"1" in / "2" out, creditSource}. */
    public final List<Map<String, Object>> creditLog = new ArrayList<>();

    /** Day of the last daily sign-in, null if never. */
    public LocalDate lastSignIn;
    /** Unread messages; index/home answers neverRead 1 when this is 0. */
    public int unreadMessages;

    /**
     * The user's vouchers, one map each; appuser/info counts those whose "usable" is not
     * Boolean.FALSE as voucherCount.
     */
    public final List<Map<String, Object>> vouchers = new ArrayList<>();

    /**
     * The user's orders of every kind, newest first, one map each; areas add them with
     * OrderArea.placeOrder, which names the fields.
     */
    public final List<Map<String, Object>> orders = new ArrayList<>();

    /** Room for other areas' state (cars, addresses, orders…), keyed by the area's own name. */
    public final Map<String, Object> extra = new LinkedHashMap<>();

    UserState(String userId, String phone, String password) {
        this.userId = userId;
        this.phone = phone;
        this.password = password;
    }

    /** The object stored under key, made with init the first time, e.g. extra("cars", ArrayList::new). */
    @SuppressWarnings("unchecked")
    public <T> T extra(String key, Supplier<T> init) {
        Object v = extra.get(key);
        if (v == null) {
            v = init.get();
            extra.put(key, v);
        }
        return (T) v;
    }

    public boolean certified() {
        return cardNo != null && realName != null;
    }

    /** "123.40" */
    public String oilcardBalanceText() {
        return money(oilcardBalance);
    }

    public int voucherCount() {
        int n = 0;
        for (Map<String, Object> v : vouchers) {
            if (!Boolean.FALSE.equals(v.get("usable"))) n++;
        }
        return n;
    }

    /** Adds points and logs them as income. */
    public void addPoints(int credit, String source, String time) {
        integralBalance += credit;
        creditLog.add(0, Json.map("credit", credit, "inoutAt", time, "inoutStatus", "1", "creditSource", source));
    }

    /** Takes points if there are enough and logs them as spending; false (nothing changed) otherwise. */
    public boolean spendPoints(int credit, String source, String time) {
        if (credit > integralBalance) return false;
        integralBalance -= credit;
        creditLog.add(0, Json.map("credit", credit, "inoutAt", time, "inoutStatus", "2", "creditSource", source));
        return true;
    }

    public int pointsGained() {
        return sumPoints("1");
    }

    public int pointsSpent() {
        return sumPoints("2");
    }

    private int sumPoints(String status) {
        int sum = 0;
        for (Map<String, Object> e : creditLog) {
            if (status.equals(e.get("inoutStatus"))) sum += (Integer) e.get("credit");
        }
        return sum;
    }

    /** Money as the app shows it: two decimals. */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
