// Stand-in for the plant's backend server and legacy web service; not part of the app.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The app's HTTP backend and legacy web service on 127.0.0.1, answered from a fresh in-memory H2 database
 * (SQL Server mode) per instance. A plain socket server: the JDK's HttpServer refuses request lines with raw
 * '[' ']', which the app's SQL paths carry.
 */
public class StandInServer {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setDateFormat(DATE)
            .registerTypeHierarchyAdapter(Date.class,
                    (JsonSerializer<Date>) (d, type, c) -> new JsonPrimitive(new SimpleDateFormat(DATE).format(d)))
            .registerTypeHierarchyAdapter(Number.class, (JsonSerializer<Number>) (n, type, c) -> number(n))
            .create();
    private static final AtomicInteger DATABASES = new AtomicInteger();
    private static final String JSON = "application/json; charset=utf-8", TEXT = "text/plain; charset=utf-8";

    final Map<String, Handler> routes = new HashMap<>();
    /** Root of the stored uploads, served under /pic/. */
    final Path pics;
    private final Connection db;
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, run -> {
        Thread t = new Thread(run, "stand-in server");
        t.setDaemon(true);
        return t;
    });

    private record Reply(int status, String type, byte[] body) {}

    private StandInServer(int port) throws Exception {
        db = new org.h2.Driver().connect("jdbc:h2:mem:standin" + DATABASES.incrementAndGet()
                + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;IGNORECASE=TRUE"
                + ";IGNORE_CATALOGS=TRUE", new Properties());
        File schema = new File(System.getProperty("standin.schema", "stubs/schema"));
        String[] files = schema.list((dir, name) -> name.endsWith(".sql"));
        if (files == null) throw new FileNotFoundException(schema.getAbsolutePath());
        Arrays.sort(files);
        for (String f : files) runScript(new File(schema, f).toPath());
        pics = Files.createTempDirectory("standin-pic");
        CoreRoutes.add(routes);
        FactoryRoutes.add(routes);
        EnvironmentRoutes.add(routes);
        ProcessRoutes.add(routes);
        OrderRoutes.add(routes);
        MessageRoutes.add(routes);
        SubscriptionRoutes.add(routes);
        DailyRoutes.add(routes);
        StoreRoutes.add(routes);
        VideoRoutes.add(routes);
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "stand-in server accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server with its own fresh database on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
        synchronized (this) {
            try {
                db.close();
            } catch (SQLException ignored) {
                // the database goes with its last connection anyway
            }
        }
        try (Stream<Path> all = Files.walk(pics)) {
            all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temp dir left behind
        }
    }

    /** Runs an INSERT/UPDATE/DELETE (or DDL) with parameters; returns the affected rows. */
    public synchronized int execute(String sql, Object... params) {
        try (PreparedStatement s = prepare(sql, params)) {
            return s.executeUpdate();
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    /** Runs a query with parameters; rows as maps from column label to the JDBC value (CLOBs as strings). */
    public synchronized List<Map<String, Object>> query(String sql, Object... params) {
        try (PreparedStatement s = prepare(sql, params); ResultSet rs = s.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++)
                    row.put(md.getColumnLabel(i), rs.getObject(i) instanceof Clob ? rs.getString(i) : rs.getObject(i));
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    /** The first n rows of a query that ends in its ORDER BY; its parameters, then n. */
    List<Map<String, Object>> top(int n, String orderedSql, Object... params) {
        Object[] all = Arrays.copyOf(params, params.length + 1);
        all[params.length] = n;
        return query(orderedSql + " OFFSET 0 ROWS FETCH NEXT ? ROWS ONLY", all);
    }

    /** A table name built from input, as a quoted identifier when that table exists; null when it doesn't. */
    String table(String name) {
        List<Map<String, Object>> t = query("select TABLE_NAME from INFORMATION_SCHEMA.TABLES where TABLE_NAME = ?", name);
        return t.isEmpty() ? null : '"' + String.valueOf(t.get(0).get("TABLE_NAME")).replace("\"", "\"\"") + '"';
    }

    /** "insert into <table> (<columns>) values (?, ...)": fixed table and columns, the values as parameters. */
    static String insert(String table, String... columns) {
        return "insert into " + table + " (" + String.join(", ", columns) + ") values (" + marks(columns.length) + ")";
    }

    /** n parameter marks: "?, ?, ...". */
    static String marks(int n) {
        return String.join(", ", Collections.nCopies(n, "?"));
    }

    /** Args: [port] [extra.sql]; runs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) s.runScript(Paths.get(args[1]));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stand-in server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    private void runScript(Path file) {
        execute("RUNSCRIPT FROM ? CHARSET 'UTF-8'", file.toAbsolutePath().toString());
    }

    private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        PreparedStatement s = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++)
            s.setObject(i + 1, params[i] != null && params[i].getClass() == Date.class
                    ? new Timestamp(((Date) params[i]).getTime()) : params[i]);
        return s;
    }

    private static Failure failure(SQLException e) {
        Failure f = new Failure(e.getMessage());
        f.initCause(e);
        return f;
    }

    /** Integral values as JSON integers (12.0000 -> 12), others as plain decimals. */
    private static JsonPrimitive number(Number n) {
        if (n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte) return new JsonPrimitive(n);
        BigDecimal d = new BigDecimal(n.toString()).stripTrailingZeros();
        return new JsonPrimitive(d.scale() <= 0 ? d.toBigInteger() : d);
    }

    /** Percent-decodes a raw path as UTF-8, keeping '+' as it is. */
    static String decode(String raw) {
        byte[] in = raw.getBytes(ISO_8859_1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '%' && i + 2 < in.length) {
                out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(in[i]);
            }
        }
        return out.toString(UTF_8);
    }

    private void accept() {
        while (true) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> answer(c));
            } catch (IOException | RejectedExecutionException stopped) {
                return;
            }
        }
    }

    /** One request per connection (answered with Connection: close). */
    private void answer(Socket c) {
        try (c) {
            c.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String first = readLine(in);
            if (first == null) return;
            String[] line = first.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int k = h.indexOf(':');
                headers.put(h.substring(0, k).trim().toLowerCase(Locale.ROOT), h.substring(k + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect")))
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO_8859_1));
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply reply = dispatch(new Request(this, line[0], line[1], headers.get("content-type"), body,
                    c.getInetAddress().getHostAddress()));
            out.write(("HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\nContent-Type: "
                    + reply.type + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(ISO_8859_1));
            out.write(reply.body);
            out.flush();
        } catch (IOException clientGone) {
            // nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return line.size() == 0 ? null : line.toString(ISO_8859_1);
            if (b != '\r') line.write(b);
        }
        return line.toString(ISO_8859_1);
    }

    private Reply dispatch(Request r) {
        try {
            if (r.path.startsWith("/webservice/")) return webService(r);
            if (r.method.equals("GET") && r.path.startsWith("/pic/")) return picture(r);
            Handler h = route(r);
            if (h == null) return new Reply(404, JSON, envelope(404, "no route: " + r.method + " " + r.path, null));
            return new Reply(200, JSON, envelope(200, "成功", h.handle(r)));
        } catch (Exception e) {
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            System.err.println("stand-in server: " + r.method + " " + r.path + ": " + msg);
            if (r.path.startsWith("/webservice/")) return new Reply(500, TEXT, msg.getBytes(UTF_8));
            return new Reply(200, JSON, envelope(500, msg, null));
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (code == 200) m.put("data", data);
        return GSON.toJson(m).getBytes(UTF_8);
    }

    /** "METHOD path" exactly, else the longest "METHOD prefix/*" key whose prefix starts the raw path. */
    private Handler route(Request r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h != null) return h;
        String start = r.method + " ", best = null;
        for (String key : routes.keySet()) {
            if (key.startsWith(start) && key.endsWith("/*") && r.rawPath.startsWith(key.substring(start.length(),
                    key.length() - 1)) && (best == null || key.length() > best.length())) best = key;
        }
        if (best == null) return null;
        r.rawRest = r.rawPath.substring(best.length() - start.length() - 1);
        return routes.get(best);
    }

    /** POST /webservice/<method>: the "WS <method>" route; a String goes out as is, anything else as JSON. */
    private Reply webService(Request r) throws Exception {
        Handler h = routes.get("WS " + r.path.substring("/webservice/".length()));
        if (h == null) return new Reply(404, TEXT, ("unknown web service method: " + r.path).getBytes(UTF_8));
        Object result = h.handle(r);
        return new Reply(200, TEXT, (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(UTF_8));
    }

    /** GET /pic/<file>: a stored upload (or any file under the upload root), else a shipped page under stubs/pic. */
    private Reply picture(Request r) throws IOException {
        Path file = pics.resolve(r.path.substring("/pic/".length())).normalize();
        if (!file.startsWith(pics) || !Files.isRegularFile(file)) {
            Path shipped = Paths.get("stubs", "pic").toAbsolutePath();
            file = shipped.resolve(r.path.substring("/pic/".length())).normalize();
            if (!file.startsWith(shipped)) file = pics;
        }
        if (!Files.isRegularFile(file))
            return new Reply(404, TEXT, ("no file: " + r.path).getBytes(UTF_8));
        String type = URLConnection.guessContentTypeFromName(file.toString());
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }
}
