/*
 * Keeps one lazily built Gson behind a double-checked singleton; HttpClient uses it to map
 * response text onto callback types.
 */
package app.net;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class ParserHolder {

    public static volatile ParserHolder instance;
    public Gson parser;

    public static ParserHolder getInstance() {
        if (instance == null) {
            synchronized (ParserHolder.class) {
                if (instance == null) {
                    instance = new ParserHolder();
                }
            }
        }
        return instance;
    }

    public Gson getParser() {
        if (parser == null) {
            // Above Android M the parser also ignores final fields, so JSON never writes into
            // them; at M or below a default Gson is used. The first call builds the parser and
            // later calls reuse it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // skip final, transient and static fields
                parser = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .create();
            } else {
                parser = new Gson();
            }
        }
        return parser;
    }
}
