/*
 * Runs a one-to-one legal consultation chat screen on the Hyphenate (Easemob) IM SDK. onCreate
 * reads a shared retryCount on the application object. At 0 or 2 it logs in with stored
 * credentials and also fetches a REST token and then a welcome text. At 1 it builds the chat at
 * once. setupChat fills the shared messages list from the local conversation, attaches
 * MessageAdapter and registers the connection and message listeners; sending, receiving, paging
 * and the welcome text all add to or refill that one list and redraw the ListView. Gallery images
 * are resolved to a file path and sent as image messages, and tapping a shown image opens a
 * zoomable preview dialog.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import http.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.TokenRequest;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.ScreenUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.PhoneUtil;
import com.velvoza.hanggongefamily.utils.SpUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import chat.ConversationTypes;

import callback.ResultCallback;

import json.JsonObject;
import json.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import image.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 法律服务 (聊天)
 */

public class LawCounselAcitivity extends BaseActivity implements TextWatcher, View.OnClickListener, OnRefreshListener {
    /**
     * Tag for the Log calls in the activity and its inner classes.
     */
    private String tag = LawCounselAcitivity.class.getSimpleName();

    private ListView listView;
    private SwipeToLoadLayout swipeLayout;
    private EditText inputEditText;
    private Button sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * Avatar URL read once in initView; sent text rows load it into their avatar view.
     */
    private String userIconUrl;
    /**
     * Input bar, hidden in initView and made visible only when the chat is set up, either after
     * login succeeds or directly when retryCount is 1.
     */
    private LinearLayout bottomLayout;
    /**
     * Image-picker button; afterTextChanged swaps it with the send button depending on whether the
     * input is empty.
     */
    private ImageView imageSelect;

    /**
     * Set in onCreate before initView, which needs it for the title string and preferences; the
     * ConnectionListener toasts also use it.
     */
    private Context context;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 对方账号（环信）
     */
    private String chatUsername;
    /**
     * 会话类型
     */
    private int chatType = 1; //单聊
    /**
     * 会话
     */
    private EMConversation conversation;
    /**
     * 消息列表
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    /**
     * 消息适配器
     */
    MessageAdapter messageAdapter;
    /**
     * 每页条数
     */
    protected int pageSize = 20;

    /**
     * Becomes true only when requestWelcome shows the welcome text itself.
     */
    private boolean welcomeShown;
    /**
     * Keeps the last welcome response so the login callback can show it if the HTTP reply came
     * first; the empty string means nothing has arrived yet.
     */
    private String welcomeMessage = "";

    private EMChatManager chatManager;

    /**
     * Stays null until setupChat runs, which is why onDestroy checks it before removing it.
     */
    private ConnectionListener connectionListener = null;
    /**
     * Text that sendInstantMessage sends; onMessageReceived drops incoming text equal to it, so it
     * never shows in the list.
     */
    private String pageEnterText = "用户进入到法律咨询界面";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Must be assigned before initView, which reads context for the title and the stored
        // avatar URL.
        this.context = this;

        initView();

