package listener;

import java.util.List;

import app.family.model.HomeIcon;

/** Told the icons a request brings, or why it failed; tag tells the request. */
public interface DataView {
    void onLoaded(List<HomeIcon> list, int tag);

    void onError(String error, int tag);
}
