/*
 * Result callback for a crop: the output URI with crop offset and size, or the error.
 */
package app.image;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface CropCallback {

    void onSuccess(@NonNull Uri imageUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onError(@NonNull Throwable e);
}
