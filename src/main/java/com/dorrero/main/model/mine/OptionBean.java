package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

/** One answer option of a quiz question (AnswerQuestionBean.options), as AnswerQuestionAdapter shows it. */
@Keep
public class OptionBean {
    private String option;
    private boolean checked;

    public String getOption() {
        return option;
    }

    public boolean isChecked() {
        return checked;
    }
}
