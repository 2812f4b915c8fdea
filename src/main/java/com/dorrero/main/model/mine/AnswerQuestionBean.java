/*
 * A question with a numeric id, its description text and the list of OptionBean choices; options
 * stays null when it is never set, so check it before iterating.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AnswerQuestionBean {

    /**
     * id : 0
     * description : string
     */

    private int id;
    private List<OptionBean> options;
    private String description;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(List<OptionBean> options) {
        this.options = options;
    }

}
