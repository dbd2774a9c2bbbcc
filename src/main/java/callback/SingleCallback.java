package callback;

import app.net.HttpCallback;

/** The news fragments' name for app.net.HttpCallback. */
public abstract class SingleCallback<T> extends HttpCallback<T> {
}
