package app.core.module.observer;

import java.util.Observable;

/**
 * Delivers a command string to every registered observer.
 */
public class EventObservable extends Observable {

    public void post(String command) {
        setChanged();
        notifyObservers(command);
    }
}
