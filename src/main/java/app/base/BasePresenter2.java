package app.base;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view, the one-request-at-a-time flag and the running requests.
 */
public class BasePresenter2 {

    /**
     * Passed on to every request: request mode, cache mode and number of retries.
     */
    public static int requestMode = 0;
    public static int cacheMode = 0;
    public static int retryMode = 0;

    public Object view;
    public boolean loading;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public boolean isLoading() {
        return loading;
    }

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Ends every running request and detaches the view.
     */
    public void destroy() {
        subscriptions.clear();
        loading = false;
        detachView();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Base parameters for a request to url; callers add their own keys.
     */
    public Map buildParams(String url) {
        return buildDefaultParams();
    }

    public Map buildDefaultParams() {
        return new HashMap<String, String>();
    }
}
