/*
 * Gives the app one shared entry point for dialogs; it implements DialogFactory by passing every
 * call unchanged to a replaceable delegate. getInstance builds the single instance lazily, and
 * setDelegate swaps the factory that all later calls use, so one setup call changes how dialogs
 * are built on every screen. Each show method returns whatever Dialog the delegate returns.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import dialogs.DialogFactory;
import dialogs.DialogInputConfig;
import dialogs.DialogOptions;

import defaults.DefaultDialogFactory;

/**
 * 弹出一些普通的Dialog
 */
public class AppDialogHelper implements DialogFactory {
    /**
     * volatile makes sure other threads see a fully built instance before they see the reference,
     * which the double-checked locking in getInstance depends on.
     */
    public static volatile AppDialogHelper instance;

    /**
     * Starts as DefaultDialogFactory, so dialogs work before any call to setDelegate.
     */
    public DialogFactory delegate = new DefaultDialogFactory();

    /**
     * The outer null check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static AppDialogHelper getInstance() {
        if (instance == null) {
            synchronized (AppDialogHelper.class) {
                if (instance == null) {
                    instance = new AppDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the factory for every caller of the shared instance, including dialogs that other
     * screens ask for afterwards. It returns this so the call can be chained after getInstance.
     */
    public AppDialogHelper setDelegate(@NonNull DialogFactory delegate) {
        this.delegate = delegate;
        return this;
    }


    @Override
    public Dialog showItemsDialog(Context context, String title, String[] items, DialogInterface.OnClickListener onClickListener) {
        return delegate.showItemsDialog(context, title, items, onClickListener);
    }

    @Override
    public Dialog showSingleChoiceDialog(Context context, String title, String[] items, int selectedIndex, DialogInterface.OnClickListener onClickListener, String positiveButtonText, String negativeButtonText) {
        return delegate.showSingleChoiceDialog(context, title, items, selectedIndex, onClickListener, positiveButtonText, negativeButtonText);
    }

    @Override
    public Dialog showSingleChoiceResDialog(Context context, String title, int itemsId, int selectedIndex, DialogInterface.OnClickListener onClickListener, String positiveButtonText, String negativeButtonText) {
        return delegate.showSingleChoiceResDialog(context, title, itemsId, selectedIndex, onClickListener, positiveButtonText, negativeButtonText);
    }

    @Override
    public Dialog showConfirmDialog(Context context, String title, String content, DialogInterface.OnClickListener onOKClickListener, String neutralText, DialogInterface.OnClickListener onCancelClickListener) {
        return delegate.showConfirmDialog(context, title, content, onOKClickListener, neutralText, onCancelClickListener);
    }

    @Override
    public Dialog showCustomConfirmDialog(Context context, String title, String content, String okBtnText, DialogInterface.OnClickListener onOKClickListener, String cancelBtnText, DialogInterface.OnClickListener onCancelClickListener) {
        return delegate.showCustomConfirmDialog(context, title, content, okBtnText, onOKClickListener, cancelBtnText, onCancelClickListener);
    }

    /**
     * Passes both titleId and title through in their original order and leaves any choice between
     * them to the delegate.
     */
    @Override
    public Dialog showInputDialog(Context context, int titleId, String title, String content, DialogInputConfig inputConfig, DialogOptions options, String okBtnText, DialogInterface.OnClickListener onOKClickListener, String cancelBtnText, DialogInterface.OnClickListener onCancelClickListener) {
        return delegate.showInputDialog(context, titleId, title, content, inputConfig, options, okBtnText, onOKClickListener, cancelBtnText, onCancelClickListener);
    }

    @Override
    public Dialog showItemsResDialog(Context context, String title, int itemsId, DialogInterface.OnClickListener onClickListener) {
        return delegate.showItemsResDialog(context, title, itemsId, onClickListener);
    }

    @Override
    public Dialog showTipDialog(Context context, String title, String content, String okBtnText) {
        return delegate.showTipDialog(context, title, content, okBtnText);
    }

    @Override
    public Dialog showTipDialogWithListener(Context context, String title, String content, DialogInterface.OnClickListener okListener, String okBtnText) {
        return delegate.showTipDialogWithListener(context, title, content, okListener, okBtnText);
    }

    /**
     * tag is passed through untouched; only the delegate gives it meaning.
     */
    @Override
    public Dialog showCancelDialog(Context context, int tag, String title, String message, String cancelText, DialogInterface.OnClickListener cancelBtnClickListener) {
        return delegate.showCancelDialog(context, tag, title, message, cancelText, cancelBtnClickListener);
    }
}
