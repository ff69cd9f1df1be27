package j;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;

/**
 * A request's reply as the presenters chain on it: r = subscribeOn, f = observeOn, o = subscribe.
 * Untyped, because the reply's type is only known from the Type handed to the request.
 */
public class Request {

    public final Observable<Object> observable;

    public Request(Observable<Object> observable) {
        this.observable = observable;
    }

    public Request r(Scheduler scheduler) {
        return new Request(observable.subscribeOn(scheduler));
    }

    public Request f(Scheduler scheduler) {
        return new Request(observable.observeOn(scheduler));
    }

    @SuppressWarnings("unchecked")
    public Subscription o(Subscriber subscriber) {
        return observable.subscribe(subscriber);
    }
}
