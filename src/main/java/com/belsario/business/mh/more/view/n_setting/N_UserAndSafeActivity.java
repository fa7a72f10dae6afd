/*
 * Shows the account name and the current phone and email binding status, asking the server afresh
 * through CheckContactTask on every onResume. The task reports back through onContactStatus, which
 * fills the two labels from the status code and records the bind states and values; onFailure only
 * logs. Taps on the phone and email rows are handed to StartRelateClickListener and
 * StartRelateEmailClickListener.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.AppBaseActivity;
import com.belsario.R;
import com.belsario.core.account.UserManager;
import com.belsario.core.util.AppPrefs;
import com.belsario.core.util.SessionInfo;
import com.belsario.business.mh.more.binding.CheckContactTask;
import com.belsario.business.mh.more.binding.ContactListener;

/**
 * @类描述：安全与保护
 */
public class N_UserAndSafeActivity extends AppBaseActivity implements ContactListener{
    
    private TextView accountView;       //显示账号
    private TextView phoneTitleView;    //标题
    private TextView emailValueView;    //邮箱值
    private TextView phoneValueView;    //电话值
    private RelativeLayout phoneLayout; //手机布局
    private RelativeLayout emailLayout; //邮箱布局
    /**
     * Overwritten only when the status reports the email bound; a later not-bound status leaves
     * the previous address in place.
     */
    String emailAddress = null; //邮箱地址
    String phoneNumber = null;  //手机号
    /**
     * 1 means bound and 0 means not bound; onContactStatus sets both states.
     */
    int phoneBindState;                 //电话绑定状态
    int emailBindState;                 //邮箱绑定状态

    @Override
    public void onFailure() {
        // Labels and bind states keep their current values.
        System.out.println("检验绑定状态错误！");
    }
    
    /**
     * 获取当前账号下的绑定状态
     * ContactListener
     */
    @Override
    public void onContactStatus(String status,String email,String phone) {
        // Codes are matched with contains and tested in the order 504, 503, 502, 501, so the first
        // code found in the string wins. For example, "503" marks the phone not bound and shows
        // and stores the email.
        if(status.contains("504")){
            phoneValueView.setText(R.string.safe_notbinded);
            emailValueView.setText(R.string.safe_notbinded);
            phoneBindState=0;
            emailBindState=0;
        }
        else if(status.contains("503")){
            phoneValueView.setText(R.string.safe_notbinded);
            emailValueView.setText(email);
            phoneBindState=0;
            emailBindState=1;
            this.emailAddress = email;
        }
        else if(status.contains("502")){
            phoneValueView.setText(phone);
            emailValueView.setText(R.string.safe_notbinded);
            phoneBindState=1;
            emailBindState=0;
            this.phoneNumber = phone;
        }
        else if(status.contains("501")){
            phoneValueView.setText(phone);
            emailValueView.setText(email);
            phoneBindState=1;
            emailBindState=1;
            this.emailAddress = email;
            this.phoneNumber = phone;
        }
        else {
            // A status without any of the four codes leaves labels and states unchanged.
            Toast.makeText(this, "检验绑定状态错误！", Toast.LENGTH_SHORT).show();
        }
    }
    
    public void backView(View v){
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_aty_userandsafe);
        
        phoneValueView =(TextView)findViewById(R.id.n_tv_phonenumber);
        emailValueView = (TextView)findViewById(R.id.n_tv_emailaddress);
        phoneTitleView = (TextView)findViewById(R.id.n_topbar_title);
        phoneTitleView.setText(R.string.nstr_userandsafe);
        accountView =(TextView)findViewById(R.id.n_tv_account);
        // The account label is set once in onCreate from UserManager and is not refreshed on
        // resume.
        accountView.setText(UserManager.getInstance(this).getUsername());
        
        phoneLayout = (RelativeLayout)findViewById(R.id.n_rl_phonenumber);
        phoneLayout.setOnClickListener(new StartRelateClickListener(this));
        emailLayout = (RelativeLayout)findViewById(R.id.n_rl_emailaddress);
        emailLayout.setOnClickListener(new StartRelateEmailClickListener(this));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Running here rather than in onCreate refreshes the labels each time the screen returns
        // to the front.
        new CheckContactTask(this,this,AppPrefs.getBaseUrl(this)+
                "/zftal-mobile/webservice/mh/MobileManageXMLService",
                SessionInfo.getSession(getApplicationContext()));
    }
    
}
