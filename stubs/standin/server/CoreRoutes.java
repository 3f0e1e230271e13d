// Stand-in for the plant's backend server (generic SQL endpoints, login, uploads, visit log); not part of the app.
package standin.server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** The routes every screen shares: /hcb/common/* (the app's SQL as sent), login, uploads, the visit log. */
final class CoreRoutes {
    private static final Pattern INSERT = Pattern.compile("(?i)^\\s*insert\\s+(?!into\\b)");
    private static final Pattern AS_END = Pattern.compile("(?i)\\bas\\s*$");
    private static final Pattern IF = Pattern.compile("(?i)^\\s*if\\s+(not\\s+)?exists\\s*\\(");
    private static final AtomicInteger UPLOADS = new AtomicInteger();

    private record Part(String name, String file, byte[] data) {}

    private CoreRoutes() {}

    static void add(Map<String, Handler> routes) {
        String common = "GET /hcb/common/";
        routes.put(common + "selectListObject/*", r -> select(r.db(), r.rest()));
        routes.put(common + "selectListObject/sgr/*", r -> select(r.db(), r.rest()));
        routes.put(common + "selectListString/*", r -> firstColumn(select(r.db(), r.rest())));
        routes.put(common + "selectString/*", r -> first(firstColumn(select(r.db(), r.rest()))));
        routes.put(common + "selectObject/*", r -> first(select(r.db(), r.rest())));
        routes.put(common + "selectJson/*", r -> {
            int k = r.rawRest.lastIndexOf('/');
            List<Map<String, Object>> rows = select(r.db(), StandInServer.decode(r.rawRest.substring(0, k)));
            return StandInServer.GSON.toJson(r.rawRest.substring(k + 1).equals("2") ? first(rows) : rows);
        });
        for (String write : new String[] {"update", "insert", "delete"})
            routes.put(common + write + "/*", r -> r.db().execute(rewrite(r.rest())));
        routes.put("POST /hcb/common/uploadFile", CoreRoutes::upload);
        routes.put("POST /hcbbase/user/login", r -> {
            List<Map<String, Object>> rows = r.db().query("select * from 用户 where 工号 = ? and 密码 = ?",
                    r.fields("工号", "密码"));
            if (rows.isEmpty()) throw new Failure("工号或密码错误");
            return rows.get(0);
        });
        routes.put("POST /hcbstatics/appvisit/insert", r -> {
            Map<?, ?> v = r.json(Map.class);
            return r.db().execute("insert into 掌上化成APP访问记录 (姓名, 工号, 部门, 模块, 功能, 明细, 地址, 访问时间, Ip)"
                    + " values (?, ?, ?, ?, ?, ?, ?, ?, ?)", v.get("姓名"), v.get("工号"), v.get("部门"), v.get("模块"),
                    v.get("功能"), v.get("明细"), v.get("地址"), new Timestamp(System.currentTimeMillis()), r.ip);
        });
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Object> firstColumn(List<Map<String, Object>> rows) {
        List<Object> column = new ArrayList<>();
        for (Map<String, Object> row : rows) column.add(row.values().iterator().next());
        return column;
    }

    /** Runs the app's query; a T-SQL "IF [NOT] EXISTS (q) A ELSE B" batch runs q, then A or B. */
    static List<Map<String, Object>> select(StandInServer db, String sql) {
        sql = rewrite(sql);
        Matcher m = IF.matcher(sql);
        if (!m.find()) return db.query(sql);
        int close = topLevel(sql, m.end(), ")");
        boolean exists = !db.query(sql.substring(m.end(), close)).isEmpty();
        String rest = sql.substring(close + 1);
        int other = topLevel(rest, 0, "else");
        // Only a single leading IF [NOT] EXISTS with an optional ELSE is emulated here, and there
        // is no BEGIN/END block handling. T-SQL itself runs the whole control-flow batch.
        String chosen = exists == (m.group(1) == null) ? rest.substring(0, other) : rest.substring(Math.min(other + 4, rest.length()));
        return chosen.isBlank() ? new ArrayList<>() : select(db, chosen);
    }

    /** Index of the first `word` outside string literals and parentheses (from inside one: its closing ')'). */
    private static int topLevel(String sql, int from, String word) {
        int depth = 0;
        boolean quoted = false;
        for (int i = from; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') quoted = !quoted;
            if (quoted) continue;
            if (depth == 0 && sql.regionMatches(true, i, word, 0, word.length())
                    && (word.equals(")") || !part(sql, i - 1) && !part(sql, i + word.length()))) return i;
            if (c == '(') depth++;
            if (c == ')') depth--;
        }
        if (word.equals(")")) throw new Failure("unbalanced parentheses: " + sql);
        return sql.length();
    }

    private static boolean part(String s, int i) {
        return i >= 0 && i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_');
    }

    /** T-SQL that H2 won't take: INSERT without INTO, string aliases (`as 'x'` -> `as "x"`). */
    static String rewrite(String sql) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < sql.length()) {
            int q = sql.indexOf('\'', i);
            String code = q < 0 ? sql.substring(i) : sql.substring(i, q);
            out.append(code);
            if (q < 0) break;
            int end = sql.indexOf('\'', q + 1);
            while (end >= 0 && end + 1 < sql.length() && sql.charAt(end + 1) == '\'') end = sql.indexOf('\'', end + 2);
            if (end < 0) end = sql.length() - 1;
            String literal = sql.substring(q, end + 1);
            if (AS_END.matcher(code).find() && literal.length() > 1)
                literal = '"' + literal.substring(1, literal.length() - 1).replace("''", "'").replace("\"", "\"\"") + '"';
            out.append(literal);
            i = end + 1;
        }
        return INSERT.matcher(out).replaceFirst("insert into ");
    }

    /** POST /hcb/common/uploadFile: multipart "catalog" + "files"; stores pics/<catalog>/<unique name>. */
    private static Object upload(Request r) throws Exception {
        List<Part> parts = parts(r);
        String catalog = "";
        for (Part p : parts) if (p.name.equals("catalog")) catalog = new String(p.data, UTF_8);
        List<String> names = new ArrayList<>();
        for (Part p : parts) {
            if (!p.name.equals("files") || p.file == null) continue;
            Path dir = Files.createDirectories(r.db().pics.resolve(catalog));
            int dot = p.file.lastIndexOf('.');
            String name = System.currentTimeMillis() + "_" + UPLOADS.incrementAndGet() + (dot < 0 ? "" : p.file.substring(dot));
            Files.write(dir.resolve(name), p.data);
            names.add(name);
        }
        if (names.isEmpty()) throw new Failure("no file in part 'files'");
        return String.join(",", names);
    }

    private static List<Part> parts(Request r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!b.find()) throw new Failure("not multipart: " + r.contentType);
        String boundary = "--" + b.group(1), all = new String(r.bytes, ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (int at = all.indexOf(boundary), next; at >= 0; at = next) {
            next = all.indexOf("\r\n" + boundary, at + boundary.length());
            if (next < 0) break;
            String part = all.substring(at + boundary.length() + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String head = new String(part.substring(0, split).getBytes(ISO_8859_1), UTF_8);
            parts.add(new Part(attribute(head, "name"), attribute(head, "filename"),
                    part.substring(split + 4).getBytes(ISO_8859_1)));
            next += 2;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
