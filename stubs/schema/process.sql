-- Stand-in for the plant's SQL Server tables HcbBase..设备档案, HcbTech..工艺标准 and HcbTech..运行记录_<工艺>
-- (process monitoring); not part of the app. One 运行记录 table per 工艺 (设备档案.产品) the tests use.
CREATE TABLE 设备档案 (
    名称 nvarchar(50) PRIMARY KEY,
    系统 nvarchar(50),
    使用部门 nvarchar(50),
    产品 nvarchar(50),
    使用人 nvarchar(200),
    归属 nvarchar(10) DEFAULT '0'
);

CREATE TABLE 工艺标准 (
    ID int IDENTITY PRIMARY KEY,
    工序 nvarchar(50),
    参数 nvarchar(50),
    设备 nvarchar(50),
    参数别名 nvarchar(50),
    槽罐ID nvarchar(50),
    检测方式 nvarchar(20)
);

CREATE TABLE 运行记录_化成 (
    ID int IDENTITY PRIMARY KEY,
    参数ID int,
    采样时间 datetime,
    数值 decimal(18, 4),
    备注 nvarchar(200)
);
