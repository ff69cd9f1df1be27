package app.base;

/**
 * What views and fragments call on a presenter through this type.
 */
public interface BasePresenter {

    void detachView();
}
