/*
 * Read-only result sheet for one 化成批号, linking it to a 腐蚀批号 and a 制造批号 and holding its grades and
 * its electrical, mechanical and appearance readings. Every field is a String with only a getter.
 * Numeric values therefore reach callers as text and must be parsed there, and a new instance
 * returns null everywhere. 判定等级 sits beside three sub-grades (电参数等级, 过程等级, 外观等级) and a 原因, but
 * nothing here derives any one of them from the others.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u5316u6210u7b94u6210u7ee9u5355Bean implements Serializable {
    private String 化成批号;
    private String 判定等级;
    private String 规格;
    private String 腐蚀批号;
    private String 制造批号;
    private String 工作电压;
    private String VF;
    /**
     * 比容, 面积 and 比容偏差 are stored separately. No method here recomputes the deviation from the
     * other two, so all three stay exactly as delivered.
     */
    private String 比容;
    private String 面积;
    private String 比容偏差;
    /**
     * Capacitance comes in four groups, S, C1, C2 and E. Each group has the same seven positions,
     * L0, L, L3, C, R3, R and R0, giving 4 × 7 = 28 fields. A position added to one group has no
     * counterpart in the others unless it is added there too.
     */
    private String SL0Cap;
    private String SLCap;
    private String SL3Cap;
    private String SCCap;
    private String SR3Cap;
    private String SRCap;
    private String SR0Cap;
    private String C1L0Cap;
    private String C1LCap;
    private String C1L3Cap;
    private String C1CCap;
    private String C1R3Cap;
    private String C1RCap;
    private String C1R0Cap;
    private String C2L0Cap;
    private String C2LCap;
    private String C2L3Cap;
    private String C2CCap;
    private String C2R3Cap;
    private String C2RCap;
    private String C2R0Cap;
    private String EL0Cap;
    private String ELCap;
    private String EL3Cap;
    private String ECCap;
    private String ER3Cap;
    private String ERCap;
    private String ER0Cap;
    /**
     * Each group then gets LC, TR, VT, 抗拉强度, 抗弯强度 and 厚度 readings. Only S and E also carry a 测后煮Tr
     * value, so S and E have seven of these fields and C1 and C2 have six.
     */
    private String LCS;
    private String TRS;
    private String VTS;
    private String 抗拉强度S;
    private String 抗弯强度S;
    private String 厚度S;
    private String S测后煮Tr;
    private String LCC1;
    private String TRC1;
    private String VTC1;
    private String 抗拉强度C1;
    private String 抗弯强度C1;
    private String 厚度C1;
    private String LCC2;
    private String TRC2;
    private String VTC2;
    private String 抗拉强度C2;
    private String 抗弯强度C2;
    private String 厚度C2;
    private String LCE;
    private String TRE;
    private String VTE;
    private String 抗拉强度E;
    private String 抗弯强度E;
    private String 厚度E;
    private String E测后煮Tr;
    /**
     * The sheet closes with appearance text, a free remark, the three sub-grades, the 原因 text, and
     * the batch 长度 and 重量.
     */
    private String 外观;
    private String 备注;
    private String 电参数等级;
    private String 过程等级;
    private String 外观等级;
    private String 原因;
    private String 长度;
    private String 重量;

    public String get化成批号() {
        return 化成批号;
    }

    public String get判定等级() {
        return 判定等级;
    }

    public String get规格() {
        return 规格;
    }

    public String get腐蚀批号() {
        return 腐蚀批号;
    }

    public String get制造批号() {
        return 制造批号;
    }

    public String get工作电压() {
        return 工作电压;
    }

    public String getVF() {
        return VF;
    }

    public String get比容() {
        return 比容;
    }

    public String get面积() {
        return 面积;
    }

    public String get比容偏差() {
        return 比容偏差;
    }

    /**
     * Getters follow the field order, so each E-group getter lines up with the same position in S,
     * for example getELCap with getSLCap.
     */
    public String getSL0Cap() {
        return SL0Cap;
    }

    public String getSLCap() {
        return SLCap;
    }

    public String getSL3Cap() {
        return SL3Cap;
    }

    public String getSCCap() {
        return SCCap;
    }

    public String getSR3Cap() {
        return SR3Cap;
    }

    public String getSRCap() {
        return SRCap;
    }

    public String getSR0Cap() {
        return SR0Cap;
    }

    public String getC1L0Cap() {
        return C1L0Cap;
    }

    public String getC1LCap() {
        return C1LCap;
    }

    public String getC1L3Cap() {
        return C1L3Cap;
    }

    public String getC1CCap() {
        return C1CCap;
    }

    public String getC1R3Cap() {
        return C1R3Cap;
    }

    public String getC1RCap() {
        return C1RCap;
    }

    public String getC1R0Cap() {
        return C1R0Cap;
    }

    public String getC2L0Cap() {
        return C2L0Cap;
    }

    public String getC2LCap() {
        return C2LCap;
    }

    public String getC2L3Cap() {
        return C2L3Cap;
    }

    public String getC2CCap() {
        return C2CCap;
    }

    public String getC2R3Cap() {
        return C2R3Cap;
    }

    public String getC2RCap() {
        return C2RCap;
    }

    public String getC2R0Cap() {
        return C2R0Cap;
    }

    public String getEL0Cap() {
        return EL0Cap;
    }

    public String getELCap() {
        return ELCap;
    }

    public String getEL3Cap() {
        return EL3Cap;
    }

    public String getECCap() {
        return ECCap;
    }

    public String getER3Cap() {
        return ER3Cap;
    }

    public String getERCap() {
        return ERCap;
    }

    public String getER0Cap() {
        return ER0Cap;
    }

    public String getLCS() {
        return LCS;
    }

    public String getTRS() {
        return TRS;
    }

    public String getVTS() {
        return VTS;
    }

    /**
     * Mixed names such as get抗拉强度S keep the group letter as a suffix, while the capacitance
     * getters put it first.
     */
    public String get抗拉强度S() {
        return 抗拉强度S;
    }

    public String get抗弯强度S() {
        return 抗弯强度S;
    }

    public String get厚度S() {
        return 厚度S;
    }

    public String getS测后煮Tr() {
        return S测后煮Tr;
    }

    public String getLCC1() {
        return LCC1;
    }

    public String getTRC1() {
        return TRC1;
    }

    public String getVTC1() {
        return VTC1;
    }

    public String get抗拉强度C1() {
        return 抗拉强度C1;
    }

    public String get抗弯强度C1() {
        return 抗弯强度C1;
    }

    public String get厚度C1() {
        return 厚度C1;
    }

    public String getLCC2() {
        return LCC2;
    }

    public String getTRC2() {
        return TRC2;
    }

    public String getVTC2() {
        return VTC2;
    }

    public String get抗拉强度C2() {
        return 抗拉强度C2;
    }

    public String get抗弯强度C2() {
        return 抗弯强度C2;
    }

    public String get厚度C2() {
        return 厚度C2;
    }

    public String getLCE() {
        return LCE;
    }

    public String getTRE() {
        return TRE;
    }

    public String getVTE() {
        return VTE;
    }

    public String get抗拉强度E() {
        return 抗拉强度E;
    }

    public String get抗弯强度E() {
        return 抗弯强度E;
    }

    public String get厚度E() {
        return 厚度E;
    }

    public String getE测后煮Tr() {
        return E测后煮Tr;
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

    public String get长度() {
        return 长度;
    }

    public String get重量() {
        return 重量;
    }
}
