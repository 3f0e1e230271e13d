-- Stand-in for the plant's table of camera/NVR servers behind the web-service method getVideoServers;
-- not part of the app. A server without an outside address (外网ip NULL) is only on the inner list.
CREATE TABLE 视频服务器 (
    ID int PRIMARY KEY,
    监控名称 nvarchar(50),
    负责人 nvarchar(200),
    内网ip nvarchar(50),
    内网port nvarchar(10),
    外网ip nvarchar(50),
    外网port nvarchar(10),
    账号 nvarchar(50),
    密码 nvarchar(50)
);
