package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

/** One answer option of a quiz question (AnswerQuestionBean.options); the screens read none of its fields. */
@Keep
public class OptionBean {
}
