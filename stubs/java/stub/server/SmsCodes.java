/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the SMS codes "sent", one per phone and business type.
 */
package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * A code is six random digits per phone + smsBizType; a new one replaces the old. It stays valid
 * until a successful check takes it. The last code made is remembered for tests even after use.
 */
public final class SmsCodes {
    public static final String REGISTER = "APPUSER_REGISTER";
    public static final String FORGET_PASSWORD = "APPUSER_FORGET_PASSWORD";
    public static final String CHANGE_PHONE = "APPUSER_CHANGE_PHONE";
    public static final String COMMON_VERIFY = "COMMON_VERIFY";
    public static final String OILCARD_UPDATE_PASSWORD = "OILCARD_UPDATE_PASSWORD";

    private final Random random = new Random();
    private final Map<String, String> valid = new HashMap<>();
    private final Map<String, String> last = new HashMap<>();

    private static String key(String phone, String type) {
        return phone + "|" + type;
    }

    String make(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        valid.put(key(phone, type), code);
        last.put(key(phone, type), code);
        return code;
    }

    /** True, and the code is used up, when it is the valid code for phone + type. */
    boolean take(String phone, String type, String code) {
        String k = key(phone, type);
        String expected = valid.get(k);
        if (expected == null || code == null || !expected.equals(code.trim())) return false;
        valid.remove(k);
        return true;
    }

    /** The last code made for phone + type (used or not), or null. */
    String last(String phone, String type) {
        return last.get(key(phone, type));
    }

    void clear() {
        valid.clear();
        last.clear();
    }
}
