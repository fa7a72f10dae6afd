/*
 * Activity whose whole content is an image view showing the bundled qrcode drawable; it has no
 * input and no state.
 */
package com.belsario.business.qrcodepage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.belsario.R;

/**
 * 二维码页：显示应用的二维码图片
 */
public class QRCodePage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView qrcodeImage = new ImageView(this);
		qrcodeImage.setImageResource(R.drawable.qrcode);
		setContentView(qrcodeImage);
	}
}
