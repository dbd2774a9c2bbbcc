/*
 * Result callback for a bitmap load: the bitmap with its source info and input and output paths,
 * or the exception.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import crop.ImageInfo;

public interface BitmapLoadCallback {

    void onSuccess(@NonNull Bitmap bitmap, @NonNull ImageInfo loadedFrom, @NonNull String imageInputPath, @Nullable String imageOutputPath);

    void onError(@NonNull Exception e);
}
