package callback;

import app.model.PagedResponse;

/** Told the page a data request brings, or why it failed. */
public interface ErrorListener<T> {
    void onSuccess(PagedResponse<T> page);

    void onError(String errMsg);
}
