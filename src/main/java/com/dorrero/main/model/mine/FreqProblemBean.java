/*
 * Groups Problem entries under one name; the list is stored and returned as is, so it is null
 * until set.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;
import java.util.List;

@Keep
public class FreqProblemBean {
    private String name;
    private List<Problem> problems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Problem> getProblems() {
        return problems;
    }

    public void setProblems(List<Problem> problems) {
        this.problems = problems;
    }
}
