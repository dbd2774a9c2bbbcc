package lifecycle;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.components.SimpleImmersionProxy;

/**
 * The fragments' name for ImmersionBar's SimpleImmersionProxy: told of the fragment's lifecycle, it
 * calls the fragment's initImmersionBar (BaseFragment: loadData) once the fragment is visible.
 */
public class LifecycleListener extends SimpleImmersionProxy {

    public LifecycleListener(Fragment fragment) {
        super(fragment);
    }
}
