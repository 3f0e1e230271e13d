// Stand-in for the plant's legacy web-service method of 仓库管理: getStoreDetail, answered from the
// table of stubs/schema/store.sql. (车辆调度 reads getCheckDataWater, one of EnvironmentRoutes.)
package standin.server;

import java.util.Map;

public class StoreRoutes {

    public static void add(Map<String, Handler> routes) {
        // title 产品 / 原材料: the stock of that category, by name
        routes.put("WS getStoreDetail", r -> r.db().query("SELECT 产品, 库存, 月入库, 月出库, 日入库, 日出库 FROM 仓库库存"
                + " WHERE 类别 = ? ORDER BY 产品", r.params.get("title")));
    }
}
