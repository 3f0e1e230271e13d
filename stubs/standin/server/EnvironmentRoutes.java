// Stand-in for the plant's legacy web-service methods of 环保处理; not part of the app.
package standin.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The environmental monitoring methods: each answers the newest N rows of its monitoring point's table. */
public class EnvironmentRoutes {
    private static final String 采样 = "采样时间", 取样 = "取样时间";

    public static void add(Map<String, Handler> routes) {
        newest(routes, "getCheckDataWater", "总排口", 采样);
        newest(routes, "getCheckDataAir", "锅炉烟气", 采样);
        newest(routes, "getRiverData", "上游河水", 采样);
        newest(routes, "getCheckDataShengHuaA", "生化A出水", 采样);
        newest(routes, "getCheckDataShengHuaB", "生化B出水", 采样);
        newest(routes, "getCheckDataXiSuanC", "稀酸C出水", 采样);
        newest(routes, "getCheckDataXiSuanD", "稀酸D出水", 采样);
        newest(routes, "getCheckDataChuGuanYeWei", "储罐液位", 采样);
        newest(routes, "getHS2HC", "混酸2号池", 采样);
        newest(routes, "getLSC", "硫酸池", 采样);
        newest(routes, "getHSPLC", "混酸平流池", 采样);
        newest(routes, "getCheckDataYanSuanZf", "盐酸蒸发器", 取样);
        newest(routes, "getCheckDataQingLvZhengKong", "真空过滤机", 取样);
        newest(routes, "getCheckDataQingLvBangKuan", "板框过滤机", 取样);
        newest(routes, "getCheckDataShangZengGanZaoJi", "闪蒸干燥机", 取样);
        newest(routes, "getCheckDataGanZaoJi", "干燥机", 取样);
        newest(routes, "getCheckDataBangKuanShiGao", "板框石膏", 取样);
        newest(routes, "getCheckDataBaoZhuangJi", "包装机2", 取样);
        // the overview: the newest row of each point, Table..Table10 in the order the grid reads them;
        // an empty reply when no point has any row
        routes.put("WS getCheckData", r -> {
            String[] tables = {"总排口", "锅炉烟气", "上游河水", "生化A出水", "生化B出水", "稀酸C出水", "稀酸D出水",
                    "储罐液位", "混酸2号池", "硫酸池", "混酸平流池"};
            Map<String, Object> data = new LinkedHashMap<>();
            boolean any = false;
            for (int i = 0; i < tables.length; i++) {
                List<Map<String, Object>> rows = rows(r.db(), tables[i], 采样, 1);
                any |= !rows.isEmpty();
                data.put(i == 0 ? "Table" : "Table" + i, rows);
            }
            return any ? data : "";
        });
    }

    private static void newest(Map<String, Handler> routes, String method, String table, String time) {
        routes.put("WS " + method, r -> rows(r.db(), table, time, r.n()));
    }

    private static List<Map<String, Object>> rows(StandInServer db, String table, String time, int n) {
        return db.top(n, "SELECT * FROM " + table + " ORDER BY " + time + " DESC");
    }
}
