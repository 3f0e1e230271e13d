/*
 * Read-only result sheet held as 63 String fields with getters only, so every number, grade and
 * time is text and any blank or non-numeric value is left to the reader to handle. Most
 * measurements come in mirrored pairs whose names differ only by a leading or trailing S or E,
 * such as SLBCap and ELBCap or 厚度S and 厚度E. Every S field in the two voltage blocks has an E twin
 * with the same suffix, declared in the same order.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u8150u8680u7b94u6210u7ee9u5355Bean implements Serializable {
    /**
     * Two separate lot-number strings, 腐蚀批号 here and 光箔批号 below; the bean enforces no link between
     * them.
     */
    private String 腐蚀批号;
    /**
     * 判定等级 sits beside the three part grades 电参数等级, 过程等级 and 外观等级 declared further down; all four
     * are stored independently and none is derived from the others.
     */
    private String 判定等级;
    private String 规格;
    private String 光箔批号;
    private String 比容;
    private String 输入时间;
    /**
     * E取样时间 is the only time field with an E prefix and has no S counterpart, unlike the
     * measurement pairs that follow.
     */
    private String E取样时间;
    /**
     * 测试电压B opens a run of twenty fields, ten S values then ten E values, with the same suffixes
     * in the same order on both sides, e.g. SL0Cap matches EL0Cap and SRW matches ERW.
     */
    private String 测试电压B;
    private String SL0Cap;
    private String SLBCap;
    private String SCBCap;
    private String SRBCap;
    private String SR0Cap;
    private String SLW;
    private String SLBTg;
    private String SCW;
    private String SRBTg;
    private String SRW;
    private String EL0Cap;
    private String ELBCap;
    private String ECBCap;
    private String ERBCap;
    private String ER0Cap;
    private String ELW;
    private String ELBTg;
    private String ECW;
    private String ERBTg;
    private String ERW;
    /**
     * 测试电压A opens the second run: six S fields then six E fields, each named with an A, e.g.
     * SLACap and ELACap, SRATg and ERATg.
     */
    private String 测试电压A;
    private String SLACap;
    private String SCACap;
    private String SRACap;
    private String SLATg;
    private String SCATg;
    private String SRATg;
    private String ELACap;
    private String ECACap;
    private String ERACap;
    private String ELATg;
    private String ECATg;
    private String ERATg;
    /**
     * Two more S and E pairs follow: S副控电压 with E副控电压, and SVT with EVT.
     */
    private String S副控电压;
    private String E副控电压;
    private String SVT;
    private String EVT;
    /**
     * Strength and thickness values keep the S or E marker at the end of the name instead of the
     * start.
     */
    private String 抗拉强度S;
    private String 抗拉强度E;
    private String 抗弯强度S;
    private String 抗弯强度E;
    private String 厚度S;
    private String 厚度E;
    /**
     * Thick is a separate field next to 厚度S and 厚度E; no getter here combines or compares the
     * three.
     */
    private String Thick;
    /**
     * 长度, 重量 and 面积 are independent strings; nothing here derives 面积 or checks it against the
     * others.
     */
    private String 长度;
    private String 重量;
    private String 面积;
    private String 外观;
    private String 备注;
    private String 电参数等级;
    private String 过程等级;
    private String 外观等级;
    private String 原因;
    /**
     * 氯含量 and 铁含量 close the list; like every other field they are plain text with no unit or range
     * check.
     */
    private String 氯含量;
    private String 铁含量;

    public String get腐蚀批号() {
        return 腐蚀批号;
    }

    public String get判定等级() {
        return 判定等级;
    }

    public String get规格() {
        return 规格;
    }

    public String get光箔批号() {
        return 光箔批号;
    }

    public String get比容() {
        return 比容;
    }

    public String get输入时间() {
        return 输入时间;
    }

    public String getE取样时间() {
        return E取样时间;
    }

    public String get测试电压B() {
        return 测试电压B;
    }

    public String getSL0Cap() {
        return SL0Cap;
    }

    public String getSLBCap() {
        return SLBCap;
    }

    public String getSCBCap() {
        return SCBCap;
    }

    public String getSRBCap() {
        return SRBCap;
    }

    public String getSR0Cap() {
        return SR0Cap;
    }

    public String getSLW() {
        return SLW;
    }

    public String getSLBTg() {
        return SLBTg;
    }

    public String getSCW() {
        return SCW;
    }

    public String getSRBTg() {
        return SRBTg;
    }

    public String getSRW() {
        return SRW;
    }

    public String getEL0Cap() {
        return EL0Cap;
    }

    public String getELBCap() {
        return ELBCap;
    }

    public String getECBCap() {
        return ECBCap;
    }

    public String getERBCap() {
        return ERBCap;
    }

    public String getER0Cap() {
        return ER0Cap;
    }

    public String getELW() {
        return ELW;
    }

    public String getELBTg() {
        return ELBTg;
    }

    public String getECW() {
        return ECW;
    }

    public String getERBTg() {
        return ERBTg;
    }

    public String getERW() {
        return ERW;
    }

    public String get测试电压A() {
        return 测试电压A;
    }

    public String getSLACap() {
        return SLACap;
    }

    public String getSCACap() {
        return SCACap;
    }

    public String getSRACap() {
        return SRACap;
    }

    public String getSLATg() {
        return SLATg;
    }

    public String getSCATg() {
        return SCATg;
    }

    public String getSRATg() {
        return SRATg;
    }

    public String getELACap() {
        return ELACap;
    }

    public String getECACap() {
        return ECACap;
    }

    public String getERACap() {
        return ERACap;
    }

    public String getELATg() {
        return ELATg;
    }

    public String getECATg() {
        return ECATg;
    }

    public String getERATg() {
        return ERATg;
    }

    public String getS副控电压() {
        return S副控电压;
    }

    public String getE副控电压() {
        return E副控电压;
    }

    public String getSVT() {
        return SVT;
    }

    public String getEVT() {
        return EVT;
    }

    public String get抗拉强度S() {
        return 抗拉强度S;
    }

    public String get抗拉强度E() {
        return 抗拉强度E;
    }

    public String get抗弯强度S() {
        return 抗弯强度S;
    }

    public String get抗弯强度E() {
        return 抗弯强度E;
    }

    public String get厚度S() {
        return 厚度S;
    }

    public String get厚度E() {
        return 厚度E;
    }

    public String getThick() {
        return Thick;
    }

    public String get长度() {
        return 长度;
    }

    public String get重量() {
        return 重量;
    }

    public String get面积() {
        return 面积;
    }

    public String get外观() {
        return 外观;
    }

    public String get备注() {
        return 备注;
    }

    public String get电参数等级() {
        return 电参数等级;
    }

    public String get过程等级() {
        return 过程等级;
    }

    public String get外观等级() {
        return 外观等级;
    }

    public String get原因() {
        return 原因;
    }

    public String get氯含量() {
        return 氯含量;
    }

    public String get铁含量() {
        return 铁含量;
    }
}
