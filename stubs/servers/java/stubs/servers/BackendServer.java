// Stand-in for the app's backend server: the NetWorkClient.Api endpoints that have callers, over data held in memory.
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Answers the backend's POST endpoints on 127.0.0.1 at a free port, seeded from
 * /stubs/servers/backend-seed.json (or another data file), and serves by GET the help pages and photos its replies link to.
 * Replies are {"code":"200","message":"...","data":{...}}; data is left out when there is none.
 */
public class BackendServer {

    /** The status of a taken photo, exactly as the app compares it; the seed also has failed ones. */
    private static final String TAKEN = "\u5df2\u62cd\u7167";

    private final Gson gson = new Gson();
    private final JsonObject device;
    // Both lists are kept newest first.
    private final List<JsonObject> alarms = new ArrayList<>();
    private final List<JsonObject> photos = new ArrayList<>();
    // The last code issued for each phone number, as the app sends it.
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int lastPhotoId;
    private HttpServer server;
    // 0 until first started: a server started again after stop() keeps its address
    private int port;
    private String base;

    public BackendServer() {
        this("/stubs/servers/backend-seed.json");
    }

    /** Seeded from another data file on the class path. */
    public BackendServer(String seedResource) {
        JsonObject seed = readSeed(seedResource);
        device = seed.getAsJsonObject("device");
        for (JsonElement e : seed.getAsJsonArray("alarms")) {
            alarms.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("photos")) {
            photos.add(e.getAsJsonObject());
        }
        alarms.sort(Comparator.comparingLong((JsonObject a) -> a.get("alarmDateTime").getAsLong()).reversed());
        photos.sort(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()));
        // Ids follow the age of the photos, oldest first; the list is then turned newest first.
        for (JsonObject p : photos) {
            p.addProperty("id", ++lastPhotoId);
        }
        Collections.reverse(photos);
    }

    private JsonObject readSeed(String seedResource) {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream(seedResource), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts listening and returns the base URL, ending in "/"; started again, the same one. */
    public String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The code issued for this phone number (as the app sends it) and not yet used, or null. */
    public synchronized String codeFor(String phoneNumberAsSent) {
        return codes.get(phoneNumberAsSent);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        if (body == null) {
            body = new JsonObject();
        }
        JsonObject reply;
        switch (path) {
            case "/appClient/getAlarms": reply = getAlarms(body); break;
            case "/appClient/getUserAgreement": reply = getUserAgreement(); break;
            case "/appClient/getCode": reply = getCode(body); break;
            case "/appClient/resetPassword": reply = resetPassword(body); break;
            case "/appClient/getPictureList": reply = getPictureList(body); break;
            case "/appClient/sendCommand": reply = sendCommand(); break;
            case "/appClient/getDevice": reply = getDevice(); break;
            case "/help.html":
                send(ex, 200, "text/html; charset=utf-8", page("Help", "Pair the phone with the camera's Wi-Fi to see live video and files. Alarms and remote photos come from the server."));
                return;
            case "/agreement.html":
                send(ex, 200, "text/html; charset=utf-8", page("User agreement", "Use the app lawfully and keep your account to yourself."));
                return;
            default:
                JsonObject photo = path.matches("/photo/\\d+\\.jpg") ? photo(Integer.parseInt(path.replaceAll("\\D", ""))) : null;
                if (photo != null && TAKEN.equals(photo.get("status").getAsString())) {
                    send(ex, 200, "image/jpeg", jpeg(photo.get("id").getAsInt()));
                } else {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject getAlarms(JsonObject body) {
        String type = body.get("type").getAsString();
        List<JsonObject> ofType = alarms.stream().filter(a -> type.equals(a.get("type").getAsString())).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (JsonObject a : page(ofType, body)) {
            JsonObject item = a.deepCopy();
            item.remove("type");
            list.add(item);
        }
        if (list.size() == 0) {
            return result("200", "No more alarms", null);
        }
        JsonObject data = new JsonObject();
        data.add("alarmList", list);
        return result("200", "OK", data);
    }

    private JsonObject getUserAgreement() {
        JsonObject data = new JsonObject();
        data.addProperty("helperUrl", base + "help.html");
        data.addProperty("agreementUrl", base + "agreement.html");
        return result("200", "OK", data);
    }

    /** No SMS can be sent, so the code is printed. */
    private JsonObject getCode(JsonObject body) {
        String phone = string(body, "phoneNumber");
        if (phone.isEmpty()) {
            return result("400", "Phone number is empty", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
        return result("200", "Verification code sent", null);
    }

    /** Succeeds only with the code last issued for that phone; the code is then used up. */
    private JsonObject resetPassword(JsonObject body) {
        String phone = string(body, "phoneNumber");
        if (phone.isEmpty()) {
            return result("400", "Phone number is empty", null);
        }
        if (!string(body, "code").equals(codes.get(phone))) {
            return result("400", "Wrong verification code", null);
        }
        codes.remove(phone);
        return result("200", "Password reset", null);
    }

    private JsonObject getPictureList(JsonObject body) {
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat time = new SimpleDateFormat("HH-mm-ss");
        JsonArray list = new JsonArray();
        for (JsonObject p : page(photos, body)) {
            JsonObject item = new JsonObject();
            Date created = new Date(p.get("createTime").getAsLong());
            item.addProperty("status", p.get("status").getAsString());
            // Only a taken photo has a notify time, a name and a picture.
            if (TAKEN.equals(p.get("status").getAsString())) {
                item.addProperty("notifyTime", full.format(created));
                item.addProperty("imgUrl", base + "photo/" + p.get("id").getAsInt() + ".jpg");
                item.addProperty("imgName", "CAM_" + time.format(created) + "_" + p.get("id").getAsInt() + ".jpg");
            }
            item.addProperty("createTime", created.getTime());
            list.add(item);
        }
        if (list.size() == 0) {
            return result("200", "No more photos", null);
        }
        JsonObject data = new JsonObject();
        data.add("imgList", list);
        return result("200", "OK", data);
    }

    /** The car takes the photo at once, so the new request is already taken. */
    private JsonObject sendCommand() {
        JsonObject p = new JsonObject();
        p.addProperty("id", ++lastPhotoId);
        p.addProperty("status", TAKEN);
        p.addProperty("createTime", System.currentTimeMillis());
        photos.add(0, p);
        return result("200", "Photo command sent", null);
    }

    private JsonObject getDevice() {
        JsonObject info = device.deepCopy();
        info.addProperty("successPhotoCount", photos.stream().filter(p -> TAKEN.equals(p.get("status").getAsString())).count());
        JsonObject data = new JsonObject();
        data.addProperty("systemDate", System.currentTimeMillis());
        data.add("deviceInfo", info);
        return result("200", "OK", data);
    }

    private JsonObject photo(int id) {
        return photos.stream().filter(p -> p.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /** The pageNum'th (1-based) run of pageSize items. */
    private static List<JsonObject> page(List<JsonObject> all, JsonObject body) {
        int size = Integer.parseInt(body.get("pageSize").getAsString());
        int from = (Integer.parseInt(body.get("pageNum").getAsString()) - 1) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(from + size, all.size()));
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) ? body.get(name).getAsString() : "";
    }

    private static JsonObject result(String code, String message, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A 320x240 JPEG with a gradient whose colour follows the photo id. */
    private static byte[] jpeg(int id) throws IOException {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(id * 0.17f, 0.6f, 0.9f), 320, 240, Color.DARK_GRAY));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** Sends the bytes with this status and content type, and closes the exchange. */
    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Starts the server for manual runs and prints its base URL. */
    public static void main(String[] args) {
        System.out.println(new BackendServer().start());
    }
}
