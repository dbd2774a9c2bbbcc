package backpress;

import androidx.activity.OnBackPressedDispatcher;

import androidx.annotation.NonNull;

import androidx.lifecycle.LifecycleOwner;

/**
 * 持有 {@link OnBackPressedDispatcher} 的宿主.
 */
public interface BackPressedDispatcherOwner extends LifecycleOwner {

    /**
     * @return 返回用于 Backpress 分发的 OnBackPressedDispatcher
     */
    @NonNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
