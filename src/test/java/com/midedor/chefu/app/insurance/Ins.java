package com.midedor.chefu.app.insurance;

import static com.midedor.chefu.app.Screens.call;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import stub.server.ChefuServer;
import stub.server.UserState;

/** What the insurance tests do ahead of the screens, on the server: photos, uploads, quotes, orders. */
final class Ins {
    /** Asked for at every quote the tests make ahead of the screen: 交强险, 车船税, 车损 with 不计免赔, 三者 50万. */
    static final String CODES = "[{\"itemCode\":\"JQ\",\"priceCode\":\"0\",\"isOffer\":\"1\",\"priceName\":\"0\"},"
            + "{\"itemCode\":\"CCS\",\"priceCode\":\"0\",\"isOffer\":\"1\",\"priceName\":\"0\"},"
            + "{\"itemCode\":\"BJCS\",\"priceCode\":\"0\",\"isOffer\":\"1\",\"priceName\":\"0\"},"
            + "{\"itemCode\":\"CS\",\"priceCode\":\"0\",\"isOffer\":\"1\",\"priceName\":\"0\"},"
            + "{\"itemCode\":\"SZ\",\"priceCode\":\"500000\",\"isOffer\":\"1\",\"priceName\":\"50万\"}]";
    /** CODES and 盗抢, 不计免赔 of 三者: five commercial lines. */
    static final String FIVE_BUSINESS_CODES = CODES.replace("]", ","
            + "{\"itemCode\":\"DQ\",\"priceCode\":\"0\",\"isOffer\":\"1\",\"priceName\":\"0\"},"
            + "{\"itemCode\":\"BJSZ\",\"priceCode\":\"0\",\"isOffer\":\"1\",\"priceName\":\"0\"}]");

    private Ins() {
    }

    /** A photo as a camera or gallery gives it: a JPEG file. */
    static File photo(File file, Color color) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 1600, 1000);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    static byte[] jpeg() throws IOException {
        File f = photo(File.createTempFile("ins", ".jpg"), Color.GRAY);
        return java.nio.file.Files.readAllBytes(f.toPath());
    }

    /** The user's four photos uploaded as the upload screen does: their URLs. */
    static String[] uploadedPhotos(ChefuServer server, UserState user) throws IOException {
        String[] urls = new String[4];
        for (int i = 0; i < 4; i++) urls[i] = upload(server, user, jpeg());
        return urls;
    }

    /** Posts a picture to pictureControl/upload; its URL (the answer's data) or the whole answer. */
    static String upload(ChefuServer server, UserState user, byte[] bytes) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("multipartFiles", "p.jpg", RequestBody.create(MediaType.get("image/jpeg"), bytes)).build();
        String answer = call(server, user, "pictureControl/upload", body);
        int at = answer.indexOf("\"data\":\"");
        return at < 0 ? answer : answer.substring(at + 8, answer.indexOf('"', at + 8));
    }

    /** Asks quotes of these companies (CODES, start dates today) as the quote screen does. */
    static void quote(ChefuServer server, UserState user, String coids) throws IOException {
        quote(server, user, coids, CODES);
    }

    /** As above, with these coverages. */
    static void quote(ChefuServer server, UserState user, String coids, String codes) throws IOException {
        String[] photos = uploadedPhotos(server, user);
        String day = server.today().toString().replace("-", "") + "000000";
        FormBody body = new FormBody.Builder().add("effectTime", day).add("bneffectTime", day).add("coids", coids)
                .add("codes", codes).add("zurl", photos[0]).add("furl", photos[1]).add("sfzzurl", photos[2])
                .add("sfzfurl", photos[3]).add("ownerId", "220102199001011239").add("carPrice", "150000")
                .add("effectiveStatus", "1").build();
        String answer = call(server, user, "insure/quote", body);
        if (!answer.contains("\"ret\":1")) throw new AssertionError(answer);
    }

    /** Places the order of a quote as the quote screen does; the whole answer. */
    static String order(ChefuServer server, UserState user, stub.server.InsuranceArea.Quote q, String addressId)
            throws IOException {
        return call(server, user, "insure/paymentOrder", new FormBody.Builder().add("carId", "").add("companyId", q.companyId)
                .add("offerOrderId", q.offerOrderId).add("refId", q.refId).add("addressId", addressId).add("voucherId", "")
                .add("parentCode", "03").add("code", "0301").build());
    }
}
