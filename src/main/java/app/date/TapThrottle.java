/*
 * Throttles taps by comparing the current time with per-window timestamps kept in static fields;
 * each method is synchronized on the class, so concurrent callers update them one at a time. The
 * window checks record every call, so taps spaced just under the window keep reporting repeats.
 */
package app.date;

public class TapThrottle {
    private static long lastTapAt800;
    private static long lastTapAt2000;
    private static long lastTapAt500;
    private static int tapCount;

    public static synchronized boolean checkRepeat2s() {

        long now = System.currentTimeMillis();
        if (now -  lastTapAt2000 < 2000) {
            lastTapAt2000 = now;
            return true;
        } else {
            lastTapAt2000 = now;
            return false;
        }
    }


    public static synchronized boolean checkRepeat800ms() {

        long now = System.currentTimeMillis();
        if (now -  lastTapAt800  < 800) {
            lastTapAt800 = now;
            return true;
        } else {
            lastTapAt800 = now;
            return false;
        }
    }

    /**
     * Counts consecutive calls that each come within 500 ms of the one before. The fifth such call
     * returns true and resets both the counter and the timestamp, while a longer gap restarts the
     * count at 1.
     */
    public static synchronized boolean checkFiveTaps() {

        long now = System.currentTimeMillis();

        if (now -  lastTapAt500  < 500) {
            lastTapAt500 = now;
            tapCount++;
            if (tapCount == 5) {
                tapCount = 0;
                lastTapAt500 = 0;
                return true;
            } else {
                return false;
            }
        } else {
            lastTapAt500 = now;
            tapCount = 1;
            return false;
        }
    }
}
