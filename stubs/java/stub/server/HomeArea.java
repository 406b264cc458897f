/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the home tab — home page data, daily sign-in, the advert list.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.List;

/** index/home, appuser/signin, appuser/isSignedIn, index/moreAdvertiser. */
final class HomeArea {
    private HomeArea() {
    }

    static void register(final ChefuServer server) {
        final Catalogue catalogue = server.catalogue();

        // deviceType, deviceId; works without a login (flags then say "signed out, all read").
        server.routePublic("index/home", req -> {
            UserState u = req.user();
            List<JsonObject> adverts = catalogue.list("adverts");
            return Reply.ok("查询成功", Json.map(
                    "neverRead", u == null || u.unreadMessages == 0 ? 1 : 0,
                    "isSignedIn", u != null && signedInToday(server, u) ? 1 : 0,
                    "bannerResponseList", catalogue.array("banners"),
                    "advertiseResponseList", adverts.subList(0, Math.min(4, adverts.size())),
                    "advertiseResponse", catalogue.object("promotion"),
                    "hotShopResponseList", catalogue.array("hotShops")));
        });

        // data int: the points earned, 0 when already signed in today.
        server.route("appuser/signin", req -> {
            UserState u = req.user();
            if (signedInToday(server, u)) return Reply.ok("今日已签到", 0);
            int points = catalogue.setting("signinPoints", 10);
            u.lastSignIn = server.today();
            u.addPoints(points, "签到", server.now());
            return Reply.ok("签到成功", points);
        });

        // data int: 1 signed in today, 0 not.
        server.route("appuser/isSignedIn", req ->
                Reply.ok("查询成功", signedInToday(server, req.user()) ? 1 : 0));

        // pageno, pagesize → {list:[{id, pic, adTitle, adSummary, url}]}.
        server.routePublic("index/moreAdvertiser", req -> {
            List<JsonObject> page = Json.page(catalogue.list("adverts"),
                    req.intParam("pageno", 1), req.intParam("pagesize", 10));
            return Reply.ok("查询成功", Json.map("list", page));
        });
    }

    static boolean signedInToday(ChefuServer server, UserState u) {
        return server.today().equals(u.lastSignIn);
    }
}
