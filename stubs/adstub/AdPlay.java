/*
 * Step i is posted i × 5000 ms after the call, so three steps run at 0, 5000 and 10000 ms; while
 * stalled is set nothing is posted.
 */
package adstub;

import android.os.Handler;
import android.os.Looper;

/** Shared by the ad SDK stand-ins (not a vendor class): runs an ad's steps on the main thread, STEP ms apart. */
public final class AdPlay {
    public static final long STEP = 5000;
    /** Set by a test: the next ads never answer, like a stalled network. */
    public static boolean stalled;

    public static void steps(Runnable... steps) {
        if (stalled) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < steps.length; i++) {
            handler.postDelayed(steps[i], i * STEP);
        }
    }
}
