/*
 * Defines the shared lifecycle and a fluent builder for the app's HTTP calls. A RequestBuilder
 * collects method, url, headers, params, a query string and payload fields. One of its terminal
 * methods (get, download, upload, multipart) then constructs the matching BaseRequest subclass and
 * starts it with enqueue or send. Each BaseRequest picks up the HttpManager singleton and its
 * shared OkHttpClient when constructed. Starting a request assigns the body field before calling
 * buildRequest, so a subclass's buildRequest can read that body. signParams assembles a signed
 * JSON string, with some values 3DES-encrypted, that becomes the query.
 */
package app.http;

import android.text.TextUtils;
import android.util.Pair;

import app.util2.CryptoUtils;
import app.util2.KeyCipher;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.velvoza.hanggongefamily.base.ApiConfig;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.AppInfo;

/**
 * Subclasses supply buildBody and buildRequest. The public body and request fields are overwritten
 * on every enqueue or send, so starting the same object twice rebuilds both.
 */
public abstract class BaseRequest {
    public OkHttpClient okHttpClient;

    public String tag;

    public String url;

    public Map<String, String> headers;

    public Map<String, String> params;

    public Request request;

    public HttpManager httpManager;

    public RequestBody body;

    /**
     * The params and headers maps are stored by reference, not copied, so later changes by the
     * caller show up when the request is built.
     */
    public BaseRequest(String tag, String url, Map<String, String> params, Map<String, String> headers) {
        this.tag = tag;
        this.url = url;
        this.headers = headers;
        this.params = params;
        httpManager = HttpManager.getInstance();
        this.okHttpClient = httpManager.getClient();
    }

    public abstract Request buildRequest();

    public abstract RequestBody buildBody();

    /**
     * Hook run by prepareRequest right after buildBody. The default returns the body unchanged; a
     * subclass can override it to wrap the body with the callback, for example in a
     * ProgressRequestBody.
     */
    public RequestBody wrapBody(RequestBody body, ResponseCallback callback) {
        return body;
    }

    /**
     * Despite the parameter name, the map becomes HTTP headers, not query params; GetRequest
     * passes its headers map here. builder.headers replaces any headers already on the builder. A
     * null or empty map leaves the builder untouched, and Headers.Builder.add rejects a null
     * value.
     */
    public void applyParams(Request.Builder builder, Map<String, String> params) {
        if (builder == null) {
            throw new NullPointerException("Request.Builder is null");
        }
        if (params != null && !params.isEmpty()) {
            Headers.Builder headersBuilder = new Headers.Builder();
            for (String key : params.keySet()) {
                headersBuilder.add(key, params.get(key));
            }
            builder.headers(headersBuilder.build());
        }
    }

    /**
     * Unlike send, this skips wrapBody, so the raw result of buildBody is used. GetRequest returns
     * null from buildBody, so for GET the difference does not matter.
     */
    public <T> void enqueue(ResponseCallback<T> callback) {
        body = buildBody();
        request = buildRequest();
        httpManager.sendRequest(request, callback);
    }

    /**
     * Used by download, upload and multipart. DownloadRequest overrides this to run the call
     * itself instead of going through sendRequest.
     */
    public void send(ResponseCallback callback) {
        prepareRequest(callback);
        httpManager.sendRequest(request, callback);
    }

    /**
     * The order is buildBody, then wrapBody, then buildRequest, so the request is built around the
     * wrapped body already stored in the body field.
     */
    public void prepareRequest(ResponseCallback callback) {
        body = buildBody();
        body = wrapBody(body, callback);
        request = buildRequest();
    }

    /**
     * Adds only baseUrl, an alias for setUrl, so chains can start from this subclass.
     */
    public static class Builder extends RequestBuilder {
        public Builder baseUrl(String url) {
            setUrl(url);
            return this;
        }
    }

