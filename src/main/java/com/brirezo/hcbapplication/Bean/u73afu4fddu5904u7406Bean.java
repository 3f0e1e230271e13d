/*
 * Groups eleven lists, Table through Table10, into one read-only object, each list holding rows of
 * one reading kind. Ten of them hold u73afu4fddu5904u7406u5404u7c7bBean rows. Table7 holds
 * u50a8u7f50u6db2u4f4dBean rows instead, so code that walks all the tables must treat Table7 on
 * its own.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.List;

public class u73afu4fddu5904u7406Bean implements Serializable {
    /**
     * Nothing here assigns the lists, so a table left unfilled is null rather than empty; check
     * for null before iterating.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table1;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table2;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table3;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table4;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table5;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table6;
    /**
     * Its element type differs from the neighbouring tables: its rows expose level readings and
     * 采样时间 instead of the shared reading set.
     */
    private List<u50a8u7f50u6db2u4f4dBean> Table7;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table8;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table9;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> Table10;

    /**
     * Getters return the stored lists themselves, so edits to a returned list change this object.
     */
    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable() {
        return Table;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable1() {
        return Table1;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable2() {
        return Table2;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable3() {
        return Table3;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable4() {
        return Table4;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable5() {
        return Table5;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable6() {
        return Table6;
    }

    public List<u50a8u7f50u6db2u4f4dBean> getTable7() {
        return Table7;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable8() {
        return Table8;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable9() {
        return Table9;
    }

    public List<u73afu4fddu5904u7406u5404u7c7bBean> getTable10() {
        return Table10;
    }
}
