/*
 * Shows a three-page swipeable intro of full-screen images and moves on to the login screen when
 * the last image is tapped. initView builds one ImageView per drawable and hands the list to
 * ImagePagerAdapter on the ViewPager. It attaches the only click handler to the third image, so
 * swiping through the pages alone never leaves this screen.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.ImagePagerAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private List<ImageView> imageViews;
    private int[] imageIds;
    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private Context context;
;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);
        context = this;
        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        imageIds = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three};
        imageViews = new ArrayList<ImageView>();
        // The bound 3 is fixed and must stay in step with imageIds. A longer array would silently
        // drop pages, and a shorter one would throw on imageIds[i].
        for(int i = 0 ;i<3;i++)
        {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imageIds[i]);
            imageViews.add(imageView);
        }
        adapter = new ImagePagerAdapter(imageViews,this);
        viewPager.setAdapter(adapter);
        imageViews.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The value stored under the key registeredID is only logged. An empty value
                    // adds a failure message but does not stop the move to login.
                    String registrationID =  SpUtils.getString(context,"xxxx","registeredID");
                    if(StringUtils.isEmpty(registrationID)){

                        LogUtils.debug("yi"," guide极光推送标示初始化失败");
                    }
                    LogUtils.debug("yi"," guide极光推送标示初始化="+registrationID);
                    Intent intent = new Intent(GuideActivity.this,LoginActivity.class);
                    // markNotFirstLaunch runs before the login screen starts. finish then removes
                    // this screen, so Back from login does not return to the intro.
                    markNotFirstLaunch();
                    startActivity(intent);
                    finish();

            }
        });
    }
}