    /**
     * Mutable collector whose setters all return this. Nothing is validated until a terminal
     * method builds the request, and those methods read the fields without clearing them.
     */
    public static class RequestBuilder {
        /**
         * The terminal methods pass this value to the request constructors as their tag argument,
         * not as an HTTP verb.
         */
        public String method;
        public String tag;
        public String content;
        public String url;
        public Map<String, String> headers;
        public Map<String, String> params;
        public String query; // url query
        public byte[] bytes; // byte
        public File file; // file
        public MediaType mediaType;
        public String dirPath;
        public String fileName;
        public Gson gson;
        public Pair<String, File>[] files;
        public String[] sensitiveKeys = {"username", "sfzh", "name", "phone", "xm", "sjhm", "zh", "id", "id_num", "mobile_no", "cert_no", "bank_no",
                "syrxm", "syrlxdh", "old_phone", "new_phone", "new_mobile", "code", "cert_no", "user_id", "invite_code"};
        /**
         * Param names whose non-empty values signParams replaces with 3DES ciphertext. Matching is
         * exact and case-sensitive. A name listed twice, such as auth_code, is simply encrypted
         * again from the original plain value, not double-encrypted.
         */
        public String[] encryptKeys = {"login_name", //登录账号
                "login_auth_code",
                "sfzh", //身份证号
                "auth_code",// 校验码
                "pwd",//密码
                "password",
                "newpwd",
                "amt",
                "tr_amt",
                "sms_code",
                "total_amount",// 金额

                "account_no",
                "mob_data",
                "order_amt",
                "before_amt",
                "txn_amt",
                "tel",
                "mobile",
                "sjhm",
                "new_mobile",
                "code",
                "cert_no",
                "card_no",
                "reserve_mobile",
                "reply_tel",
                "card_bal",//卡余额

                "bank_card_no",


                "car_no",//车牌号
                "user_id",
                "invite_code",
                "auth_code",
                "imgAuthCode",
                "imgUniCode",
                "certNo"};


        public RequestBuilder() {
            gson = new GsonBuilder()
                    .setVersion(1.0)
                    .create();
        }

        /**
         * The map is created lazily as an IdentityHashMap, which compares keys by reference. Two
         * equal names held in distinct String objects therefore both stay, and applyParams emits
         * both. Repeating the same interned literal replaces the earlier value. If setHeaders ran
         * first, entries go into that caller's map.
         */
        public RequestBuilder addHeader(String name, String value) {
            if (headers == null) {
                headers = new IdentityHashMap<>();
            }
            headers.put(name, value);
            return this;
        }

