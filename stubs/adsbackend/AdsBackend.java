/*
 * Stand-in for the app's ads backend (Roma_AppUtils.adsManageUrl and halfUrl), which can't be
 * reached here: a small HTTP server on the JDK's com.sun.net.httpserver, on 127.0.0.1.
 * GET /Ads/Services/app_services.php?app_id=ID answers data/ID.json, or 404 for an id with no file;
 * GET /Ads/NAME serves images/NAME, the placeholder images that the data names.
 * Run from the project root: java stubs/adsbackend/AdsBackend.java PORT
 */
package adsbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdsBackend {
    private static final Path ROOT = Paths.get("stubs", "adsbackend");

    /** Starts the server on 127.0.0.1 at this port; 0 takes a free one (see getAddress()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Ads/", AdsBackend::handle);
        server.start();
        return server;
    }

    /** The URL that Roma_AppUtils.halfUrl takes for this server; adsManageUrl adds the service. */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Ads/";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/Ads/".length());
        Path file;
        String type;
        if (path.equals("Services/app_services.php")) {
            file = ROOT.resolve("data").resolve(appId(exchange.getRequestURI().getRawQuery()) + ".json");
            type = "application/json";
        } else {
            file = ROOT.resolve("images").resolve(path);
            type = "image/png";
        }
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String appId(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("app_id=")) {
                    return URLDecoder.decode(pair.substring("app_id=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Ads backend stand-in at " + baseUrl(server));
    }
}
