/*
 * Stand-in for the app's server, which lies outside this code: on loopback, it answers
 * vblclass/list.do, vblgoodscollec/page.do, vblgoodscollec/delete.do and file/download.do from
 * what it is given, in memory. start() points the JVM's http.proxyHost and http.proxyPort at it,
 * so the app's http://app.example/... requests reach it; it reads the path of the absolute URI.
 */
package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer implements HttpHandler {

    /** The classes, as {classid, classname, parentid}. */
    public final List<JSONObject> classes = new ArrayList<>();
    /** Each user's collections, as {id, goodsid, goodsname}. */
    public final Map<String, List<JSONObject>> collects = new HashMap<>();
    /** The files that download.do serves, by filepath. */
    public final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String reply = null;
        byte[] body = null;
        switch (exchange.getRequestURI().getPath()) {
            case "/app/vblclass/list.do":
                JSONArray array = new JSONArray();
                for (JSONObject clazz : classes) {
                    if (clazz.optString("parentid").equals(params.get("parentid"))) {
                        array.put(clazz);
                    }
                }
                reply = array.toString();
                break;
            case "/app/vblgoodscollec/page.do":
                List<JSONObject> rows = collects.getOrDefault(params.get("usersid"), new ArrayList<JSONObject>());
                int start = Math.min(rows.size(), Integer.parseInt(params.get("start")));
                int end = Math.min(rows.size(), start + Integer.parseInt(params.get("limit")));
                reply = "{\"rows\":" + new JSONArray(rows.subList(start, end)) + "}";
                break;
            case "/app/vblgoodscollec/delete.do":
                for (List<JSONObject> userRows : collects.values()) {
                    userRows.removeIf(row -> row.optString("id").equals(params.get("id")));
                }
                reply = "{}";
                break;
            case "/file/download.do":
                body = files.get(params.get("filepath"));
                break;
            default:
                break;
        }
        if (reply != null) {
            body = reply.getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return params;
    }

    /**
     * Runs the app's main looper until done holds, as the app's replies come back on it.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
