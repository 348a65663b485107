// Stand-in for the countdown library's CountDownTimers (not served by the registry): the listener that CountDownTask's per-view timers report to.
package io.github.quatenex.countdown;

import android.view.View;

public final class CountDownTimers {

    private CountDownTimers() {
    }

    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }
}
