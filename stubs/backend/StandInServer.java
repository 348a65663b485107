// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * A small HTTP server on a loopback port that answers the app's addresses. The app reaches it
 * through the JVM's proxy setting (http.proxyHost/http.proxyPort), so every address in the code
 * stays as written: a request arrives with its whole address, and is dispatched on host and path.
 */
public final class StandInServer {

    /** Answers one request, or returns null where it has no answer. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static StandInServer proxy;

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    private StandInServer() {
        for (Routes part : new Routes[]{new AccountRoutes(), new MeRoutes(), new CommunityRoutes(), new VideoRoutes(),
                new DorleniaRoutes(), new AdvertiserCentreRoutes(), new AdvertiserRoutes(), new FlowRoutes()}) {
            part.register(this);
        }
    }

    /** Answers the path on any host (where the code calls it on several hosts for one job). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Answers the path on this host only (where two hosts serve different things under one path). */
    public void route(String host, String path, Handler handler) {
        route(host + path, handler);
    }

    /**
     * Starts the server once in this JVM (class loader), on an ephemeral loopback port, and points
     * the JVM's HTTP proxy at it, so HttpURLConnection and okhttp send every http:// address of the
     * code to it.
     */
    public static synchronized void startAsProxy() {
        if (proxy == null) {
            StandInServer s = new StandInServer();
            try {
                s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            s.server.createContext("/", s::answer);
            s.server.start();
            proxy = s;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(Request.read(exchange));
        } catch (Exception e) {
            e.printStackTrace();
            reply = null;
        }
        int status = reply == null ? 500 : reply.status;
        byte[] body = reply == null ? new byte[0] : reply.body;
        if (reply != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(Request request) throws Exception {
        // a route whose path ends with '/' answers every address under it (a page per id)
        String dir = request.path.substring(0, request.path.lastIndexOf('/') + 1);
        for (String key : new String[]{request.host + request.path, request.path, request.host + dir, dir}) {
            Handler handler = routes.get(key);
            Reply reply = handler == null ? null : handler.handle(request);
            if (reply != null) {
                return reply;
            }
        }
        Reply file = "GET".equals(request.method) ? Store.get().file(request.host, request.path) : null;
        return file != null ? file : Reply.notFound();
    }
}
