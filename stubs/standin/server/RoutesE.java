// Stand-in for the plant backend's order endpoint used by 订单审核统计Activity (issue 6); not part of the app.
package standin.server;

import java.util.Map;

/** GET /hcbstorage/order/auditStatistics/{审核}: the orders a user audits, counted by 状态. */
public final class RoutesE {
    private RoutesE() {}

    public static void add(Map<String, Handler> routes) {
        routes.put("GET /hcbstorage/order/auditStatistics/*", r -> r.db().query(
                "select 状态, count(*) as 数量 from 订单记录表 where 审核 = ? group by 状态 order by 状态", r.rest()));
    }
}
