package testutil;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps the folders of the first test in this JVM that used it in a static cache; this test's are others. */
public final class FileProviders {
    private FileProviders() {
    }

    public static void forgetFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
