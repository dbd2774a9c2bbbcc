/*
 * Receives FaceVerifyHelper's outcome: onError on SDK login failure, onResult with the order
 * number otherwise.
 */
package face.verify;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface FaceVerifyCallback {
    void onError(WbFaceError error);

    void onResult(WbFaceVerifyResult result, String orderNo);
}
