/*
 * Abstracts a loading indicator that callers show, update with progress or text, and dismiss, with
 * optional cancellation by touch.
 */
package loading;

public interface LoadingDialog {
    void setProgress(int progress);

    void setMessage(String message);

    boolean isShowing();

    void dismiss();

    void recycle();

    //是否可以点击屏幕退出
    void setCancelable(boolean canCancel);

    void setLoadingCancelListener(LoadingCancelListener cancelListener);

    void show();

}
