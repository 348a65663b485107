// Stand-in for the countdown library's CountDownTask (not served by the registry): one running count-down per view, ticking on the main thread through android.os.CountDownTimer.
package io.github.quatenex.countdown;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Map;
import java.util.HashMap;

public class CountDownTask {

    private final Map<View, CountDownTimer> timers = new HashMap<View, CountDownTimer>();

    private CountDownTask() {
    }

    public static CountDownTask create() {
        return new CountDownTask();
    }

    /**
     * Counts millis down on view, telling listener every countDownInterval and at the end. A
     * count-down already running on the view (a reused row) is dropped first.
     */
    public void until(final View view, long millis, long countDownInterval,
                      final CountDownTimers.OnCountDownListener listener) {
        cancel(view);
        CountDownTimer timer = new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(view, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timers.remove(view);
                listener.onFinish(view);
            }
        };
        timers.put(view, timer);
        timer.start();
    }

    public void cancel(View view) {
        CountDownTimer timer = timers.remove(view);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancel() {
        for (CountDownTimer timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
    }
}
