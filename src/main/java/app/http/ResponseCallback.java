package app.http;

import okhttp3.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of BaseRequest/HttpManager. type is the class the answer is parsed into (String when
 * the subclass names none). A failure reaches onFailure, which hands it to onError; callers
 * override either.
 */
public abstract class ResponseCallback<T> {

    public Type type = String.class;

    public ResponseCallback() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }
    }

    public abstract void onSuccess(T response);

    public void onFailure(String error) {
        onError(error);
    }

    public void onError(String error) {
    }

    public void onProgress(float progress) {
    }

    public void onStart(Request request) {
    }

    public void onFinish(Request request) {
    }
}
