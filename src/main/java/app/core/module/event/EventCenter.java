package app.core.module.event;

import app.core.module.observer.EventObservable;

import java.util.Observer;

/**
 * App-wide event registry. Commands: "b" data changed, "d" retry requested.
 */
public class EventCenter {

    public static final EventCenter instance = new EventCenter();

    public final EventObservable observable = new EventObservable();

    public static EventCenter getInstance() {
        return instance;
    }

    /**
     * Registering the same observer twice keeps one entry.
     */
    public void register(Observer observer) {
        observable.addObserver(observer);
    }

    public void unregister(Observer observer) {
        observable.deleteObserver(observer);
    }

    public void post(String command) {
        observable.post(command);
    }
}
