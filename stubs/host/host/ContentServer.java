/*
 * Stand-in for the app's content server (host side of runs and tests, not part of the app).
 * It serves the folder stubs/server over plain HTTP on 127.0.0.1, at the port of the address
 * setting (system property "app.server", see com.bazooka.networklibs.NetworkConfig). A request
 * path maps to the file of the same path; the query is ignored. Missing files answer 404. In a
 * file without an extension (a JSON answer), "{server}" stands for the server's own address, so
 * the answer can name the server's images by their full URL.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class ContentServer {
    private static HttpServer server;

    private ContentServer() {
    }

    /** Starts the server once per JVM; a port already bound by an earlier start is kept. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI address = URI.create(System.getProperty("app.server", "http://127.0.0.1:18089/"));
        File root = new File("stubs/server").getAbsoluteFile();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", address.getPort()), 0);
        } catch (BindException e) {
            return; // another sandbox of this JVM serves the same folder
        }
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                if (!file.getName().contains(".")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{server}", address.toString())
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }
}
