// Stand-in for the plant's backend server (subscriptions: followed numbers and people); not part of the app.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** /hcbbase/subscribe/tableName, myNumber and commuRecord, from 订阅记录表 (subscriptions.sql). */
public final class SubscriptionRoutes {
    /** 表名 of a followed person (信息 = the person's 工号); every other 表名 is a followed number's table. */
    private static final String PEOPLE = "用户";

    private SubscriptionRoutes() {}

    public static void add(Map<String, Handler> routes) {
        // the categories of the user's followed numbers: ID = 归属, 信息 = 表名
        routes.put("POST /hcbbase/subscribe/tableName", r -> r.db().query("select 归属 ID, 表名 信息 from 订阅记录表"
                + " where 工号 = ? and 表名 <> ? group by 归属, 表名 order by 归属", r.json(Map.class).get("工号"), PEOPLE));
        // the user's followed numbers (of one category when 归属 is sent) with their latest value; a number with no
        // value yet is left out
        routes.put("POST /hcbbase/subscribe/myNumber", r -> {
            Map<?, ?> b = r.json(Map.class);
            List<Object> args = new ArrayList<>();
            args.add(b.get("工号"));
            args.add(PEOPLE);
            if (b.get("归属") != null) args.add(b.get("归属"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : r.db().query("select s.信息 ID, s.名称, s.标签名称, s.标签颜色, s.表名 from 订阅记录表 s"
                    + " where s.工号 = ? and s.表名 <> ?" + (b.get("归属") != null ? " and s.归属 = ?" : "") + " order by s.ID",
                    args.toArray())) {
                String table = String.valueOf(row.remove("表名"));
                String records = table.startsWith("运行记录_") ? r.db().table(table) : null;
                List<Map<String, Object>> latest;
                if (table.equals("KPI记录")) {
                    latest = r.db().query("select top 1 日期, 结果 from KPI记录 where 指标ID = ? order by 日期 desc, ID desc",
                            row.get("ID"));
                } else if (table.equals("生产数据")) {
                    latest = r.db().query("select top 1 日期, 数量 结果 from 生产数据 where 模板ID = ? order by 日期 desc, ID desc",
                            row.get("ID"));
                } else if (records != null) {
                    row.put("工艺", table.substring("运行记录_".length()));
                    latest = r.db().query("select top 1 采样时间 日期, 数值 结果 from " + records + " where 参数ID = ? order by ID desc",
                            row.get("ID"));
                } else {
                    throw new Failure("unknown 表名: " + table);
                }
                if (latest.isEmpty()) continue;
                row.putAll(latest.get(0));
                out.add(row);
            }
            return out;
        });
        // the top-level posts of the people the user follows, newest first, with their comment count
        routes.put("POST /hcbbase/subscribe/commuRecord", r -> MessageRoutes.posts(r.db(),
                "in (select 信息 from 订阅记录表 where 工号 = ? and 表名 = ?)", r.json(Map.class).get("登录工号"), PEOPLE));
    }
}
