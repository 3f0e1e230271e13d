-- Stand-in for the plant's SQL Server tables HcbPerson..内部沟通记录, the alarm table behind /hcbbase/alarm/*
-- (事件提醒) and the appraisal table behind /HcbPerson/appraisalrecord/insert (考核记录); not part of the app.
CREATE TABLE 内部沟通记录 (
    ID int IDENTITY PRIMARY KEY,
    类别 nvarchar(20),
    从属 int DEFAULT 0,
    部门 nvarchar(50),
    工号 nvarchar(20),
    姓名 nvarchar(20),
    登录从属工号 nvarchar(20),
    标题 nvarchar(100),
    内容 nvarchar(max),
    价值 int DEFAULT 0,
    发布日期 datetime,
    发布范围 nvarchar(20),
    有效期 datetime,
    推送 nvarchar(2),
    接收人 nvarchar(max),
    接收人工号 nvarchar(max),
    接收日期 datetime,
    阅读 int DEFAULT 0,
    阅读列表 nvarchar(max),
    点赞 int DEFAULT 0,
    点赞列表 nvarchar(max),
    附件 nvarchar(200)
);

CREATE TABLE 事件提醒 (
    ID int IDENTITY PRIMARY KEY,
    记录ID int,
    接收人 nvarchar(20),
    接收人工号 nvarchar(20),
    发出时间 datetime,
    接收时间 datetime
);

CREATE TABLE 考核记录 (
    ID int IDENTITY PRIMARY KEY,
    部门 nvarchar(50),
    姓名 nvarchar(20),
    员工编号 nvarchar(20),
    发生日期 datetime,
    信息来源 nvarchar(50),
    事件内容 nvarchar(500),
    处理依据 nvarchar(200),
    考核分 float,
    考核金额 float,
    备注 nvarchar(500),
    考核人 nvarchar(20),
    输入日期 datetime,
    审核人 nvarchar(20),
    审核日期 datetime,
    类别 nvarchar(20),
    状态 nvarchar(10),
    复核人 nvarchar(20),
    复核日期 datetime,
    是否点赞 bit
);
