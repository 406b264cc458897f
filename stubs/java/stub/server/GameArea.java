/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * sharing the app for points (ShareActivity). The daily sign-in the wheel page uses
 * (appuser/isSignedIn, appuser/signin) is in HomeArea.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/** share/getShareInfo, share/callBack. */
final class GameArea {
    private GameArea() {
    }

    /** Share ways the app reports (ShareMainActivity): 1 moments, 2 WeChat friend, 3 Weibo. */
    static final Map<String, String> WAYS = new LinkedHashMap<>();

    static {
        WAYS.put("1", "朋友圈");
        WAYS.put("2", "微信好友");
        WAYS.put("3", "新浪微博");
    }

    /** One user's shares: the day they were counted for, and the count by way for that day. */
    static final class Shares {
        LocalDate day;
        final Map<String, Integer> byWay = new LinkedHashMap<>();
        /** Shares of all days, by way. */
        final Map<String, Integer> allByWay = new LinkedHashMap<>();

        int today(LocalDate today) {
            if (!today.equals(day)) {
                day = today;
                byWay.clear();
            }
            int n = 0;
            for (int c : byWay.values()) n += c;
            return n;
        }
    }

    static Shares shares(UserState u) {
        return u.extra("shares", Shares::new);
    }

    static void register(final ChefuServer server) {
        final Catalogue catalogue = server.catalogue();

        // → {shareInfoResponse:{addIntegral, shareNum (today), shareTotal (rewarded shares a day)},
        //    shareContentResponse:{shareTitle, shareContent, shareLogo, url}}
        server.route("share/getShareInfo", req -> {
            JsonObject share = catalogue.object("share");
            int shareNum = shares(req.user()).today(server.today());
            return Reply.ok("查询成功", Json.map(
                    "shareInfoResponse", Json.map(
                            "addIntegral", String.valueOf(share.get("addIntegral").getAsInt()),
                            "shareNum", String.valueOf(shareNum),
                            "shareTotal", String.valueOf(share.get("shareTotal").getAsInt())),
                    "shareContentResponse", share.get("content")));
        });

        // shareWayCode 1/2/3, orderClassifyCode "01" (sharing the app): counts the share and adds
        // addIntegral points while today's shares are within shareTotal.
        server.route("share/callBack", req -> {
            String way = req.param("shareWayCode");
            if (way == null || !WAYS.containsKey(way)) return Reply.fail("分享方式不正确");
            if (!"01".equals(req.param("orderClassifyCode"))) return Reply.fail("分享类型不正确");
            JsonObject share = catalogue.object("share");
            UserState u = req.user();
            Shares shares = shares(u);
            int done = shares.today(server.today());
            shares.byWay.merge(way, 1, Integer::sum);
            shares.allByWay.merge(way, 1, Integer::sum);
            if (done >= share.get("shareTotal").getAsInt()) {
                return Reply.ok("分享成功，今日分享奖励次数已用完", null);
            }
            int points = share.get("addIntegral").getAsInt();
            u.addPoints(points, "分享到" + WAYS.get(way), server.now());
            return Reply.ok("分享成功，获得" + points + "积分", null);
        });
    }
}
