/*
 * Bottom popup that shows the total page count and takes a page number to look up. It dims the
 * Activity window while shown. The prompt is built once from pageCount in the constructor. Callers
 * read the number through getPageInput and replace the sure button's default dismiss action with
 * setSureClickListener. showAtBottom sets the alpha to 0.7, and the dismiss listener puts it back
 * to 1.0.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import util.ColorUtils;

public class PageSearchPopup extends PopupWindow {

    public TextView contentText, sureButton;
    public EditText pageInput;

    public Activity activity;
    public View anchorView;
    public String pageCount;

    public PageSearchPopup(Activity activity, View anchorView, String pageCount) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.pageCount = pageCount;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_search, null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        contentText = view.findViewById(R.id.tv_content_page);
        // pageCount is concatenated as given; a null pageCount shows the text "null".
        contentText.setText("当前共有"+pageCount+"页留言，查找第");
        pageInput = view.findViewById(R.id.et_page);
        sureButton = view.findViewById(R.id.tv_sure);

        // This listener only dismisses. Once setSureClickListener replaces it, a click dismisses
        // only if the new listener does so itself.
        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowAlpha();
            }
        });
        setAnimationStyle(R.style.PopupBottomAnim);
    }

    public void restoreWindowAlpha() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * The dismiss call does nothing when the popup is not showing; when it is showing, the popup
     * closes as soon as the listener is set.
     */
    public void setContentClickListener(View.OnClickListener listener) {
        contentText.setOnClickListener(listener);
        dismiss();
    }

    /**
     * Same dismiss behaviour as setContentClickListener, so call it before showAtBottom to keep
     * the popup open.
     */
    public void setSureClickListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
        dismiss();
    }

    public void setContent(String content) {
        this.contentText.setText(content);
    }

    public EditText getPageInput(){
       return pageInput;
    }

    public void setContentWithColor(String content, int colorId) {
        setContent(content);
        contentText.setTextColor(ColorUtils.getColor(activity, colorId));
    }

    public void setContentStyled(String content, int colorId, int textSize) {
        setContentWithColor(content, colorId);
        // TextView.setTextSize(float) reads the value as sp, so textSize is in sp, not pixels.
        contentText.setTextSize(textSize);
    }

    public void showAtBottom() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        // The offsets are 0 and the gravity is BOTTOM; anchorView only supplies the window to
        // attach to.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

}
