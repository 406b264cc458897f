/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the pictures and pages that catalogue URLs ("{base}/pic/…", "{base}/page/…") point at, and the
 * pages that app/url/Urls names (terms, help, about).
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET pic/{name}: a plain PNG whose colour comes from the name; GET page/{name}: a small HTML page;
 * GET of each path of the catalogue's "pages" ("all/about.html"…): that page, its title and text.
 */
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
            return page(title, "");
        });

        JsonObject pages = server.catalogue().object("pages");
        for (Map.Entry<String, JsonElement> e : pages.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            String title = e.getValue().getAsJsonObject().get("title").getAsString();
            String text = e.getValue().getAsJsonObject().get("text").getAsString();
            server.routePublic(e.getKey(), req -> page(title, text));
        }
    }

    /** A small HTML page: the title as its title and heading, the text's lines as paragraphs. */
    private static Reply page(String title, String text) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String line : text.split("\n")) {
            if (!line.isEmpty()) html.append("<p>").append(escape(line)).append("</p>");
        }
        html.append("</body></html>");
        return Reply.raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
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
