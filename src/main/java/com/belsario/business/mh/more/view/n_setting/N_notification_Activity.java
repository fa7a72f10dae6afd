/*
 * Settings screen with three toggle buttons that all share one handler, which switches the JPush
 * service on or off for the whole app. Checking any toggle resumes push if it is stopped, and
 * unchecking any toggle stops it if it is running.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.belsario.AppBaseActivity;
import com.belsario.R;

public class N_notification_Activity extends AppBaseActivity implements OnCheckedChangeListener{
	
	
	private TextView titleView;			//标题     
	private ToggleButton mTogButton; 	// 声明ToggleButton对象
	private ToggleButton mTogButton302;	//声明302推送消息Toggle
	private ToggleButton mTogButton306; //声明306推送消息Toggle 
	private RelativeLayout n_302;		//302布局
	private RelativeLayout n_306;		//306布局

	
	public void backView(View v){
		this.finish();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// buttonView is not consulted, so unchecking mTogButton306, for example, stops push just
		// as unchecking mTogButton does. isPushStopped is checked first, so resumePush and
		// stopPush run only when the state changes.
		if(isChecked)
		{
			//判断是否停止推送
			if(JPushInterface.isPushStopped(getApplicationContext()))
				JPushInterface.resumePush(getApplicationContext()); // 重启推送服务
		}
		else
		{
			//判断推送是否仍在运行
			if(!JPushInterface.isPushStopped(getApplicationContext()))
				JPushInterface.stopPush(getApplicationContext());  
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.n_aty_notification);
		titleView = (TextView)findViewById(R.id.n_topbar_title);
		titleView.setText(R.string.nstr_comming_newmsg);		
		mTogButton = (ToggleButton) findViewById(R.id.mTogBtn); 	// 得到ToggleButton控件的引用
		// The checked state is not read from JPush here, so each toggle starts as the layout
		// defines it.
		mTogButton.setOnCheckedChangeListener(this); 						// 设置按键监听
		mTogButton302=(ToggleButton)findViewById(R.id.mTogBtn302);
		mTogButton302.setOnCheckedChangeListener(this);
		mTogButton306=(ToggleButton)findViewById(R.id.mTogBtn306);
		mTogButton306.setOnCheckedChangeListener(this);
		n_302 = (RelativeLayout)findViewById(R.id.n_rl_allow302);
		n_306 = (RelativeLayout)findViewById(R.id.n_rl_allow306);
		
	}

}
