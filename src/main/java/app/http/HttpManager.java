/*
 * Owns the single OkHttpClient used by requests and the main-thread Handler that delivers
 * callbacks. getInstance lazily creates one manager, and its constructor builds the client with an
 * in-memory per-host cookie store and fixed timeouts. sendRequest posts onStart and runs the call
 * asynchronously, turning error statuses and IO failures into onFailure. On success it tries to
 * unwrap an encrypted data2 envelope, parses the result to the callback's type with Gson, and
 * finally posts onFinish. Every notification is posted to the main looper, so callbacks run on the
 * UI thread in posting order.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import app.model.BaseResponse;
import app.net.ParserHolder;
import app.util.Logger;
import app.util2.CryptoUtils;
import app.util2.KeyCipher;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile HttpManager instance;

    /**
     * Static, but assigned in the constructor, so it stays null until getInstance has run once.
     */
    public static OkHttpClient client;

    /**
     * 将请求结果分发到主线程
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 用来存储设置cookie的中间类
     */
    public final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public HttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Cookies are keyed by host only. A new cookie replaces an old one with
                        // the same name, domain and path, and all other old cookies are kept. For
                        // example, old [a, b] and new [b'] give [a, b']. Expiry is not checked
                        // here.
                        synchronized (cookieStore) {
                            List<Cookie> merged = new ArrayList<>();
                            List<Cookie> old = cookieStore.get(url.host());
                            if (old != null) {
                                for (Cookie c : old) {
                                    boolean replaced = false;
                                    for (Cookie n : cookies) {
                                        if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                                                && n.path().equals(c.path())) {
                                            replaced = true;
                                            break;
                                        }
                                    }
                                    if (!replaced) {
                                        merged.add(c);
                                    }
                                }
                            }
                            merged.addAll(cookies);
                            cookieStore.put(url.host(), merged);
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies;
                        synchronized (cookieStore) {
                            cookies = cookieStore.get(url.host());
                        }

                        // An unknown host yields an empty list rather than null.
                        if (cookies == null) {
                            cookies = new ArrayList<>();
                        }
                        return cookies;
                    }
                });
        // Connect timeout 10 s, read 30 s, write 10 s. These apply to every request built on this
        // shared client.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);

        client = builder.build();
    }

    /**
     * The unsynchronized first check keeps later calls lock-free. The second check, inside the
     * lock, stops two racing threads from each constructing a manager.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发送请求
     *
     * @param request
     * @param callback
     */
    public <T> void sendRequest(final Request request, final ResponseCallback<T> callback) {
        // onStart is posted before the call is enqueued, so on the main thread it runs before any
        // other callback of this request.
        notifyStart(callback, request);
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                // Only the cause is inspected. A socket timeout or socket error found as the cause
                // reports the connection-error text, and anything else reports the generic
                // network-error text, including a timeout thrown directly with no cause.
                if (e.getCause() != null) {
                    if (e.getCause() instanceof SocketTimeoutException
                            || e.getCause() instanceof SocketException) {
                        notifyFailure(callback, "连接异常");
                    } else {
                        notifyFailure(callback, "网络出错");
                    }
                } else {
                    notifyFailure(callback, "网络出错");
                }
                notifyFinish(callback, request);
            }

            @Override public void onResponse(Call call, final Response response) throws IOException {
                Gson gson = ParserHolder.getInstance().getParser();
                try {
                    // Statuses 400 to 599 send the raw body text to onFailure. Every other status
                    // is treated as success.
                    if (response.code() <= 599 && response.code() >= 400) { // 请求失败，可捕获状态码
                        String errorBody = response.body().string();
                        notifyFailure(callback, errorBody);
                        Logger.log("onFailed:", errorBody);
                    } else { // 请求成功处理json数据
                        String jsonString = response.body().string();
                        if (jsonString != null && !jsonString.isEmpty()) {
                            //如果有结果 判断是否需要加密 做解密处理
                            try {
                                // The envelope is a data2 string whose first 172 characters hold
                                // the wrapped response key; the rest is 3DES ciphertext under that
                                // key. Any failure here falls back to parsing the unmodified body,
                                // such as a missing data2 field, a shorter string or plain JSON.
                                String data2 = new JSONObject(jsonString).getString("data2");
                                //前172位是加密后的key 解开后用它解密其余的报文
                                String reskey = KeyCipher.decryptKey(data2.substring(0, 172));
                                data2 = data2.substring(172);
                                String resJson = CryptoUtils.decrypt3DES(data2, reskey);
                                Logger.log("onSuccess:", resJson);
                                // String callbacks receive the text itself. Other types are parsed
                                // into callback.type with the Gson from ParserHolder.
                                if (callback.type != String.class) {
                                    notifySuccess(callback, gson.fromJson(resJson, callback.type));
                                } else {
                                    notifySuccess(callback, resJson);
                                }
                            } catch (Exception e) {
                                if (callback.type != String.class) {
                                    notifySuccess(callback, gson.fromJson(jsonString, callback.type));
                                } else {
                                    notifySuccess(callback, jsonString);
                                }
                            }
                        } else {
                            //返回结果是空 判断再解析
                            if (callback.type != String.class) {
                                // An empty body still goes to Gson, which returns null for empty
                                // input, so onSuccess can receive null.
                                notifySuccess(callback, gson.fromJson(jsonString, callback.type));
                            } else {
                                notifySuccess(callback, jsonString);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a Gson syntax error, becomes onFailure with its
                    // message, and onFinish is still posted afterwards.
                    notifyFailure(callback, e.getMessage());
                }
                notifyFinish(callback, request);
            }
        });
    }

    /**
     * Uses the same parser as sendRequest. Gson exceptions propagate to the caller.
     */
    public final BaseResponse fromJson(String json) {
        Gson gJson = ParserHolder.getInstance().getParser();
        return gJson.fromJson(json, BaseResponse.class);
    }

    /**
     * Installs on one connection a fresh SSL context and hostname verifier, both of which defer to
     * the platform defaults. Setup errors are printed and swallowed, and the connection keeps
     * whatever was set before the failure.
     */
    public void trustAllSsl(HttpsURLConnection connection) throws Exception {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            connection.setHostnameVerifier(new TrustAllHostnameVerifier());
            connection.setSSLSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, every check is forwarded to the platform's default X509 trust manager, so
     * certificates go through normal validation.
     */
    public static class TrustAllManager implements X509TrustManager {

        private final X509TrustManager delegate = defaultTrustManager();

        /**
         * Initialising with a null KeyStore loads the system default trust store, and the first
         * X509TrustManager found is used. If none is found, creating a TrustAllManager throws
         * IllegalStateException.
         */
        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Likewise defers to the default HTTPS hostname verifier instead of accepting every host.
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {

            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * DownloadRequest posts its progress Runnables through this handler.
     */
    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * callback must be non-null, but that is only checked when the Runnable runs on the main
     * thread, not here.
     */
    public void notifyFinish(final ResponseCallback callback, final Request request) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onFinish(request);
            }
        });
    }

    public void notifyStart(final ResponseCallback callback, final Request request) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onStart(request);
            }
        });
    }

    public void notifyFailure(final ResponseCallback callback, final String msg) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onFailure(msg);
            }
        });
    }

    /**
     * progress is passed through unchanged. DownloadRequest computes a 0-to-1 fraction but posts
     * its own Runnable instead of calling this.
     */
    public void notifyProgress(final ResponseCallback callback, final float progress) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    /**
     * The value is delivered as it is: sendRequest passes the parsed object or the raw string, and
     * DownloadRequest passes the saved file's absolute path.
     */
    public <T> void notifySuccess(final ResponseCallback callback, final T t) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onSuccess(t);
            }
        });

    }
}
