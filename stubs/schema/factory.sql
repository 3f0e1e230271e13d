-- Stand-in schema (工厂实况): the tables behind the KPI endpoints, the factory web-service methods (FactoryRoutes)
-- and the SQL the 工厂实况 screens send. Names and column case as the app and its beans read them.

-- HcbBase..KPI模板: the 利润为纲 units (KPI06 and the rows whose 从属 is KPI06)
CREATE TABLE KPI模板 (ID NVARCHAR(20) PRIMARY KEY, 考核对象 NVARCHAR(50), 从属 NVARCHAR(20));

-- HcbBase..KPI记录: one result of one KPI on one day
CREATE TABLE KPI记录 (ID INT IDENTITY PRIMARY KEY, 指标ID NVARCHAR(20), 日期 DATETIME, 结果 FLOAT, 目标 FLOAT);

-- machines of the five lines and whether each runs (状态 开机 or 停机): getFacMacRunCount1, getFacMacRunStatus
CREATE TABLE 机台状态 (机台 NVARCHAR(50) PRIMARY KEY, 机台类型 NVARCHAR(50), 状态 NVARCHAR(10));

-- who clocked on for a shift, and when: getTotalWorking, getAllDeptWorking, getDeptWorkingByDept
CREATE TABLE 当班记录 (ID INT IDENTITY PRIMARY KEY, 工号 NVARCHAR(20), 姓名 NVARCHAR(20), 部门 NVARCHAR(50), 日期 DATETIME);

-- formation-foil report cards, one per batch: getHcAllLatestScore, getHcSomeLatestScore, getHcbScore
CREATE TABLE 化成箔成绩单 (
  机号 NVARCHAR(30), 化成批号 NVARCHAR(30), 规格 NVARCHAR(30), 腐蚀批号 NVARCHAR(30), 制造批号 NVARCHAR(30), 工作电压 FLOAT,
  VF FLOAT, 比容 FLOAT, 面积 FLOAT, 比容偏差 FLOAT, 判定等级 NVARCHAR(30), SL0Cap FLOAT, SLCap FLOAT, SL3Cap FLOAT,
  SCCap FLOAT, SR3Cap FLOAT, SRCap FLOAT, SR0Cap FLOAT, C1L0Cap FLOAT, C1LCap FLOAT, C1L3Cap FLOAT,
  C1CCap FLOAT, C1R3Cap FLOAT, C1RCap FLOAT, C1R0Cap FLOAT, C2L0Cap FLOAT, C2LCap FLOAT, C2L3Cap FLOAT,
  C2CCap FLOAT, C2R3Cap FLOAT, C2RCap FLOAT, C2R0Cap FLOAT, EL0Cap FLOAT, ELCap FLOAT, EL3Cap FLOAT,
  ECCap FLOAT, ER3Cap FLOAT, ERCap FLOAT, ER0Cap FLOAT, LCS FLOAT, TRS FLOAT, VTS FLOAT, 抗拉强度S FLOAT,
  抗弯强度S FLOAT, 厚度S FLOAT, S测后煮Tr FLOAT, LCC1 FLOAT, TRC1 FLOAT, VTC1 FLOAT, 抗拉强度C1 FLOAT, 抗弯强度C1 FLOAT,
  厚度C1 FLOAT, LCC2 FLOAT, TRC2 FLOAT, VTC2 FLOAT, 抗拉强度C2 FLOAT, 抗弯强度C2 FLOAT, 厚度C2 FLOAT, LCE FLOAT, TRE FLOAT,
  VTE FLOAT, 抗拉强度E FLOAT, 抗弯强度E FLOAT, 厚度E FLOAT, E测后煮Tr FLOAT, 外观 NVARCHAR(200), 备注 NVARCHAR(200),
  电参数等级 NVARCHAR(30), 过程等级 NVARCHAR(30), 外观等级 NVARCHAR(30), 原因 NVARCHAR(200), 长度 FLOAT, 重量 FLOAT, E取样时间 DATETIME, PRIMARY KEY (化成批号));

-- corrosion-foil report cards, one per batch: getFsAllLatestScore, getFsSomeLatestScore, getFsbScore
CREATE TABLE 腐蚀箔成绩单 (
  机号 NVARCHAR(30), 腐蚀批号 NVARCHAR(30), 规格 NVARCHAR(30), 光箔批号 NVARCHAR(30), 比容 FLOAT, 比容偏差 FLOAT,
  判定等级 NVARCHAR(30), 测试电压B FLOAT, SL0Cap FLOAT, SLBCap FLOAT, SCBCap FLOAT, SRBCap FLOAT, SR0Cap FLOAT,
  SLW FLOAT, SLBTg FLOAT, SCW FLOAT, SCBTg FLOAT, SRBTg FLOAT, SRW FLOAT, EL0Cap FLOAT, ELBCap FLOAT,
  ECBCap FLOAT, ERBCap FLOAT, ER0Cap FLOAT, ELW FLOAT, ELBTg FLOAT, ECW FLOAT, ECBTg FLOAT, ERBTg FLOAT,
  ERW FLOAT, 测试电压A FLOAT, SLACap FLOAT, SCACap FLOAT, SRACap FLOAT, SLATg FLOAT, SCATg FLOAT, SRATg FLOAT,
  ELACap FLOAT, ECACap FLOAT, ERACap FLOAT, ELATg FLOAT, ECATg FLOAT, ERATg FLOAT, S副控电压 FLOAT, E副控电压 FLOAT,
  SVT FLOAT, EVT FLOAT, 抗拉强度S FLOAT, 抗拉强度E FLOAT, 抗弯强度S FLOAT, 抗弯强度E FLOAT, 厚度S FLOAT, 厚度E FLOAT, Thick FLOAT,
  长度 FLOAT, 重量 FLOAT, 面积 FLOAT, 外观 NVARCHAR(200), 备注 NVARCHAR(200), 电参数等级 NVARCHAR(30), 过程等级 NVARCHAR(30),
  外观等级 NVARCHAR(30), 原因 NVARCHAR(200), 氯含量 FLOAT, 铁含量 FLOAT, 输入时间 DATETIME, E取样时间 DATETIME, PRIMARY KEY (腐蚀批号));
