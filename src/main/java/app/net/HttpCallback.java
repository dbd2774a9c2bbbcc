/*
 * Base for request listeners whose generic argument, read from the concrete subclass when it is
 * constructed, tells HttpClient how to turn a response body into the value passed to onSuccess. A
 * String argument means the raw text is passed through.
 */
package app.net;

import okhttp3.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

public abstract class HttpCallback<T> {

    public Type dataType = String.class;

    public abstract void onSuccess(T response);

    public abstract void onError(String err);

    public void onProgress(float progress) {
    }

    public void onFinish(Request request) {
    }

    public void onStart(Request request) {
    }

    public HttpCallback() {
        dataType = resolveDataType(this.getClass()) != null ? resolveDataType(this.getClass()) : dataType;
    }

    /**
     * Reads the first type argument of the direct superclass, e.g. new
     * HttpCallback<List<Item>>(){} yields List<Item>. A class whose superclass is not
     * parameterized gets String.class.
     */
    public static Type resolveDataType(Class<?> clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (superClass instanceof Class) {
            return String.class;
        }
        ParameterizedType parameterizedType = (ParameterizedType) superClass;
        Type type = parameterizedType.getActualTypeArguments()[0];
        return $Gson$Types.canonicalize(type);
    }
}
