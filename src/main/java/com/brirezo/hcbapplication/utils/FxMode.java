/*
 * Five distinct int codes, 1 to 5, implicitly public static final.
 */
package com.brirezo.hcbapplication.utils;

/**
 * 分析模式
 */
public interface FxMode
{
    int 部门=1;
    int 设备=2;
    int 类型=3;
    int 等级=4;
    int 事件=5;
}
