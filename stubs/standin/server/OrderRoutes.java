// Stand-in for the plant backend's order endpoints used by 订单审核统计Activity, 发货单审批Activity and
// 发货清单Activity; not part of the app.
package standin.server;

import java.util.List;
import java.util.Map;

/**
 * GET /hcbstorage/order/auditStatistics/{审核}: the orders a user audits, counted by 状态.
 * GET /hcb2data/fahuo/selectListByID/{发货单ID}: the items of a delivery note.
 * POST /hcb2data/fahuo/update/{化成箔|腐蚀箔}/{批准|审核} (body: the 发货单IDs): approves or audits those notes now.
 */
public final class OrderRoutes {
    private OrderRoutes() {}

    public static void add(Map<String, Handler> routes) {
        routes.put("GET /hcbstorage/order/auditStatistics/*", r -> r.db().query(
                "select 状态, count(*) as 数量 from 订单记录表 where 审核 = ? group by 状态 order by 状态", r.rest()));
        // a 腐蚀箔 note's items from the 腐蚀箔 tables, any other note's from the 化成箔 tables
        routes.put("GET /hcb2data/fahuo/selectListByID/*", r -> {
            String id = r.rest();
            boolean 腐蚀箔 = !r.db().query("select 发货单ID from 腐蚀箔发货单_高压 where 发货单ID = ?", id).isEmpty();
            return r.db().query(腐蚀箔
                    ? "select a.腐蚀批号 as 赋能批号, a.预留字段1, a.预留字段2, a.单价, a.金额, b.面积, b.规格, b.比容 as 订单比容"
                            + " from 腐蚀箔历史库_高压 a inner join 腐蚀箔库存成绩单_高压 b on a.腐蚀批号 = b.腐蚀批号 where a.发货单ID = ?"
                    : "select a.赋能批号, a.订单比容, a.预留字段1, a.预留字段2, a.单价, a.金额, b.面积, b.规格"
                            + " from 化成箔历史库_高压 a inner join 化成箔库存成绩单_高压 b on a.赋能批号 = b.化成批号 where a.发货单ID = ?",
                    id);
        });
        routes.put("POST /hcb2data/fahuo/update/*", r -> {
            String[] kind = r.rest().split("/");
            if (kind.length != 2 || !List.of("化成箔", "腐蚀箔").contains(kind[0]) || !List.of("批准", "审核").contains(kind[1]))
                throw new Failure("unknown delivery note update: " + r.rest());
            List<?> ids = r.json(List.class);
            return r.db().execute("update " + kind[0] + "发货单_高压 set " + kind[1] + "时间 = getdate() where 发货单ID in ("
                    + StandInServer.marks(ids.size()) + ")", ids.toArray());
        });
    }
}
