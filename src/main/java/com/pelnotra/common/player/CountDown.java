package com.pelnotra.common.player;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down in whole seconds. It mirrors the remaining count into an optional TextView and
 * notifies a listener when the count ends.
 */
public class CountDown {
    private TextView display;
    private long elapse;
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
        elapse = second;
        // The total is in milliseconds with one-second ticks, so 5 seconds gives 5000 ms. elapse
        // holds the full count until the first tick.
        timer = new CountDownTimer(second * 1000, 1000){
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 4999 ms left shows as 4.
                elapse = l / 1000;
                if (display != null) {
                    display.setText(String.valueOf(elapse));
                }
            }

            @Override
            public void onFinish() {
                // The timer is cancelled before the listener runs.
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

    public long getElapse() {
        return this.elapse;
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
