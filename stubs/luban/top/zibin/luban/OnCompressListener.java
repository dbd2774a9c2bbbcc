// Stand-in for Luban's OnCompressListener (not served by the registry), written for this app.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
