/*
 * View contract: supplies its presenter, its layout id, a binding step and an initial-data hook.
 */
package app.mvp;

import android.os.Bundle;
import android.view.View;

public interface MvpView<P> {

    P getPresenter();

    void bindUI(View rootView);

    int getLayoutId();

    void initData(Bundle savedInstanceState);
}
