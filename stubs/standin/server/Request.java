// Stand-in for the plant's backend server and legacy web service; not part of the app.
package standin.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One HTTP request as the routes see it. */
public class Request {
    public final String method;
    /** The path, percent-decoded ('+' kept). */
    public final String path;
    /** The body as UTF-8 text. */
    public final String body;
    /** Query and form-urlencoded body parameters. */
    public final Map<String, String> params = new HashMap<>();
    final String rawPath;
    final String contentType;
    final String ip;
    final byte[] bytes;
    String rawRest = "";
    private final StandInServer server;

    Request(StandInServer server, String method, String target, String contentType, byte[] bytes, String ip) {
        this.server = server;
        this.method = method;
        this.contentType = contentType == null ? "" : contentType;
        this.bytes = bytes;
        this.ip = ip;
        int q = target.indexOf('?');
        rawPath = q < 0 ? target : target.substring(0, q);
        path = StandInServer.decode(rawPath);
        body = new String(bytes, StandardCharsets.UTF_8);
        if (q >= 0) addParams(target.substring(q + 1));
        if (this.contentType.startsWith("application/x-www-form-urlencoded")) addParams(body);
    }

    private void addParams(String form) {
        for (String pair : form.split("&")) {
            int k = pair.indexOf('=');
            if (k > 0) params.put(URLDecoder.decode(pair.substring(0, k), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(k + 1), StandardCharsets.UTF_8));
        }
    }

    /** The body parsed with the server's Gson (dates "yyyy-MM-dd HH:mm:ss"). */
    public <T> T json(Class<T> type) {
        return StandInServer.GSON.fromJson(body, type);
    }

    /** The JSON body's fields of these names, in this order (null where absent): parameters for query/execute. */
    public Object[] fields(String... names) {
        Map<?, ?> fields = json(Map.class);
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) values[i] = fields.get(names[i]);
        return values;
    }

    /** The web-service parameter N: how many rows the caller wants. */
    public int n() {
        return Integer.parseInt(params.get("N"));
    }

    /** The part of the path matched by a route key's trailing "*", percent-decoded. */
    public String rest() {
        return StandInServer.decode(rawRest);
    }

    /** The server, for query/execute with parameters. */
    public StandInServer db() {
        return server;
    }
}
