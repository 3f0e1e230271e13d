-- Stand-in for the plant's SQL Server tables behind 订单管理 (HcbStorage customers, orders and reviews,
-- HcbBase..角色用户关系表, the hcb2data delivery notes, history and stock tables); not part of the app.
-- One schema: the DB.. prefixes are ignored.
CREATE TABLE 客户信息表 (
    ID int IDENTITY PRIMARY KEY,
    客户全称 nvarchar(100),
    客户简称 nvarchar(50),
    地址 nvarchar(200),
    税号 nvarchar(50),
    账号 nvarchar(50),
    业务员 nvarchar(20),
    备注 nvarchar(500),
    销售总额 decimal(18,2),
    利润总额 decimal(18,2),
    应收款余额 decimal(18,2),
    预付款余额 decimal(18,2)
);

CREATE TABLE 订单记录表 (
    ID int IDENTITY PRIMARY KEY,
    客户 nvarchar(100),
    类型 nvarchar(50),
    品名 nvarchar(50),
    规格 nvarchar(50),
    数量 decimal(18,3),
    单价 decimal(18,4),
    发货地 nvarchar(100),
    交货日期 datetime,
    电压规格 nvarchar(50),
    比容下限 decimal(18,4),
    比容上限 decimal(18,4),
    厚度规格 nvarchar(50),
    客户牌号 nvarchar(50),
    业务员 nvarchar(20),
    审核 nvarchar(20),
    状态 nvarchar(10),
    输入时间 datetime,
    批准 nvarchar(20),
    批准时间 datetime,
    评审成员 nvarchar(200)
);

CREATE TABLE 订单评审记录 (
    ID int IDENTITY PRIMARY KEY,
    订单号 int,
    评审人 nvarchar(20),
    意见 nvarchar(4000),
    日期 datetime
);

CREATE TABLE 角色用户关系表 (
    角色ID nvarchar(20),
    用户ID nvarchar(20)
);

CREATE TABLE 化成箔发货单_高压 (
    发货单ID nvarchar(30) PRIMARY KEY,
    箱数 int,
    卷数 int,
    发货日期 datetime,
    客户ID nvarchar(50),
    订单号 nvarchar(50),
    批准 nvarchar(20),
    批准时间 datetime,
    审核 nvarchar(20),
    审核时间 datetime
);

CREATE TABLE 腐蚀箔发货单_高压 (
    发货单ID nvarchar(30) PRIMARY KEY,
    箱数 int,
    卷数 int,
    发货日期 datetime,
    客户 nvarchar(100),
    订单号 nvarchar(50),
    总数量 decimal(18,3),
    批准 nvarchar(20),
    批准时间 datetime,
    审核 nvarchar(20),
    审核时间 datetime
);

CREATE TABLE 化成箔历史库_高压 (
    赋能批号 nvarchar(30),
    订单比容 decimal(18,4),
    预留字段1 nvarchar(50),
    预留字段2 nvarchar(50),
    单价 decimal(18,4),
    金额 decimal(18,2),
    发货单ID nvarchar(30)
);

CREATE TABLE 化成箔库存成绩单_高压 (
    化成批号 nvarchar(30),
    面积 decimal(18,3),
    规格 nvarchar(50)
);

CREATE TABLE 腐蚀箔历史库_高压 (
    腐蚀批号 nvarchar(30),
    预留字段1 nvarchar(50),
    预留字段2 nvarchar(50),
    单价 decimal(18,4),
    金额 decimal(18,2),
    发货单ID nvarchar(30)
);

CREATE TABLE 腐蚀箔库存成绩单_高压 (
    腐蚀批号 nvarchar(30),
    面积 decimal(18,3),
    规格 nvarchar(50),
    比容 decimal(18,4)
);
