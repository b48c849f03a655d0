/*
 * A text button that, once started, disables itself and counts down once per second on a single
 * background thread. It posts each new label to the UI thread, and when the count reaches zero it
 * re-enables itself and notifies an optional listener. Detaching from the window stops the
 * countdown and records whether one was running, and reattaching resumes from the remaining count.
 */
package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telnetia.simoo.R;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SendVerifyCodeText extends AppCompatTextView {

    /**
     * Seconds left. The background task decrements it, and onAttachedToWindow reads it to resume.
     */
    int mCount;

    private TimerTask timerTask = null;

    ScheduledThreadPoolExecutor scheduledExecutorService;

    ResetListener listener;

    public SendVerifyCodeText(Context context) {
        super(context);
    }

    public SendVerifyCodeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendVerifyCodeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Shuts the executor down and cancels the task, nulling both so the next start builds fresh
     * ones. It does nothing when neither exists.
     */
    private void stopTimer() {
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
    }

    /**
     * Behaves like startTimer(60). Because stopTimer runs first, a second call restarts the count
     * at 60 instead of adding a second task.
     */
    public void startTimer() {
        setEnabled(false);
        stopTimer();
        mCount = 60;
        if (this.timerTask == null) {
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs at once and then every second, so starting from 60 shows 59
                    // immediately and reaches zero about 59 seconds later.
                    mCount--;
                    if (mCount == 0) {
                        // resetSend calls stopTimer, which shuts down the executor from inside its
                        // own task. The return skips posting a label for 0.
                        post(() -> {
                            resetSend();
                           if(listener!=null){
                               listener.resetSend();
                           }
                        });
                        return;
                    }
                    post(() -> {
                        setText(getContext().getString(R.string.send_again, mCount));
                    });

                }
            };
        }

        if (scheduledExecutorService == null) {
            scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
            scheduledExecutorService.scheduleWithFixedDelay(this.timerTask, 0, 1, TimeUnit.SECONDS);
        }

    }


    /**
     * onAttachedToWindow also calls this to resume with the remaining seconds.
     */
    public void startTimer(int second) {
        setEnabled(false);
        stopTimer();
        mCount = second;
        if (this.timerTask == null) {
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    mCount--;
                    if (mCount == 0) {
                        post(() -> {
                            resetSend();
                            if(listener!=null){
                                listener.resetSend();
                            }
                        });
                        return;
                    }
                    post(() -> {
                        setText(getContext().getString(R.string.send_again, mCount));
                    });

                }
            };
        }

        if (scheduledExecutorService == null) {
            scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
            scheduledExecutorService.scheduleWithFixedDelay(this.timerTask, 0, 1, TimeUnit.SECONDS);
        }

    }


    public void resetSend() {
        stopTimer();
        setEnabled(true);
        setText(getContext().getString(R.string.send_verify_code));
    }


    public void setResetListener(ResetListener listener){
        this.listener = listener;
    }

    /**
     * Set on detach when a countdown was running, and cleared on the next attach.
     */
    private boolean resumeOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The mCount > 0 check skips resuming a countdown that had already finished.
        if (resumeOnAttach && mCount > 0) {
            startTimer(mCount);
        }
        resumeOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // This must be read before stopTimer, because stopTimer nulls the executor.
        resumeOnAttach = scheduledExecutorService != null;
        stopTimer();
        super.onDetachedFromWindow();
    }




    public interface ResetListener {
        void resetSend();
    }

}
