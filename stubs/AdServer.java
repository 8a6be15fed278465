// Stand-in for the ad server (not the real service): serves banner ads from ads.txt beside this
// file, and the click redirect, so the app runs with ads on this machine.
// Run: java stubs/AdServer.java PORT, then start the app's JVM with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT so its ad requests come here.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

public class AdServer {
    static final Path DIR = Path.of(System.getProperty("ads.dir", "stubs"));
    static int served = 0;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/MAPS/Advert.aspx", AdServer::ads);
        server.createContext("/MAPS/Redirect2URL.aspx", AdServer::redirect);
        server.start();
        System.out.println("Ad server stand-in on 127.0.0.1:" + args[0]);
    }

    /** Answers with TotAds ads; each request moves on through ads.txt by that many. */
    static synchronized void ads(HttpExchange exchange) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve("ads.txt"));
        int count = Integer.parseInt(param(exchange, "TotAds", "1"));
        StringBuilder body = new StringBuilder("<Ads>");
        for (int i = 0; i < count; i++) {
            String[] ad = lines.get((served + i) % lines.size()).split("\t");
            body.append("<Ad><Id>").append(ad[0]).append("</Id><Url>").append(ad[1]).append("</Url>");
            if (ad[2].endsWith(".png")) {
                body.append("<Image>").append(Base64.getEncoder().encodeToString(Files.readAllBytes(DIR.resolve(ad[2])))).append("</Image>");
            } else {
                body.append("<Text>").append(ad[2]).append("</Text>");
            }
            body.append("</Ad>");
        }
        served += count;
        send(exchange, 200, body.append("</Ads>").toString());
    }

    /** Sends the phone's browser on to the ad's Target, which runs to the end of the query. */
    static void redirect(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Location", param(exchange, "Target", "/"));
        send(exchange, 302, "");
    }

    static String param(HttpExchange exchange, String name, String otherwise) {
        String query = exchange.getRequestURI().getRawQuery();
        int at = query == null ? -1 : query.indexOf(name + "=");
        if (at < 0) {
            return otherwise;
        }
        String value = query.substring(at + name.length() + 1);
        return name.equals("Target") || value.indexOf('&') < 0 ? value : value.substring(0, value.indexOf('&'));
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
