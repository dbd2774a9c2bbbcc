/*
 * Holds the attached view between attachView and detachView; getView returns null before the first
 * attach and after a detach.
 */
package app.mvp;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    public V view;

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
