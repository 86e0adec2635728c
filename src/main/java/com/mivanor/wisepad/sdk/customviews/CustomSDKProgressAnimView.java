/*
 * Shows three step dots and lights one at a time while the animation runs. startAnimation launches
 * a ProgressTicker thread that sleeps 500 ms and then posts an empty message to stepHandler. The
 * handler repaints the dots on the Looper of the thread that built the view and advances
 * currentStep. The volatile running flag and currentTicker are shared between that thread and the
 * caller, and stopAnimation only clears running, so the ticker ends at its next loop check.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivanor.wisepad.sdk.ResourceIds;

public class CustomSDKProgressAnimView extends LinearLayout {
    View step1;
    View step2;
    View step3;
    volatile boolean running = false;
    private volatile Thread currentTicker;

    int currentStep = 0;

    // Highlights one of the three step dots per tick, cycling 0 -> 1 -> 2 -> 0
    private Handler stepHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (currentStep) {

                case 0:
                    step1.setBackgroundResource(ResourceIds.Drawable2.ms_roundcircleblue);
                    step2.setBackgroundResource(ResourceIds.Drawable2.ms_roundcirclelightgrey);
                    step3.setBackgroundResource(ResourceIds.Drawable2.ms_roundcirclelightgrey);
                    break;

                case 1:
                    step1.setBackgroundResource(ResourceIds.Drawable2.ms_roundcirclelightgrey);
                    step2.setBackgroundResource(ResourceIds.Drawable2.ms_roundcircleblue);
                    step3.setBackgroundResource(ResourceIds.Drawable2.ms_roundcirclelightgrey);
                    break;
                case 2:
                    step1.setBackgroundResource(ResourceIds.Drawable2.ms_roundcirclelightgrey);
                    step2.setBackgroundResource(ResourceIds.Drawable2.ms_roundcirclelightgrey);
                    step3.setBackgroundResource(ResourceIds.Drawable2.ms_roundcircleblue);
                    break;
            }
            // currentStep is not reset on start, so a restarted animation continues from where the
            // cycle stopped.
            if (currentStep != 2) {
                currentStep++;
            } else {
                currentStep = 0;
            }
        }
    };

    public CustomSDKProgressAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.ms_creditsale_progress_animatin, null, false);
        bindStepViews(view);
        addView(view);
    }

    private void bindStepViews(View view) {
        step1 = view.findViewById(ResourceIds.Id.prog_step1);
        step2 = view.findViewById(ResourceIds.Id.prog_step2);
        step3 = view.findViewById(ResourceIds.Id.prog_step3);

    }

    private class ProgressTicker extends Thread {
        @Override
        public void run() {
            try {
                // Checking currentTicker makes an older ticker quit once a newer start has
                // replaced it, so repeated starts do not leave several threads ticking.
                while (running && currentTicker == this) {
                    // Sleeping before sending means the first change shows about 500 ms after
                    // start, and a stop during the sleep still lets one last tick through.
                    Thread.sleep(500);
                    stepHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                    e.printStackTrace();
            }
        }
    }

    /**
     * Each call starts its own ticker thread, which replaces any earlier one, and the running flag
     * stops it.
     */
    public void startAnimation() {
        running = true;
        ProgressTicker ticker = new ProgressTicker();
        currentTicker = ticker;
        ticker.start();
    }

    public void stopAnimation() {
        running = false;
    }

}