        /**
         * Builds the JSON sent as the query in a fixed order. It first puts a channel value, the
         * timestamp in milliseconds, the app version and the wrapped form of a fresh 24-character
         * random key. Then every json entry is put, so an entry named channel or timestamp
         * overwrites the built-in one. Requires url to be set: any exception, including a null
         * url, is caught and printed, leaves query unchanged, and the builder is still returned.
         */
        public RequestBuilder signParams(Map<String, String> json) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            String dec_key = CryptoUtils.randomUpperAlphanumeric(24);
            JSONObject queryParams = new JSONObject();
            try {
                queryParams.put("channel", "02");
                queryParams.put("timestamp", timestamp);
                queryParams.put("app_ver_no", AppInfo.getAppVersion());
                if (url.startsWith("https://api.example/")) {
                    // The host prefix selects which KeyCipher routine wraps dec_key. The same
                    // prefix test picks the signing routine below, so the two checks must change
                    // together.
                    queryParams.put("dec_key", KeyCipher.encryptKeyForMainHost(dec_key));
                } else {
                    queryParams.put("dec_key", KeyCipher.encryptKey(dec_key));
                }
                if (json != null) {
                    Set<String> args = json.keySet();
                    for (String arg : args) {
                        queryParams.put(arg, json.get(arg));
                    }

                    //每次请求的参数循环判断是否需要加密
                    for (String key : args) {
                        for (int i = 0; i < encryptKeys.length; i++) {
                            if (key.equals(encryptKeys[i])) {
                                if (!TextUtils.isEmpty(json.get(key))) {
                                    //不为空才加密
                                    queryParams.put(key, CryptoUtils.encrypt3DES(json.get(key).getBytes(), dec_key.getBytes()));
                                }

                            }
                        }
                    }
                }
                JSONObject signed;
                if (url.startsWith("https://api.example/")) {
                    signed = SignHelper.signJson(queryParams, ApiConfig.mainSignKey);

                } else {
                    signed = SignHelper.signString(queryParams.toString(), ApiConfig.signKey);
                }
                // Only key and sign are taken from the signer's result. The signature covers the
                // JSON as it was before these two fields were added.
                String key = signed.getString("key");
                String sign = signed.getString("sign");
                queryParams.put("key", key);
                queryParams.put("sign", sign);

                // GetRequest appends this JSON text directly to the URL after ? or &.
                setQuery(queryParams.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        public RequestBuilder setQuery(String query) {
            this.query = query;
            return this;
        }

        /**
         * This is plain string concatenation, so the separator slash must come from either the
         * base url or path. Requires setUrl first.
         */
        public RequestBuilder appendUrl(String path) {
            if (url == null) {
                throw new NullPointerException("url is null");
            }
            url += path;
            return this;
        }

        public RequestBuilder setBytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public RequestBuilder setDirPath(String dirPath) {
            this.dirPath = dirPath;
            return this;
        }

        public RequestBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * fileName and dirPath must both be set, because saveFile builds the target File from
         * them. query is not forwarded to DownloadRequest.
         */
        public <T> BaseRequest download(ResponseCallback callback) {
            BaseRequest request = new DownloadRequest(method, url, params, headers, fileName, dirPath);
            request.send(callback);
            return request;
        }

        public RequestBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        public RequestBuilder setFiles(Pair<String, File>... files) {
            this.files = files;
            return this;
        }

        /**
         * Forwards query, so output from signParams ends up in the URL. The request is started
         * with enqueue, so no wrapBody step runs.
         */
        public <T> BaseRequest get(ResponseCallback<T> callback) {
            BaseRequest request = new GetRequest(method, url, params, headers, query);
            request.enqueue(callback);
            return request;
        }

        /**
         * Reads only the fields declared on the object's own class, not superclasses, including
         * private and static ones, which it forces accessible. A null field maps to an empty
         * string; other values are stored as they are. If reading a field throws
         * IllegalAccessException, its name still maps to null.
         */
        public Map<String, Object> toMap(Object object) {
            Map<String, Object> map = new HashMap<>();
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field != null) {//public、private权限的变量
                    field.setAccessible(true);
                    String name = field.getName();
                    Object value = null;
                    try {
                        if (field.get(object) != null) {
                            if (field.get(object) instanceof String) {
                                value = field.get(object).toString();
                            } else {
                                value = field.get(object);
                            }

                        } else {
                            value = "";
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    map.put(name, value);
                } else {
                    return null;
                }
            }
            return map;
        }

        /**
         * Forwards mediaType, query, bytes and file together with params and headers. It starts
         * with send, so wrapBody runs before the request is built.
         */
        public <T> BaseRequest upload(ResponseCallback callback) {
            BaseRequest request = new UploadRequest(method, url, params, headers, mediaType, query, bytes, file);
            request.send(callback);
            return request;
        }

        /**
         * Replaces any map built by addHeader. The given map is kept by reference, and later
         * addHeader calls put into it.
         */
        public RequestBuilder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestBuilder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

        /**
         * Of the payload fields, only files from setFiles is forwarded; query, bytes and file are
         * not used here.
         */
        public <T> BaseRequest multipart(ResponseCallback callback) {
            BaseRequest request = new MultipartRequest(method, url, params, headers, files);
            request.send(callback);
            return request;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
