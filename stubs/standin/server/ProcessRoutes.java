// Stand-in for the plant's backend server and legacy web service (process monitoring: newest run-record values,
// parameter and tank-liquid histories); not part of the app.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Answered from 设备档案, 工艺标准 and the 运行记录_<工艺> tables. */
public final class ProcessRoutes {
    private ProcessRoutes() {}

    /** The body of POST /hcbtech/runRecord/newestResult (the fields the answer depends on). */
    static final class NewestQuery {
        String 工艺;
        String[] 检测方式s;
        String[] 设备s;
    }

    public static void add(Map<String, Handler> routes) {
        routes.put("POST /hcbtech/runRecord/newestResult", ProcessRoutes::newestResult);
        routes.put("WS getPicTopNMonitorDataByMacPara", r -> history(r, null));
        routes.put("WS getTopNCaoYeDataByMacPara", r -> history(r, r.params.get("caoWei")));
    }

    /** Per 工艺标准 parameter of each device with one of the detection methods: its newest actual value. */
    private static Object newestResult(Request r) {
        NewestQuery q = r.json(NewestQuery.class);
        List<Map<String, Object>> rows = new ArrayList<>();
        String table = r.db().table("运行记录_" + q.工艺);
        if (table == null || q.设备s == null || q.检测方式s == null || q.检测方式s.length == 0) return rows;
        String methods = StandInServer.marks(q.检测方式s.length);
        for (String mac : q.设备s) {
            List<Object> params = new ArrayList<>(Arrays.asList(q.检测方式s));
            params.add(0, mac);
            rows.addAll(r.db().query("select b.参数, b.工序, b.槽罐ID, b.参数别名, v.数值 as 结果 from 工艺标准 b join " + table
                    + " v on v.参数ID = b.ID where b.设备 = ? and b.检测方式 in (" + methods + ") and v.ID = (select max(x.ID) from "
                    + table + " x where x.参数ID = b.ID and x.数值 is not null) order by b.ID", params.toArray()));
        }
        return rows;
    }

    /** The newest N readings (newest first) of parameter Para of machine Mac, of its tank caoWei when given. */
    private static Object history(Request r, String tank) {
        String mac = r.params.get("Mac");
        List<Map<String, Object>> device = r.db().query("select 产品 from 设备档案 where 名称 = ?", mac);
        String table = device.isEmpty() ? null : r.db().table("运行记录_" + device.get(0).get("产品"));
        if (table == null) return new ArrayList<>();
        List<Object> params = new ArrayList<>(Arrays.asList(mac, r.params.get("Para")));
        if (tank != null) params.add(tank);
        return r.db().top(r.n(), "select 采样时间 as 取样时间, 数值 as 结果 from " + table + " where 参数ID in (select ID from"
                + " 工艺标准 where 设备 = ? and 参数 = ?" + (tank == null ? "" : " and 槽罐ID = ?") + ") order by ID desc",
                params.toArray());
    }
}
