// Stand-in for the dash camera's HTTP interface: its CGI commands and file links, answered from a folder on disk that stands for the SD card.
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listens on 127.0.0.1 at a free port. The card's sub-folders are the camera's folders and their
 * files its recordings. A camera of the RK kind answers anything but "true" to action=test, and
 * takes its commands at /param.cgi and //SkyEye/ctrlServerConfig.ncgi with basic auth admin:admin;
 * the other kind takes them at /cgi-bin/param.cgi without auth.
 */
public class CameraServer {

    private static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8));

    private final File sdCard;
    private final boolean rk;
    private final Gson gson = new Gson();
    private HttpServer server;
    private String clock;
    private String wifiPassword = "12345678";
    private final String version = "DVR-1.2.0";

    /** A camera of the non-RK kind. */
    public CameraServer(File sdCard) {
        this(sdCard, false);
    }

    public CameraServer(File sdCard, boolean rk) {
        this.sdCard = sdCard;
        this.rk = rk;
    }

    /** Starts listening and returns "127.0.0.1:PORT". */
    public String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The time last set on the camera as "yyyyMMdd HH:mm:ss zone", or null; cleared by the call. */
    public synchronized String takeClock() {
        String last = clock;
        clock = null;
        return last;
    }

    public synchronized String getWifiPassword() {
        return wifiPassword;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        // Taken as sent: a URI would read "//SkyEye/..." as a host.
        String path = ex.getRequestURI().toString().replaceFirst("\\?.*", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        boolean authed = AUTH.equals(ex.getRequestHeaders().getFirst("Authorization"));
        if (path.startsWith("/link/")) {
            File file = new File(sdCard, path.substring("/link/".length()));
            if (file.isFile() && file.getCanonicalPath().startsWith(sdCard.getCanonicalPath())) {
                BackendServer.send(ex, 200, "video/mp4", Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
            return;
        }
        String cgi = rk ? "/param.cgi" : "/cgi-bin/param.cgi";
        String clockCgi = rk ? "//SkyEye/ctrlServerConfig.ncgi" : "/cgi-bin/param.cgi";
        if ("test".equals(q.get("action")) && path.equals("/cgi-bin/param.cgi")) {
            send(ex, 200, "text/plain", rk ? "false" : "true");
        } else if (!(path.equals(cgi) || path.equals(clockCgi)) || (rk && !authed)) {
            send(ex, rk && !authed ? 401 : 404, "text/plain", rk && !authed ? "Unauthorized" : "Not found");
        } else if ("list".equals(q.get("action")) && path.equals(cgi)) {
            send(ex, 200, "application/json", gson.toJson(list(q.get("group"), q.get("folder"))));
        } else if (q.containsKey("Date") && path.equals(clockCgi)) {
            clock = q.get("Date") + " " + q.get("Hour") + ":" + q.get("Minute") + ":" + q.get("Second") + " " + q.get("TimeZone");
            send(ex, 200, "text/plain", "OK");
        } else if ("format".equals(q.get("action"))) {
            send(ex, 200, "application/json", format());
        } else if ("update".equals(q.get("action")) && "wifi".equals(q.get("type"))) {
            send(ex, 200, "application/json", setWifiPassword(q.get("pwd")));
        } else if ("getversion".equals(q.get("action"))) {
            JsonObject v = new JsonObject();
            v.addProperty("version", version);
            send(ex, 200, "application/json", gson.toJson(v));
        } else {
            send(ex, 400, "text/plain", "Bad request");
        }
    }

    /** The card's folders (group videodir) or the files of one folder (group file), by name. */
    private JsonArray list(String group, String folder) {
        JsonArray list = new JsonArray();
        boolean files = "file".equals(group);
        File dir = files ? new File(sdCard, String.valueOf(folder)) : sdCard;
        File[] entries = dir.listFiles(f -> files ? f.isFile() : f.isDirectory());
        if (entries == null) {
            return list;
        }
        Arrays.sort(entries);
        for (File f : entries) {
            JsonObject item = new JsonObject();
            item.addProperty("folder", files ? folder : f.getName());
            if (files) {
                item.addProperty("filename", f.getName());
            }
            list.add(item);
        }
        return list;
    }

    /** Empties the card; fails when there is no card. */
    private String format() {
        if (!sdCard.isDirectory()) {
            return result("500", "No SD card");
        }
        File[] entries = sdCard.listFiles();
        for (File f : entries == null ? new File[0] : entries) {
            delete(f);
        }
        return result("200", "Formatted");
    }

    /** A Wi-Fi password has 8 to 63 characters. */
    private String setWifiPassword(String pwd) {
        if (pwd == null || pwd.length() < 8 || pwd.length() > 63) {
            return result("400", "The password needs 8 to 63 characters");
        }
        wifiPassword = pwd;
        return result("200", "Password changed");
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    private String result(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return gson.toJson(r);
    }

    // Values come encoded as query values (UTF-8).
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        BackendServer.send(ex, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the folder given as the first argument (RK kind with "rk" as the second) and prints its address. */
    public static void main(String[] args) {
        System.out.println(new CameraServer(new File(args[0]), args.length > 1 && "rk".equals(args[1])).start());
    }
}
