-- Stand-in for the plant's SQL Server tables behind /hcbbase/subscribe/* (订阅记录表), HcbCost..生产数据 and one
-- HcbTech..运行记录_<工艺> table; not part of the app. HcbBase..KPI记录 is in factory.sql.

-- 订阅记录表: what each user (工号) follows. 表名 = the table the followed item is in (KPI记录, 生产数据,
-- 运行记录_<工艺>, or 用户 for a followed person), 信息 = its key there (指标ID, 模板ID, 参数ID, 工号);
-- 归属 = the ID of its category (关注的数's categories are the 表名 values); 名称, 标签名称 ("生产" for 生产数据),
-- 标签颜色 (#RRGGBB) = how 关注的数 shows it.
CREATE TABLE 订阅记录表 (
    ID int IDENTITY PRIMARY KEY,
    工号 nvarchar(20),
    归属 nvarchar(20),
    表名 nvarchar(50),
    信息 nvarchar(50),
    名称 nvarchar(50),
    标签名称 nvarchar(20),
    标签颜色 nvarchar(10)
);

-- HcbCost..生产数据: one production quantity of one template (模板ID) on one day
CREATE TABLE 生产数据 (ID int IDENTITY PRIMARY KEY, 模板ID nvarchar(20), 日期 datetime, 数量 float);

-- HcbTech..运行记录_<工艺>: readings of the process 中压化成 (参数ID = HcbTech..工艺标准.ID)
CREATE TABLE 运行记录_中压化成 (ID int IDENTITY PRIMARY KEY, 参数ID int, 采样时间 datetime, 数值 float,
    备注 nvarchar(200));
