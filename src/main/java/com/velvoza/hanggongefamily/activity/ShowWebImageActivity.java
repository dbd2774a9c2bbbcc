/*
 * Shows an image whose address arrives in the "image" intent extra: the address is displayed as
 * text at once, while a background thread downloads and decodes the image and hands the bitmap to
 * the UI thread for a zoomable view.
 */
package com.velvoza.hanggongefamily.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.selfview.ZoomableImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 显示网络图片
 * ShowWebImageActivity
 */
public class ShowWebImageActivity extends BaseActivity{

	private TextView pathView=null;
	private String imageUrl=null;
	private ZoomableImageView imageView=null;
	
	/**
	 * The image address comes from the "image" extra and is also shown as text. An IOException,
	 * or content that cannot be decoded, only leaves the image empty.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_webimage);
		imageUrl=getIntent().getStringExtra("image");
		pathView=findViewById(R.id.show_webimage_imagepath_textview);
		pathView.setText(imageUrl);
		imageView=findViewById(R.id.show_webimage_imageview);
		// The download runs on its own thread because Android rejects network access on the main
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BitmapDrawable bd=(BitmapDrawable)loadRemoteDrawable(imageUrl);
					if (bd == null) {
						return;
					}
					final Bitmap bitmap=bd.getBitmap();
					// Views may only be touched on the UI thread, so the decoded bitmap is posted
					// back there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Opens the URL, casts its content to an InputStream and decodes it with
	 * Drawable.createFromStream, which returns null for undecodable data. A malformed or null
	 * address throws MalformedURLException, an IOException.
	 */
	public static Drawable loadRemoteDrawable(String urlString) throws IOException{
		URL url = new URL(urlString);
		Drawable drawable = Drawable.createFromStream(  
		        (InputStream)url.getContent(), "src");  
		return  drawable;
	}
}
