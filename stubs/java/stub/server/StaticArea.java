/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the pictures and pages that catalogue URLs ("{base}/pic/…", "{base}/page/…") point at.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** GET pic/{name}: a plain PNG whose colour comes from the name; GET page/{name}: a small HTML page. */
final class StaticArea {
    private StaticArea() {
    }

    static void register(final ChefuServer server) {
        server.routePublic("pic/{name}", req -> Reply.raw("image/png", png(req.pathParam("name"))));

        // The page's title is the adTitle of the advert whose url is this page, else its name.
        server.routePublic("page/{name}", req -> {
            String name = req.pathParam("name");
            String title = name;
            for (JsonObject ad : server.catalogue().list("adverts")) {
                if (ad.has("url") && ad.get("url").getAsString().endsWith("/page/" + name)) {
                    title = ad.get("adTitle").getAsString();
                }
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                    + "</title></head><body><h1>" + escape(title) + "</h1></body></html>";
            return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    static byte[] png(String name) throws java.io.IOException {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
