/*
 * Read-only pair of String lists. The getters return the stored lists themselves, so a caller's
 * edits change this object.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.List;

public class u5f00u673au7387u8be6u60c5Bean implements Serializable {
    private List<String> 已开机;
    private List<String> 已停机;

    public List<String> get已开机() {
        return 已开机;
    }

    public List<String> get已停机() {
        return 已停机;
    }
}
