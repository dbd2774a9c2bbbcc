/*
 * Runs OkHttp requests asynchronously and delivers each outcome to an HttpCallback on the Android
 * main thread. execute posts onStart and enqueues the call, and OkHttp's callback then posts
 * either onError or onSuccess, followed by onFinish. A successful body is first read as JSON
 * holding an encrypted payload, whose key is decrypted with KeyCipher and whose content is
 * decrypted with CryptoUtils; if any step fails, the raw body is used instead. Cookies are shared
 * across requests through a per-host map guarded by its own lock. Nested helpers set TLS checks on
 * single HttpsURLConnection objects.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import app.model.BaseResponse;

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

import app.util2.CryptoUtils;
import app.util2.KeyCipher;

public class HttpClient {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the unlocked read
     * see a fully constructed object.
     */
    public static volatile HttpClient instance;
    /**
     * Static and reassigned by each constructor call, so the most recently built HttpClient
     * decides which cookie jar and timeouts every instance uses.
     */
    public static OkHttpClient client;

    /**
     * Bound to the main looper, so every notify method runs its callback on the UI thread
     * whichever OkHttp thread posts it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a host name to its cookies; every access holds this map's monitor because OkHttp calls
     * the jar from its worker threads.
     */
    public final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public HttpClient() {
        OkHttpClient.Builder conf = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        synchronized (cookieStore) {
                            // Rebuilds the host's list: a stored cookie survives unless the
                            // response sends one with the same name, domain and path, so a
                            // replaced cookie never appears twice.
                            List<Cookie> merged = new ArrayList<Cookie>();
                            List<Cookie> old = cookieStore.get(url.host());
                            if (old != null) {
                                for (Cookie c : old) {
                                    boolean replaced = false;
                                    for (Cookie n : cookies) {
                                        if (n.name().equals(c.name()) && n.domain().equals(c.domain()) && n.path().equals(c.path())) {
                                            replaced = true;
                                            break;
                                        }
                                    }
                                    if (!replaced) {
                                        merged.add(c);
                                    }
                                }
                            }
                            // New cookies are kept only while unexpired, so a cookie sent with a
                            // past expiry removes its stored match without being added itself.
                            for (Cookie n : cookies) {
                                if (n.expiresAt() >= System.currentTimeMillis()) {
                                    merged.add(n);
                                }
                            }
                            // Keyed by the exact request host, so cookies set for a parent domain
                            // are not sent to sibling subdomains.
                            cookieStore.put(url.host(), merged);
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        synchronized (cookieStore) {
                            // Returns the map's own list without any expiry check; an unknown host
                            // gets a new empty list.
                            List<Cookie> cookies = cookieStore.get(url.host());
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    }
                });
        // Connects within 10 s, waits up to 30 s between reads and up to 10 s for writes.
        conf.connectTimeout(10, TimeUnit.SECONDS);
        conf.readTimeout(30, TimeUnit.SECONDS);
        conf.writeTimeout(10, TimeUnit.SECONDS);
        client = conf.build();
    }

    /**
     * Returns at once. onStart is posted before the call is enqueued, so it runs ahead of that
     * request's onError or onSuccess, and onFinish is posted last on both the failure and the
     * response path.
     */
    public <T> void execute(Request request, final HttpCallback<T> callback) {
        notifyStart(callback, request);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Only the cause is checked: an IOException wrapping a SocketTimeoutException or
                // SocketException gets the connection message, while one with no cause, even if it
                // is itself a timeout, gets the generic message.
                if (e.getCause() != null) {
                    if (e.getCause() instanceof SocketTimeoutException || e.getCause() instanceof SocketException) {
                        notifyError(callback, "连接异常");
                    } else {
                        notifyError(callback, "网络出错");
                    }
                } else {
                    notifyError(callback, "网络出错");
                }
                notifyFinish(callback, request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson parser = ParserHolder.getInstance().getParser();
                try {
                    // Status 400 through 599 goes to onError with the body text; anything else,
                    // e.g. 200 or 302, is treated as data.
                    if (response.code() > 599 || response.code() < 400) {
                        String resString = response.body().string();

                        // An empty body skips decryption and goes straight to delivery in the
                        // requested type.
                        if (resString != null && !resString.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(resString);
                                // Throws if the body is not a JSON object or lacks data2. Such a
                                // failure, or a payload shorter than 172 characters making
                                // substring throw, lands in the catch below, which delivers the
                                // raw body instead.
                                String data = jsonObject.getString("data2");
                                // the first 172 characters carry the key for the rest
                                String key = KeyCipher.decryptKey(data.substring(0, 172));
                                String decodeString = CryptoUtils.decrypt3DES(data.substring(172), key);

                                // A typed callback gets the decrypted text parsed by Gson into
                                // dataType; a String callback gets the text itself through an
                                // unchecked cast.
                                if (callback.dataType != String.class) {
                                    notifySuccess(callback, parser.fromJson(decodeString, callback.dataType));
                                } else {
                                    notifySuccess(callback, (T) decodeString);
                                }
                            } catch (Exception e) {
                                if (callback.dataType != String.class) {
                                    notifySuccess(callback, parser.fromJson(resString, callback.dataType));
                                } else {
                                    notifySuccess(callback, (T) resString);
                                }
                            }
                        } else {
                            if (callback.dataType != String.class) {
                                notifySuccess(callback, parser.fromJson(resString, callback.dataType));
                            } else {
                                notifySuccess(callback, (T) resString);
                            }
                        }
                    } else {
                        // The error response's body text becomes the message passed to onError.
                        notifyError(callback, response.body().string());
                    }
                } catch (Exception e) {
                    // Read or parse failures are reported with the exception's message, which can
                    // be null, and onFinish still follows.
                    notifyError(callback, e.getMessage());
                }
                notifyFinish(callback, request);
            }
        });
    }

    /**
     * Parses with the shared Gson straight into BaseResponse and does not go through the
     * decryption done in execute.
     */
    public final BaseResponse parseResult(String resString) {
        return ParserHolder.getInstance().getParser().fromJson(resString, BaseResponse.class);
    }

    /**
     * Applies an SSL context built from TrustAllCertsManager and the AllowAllHostnameVerifier to
     * one HttpsURLConnection; the OkHttp client is not touched. Setup errors are printed and
     * swallowed, so the connection keeps its earlier settings and this body raises nothing to the
     * caller.
     */
    public void trustAll(HttpsURLConnection conn) throws Exception {
        try {
            TrustManager[] tm = new TrustManager[]{new TrustAllCertsManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tm, new SecureRandom());

            SSLSocketFactory ssf = sslContext.getSocketFactory();

            conn.setHostnameVerifier(new AllowAllHostnameVerifier());
            conn.setSSLSocketFactory(ssf);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Forwards each client and server check, and the accepted-issuer list, to the platform's
     * default X509 trust manager.
     */
    public static class TrustAllCertsManager implements X509TrustManager {

        private final X509TrustManager delegate;

        public TrustAllCertsManager() {
            this.delegate = defaultTrustManager();
        }

        /**
         * Initialising with a null KeyStore loads the default trust store. The first
         * X509TrustManager found is used; finding none, or a security failure, ends construction
         * with IllegalStateException.
         */
        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Checks each hostname with whatever verifier HttpsURLConnection holds as its default at the
     * moment of the call.
     */
    public static class AllowAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    /**
     * Returns the static client, which is the one built by the most recent constructor call.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Each notify method wraps one callback call in a Runnable on the main handler; posts run in
     * the order made, so call order fixes callback order.
     */
    public <T> void notifyFinish(final HttpCallback<T> callback, final Request request) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(request);
            }
        });
    }

    public <T> void notifyStart(final HttpCallback<T> callback, final Request request) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
    }

    public <T> void notifyError(final HttpCallback<T> callback, final String err) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(err);
            }
        });
    }

    /**
     * execute never posts progress, so onProgress fires only when this method is called directly.
     */
    public <T> void notifyProgress(final HttpCallback<T> callback, final float progress) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    /**
     * data is handed to onSuccess as given, including null.
     */
    public <T> void notifySuccess(final HttpCallback<T> callback, final T data) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

}
