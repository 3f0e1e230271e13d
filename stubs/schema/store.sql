-- Stand-in for the plant's warehouse stock behind the web-service method getStoreDetail (仓库管理详情);
-- not part of the app. 类别 is the screen's title: 产品 (finished products) or 原材料 (raw materials).
CREATE TABLE 仓库库存 (
    类别 nvarchar(10),
    产品 nvarchar(100),
    库存 float,
    月入库 float,
    月出库 float,
    日入库 float,
    日出库 float
);
