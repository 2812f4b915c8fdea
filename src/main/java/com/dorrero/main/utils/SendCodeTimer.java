package com.dorrero.main.utils;

import android.os.CountDownTimer;

/**
 * Countdown of the "send code again" button; screens supply onTick and onFinish.
 */
public abstract class SendCodeTimer extends CountDownTimer {
    public SendCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
