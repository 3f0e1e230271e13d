// Stand-in for the plant's backend server and legacy web service (daily tasks: study notes, health, risks, work log,
// app version, password); not part of the app.
package standin.server;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Map;

/** Training records, employee health, risk identification, password, getWorkRecord/saveWorkRecord/getAppVersion. */
public final class DailyRoutes {
    /** The columns of 培训记录 and of 员工健康 a request sets. */
    private static final String[] TRAINING = {"类别", "计划编号", "主题", "部门", "姓名", "工号", "签到时间", "内容", "输入者", "输入日期"},
            HEALTH = {"工号", "姓名", "部门", "日期", "结果"};

    private DailyRoutes() {}

    public static void add(Map<String, Handler> routes) {
        routes.put("POST /HcbPerson/TrainingRecord/insert", r -> r.db().execute(StandInServer.insert("培训记录", TRAINING),
                r.fields(TRAINING)));
        routes.put("POST /HcbPerson/PersonHealth/insert", r -> r.db().execute(StandInServer.insert("员工健康", HEALTH),
                r.fields(HEALTH)));
        // the person's health results, newest day first
        routes.put("POST /HcbPerson/PersonHealth/all", r -> r.db().query("select FORMATDATETIME(日期, 'yyyy-MM-dd') 日, 结果"
                + " from 员工健康 where 工号 = ? order by 日期 desc", r.json(Map.class).get("工号")));
        // the risks of one device (every risk when the request names none)
        routes.put("POST /hcbbase/RiskIdentification/all", r -> {
            Object device = r.json(Map.class).get("设备");
            return device == null ? r.db().query("select * from 风险识别 order by 设备, ID")
                    : r.db().query("select * from 风险识别 where 设备 = ? order by ID", device);
        });
        routes.put("POST /hcbbase/user/updatePassword", r -> {
            int n = r.db().execute("update 用户 set 密码 = ? where 工号 = ? and 密码 = ?", r.fields("新密码", "工号", "原密码"));
            if (n == 0) throw new Failure("原密码错误");
            return n;
        });
        routes.put("WS getAppVersion", r -> r.db().query("select * from APP版本 order by 版本号 desc"));
        // today's log of the user
        routes.put("WS getWorkRecord", r -> r.db().query("select Id, 内容 from 工作日志 where 工号 = ? and 日期 >= ?"
                + " order by Id desc", r.params.get("user_code"), Timestamp.valueOf(LocalDate.now().atStartOfDay())));
        // a new log, or today's log (id) rewritten
        routes.put("WS saveWorkRecord", r -> {
            Map<String, String> p = r.params;
            String id = p.get("id");
            if (id == null || id.isEmpty()) {
                r.db().execute("insert into 工作日志 (部门, 姓名, 工号, 内容, 日期) values (?, ?, ?, ?, ?)", p.get("deptname"),
                        p.get("user_name"), p.get("user_code"), p.get("WorkRecordContent"),
                        new Timestamp(System.currentTimeMillis()));
            } else if (r.db().execute("update 工作日志 set 内容 = ? where Id = ?", p.get("WorkRecordContent"), id) == 0) {
                throw new Failure("没有这条日志");
            }
            return "保存成功";
        });
    }
}