        // retryCount is set to 2 after a failed login and to 1 after a successful one. So 0 or 2
        // means not logged in, and the chat must wait for login. Refresh stays disabled until then
        // because onRefresh uses messageAdapter, which only setupChat creates.
        if (MyApplication.getApplicationInstance2().retryCount == 0 || MyApplication.getApplicationInstance2().retryCount == 2) {
            swipeLayout.setRefreshEnabled(false);
            loginEasemob(); //登录环信
            // Runs alongside the login; whichever of the two finishes last shows the welcome text,
            // using welcomeMessage and retryCount to find out which came first.
            requestToken(); //获取token  发送欢迎语句
        } else if (MyApplication.getApplicationInstance2().retryCount == 1) {
            // Already logged in, so the input bar and chat are set up at once and no welcome text
            // is requested.
            bottomLayout.setVisibility(View.VISIBLE);
            setupChat();
        }

    }


    /**
     * Looks up the views and wires the toolbar; the send button, text watcher and picker are wired
     * only later in setupChat.
     */
    private void initView() {
        ((TextView) findViewById(R.id.toolbar_center_tv)).setText(ResourceUtils.getString(context, R.string.law_consult));

        // Peer account for every conversation lookup and outgoing message; onMessageReceived also
        // matches incoming messages against it.
        chatUsername = getIntent().getStringExtra("username");
        ((ImageView) findViewById(R.id.right_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(tag, "onClick: ");
                // The string resource is passed as the phone number, so the dialog shows it and
                // PhoneUtil dials it.
                showCallDialog(getResources().getString(R.string.call_phone_layer));
            }
        });

        ImageView leftImage = findViewById(R.id.toolbar_left_img);
        assert leftImage != null;
        leftImage.setImageResource(R.mipmap.back2x);
        // Handled in onClick, which finishes the activity.
        leftImage.setOnClickListener(this);

        listView = findViewById(R.id.swipe_target);
        swipeLayout = findViewById(R.id.swipe_load_layout);
        assert swipeLayout != null;
        // A pull-down calls onRefresh, which widens the shown history by one page.
        swipeLayout.setOnRefreshListener(this);
        sendButton = findViewById(R.id.btn_send);
        inputEditText = findViewById(R.id.et_content);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        userIconUrl = SpUtils.getString(context, "xxxx", "iconUrl");

        bottomLayout = findViewById(R.id.re_bottom);
        imageSelect = findViewById(R.id.img_user_select);
        if (bottomLayout != null) {
            // Hidden until a login succeeds so nothing can be typed before the chat exists.
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 加载聊天相关内容
     */
    private void setupChat() {
        // loadMessages returns the first page of local history, which goes into the list that the
        // adapter is then built around.
        appendMessages(loadMessages());
        messageAdapter = new MessageAdapter(messages, this);
        listView.setAdapter(messageAdapter);

        // Jumps to the newest message; skipped when there is no history.
        if (listView.getCount() >= 1) {
            listView.setSelection(listView.getCount() - 1);
        }

        //发送按钮
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means input made only of whitespace sends nothing.
                final String content = inputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
                }
            }
        });

        // Listeners are registered only once the chat exists, so incoming messages are never added
        // before the adapter is ready; onDestroy removes both.
        connectionListener = new ConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener); //监听连接状态
        EMClient.getInstance().chatManager().addMessageListener(messageListener); //消息监听器

        imageSelect.setOnClickListener(this);
        // Registered last because afterTextChanged toggles sendButton and imageSelect, which must
        // be set up by then.
        inputEditText.addTextChangedListener(this);

    }

    /**
     * 账号登录
     */
    private void loginEasemob() {
        // Same preference keys that requestToken and requestWelcome read for the REST calls.
        final String name = SpUtils.getString(this, "xxxx", "em_name");
        final String pasw = SpUtils.getString(this, "xxxx", "em_password");
        Log.e(tag, "emLogin: name = " + name);

        // If either credential is missing no login is tried, retryCount stays as it was and the
        // input bar stays hidden.
        if (name != null && pasw != null) {
            EMClient.getInstance().login(name, pasw, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Loads groups and conversations into memory so that loadMessages in setupChat
                    // finds stored history.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // Posting to a view moves the UI work and setupChat onto the main thread.
                    bottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomLayout.setVisibility(View.VISIBLE);
                            setupChat();
                            // Marks the session as logged in, so a later onCreate skips login and
                            // requestWelcome may show its text directly.
                            MyApplication.getApplicationInstance2().retryCount = 1;
                            swipeLayout.setRefreshEnabled(true);
                            //显示欢迎语句
                            if (welcomeMessage != null && !welcomeShown && !welcomeMessage.equals("")) {
                                // The welcome reply arrived before login finished, so it is shown
                                // here once the adapter exists.
                                addWelcomeMessage(welcomeMessage);
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, final String message) {
                    LawCounselAcitivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A toast shows the SDK error text; retryCount 2 makes the next
                            // onCreate try to log in again.
                            Toast.makeText(LawCounselAcitivity.this, getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                            MyApplication.getApplicationInstance2().retryCount = 2;
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取token
     */
    private void requestToken() {
        // Builds a password-grant request from the stored credentials and serialises it to JSON
        // with Gson.
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.grant_type = "password";
        tokenRequest.username = SpUtils.getString(this, "xxxx", "em_name");
        tokenRequest.password = SpUtils.getString(this, "xxxx", "em_password");
        String body = GsonUtils.getGson().toJson(tokenRequest, TokenRequest.class);
        new HttpRequest.RequestBuilder().url("https://a1.easemob.com/YOUR_ORG_NAME/YOUR_APP_NAME/token")
                .header("Content-Type", "application/json")
                .body(body).post(new ResultCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Failure is only logged, so no welcome text is shown.
                Log.e(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                JsonObject jsonObject = JsonParser.parse(response);
                // A reply without access_token ends the flow with no welcome request.
                if (jsonObject.getString("access_token") != null) {
                    requestWelcome(jsonObject.getString("access_token"));
                }
            }
        });
    }

    /**
     * Sends the token and account details as query parameters and treats the whole response body
     * as the welcome text.
     */
    private void requestWelcome(String token) {
        new HttpRequest.RequestBuilder().url("https://kefu.easemob.com/v1/tenantapi/welcome")
                .param("tenantId", "YOUR_TENANT_ID")
                .param("userName", SpUtils.getString(this, "xxxx", "em_name"))
                .param("orgName", "YOUR_ORG_NAME")
                .param("appName", "YOUR_APP_NAME")
                .param("token", token)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        Log.e(tag, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            // Stored even when not shown now, so the login callback can show it
                            // later.
                            welcomeMessage = response;
                            // Shows it here only if login already succeeded, since
                            // addWelcomeMessage needs the adapter that setupChat creates.
                            if (MyApplication.getApplicationInstance2().retryCount == 1 && !welcomeShown) {
                                welcomeShown = true;
                                addWelcomeMessage(response);
                            }
                        }
                    }
                });
    }

    /**
     * 添加欢迎语句
     */
    private void addWelcomeMessage(String msg) {
        // Built as a received message so the adapter draws it on the incoming side; it is only
        // stored locally, never sent.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // 2 is the group chat type; with the default 1 the message stays a single chat.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMsgTime(System.currentTimeMillis());
        message.setStatus(EMMessage.Status.SUCCESS);
        // A random UUID gives the local-only message an id.
        message.setMsgId(UUID.randomUUID().toString());
        message.addBody(new EMTextMessageBody(msg));
        // Marks the peer as sender so the message belongs to this conversation when reloaded.
        message.setFrom(chatUsername);
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        // Handler message 1 redraws the list and scrolls to the bottom.
        handler.sendEmptyMessage(1);
        // 保存消息到本地数据库
        EMClient.getInstance().chatManager().saveMessage(message);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 下拉刷新 加载更多
     */
    @Override
    public void onRefresh() {
        // Each pull shows one more page. With 50 messages in memory, going from page 1 to 2
        // returns the last 40 instead of the last 20, and the list is replaced, not appended to.
        page++;
        List<EMMessage> listData = loadMessages();
        if (listData != null) {
            messages.clear();
            messages.addAll(listData);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the thread that created the activity; what == 1 redraws the list and scrolls to the
     * last row, and other values are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                messageAdapter.notifyDataSetChanged();
                if (messages.size() > 0) {
                    listView.setSelection(listView.getCount() - 1);
                }
            }
            return false;
        }
    });


    /**
     * 消息监听器
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> receivedMessages) {
            Log.e(tag, "onMessageReceived: 收到其他消息");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            for (EMMessage message : receivedMessages) {
                String username = null;
                // 群组消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    // Group and chat-room messages are keyed by their recipient, the group id, and
                    // single-chat messages by their sender, so both can be compared with
                    // chatUsername.
                    username = message.getTo();
                } else {
                    // 单聊消息
                    username = message.getFrom();
                }
                // 如果是当前会话的消息，加入列表
                if (username.equals(chatUsername)) {
                    if (message.getType().equals(EMMessage.Type.TXT)) {
                        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                        // Skips the page-enter notice and empty text; messages other than text or
                        // image are never added.
                        if (!txtBody.getMessage().equals(pageEnterText) && !txtBody.getMessage().equals(""))
                            messages.add(message);

                    } else if (message.getType().equals(EMMessage.Type.IMAGE)) {
                        Log.e(tag, "onMessageReceived: 添加图片数据 11111");
                        messages.add(message);
                    }
                }
            }
            // 通知listview刷新
            handler.sendEmptyMessage(1);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Log.e(tag, "   >>>>>>>>收到透传消息");
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            Log.e(tag, "   >>>>>>>>收到已读回执");
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            Log.e(tag, "   >>>>>>>>收到已送达回执");
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            // Changes are only logged; the list is not updated here.
            if (message.getType() == EMMessage.Type.IMAGE) {
                Log.e(tag, "onMessageChanged: 添加图片消息 22222");
            }
        }

    };

    /**
     * 加载消息
     */
    protected List<EMMessage> loadMessages() {
        // The true flag asks the SDK to create the conversation if none exists.
        conversation = EMClient.getInstance().chatManager().getConversation(chatUsername,
                ConversationTypes.toConversationType(chatType), true);
        // Opening the screen marks every message in this conversation as read.
        conversation.markAllMessagesAsRead();
        // 获取此会话的所有消息
        List<EMMessage> messagesList = conversation.getAllMessages();
        // Oldest message in memory, used as the anchor for loading the 20 messages before it from
        // the database; it is null when memory holds none.
        String msgId = messagesList.size() > 0 ? messagesList.get(0).getMsgId() : null;
        //从本地数据库加载更早的20条消息
        conversation.loadMoreMsgFromDB(msgId, 20);
        Log.e(tag, "getAllMessage:getAll = " + messagesList + "   size = " + messagesList.size() + " \n getMessageFromDB = " + conversation.getAllMessages());

        // Stops the spinner that a pull-down started, whether or not older messages were found.
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        List<EMMessage> messagesNew = null;
        // Paging rule: once the conversation holds more than pageSize (20) messages, only the
        // last page * pageSize entries of the in-memory list are returned. For example, on page 3
        // at most 60 entries are kept, and fewer if the list is shorter. At 20 or fewer, page
        // falls back to 1 and the whole list is returned.
        if (conversation.getAllMsgCount() > pageSize) {
            messagesNew = new ArrayList<>();
            for (int i = Math.max(0, messagesList.size() - page * pageSize); i < messagesList.size(); i++) {
                messagesNew.add(messagesList.get(i));
            }
        } else {
            page = 1;
            messagesNew = messagesList;
        }
        return messagesNew;
    }

    /**
     * 发送消息
     */
    private void sendTextMessage(String content) {
        // Without a group chat type set, the message goes as a single chat to chatUsername.
        EMMessage message = EMMessage.createTxtSendMessage(content, chatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // 如果是群聊，设置chattype,默认是单聊
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        // Added to the list right after sendMessage, so it shows without waiting for delivery.
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            listView.setSelection(messages.size() - 1);
        }
        // Clearing the text fires afterTextChanged, which hides the send button and shows the
        // picker again.
        inputEditText.setText("");
        inputEditText.clearFocus();
    }

    /**
     * 发送图片
     */
    private void sendImageMessage(String imageUrl) {
        Log.e(tag, "sendImgMessage: url = " + imageUrl);
        // Takes a local file path; the adapter later draws sent images from this local path.
        EMMessage message = EMMessage.createImageSendMessage(imageUrl, false, chatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        Log.e(tag, "sendImgMessage: message.body = " + message.getBody());
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            listView.setSelection(messages.size() - 1);
        }
        inputEditText.setText("");
        inputEditText.clearFocus();
    }

    /**
     * 发送即时消息
     */
    private void sendInstantMessage() {
        Log.e(tag, "linkToService: 发送即时消息");
        // Sends the page-enter notice without adding it to the list; onMessageReceived filters out
        // echoes of it.
        EMMessage message = EMMessage.createTxtSendMessage(pageEnterText, chatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when setupChat never ran, for example after a failed login.
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the image picker use this as their listener.
        switch (v.getId()) {
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.img_user_select:
                pickImage();
                break;
        }
    }


    /**
     * 拨打电话
     */
    private void showCallDialog(final String phone) {
        // Dialog without a title bar; the confirm button dismisses it and then dials, and the
        // cancel button only dismisses it.
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView message = dialog.findViewById(R.id.message);
        Button button = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        no.setText("取消");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        message.setText("确认拨打电话：" + phone + "吗？");
        button.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PhoneUtil.call(LawCounselAcitivity.this, phone);
            }
        });
        dialog.show();
    }


    //监听输入框内容变化
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks untrimmed text, so spaces alone show the send button even though a click on it
        // then sends nothing.
        if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
            sendButton.setEnabled(true);
            sendButton.setVisibility(View.VISIBLE);
            imageSelect.setVisibility(View.GONE);
        } else {
            imageSelect.setVisibility(View.VISIBLE);
            sendButton.setEnabled(false);
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * 清空消息
     */
    public void clearMessages() {
        Log.e(tag, "clearMessage: 清空数据");
        // Deletes the stored conversation and empties the list, but does not notify the adapter.
        conversation = EMClient.getInstance().chatManager().getConversation(chatUsername,
                ConversationTypes.toConversationType(chatType), true);
        conversation.clearAllMessages(); //全部清除
        messages.clear();
    }

    /**
     * 添加消息数据
     */
    public void appendMessages(List<EMMessage> emMessages) {
        // A null list is ignored, leaving the messages unchanged.
        if (emMessages != null) {
            messages.addAll(emMessages);
        }
    }

    /**
     * Matched in onActivityResult to tell the gallery result apart from other results.
     */
    private int requestCode = 100;

    private void pickImage() {
        Intent intent = null;
        // Below API 19 any content of type image is requested; from 19 on the image is picked from
        // external media storage.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            // 如果是直接从相册获取
            if (requestCode == this.requestCode && data != null) {
                Uri selectedImage = data.getData();
                handleImageUri(selectedImage);
            }
        }
    }

    protected void handleImageUri(Uri selectedImage) {
        // Resolves the picked content URI to a file path through the media DATA column.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getApplication().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // A missing path or the literal text "null" both count as not found and show a centred
            // toast.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(getApplication(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            // With no cursor the URI path is used as a file path, and the image is sent only if
            // that file exists.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getApplication(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }
    }

    /**
     * 消息列表适配器
     */

    class MessageAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<EMMessage> messages;

        public MessageAdapter(List<EMMessage> message, Context ctx) {
            // This is the activity's own list, so the activity's changes show after
            // notifyDataSetChanged.
            messages = message;
            context = ctx;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 only when the adapter's reference is null; otherwise the count comes from
            // the activity's list.
            return messages == null ? 0 : LawCounselAcitivity.this.messages.size();
        }

        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        public EMMessage getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Received messages use type 0 and all others, the sent ones, use type 1; with two
            // view types the ListView recycles rows only within the same type.
            return getMessage(position).direct() == EMMessage.Direct.RECEIVE ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ReceivedViewHolder receivedViewHolder = null;
            SentViewHolder sentViewHolder = null;
            final EMMessage message = LawCounselAcitivity.this.messages.get(position);
            int type = getItemViewType(position);
            // New rows are inflated for their type and keep a holder in the tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                if (type == 0) {
                    convertView = inflater.inflate(R.layout.item_message_received, parent, false);
                    receivedViewHolder = new ReceivedViewHolder();
                    receivedViewHolder.content = convertView.findViewById(R.id.tv_chatcontent);
                    receivedViewHolder.image = convertView.findViewById(R.id.tv_chatImage);
                    receivedViewHolder.layout = convertView.findViewById(R.id.left_layout);
                    convertView.setTag(receivedViewHolder);
                } else if (type == 1) {
                    convertView = inflater.inflate(R.layout.item_message_sent, parent, false);
                    sentViewHolder = new SentViewHolder();
                    sentViewHolder.content = convertView.findViewById(R.id.tv_chatcontent);
                    sentViewHolder.avatar = convertView.findViewById(R.id.iv_userhead);
                    sentViewHolder.image = convertView.findViewById(R.id.img_user_send);
                    convertView.setTag(sentViewHolder);

                    // The avatar is loaded from preferences only when a sent row is first
                    // inflated.
                    String url = SpUtils.getString(LawCounselAcitivity.this, "xxxx", "iconUrl");
                    if (url != null && !url.equals("")) {
                        ImageLoader.with(LawCounselAcitivity.this)
                                .load(url)
                                .crossFade()
                                .cacheStrategy(DiskCacheStrategy.ALL)
                                .into(sentViewHolder.avatar);
                    }

                }
            } else {
                if (type == 0) {
                    receivedViewHolder = (ReceivedViewHolder) convertView.getTag();
                } else if (type == 1) {
                    sentViewHolder = (SentViewHolder) convertView.getTag();
                }
            }

            // Only text and image messages are bound; rows for other types keep whatever a
            // recycled view showed.
            switch (message.getType()) {
                case TXT:
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    Log.e(tag, "获取消息的" + txtBody.getMessage());
                    if (type == 0) {
                        receivedViewHolder.content.setVisibility(View.VISIBLE);
                        receivedViewHolder.image.setVisibility(View.GONE);
                        receivedViewHolder.content.setText(txtBody.getMessage());
                    } else if (type == 1) {
                        sentViewHolder.content.setVisibility(View.VISIBLE);
                        sentViewHolder.image.setVisibility(View.GONE);
                        sentViewHolder.content.setText(txtBody.getMessage());
                        // Sent text rows load the avatar again from the URL read in initView.
                        ImageLoader.withContext(context)
                                .load(userIconUrl)
                                .crossFade()
                                .cacheStrategy(DiskCacheStrategy.ALL)
                                .into(sentViewHolder.avatar);
                    }
                    break;
                case IMAGE:
                    EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                    Log.e(tag, "thumbnailurl:" + imageBody.getThumbnailUrl());
                    if (type == 0) {
                        receivedViewHolder.content.setVisibility(View.GONE);
                        receivedViewHolder.image.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
                        // Image views take 4/7 of the screen width at half that height, using
                        // integer division: a 1080-pixel screen gives 617 by 308.
                        params.width = ScreenUtils.getScreenWidth(LawCounselAcitivity.this)*4/7;
                        params.height = params.width / 2;
                        receivedViewHolder.image.setLayoutParams(params);
                        // Received images preview the thumbnail URL, while sent images at 805 use
                        // the local file path.
                        bindPreviewClick(receivedViewHolder.image,imageBody.getThumbnailUrl());
                        ImageLoader.withContext(context)
                                .load(imageBody.getThumbnailUrl())
                                .cacheStrategy(DiskCacheStrategy.ALL)
                                .into(receivedViewHolder.image);
                    } else if (type == 1) {
                        sentViewHolder.content.setVisibility(View.GONE);
                        sentViewHolder.image.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
                        params.width = ScreenUtils.getScreenWidth(LawCounselAcitivity.this)*4/7;
                        params.height = params.width / 2;
                        sentViewHolder.image.setLayoutParams(params);
                        ImageLoader.withContext(context)
                                .load(imageBody.getLocalUrl())
                                .cacheStrategy(DiskCacheStrategy.ALL)
                                .into(sentViewHolder.image);
                        bindPreviewClick(sentViewHolder.image,imageBody.getLocalUrl());
                    }
                    break;
            }
            return convertView;
        }
    }

    /**
     * Replaces any earlier click listener on the view, so a recycled row previews its current
     * image.
     */
    private void bindPreviewClick(ImageView imageView, final String url){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(LawCounselAcitivity.this, R.style.MyDialogStyle);
                dialog.setContentView(R.layout.dialog_display_img);
                PhotoView photoView = dialog.findViewById(R.id.img);
                // A tap on the photo, or outside it, closes the preview.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        Log.e(tag, "onPhotoTap: x= " + x + "   y=" + y);
                        dialog.dismiss();
                    }

                    public void onOutsidePhotoTap() {
                        Log.e(tag, "onOutsidePhotoTap: ");
                        dialog.dismiss();
                    }
                });
                ImageLoader.with(LawCounselAcitivity.this)
                        .load(url)
                        .cacheStrategy(DiskCacheStrategy.ALL)
                        .into(photoView);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    /**
     * Caches the views of a received row so recycled rows avoid findViewById.
     */
    public static class ReceivedViewHolder {
        ImageView image;
        TextView content;
        LinearLayout layout;
    }

    /**
     * Caches the views of a sent row, including the avatar, across recycling.
     */
    public static class SentViewHolder {
        TextView content;
        ImageView avatar;
        ImageView image;
    }

    /**
     * 环信连接状态监听
     */
    public class ConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            Log.e(tag, "onConnected: 环信已连接");
        }

        @Override
        public void onDisconnected(final int error) {
            // Disconnect events are shown on the UI thread; code 207 shows an account-removed
            // toast, 803 a network toast, and any other code is silent.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (error == 207) {
                        ToastUtils.show(context, "账号被移除");
                    } else if (error == 803) {
                        ToastUtils.show(context, "网络问题,链接中断...");
                    }
                }
            });
        }
    }
}
