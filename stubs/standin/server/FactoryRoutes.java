// Stand-in for the plant backend's 工厂实况 part: the KPI endpoints under /hcbbase/kpirecord/ and the
// legacy web-service methods of the 工厂实况 screens, each answered from the tables of stubs/schema/factory.sql.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FactoryRoutes {

    public static void add(Map<String, Handler> routes) {
        // this month's results of one KPI, one point per day
        routes.put("GET /hcbbase/kpirecord/selectThisMonthDaily/*", r -> r.db().query(
                "SELECT DAY(日期) AS 周期, SUM(结果) AS 结果 FROM KPI记录 WHERE 指标ID = ? AND YEAR(日期) = YEAR(GETDATE())"
                        + " AND MONTH(日期) = MONTH(GETDATE()) GROUP BY DAY(日期) ORDER BY 周期", r.rest()));
        // this year's results of one KPI, summed per month
        routes.put("GET /hcbbase/kpirecord/selectThisYearMonthly/*", r -> r.db().query(
                "SELECT MONTH(日期) AS 周期, SUM(结果) AS 结果 FROM KPI记录 WHERE 指标ID = ? AND YEAR(日期) = YEAR(GETDATE())"
                        + " GROUP BY MONTH(日期) ORDER BY 周期", r.rest()));

        // run-rate of each line: running machines / all machines of that type, as a rounded percentage ("67%")
        routes.put("WS getFacMacRunCount1", r -> r.db().query("SELECT 机台类型, CONCAT(CAST(ROUND(SUM(CASE WHEN 状态 = ?"
                + " THEN 100.0 ELSE 0 END) / COUNT(*), 0) AS INT), '%') AS 开机率 FROM 机台状态 GROUP BY 机台类型 ORDER BY 机台类型",
                "开机"));
        // the running and the stopped machines of one line
        routes.put("WS getFacMacRunStatus", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("已开机", machines(r, "开机"));
            out.put("已停机", machines(r, "停机"));
            return out;
        });

        // today's on-shift headcount; no text at all when nobody has clocked on today
        routes.put("WS getTotalWorking", r -> {
            Number n = (Number) r.db().query("SELECT COUNT(*) AS 人数 FROM 当班记录 WHERE " + TODAY).get(0).get("人数");
            return n.intValue() == 0 ? "" : String.valueOf(n);
        });
        routes.put("WS getAllDeptWorking", r -> r.db().query(
                "SELECT 部门, COUNT(*) AS 人数 FROM 当班记录 WHERE " + TODAY + " GROUP BY 部门 ORDER BY 部门"));
        routes.put("WS getDeptWorkingByDept", r -> r.db().query(
                "SELECT 姓名, 日期 FROM 当班记录 WHERE 部门 = ? AND " + TODAY + " ORDER BY 日期, 姓名", r.params.get("deptname")));

        // the newest report card of every machine, the newest N of one machine, one batch's card
        routes.put("WS getHcAllLatestScore", r -> r.db().query(latest("化成箔成绩单")));
        routes.put("WS getFsAllLatestScore", r -> r.db().query(latest("腐蚀箔成绩单")));
        routes.put("WS getHcSomeLatestScore", r -> some(r, "化成箔成绩单"));
        routes.put("WS getFsSomeLatestScore", r -> some(r, "腐蚀箔成绩单"));
        routes.put("WS getHcbScore", r -> r.db().query("SELECT * FROM 化成箔成绩单 WHERE 化成批号 = ?", r.params.get("hcph")));
        routes.put("WS getFsbScore", r -> r.db().query("SELECT * FROM 腐蚀箔成绩单 WHERE 腐蚀批号 = ?", r.params.get("fsph")));
    }

    private static final String TODAY = "CAST(日期 AS DATE) = CAST(GETDATE() AS DATE)";

    private static List<Object> machines(Request r, String state) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : r.db().query(
                "SELECT 机台 FROM 机台状态 WHERE 机台类型 = ? AND 状态 = ? ORDER BY 机台", r.params.get("strtype"), state)) {
            out.add(row.get("机台"));
        }
        return out;
    }

    private static String latest(String table) {
        return "SELECT * FROM " + table + " a WHERE E取样时间 = (SELECT MAX(E取样时间) FROM " + table
                + " b WHERE b.机号 = a.机号) ORDER BY 机号";
    }

    private static List<Map<String, Object>> some(Request r, String table) {
        return r.db().top(r.n(), "SELECT * FROM " + table + " WHERE 机号 = ? ORDER BY E取样时间 DESC", r.params.get("Mac"));
    }
}
