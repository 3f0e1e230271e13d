// Stand-in for the plant backend's video-monitoring part: the legacy web-service method getVideoServers,
// answered from the table of stubs/schema/video.sql.
package standin.server;

import java.util.Map;

public class VideoRoutes {

    public static void add(Map<String, Handler> routes) {
        // label 0: the servers reachable on the inner network, 1: those with an outside address
        routes.put("WS getVideoServers", r -> r.db().query("SELECT 监控名称, 负责人, 内网ip, 内网port, 外网ip, 外网port, 账号, 密码"
                + " FROM 视频服务器 WHERE CASE WHEN ? = '0' THEN 内网ip ELSE 外网ip END IS NOT NULL ORDER BY ID",
                r.params.get("label")));
    }
}
