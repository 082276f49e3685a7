/*
 * Runs a one-second Android CountDownTimer for the given number of seconds (5 when only a TextView
 * is passed). Each tick writes the whole seconds left into the optional TextView, and when the
 * timer finishes it notifies the registered TimeUpCallbacks. Counting begins only when start is
 * called.
 */
package com.pelnotra.common.player;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDown {
    private TextView display;
    private long secondsLeft;
    private CountDownTimer timer;
    private TimeUpCallbacks timeUpListener;

    public CountDown(TextView textView) {
        this(textView, 5L);
    }

    public CountDown(long second) {
        this(null, second);
    }

    public CountDown(final TextView textView, long second) {
        display = textView;
        secondsLeft = second;
        // The total is in milliseconds with one-second ticks, so 5 seconds gives 5000 ms.
        // secondsLeft holds the full count until the first tick.
        timer = new CountDownTimer(second * 1000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 4999 ms left shows and returns 4.
                secondsLeft = millisUntilFinished / 1000;
                if (display != null) {
                    display.setText(String.valueOf(secondsLeft));
                }
            }

            @Override
            public void onFinish() {
                // Cancels the timer before the listener runs; secondsLeft keeps the last tick's
                // value and is not set to 0 here.
                reset();
                if (timeUpListener != null) {
                    timeUpListener.onTimeUp();
                }
            }
        };
    }

    public interface TimeUpCallbacks {
        void onTimeUp();
    }

    public long getSecondsLeft() {
        return this.secondsLeft;
    }

    public void start() {
        this.timer.start();
    }

    public void reset() {
        this.timer.cancel();
    }

    public void setTimeUpListener(TimeUpCallbacks listener) {
        this.timeUpListener = listener;
    }
}
