/*
 * Stand-in for the Easemob help desk UI, written for this app from the app's own calls; not the
 * vendor's code. A plain chat screen: the conversation with the service number in the arguments
 * ("extra_service_im_number", title "extra_title_name"), kept in memory; no agent answers here.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the conversation with the service number from the arguments as plain text lines, with an
 * input bar that sends text into the in-memory chat. Unlike the library's chat screen, it lists
 * only text bodies and registers no message listener, so the list reloads only when the view is
 * created and after each send.
 */
public class ChatFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private String serviceNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        serviceNumber = args.getString("extra_service_im_number", "");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(args.getString("extra_title_name", ""));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, serviceNumber));
                    input.setText("");
                    show();
                }
            }
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        show();
        return root;
    }

    private void show() {
        List<EMMessage> messages = EMClient.getInstance().chatManager()
                .getConversation(serviceNumber, EMConversation.EMConversationType.Chat, true).getAllMessages();
        adapter.clear();
        for (EMMessage m : messages) {
            if (m.getBody() instanceof EMTextMessageBody) {
                adapter.add(((EMTextMessageBody) m.getBody()).getMessage());
            }
        }
    }
}
