-- Stand-in for the plant's SQL Server tables HcbBase..用户 and hcbStatics..掌上化成APP访问记录 (core of the
-- stand-in server: login and the visit log); not part of the app. One schema: the DB.. prefixes are ignored.
CREATE TABLE 用户 (
    工号 nvarchar(20) PRIMARY KEY,
    密码 nvarchar(50),
    姓名 nvarchar(20),
    部门 nvarchar(50),
    权限 int DEFAULT 0,
    从属 nvarchar(20),
    从属工号 nvarchar(20),
    外网 bit DEFAULT 0,
    职务 nvarchar(50),
    工种 nvarchar(50),
    出生日期 datetime,
    进厂日期 datetime
);

CREATE TABLE 掌上化成APP访问记录 (
    IDNO int IDENTITY PRIMARY KEY,
    姓名 nvarchar(20),
    工号 nvarchar(20),
    部门 nvarchar(50),
    模块 nvarchar(50),
    功能 nvarchar(100),
    明细 nvarchar(500),
    地址 nvarchar(200),
    访问时间 datetime,
    Ip nvarchar(50)
);
