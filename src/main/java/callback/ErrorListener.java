package callback;

import app.model.PagedResponse;

/** Told the page a data request brings, or why it failed. */
public abstract class ErrorListener<T> {
    public abstract void onSuccess(PagedResponse<T> page);

    public abstract void onError(String errMsg);
}
