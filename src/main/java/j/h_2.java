package j;

import rx.Subscriber;

/**
 * The request subscriber the presenters extend: onCompleted, onError, onNext.
 */
public abstract class h_2<T> extends Subscriber<T> {
}
