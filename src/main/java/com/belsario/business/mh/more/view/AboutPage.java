package com.belsario.business.mh.more.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.mh.more.controller.AboutPageFun;
import com.belsario.core.util.AppPrefs;

/**
 * 关于我们
 *
 */
public class AboutPage extends AboutPageFun implements View.OnClickListener {

	private TextView versionText = null; // 版本号
	private TextView titleText; // 标题
	private TextView copyrightText = null; // 版权信息
	private RelativeLayout websiteLayout = null; // 站点
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.page_about);
    	titleText = (TextView)findViewById(R.id.n_topbar_title);
    	titleText.setText(R.string.str_tv_about);
    	// 版本号
    	versionText = (TextView) findViewById(R.id.tv_about_software_version_text);
    	versionText.setText(getVersionText());
		// 站点
    	websiteLayout = (RelativeLayout) findViewById(R.id.rl_about_belsario_web);
    	// 版权信息
    	copyrightText = (TextView) findViewById(R.id.tv_copyRightInfo);
    	copyrightText.setText(AppPrefs.getCopyright(AboutPage.this));
    	
    	// addListeners sets the listener on websiteLayout, so it must run after that field is
    	// looked up above; called earlier, it would dereference null.
    	addListeners();
    	
    	// 配置了学校名称时显示学校的logo和信息
         if (!TextUtils.isEmpty(AppPrefs.getSchoolName(AboutPage.this))) {
         	ImageView iv_logo = (ImageView) findViewById(R.id.iv_about_logo);
         	iv_logo.setImageResource(R.drawable.icooajw);
         	  ((TextView) findViewById(R.id.school_show_title)).setText(AppPrefs.getSchoolName(AboutPage.this));
         	  
         	  ((TextView) findViewById(R.id.tv_about_belsario_web_text)).setText(AppPrefs.getWebsiteText(AboutPage.this));
         }
    }
    
    /**
     * Takes a View so it matches the click-handler signature; its only effect is to finish this
     * activity.
     */
    public void backView(View view){
    	finish();
    }

    /**
     * 设置监听事件
     */
	private void addListeners() {
		websiteLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The website row is the only view that addListeners registers, so it is the only id
		// handled here.
		if (v.getId() == R.id.rl_about_belsario_web) {
			openWebsite();
		}
	}

}
