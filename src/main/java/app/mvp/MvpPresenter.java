/*
 * Presenter contract: it is given a view and later released from it.
 */
package app.mvp;

public interface MvpPresenter<V> {

    void attachView(V view);

    void detachView();
}
