package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u8150u8680u7b94u8be6u60c5Bean implements Serializable {
    private String 腐蚀批号;
    private String Thick;
    private String 判定等级;
    private String 比容偏差;
    private String 长度;
    private String E取样时间;
    private String SLBCap;
    private String SCBCap;
    private String SRBCap;
    private String SCBTg;
    private String SVT;
    private String 抗弯强度S;
    private String ELBCap;
    private String ECBCap;
    private String ERBCap;
    private String ECBTg;
    private String EVT;
    private String 抗弯强度E;

    public String get腐蚀批号() {
        return 腐蚀批号;
    }

    public String getThick() {
        return Thick;
    }

    public String get判定等级() {
        return 判定等级;
    }

    public String get比容偏差() {
        return 比容偏差;
    }

    public String get长度() {
        return 长度;
    }

    public String getE取样时间() {
        return E取样时间;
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

    public String getSCBTg() {
        return SCBTg;
    }

    public String getSVT() {
        return SVT;
    }

    public String get抗弯强度S() {
        return 抗弯强度S;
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

    public String getECBTg() {
        return ECBTg;
    }

    public String getEVT() {
        return EVT;
    }

    public String get抗弯强度E() {
        return 抗弯强度E;
    }
}
