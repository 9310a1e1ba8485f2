package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * A maker's grade as the maker query returns it inside the maker integral: the grade's name and
 * the text shown for it.
 */
public class TlmGradeEntity implements Serializable {
    private String gradeName;
    private String gradeNameStr;

    public String getGradeName() {
        return gradeName;
    }

    public String getGradeNameStr() {
        return gradeNameStr;
    }
}
