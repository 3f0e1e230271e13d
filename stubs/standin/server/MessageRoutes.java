// Stand-in for the plant's backend server (internal messages: alarms, communication records, users, appraisals);
// not part of the app.
package standin.server;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** /hcbbase/alarm/*, /hcbperson/commurecord/*, user list, my posts, my shift groups, appraisal records. */
public final class MessageRoutes {
    /** The columns of 内部沟通记录 a request may set (ID is the table's own). */
    private static final String[] RECORD = {"类别", "从属", "部门", "工号", "姓名", "登录从属工号", "标题", "内容", "价值",
            "发布日期", "发布范围", "有效期", "推送", "接收人", "接收人工号", "接收日期", "阅读", "阅读列表", "点赞", "点赞列表", "附件"};
    private static final String[] APPRAISAL = {"部门", "姓名", "员工编号", "发生日期", "信息来源", "事件内容", "处理依据", "考核分",
            "考核金额", "备注", "考核人", "输入日期", "审核人", "审核日期", "类别", "状态", "复核人", "复核日期", "是否点赞"};

    private MessageRoutes() {}

    public static void add(Map<String, Handler> routes) {
        // my alarms joined with their records: unread without 接收时间 in the request, read with it
        routes.put("POST /hcbbase/alarm/all", r -> {
            Map<?, ?> b = r.json(Map.class);
            return r.db().query("select c.*, a.ID AID, a.发出时间 from 事件提醒 a join 内部沟通记录 c on c.ID = a.记录ID"
                    + " where a.接收人工号 = ? and a.接收时间 is " + (b.get("接收时间") == null ? "null" : "not null")
                    + " order by a.ID desc", b.get("接收人工号"));
        });
        // one alarm per receiver of the record
        routes.put("POST /hcbbase/alarm/insert", r -> {
            Map<?, ?> b = r.json(Map.class);
            String[] codes = text(b.get("接收人工号")).split(","), names = text(b.get("接收人")).split(",");
            int n = 0;
            for (int i = 0; i < codes.length; i++) {
                if (codes[i].isBlank()) continue;
                n += r.db().execute("insert into 事件提醒 (记录ID, 接收人, 接收人工号, 发出时间) values (?, ?, ?, ?)",
                        b.get("ID"), i < names.length ? names[i].trim() : null, codes[i].trim(),
                        new Timestamp(System.currentTimeMillis()));
            }
            return String.valueOf(n);
        });
        routes.put("POST /hcbbase/alarm/update", r -> r.db().execute("update 事件提醒 set 接收时间 = ? where ID = ?",
                r.fields("接收时间", "ID")));
        routes.put("POST /hcbperson/commurecord/insert", r -> r.db().query("select * from final table ("
                + StandInServer.insert("内部沟通记录", RECORD) + ")", r.fields(RECORD)).get(0));
        // sets the fields the request carries
        routes.put("POST /hcbperson/commurecord/update", r -> {
            Map<?, ?> b = r.json(Map.class);
            List<String> sets = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (String c : RECORD) {
                if (b.get(c) == null) continue;
                sets.add(c + " = ?");
                values.add(b.get(c));
            }
            if (sets.isEmpty()) return 0;
            values.add(b.get("ID"));
            return r.db().execute("update 内部沟通记录 set " + String.join(", ", sets) + " where ID = ?", values.toArray());
        });
        // the record (AID = its first unread alarm), then its comments and their replies
        routes.put("GET /hcbperson/commurecord/selectAllByID/*", r -> {
            int id = Integer.parseInt(r.rest());
            List<Map<String, Object>> rows = r.db().query("select c.*, (select min(ID) from 事件提醒 where 记录ID = c.ID"
                    + " and 接收时间 is null) AID from 内部沟通记录 c where c.ID = ?", id);
            if (!rows.isEmpty()) rows.addAll(r.db().query("with recursive t(ID) as (select ID from 内部沟通记录 where 从属 = ?"
                    + " union all select c.ID from 内部沟通记录 c join t on c.从属 = t.ID)"
                    + " select * from 内部沟通记录 where ID in (select ID from t) order by ID", id));
            return rows;
        });
        routes.put("GET /hcbbase/user/all4role", r -> r.db().query("select 工号, 姓名 from 用户 order by 工号"));
        // my top-level posts with their comment count
        routes.put("POST /hcbbase/subscribe/myCommuRecord", r -> posts(r.db(), "= ?", r.fields("登录工号")));
        // my shift groups: the valid top-level 交接班 records I posted or whose 接收人工号 list holds my whole 工号, each
        // with its latest reply (BID, 姓名, 发布日期)
        routes.put("POST /hcbbase/subscribe/myGroups", r -> {
            Object me = r.json(Map.class).get("登录工号");
            String mine = " where a.类别 = '交接班' and a.从属 = 0 and GETDATE() <= a.有效期 and (a.工号 = ?"
                    + " or concat(',', a.接收人工号, ',') like concat('%,', ?, ',%'))";
            return r.db().query("select a.ID ID, a.标题, a.发布范围, a.推送, a.接收人, a.姓名 原姓名, a.发布日期 原日期, a.价值,"
                    + " a.接收人工号, a.工号, a.内容, a.有效期, b.ID BID, b.姓名, b.发布日期 from 内部沟通记录 a"
                    + " left join 内部沟通记录 b on a.ID = b.从属 and b.ID in (select max(b.ID) from 内部沟通记录 a"
                    + " left join 内部沟通记录 b on a.ID = b.从属" + mine + " group by a.ID)" + mine
                    + " order by a.发布日期 desc", me, me, me, me);
        });
        routes.put("POST /HcbPerson/appraisalrecord/insert", r -> r.db().execute(StandInServer.insert("考核记录", APPRAISAL),
                r.fields(APPRAISAL)));
    }

    /** The top-level posts (newest first) with their comment count 评论, of the authors whose 工号 matches `authors`. */
    static List<Map<String, Object>> posts(StandInServer db, String authors, Object... params) {
        return db.query("select c.*, (select count(*) from 内部沟通记录 d where d.从属 = c.ID) 评论 from 内部沟通记录 c"
                + " where c.从属 = 0 and c.工号 " + authors + " order by c.发布日期 desc, c.ID desc", params);
    }

    private static String text(Object o) {
        return o == null ? "" : o.toString();
    }
}
