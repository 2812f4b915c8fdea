package com.dorrero.main.utils;

import android.os.CountDownTimer;

/**
 * Countdown of the "send code again" button; screens supply onTick and onFinish.
 * start() hands back this timer so screens can keep it in a SendCodeTimer field.
 */
public abstract class SendCodeTimer {
    private final CountDownTimer timer;

    public SendCodeTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                SendCodeTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                SendCodeTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public SendCodeTimer start() {
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }
}
