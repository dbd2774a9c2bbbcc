/*
 * Holds a back-press handler's enabled flag and the Cancellable handles attached to it; subclasses
 * supply handleOnBackPressed, and cancelAll cancels every attached handle in turn.
 */
package backpress;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BackPressedCallback {

    public CopyOnWriteArrayList<Cancellable> callbacks = new CopyOnWriteArrayList<>();
    public boolean enabled;

  public BackPressedCallback(boolean enabled) {
      this.enabled = enabled;
  }

    @MainThread
    public abstract void handleOnBackPressed();

    @MainThread
    public final boolean isEnabled() {
        return enabled;
    }

    @MainThread
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addCancellable(@NonNull Cancellable cancellable) {
        callbacks.add(cancellable);
    }

    public void removeCancellable(@NonNull Cancellable cancellable) {
        callbacks.remove(cancellable);
    }

    @MainThread
    public final void cancelAll() {
        // Iterates a copy-on-write snapshot, so a cancel() that calls removeCancellable on this
        // callback does not disturb the loop.
        for (Cancellable callback : callbacks) {
            callback.cancel();
        }
    }
}
