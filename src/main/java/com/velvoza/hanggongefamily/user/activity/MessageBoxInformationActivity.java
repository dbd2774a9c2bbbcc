/*
 * Shows one message-box entry, either from intent extras or, when a notice id is given, from the
 * U/U058 endpoint. init() reads the extras, sets the toolbar, wires the link tap and picks one
 * path. On success, initData() stores postId and message, which openTarget() later reads to open a
 * post or a web page. A type "7" reply gets a clickable "前往原贴" suffix from showReplyContent().
 * Result "0" also posts an update event on MessageBus; other result codes handle a forced logout
 * or show the server's message.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.data.MessageInfo;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.MessageBus;

import app.data.MessageEvent;

public class MessageBoxInformationActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar_left_img)
    ImageView ivLeft;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.tv_message_date)
    TextView tvMessageDate;
    @BindView(R.id.tv_link)
    TextView tvLink;


    /**
     * Set from the fetched notice only when its url is non-empty; otherwise it keeps its previous
     * value.
     */
    public String url;
    /**
     * Taken from the "noticeId" extra; null or empty selects the offline display in init() instead
     * of a fetch.
     */
    public String noticeId;
    /**
     * The "title" extra, treated as a notice type code that getTypeTitle turns into the toolbar
     * text.
     */
    public String title;
    /**
     * The last response from initData; it stays null until a fetch succeeds, and openTarget reads
     * it when postId is empty.
     */
    public MessageInfo message;
    /**
     * post_id from the response; when non-empty, openTarget goes to the post instead of a web
     * page.
     */
    public String postId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_box_information;
    }


    /**
     * Builds a "前往原贴" string whose full length is one clickable span, drawn in text_blue with an
     * underline, that routes taps to openTarget.
     */
    public final SpannableString createLinkSpan() {
        String text = "前往原贴";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_blue)); // 设置链接颜色
                ds.setUnderlineText(true); // 设置下划线
            }

            @Override
            public void onClick(View widget) {
                handleLinkClick(MessageBoxInformationActivity.this);
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Every link tap in this class goes through this static helper, which only forwards to the
     * given activity's openTarget.
     */
    public static void handleLinkClick(MessageBoxInformationActivity activity) {
        activity.openTarget();

    }

    /**
     * Prefers the post: a non-empty postId opens PostDetailActivity with "id" and visibility true.
     * Otherwise a non-empty message url opens CommonWebActivity with that url and the message
     * title. If neither is set, a "数据错误" toast is shown.
     */
    public final void openTarget() {
        if (!TextUtils.isEmpty(postId)) {
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("id", postId);
            intent.putExtra("visibility", true);
            startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(message.getUrl())) {
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("url", message.getUrl());
                intent.putExtra("title", message.getTitle());
                startActivity(intent);
            } else {
                showToast("数据错误");
            }
        }
    }

    /**
     * Appends the link text to the reply, colours that suffix black and makes every "前往原贴"
     * occurrence clickable; the text view needs LinkMovementMethod for those spans to receive
     * taps.
     */
    public void showReplyContent(String replyContent) {
        // 原始文本
        String text = replyContent + "前往原贴";

        // 创建可点击的SpannableString
        SpannableString spannableString = new SpannableString(text);

        // 设置文本颜色（例如，黑色）
        int startIndex = text.lastIndexOf("前");
        // The suffix holds the last 前 and 贴, so the range is exactly the suffix: for "abc", the
        // text is "abc前往原贴", start 3 and end 6+1=7.
        int endIndex = text.lastIndexOf("贴") + 1;
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 找到所有出现"前往原贴"的位置并设置成可点击的
        Pattern pattern = Pattern.compile("前往原贴");
        Matcher matcher = pattern.matcher(text);
        // The appended suffix always matches, so the loop runs at least once and the text is
        // always set; if the reply itself contains the phrase, those matches become clickable too
        // and the text is set again.
        while (matcher.find()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handleLinkClick(MessageBoxInformationActivity.this);
                }
            };
            spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMessageContent.setText(spannableString);
            // 设置点击事件
            tvMessageContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void init() {
        noticeId = getIntent().getStringExtra("noticeId");
        title = getIntent().getStringExtra("title");
        // The toolbar shows the type name mapped from the "title" code, or the raw value when the
        // code is unknown.
        tvTitle.setText(getTypeTitle(title));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_top_back_white));
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBoxInformationActivity.this.finish();
            }
        });
        // A tap on tvLink uses the same path as the inline link, so its target depends on postId
        // or message from the fetch.
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLinkClick(MessageBoxInformationActivity.this);
            }
        });
        // With no notice id, nothing is fetched: the "content" and "date" extras are shown
        // directly, a missing content becomes empty, and a date is passed through
        // StringUtils.formatTime only when present.
        if (noticeId == null || noticeId.length() == 0 || noticeId.equals("")) {
            String content = getIntent().getStringExtra("content");
            if (content == null) {
                content = "";
            }
            tvMessageContent.setText(content);
            String date = getIntent().getStringExtra("date");
            if (date != null) {
                date = StringUtils.formatTime(date);
            } else {
                date = "";
            }

            tvMessageDate.setText(date);
        } else {
            initData();
        }
    }

    /**
     * Posts login_name and ses_id from GhApplication with notice_id to U/U058 under
     * ApiConfig.baseUrl; the progress dialog shown here is hidden by both callbacks before
     * anything else runs.
     */
    public final void initData() {
        showProgressDialog();
        String loginName = GhApplication.getLoginName(this);
        String ses_id = GhApplication.getSesId(this);
        Map<String, String> params = new HashMap();
        params.put("login_name", loginName);
        params.put("ses_id", ses_id);
        params.put("notice_id", noticeId);
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.baseUrl).path("U/U058").params(params).execute(new HttpCallback<MessageInfo>() {
            @Override
            public void onError(String error) {
                MessageBoxInformationActivity.this.hideProgressDialog();
                MessageBoxInformationActivity.this.showToast(error);
            }

            @Override
            public void onSuccess(MessageInfo messageInfo) {
                MessageBoxInformationActivity.this.hideProgressDialog();
                // postId and message are stored before the result code is checked, so they are
                // kept even when the server reports a failure.
                MessageBoxInformationActivity.this.postId = messageInfo.getPost_id();
                MessageBoxInformationActivity.this.message = messageInfo;
                if (messageInfo.result.equals("0")) {
                    // Types "5", "6", "8" and any other type all show tvLink only when the url is
                    // non-empty, plus the plain content and the formatted create_time; only "7"
                    // builds the reply text.
                    switch (messageInfo.getNotice_type()) {
                        case "5":
                            // The null test comes first so that the later calls never run on a
                            // null url.
                            if (messageInfo.getUrl() == null || messageInfo.getUrl().equals("") || messageInfo.getUrl().length() == 0) {
                                tvLink.setVisibility(View.GONE);
                            } else {
                                tvLink.setVisibility(View.VISIBLE);
                                url = messageInfo.getUrl();
                            }
                            tvMessageContent.setText(messageInfo.getContent());
                            tvMessageDate.setText(StringUtils.formatTime(messageInfo.getCreate_time()));
                            break;
                        case "6":
                            if (messageInfo.getUrl() == null || messageInfo.getUrl().equals("") || messageInfo.getUrl().length() == 0) {
                                tvLink.setVisibility(View.GONE);
                            } else {
                                tvLink.setVisibility(View.VISIBLE);
                                url = messageInfo.getUrl();
                            }
                            tvMessageContent.setText(messageInfo.getContent());
                            tvMessageDate.setText(StringUtils.formatTime(messageInfo.getCreate_time()));
                            break;
                        case "7":
                            if (messageInfo.getUrl() == null || messageInfo.getUrl().equals("") || messageInfo.getUrl().length() == 0) {
                                tvLink.setVisibility(View.GONE);
                            } else {
                                tvLink.setVisibility(View.VISIBLE);
                                url = messageInfo.getUrl();
                            }
                            // For example, title "T" and content "ok" become
                            // "您在T中的留言收到回复，回复内容为:ok", followed by the link suffix.
                            String replyContent = "您在" + messageInfo.getTitle() + "中的留言收到回复，回复内容为:" + messageInfo.getContent();
                            showReplyContent(replyContent);
                            tvMessageDate.setText(StringUtils.formatTime(messageInfo.getCreate_time()));
                            break;
                        case "8":
                            if (messageInfo.getUrl() == null || messageInfo.getUrl().equals("") || messageInfo.getUrl().length() == 0) {
                                tvLink.setVisibility(View.GONE);
                            } else {
                                tvLink.setVisibility(View.VISIBLE);
                                url = messageInfo.getUrl();
                            }
                            tvMessageContent.setText(messageInfo.getContent());
                            tvMessageDate.setText(StringUtils.formatTime(messageInfo.getCreate_time()));
                            break;
                        default:
                            if (messageInfo.getUrl() == null || messageInfo.getUrl().equals("") || messageInfo.getUrl().length() == 0) {
                                tvLink.setVisibility(View.GONE);
                            } else {
                                tvLink.setVisibility(View.VISIBLE);
                                url = messageInfo.getUrl();
                            }
                            tvMessageContent.setText(messageInfo.getContent());
                            tvMessageDate.setText(StringUtils.formatTime(messageInfo.getCreate_time()));
                            break;
                    }
                    // Sent only after a result "0" display, with type "message" and action
                    // "update", so that MessageBus listeners can refresh.
                    MessageBus.getInstance().post(new MessageEvent("message", "update"));
                } else if (messageInfo.result.equals("999996")) {
                    //打开弹窗 被挤下线事件
                    UserSession.remove(MessageBoxInformationActivity.this, ApiConfig.PrefKeys.SES_ID);
                    UserSession.remove(MessageBoxInformationActivity.this, ApiConfig.PrefKeys.LOGIN_NAME);
                    // The stored session id and login name are already removed at this point.
                    // Submit dismisses the dialog and opens LoginActivity; cancel or a touch
                    // outside only dismisses it.
                    CommonDialog dialog = new CommonDialog(MessageBoxInformationActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // 跳转登录界面
                            startActivity(new Intent(MessageBoxInformationActivity.this, LoginActivity.class));
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (messageInfo.result.equals("999990")) {
                    // Code "999990" shows the server message in an error dialog; any other
                    // non-zero code shows it as a toast.
                    showErrorDialog(MessageBoxInformationActivity.this, messageInfo.msg);
                } else {
                    showToast(messageInfo.msg);
                }
            }
        });
    }

    /**
     * Maps "5" to "活动消息", "6" to "管理通知", "7" to "留言回复" and "8" to "工会通知". Any other non-null value
     * is returned unchanged, for example "9" stays "9". A null title becomes "".
     */
    public final String getTypeTitle(String title) {
        if (title != null) {
            switch (title) {
                case "5":
                    title = "活动消息";
                    break;
                case "6":
                    title = "管理通知";
                    break;
                case "7":
                    title = "留言回复";
                    break;
                case "8":
                    title = "工会通知";
                    break;
                default:
                    break;
            }
        } else {
            title = "";
        }
        return title;
    }
}
