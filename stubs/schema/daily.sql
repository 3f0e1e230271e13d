-- Stand-in for the plant's SQL Server tables HcbPerson..培训计划 and 培训记录 (study notes), the employee-health
-- table behind /HcbPerson/PersonHealth/*, the risk table behind /hcbbase/RiskIdentification/all, and the tables
-- behind the legacy web-service methods getWorkRecord/saveWorkRecord (工作日志) and getAppVersion (APP版本);
-- not part of the app.
CREATE TABLE 培训计划 (
    计划编号 int PRIMARY KEY,
    主题 nvarchar(100),
    讲师 nvarchar(100),
    目的 nvarchar(100),
    内容 nvarchar(max)
);

CREATE TABLE 培训记录 (
    ID int IDENTITY PRIMARY KEY,
    类别 nvarchar(20),
    计划编号 int,
    主题 nvarchar(100),
    部门 nvarchar(50),
    姓名 nvarchar(20),
    工号 nvarchar(20),
    签到时间 datetime,
    内容 nvarchar(max),
    输入者 nvarchar(20),
    输入日期 datetime
);

CREATE TABLE 员工健康 (
    ID int IDENTITY PRIMARY KEY,
    工号 nvarchar(20),
    姓名 nvarchar(20),
    部门 nvarchar(50),
    日期 datetime,
    结果 nvarchar(100)
);

CREATE TABLE 风险识别 (
    ID int IDENTITY PRIMARY KEY,
    设备 nvarchar(50),
    风险类型 nvarchar(50),
    事件 nvarchar(200),
    影响 nvarchar(200)
);

CREATE TABLE 工作日志 (
    Id int IDENTITY PRIMARY KEY,
    部门 nvarchar(50),
    姓名 nvarchar(20),
    工号 nvarchar(20),
    内容 nvarchar(max),
    日期 datetime
);

CREATE TABLE APP版本 (
    版本号 int PRIMARY KEY,
    版本名称 nvarchar(20),
    版本大小 nvarchar(20),
    更新内容 nvarchar(1000),
    下载地址 nvarchar(200),
    是否强制更新 int DEFAULT 0
);
