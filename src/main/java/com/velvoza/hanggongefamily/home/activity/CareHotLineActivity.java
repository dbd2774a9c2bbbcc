/*
 * Shows a care hotline screen with a back button and a call button that opens the phone dialer
 * prefilled with a fixed number.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;

public class CareHotLineActivity  extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar_left_img)
    ImageView ivLeft;

    @OnClick({
            R.id.tv_call
    })
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_call:


                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:12345678"));
                startActivity(intent);


                break;
            default:
                break;
        }


    }



    @Override
    public void init() {
        tvTitle.setText("关爱服务热线");

        // The left toolbar image is made visible and closes the screen on tap, serving as the back
        // button.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_top_back_white));
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_hot_line;
    }
}
