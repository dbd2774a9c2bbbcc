package callback;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the older request stack (http.HttpRequest, OkHttp 2), called on the main thread.
 * type is what the answer is parsed into (String when none is named). HttpRequest calls
 * onFailure and onSuccess, which hand on to onError and onResponse; callers override either
 * name. onAfter runs after either.
 */
public abstract class ResultCallback<T> {

    public Type type = String.class;

    public ResultCallback() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }
    }

    /** Called on the calling thread before an upload is sent. */
    public void onBefore(Request request) {
    }

    /** The share of an upload's body sent so far, 0 to 1. */
    public void inProgress(float progress) {
    }

    public void onFailure(Request request, Exception e) {
        onError(request, e);
    }

    public void onError(Request request, Exception e) {
    }

    public void onSuccess(T response) {
        onResponse(response);
    }

    public void onResponse(T response) {
    }

    public void onAfter() {
    }
}
