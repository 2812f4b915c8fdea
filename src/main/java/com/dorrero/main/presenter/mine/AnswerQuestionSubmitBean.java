/*
 * Holds one answer to submit: the question's id and the answer text. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.dorrero.main.presenter.mine;

import androidx.annotation.Keep;

/**
 * One answer sent to task/questions/submit.
 */
@Keep
public class AnswerQuestionSubmitBean {
    private int id;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
