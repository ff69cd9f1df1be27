package j.p;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Schedulers for requests.
 */
public class a_2 {

    /**
     * The io scheduler.
     */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
