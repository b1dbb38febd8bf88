package appserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's config server, https://appserver.example/newapps/api.php, which can't be
 * had here: HTTPS on 127.0.0.1:443, with the key of the JVM's trust store (stubs/appserver/appserver.p12,
 * a self-signed certificate for appserver.example; stubs/appserver/hosts points the name here).
 * A POST answers with the file "PACKAGE.json" of the folder for the posted package, or an empty body
 * for an unknown one; a GET answers with the file of that name from the same folder.
 */
public final class AppServer {

    /** The folder used when the start names none. */
    public static final Path FILES = Path.of("stubs/appserver/files");

    public static HttpsServer start(final Path folder) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("javax.net.ssl.trustStore")))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            boolean post = exchange.getRequestMethod().equals("POST");
            String name = post
                    ? param(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "package") + ".json"
                    : Path.of(exchange.getRequestURI().getPath()).getFileName().toString();
            Path file = folder.resolve(name);
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(post || body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The value of name in a form body such as "package=com.example.app&". */
    static String param(String form, String name) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
