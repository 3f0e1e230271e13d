/*
 * Read-only group of a 部门 name, its 人数 as text and an untyped Entities list; this class does not
 * compute 人数 from the list's size.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.List;

public class u90e8u95e8u5f53u73edu4ebau6570Bean implements Serializable {
    private String 部门;
    private String 人数;
    private List<Object> Entities;

    public String get部门() {
        return 部门;
    }

    public String get人数() {
        return 人数;
    }

    public List<Object> getEntities() {
        return Entities;
    }
}
