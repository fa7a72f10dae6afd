/*
 * Settings screen whose rows all dispatch through one onClick to version checking, the safety
 * page, notification settings, cache clearing, suggestions, about, and login or logout. Most of
 * these actions are carried out by methods inherited from New_Setting_Fun. On each onResume it
 * calls refresh, requests the binding status through CheckContactTask, and relabels the login row
 * by login state; onContactStatus and onFailure turn the answer into the protection label and
 * icon. The update dialog is created only when the version row is tapped, and its button and
 * back-key callbacks lead to the inherited startUpdate and cancelUpdate or to closing the dialog.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.mh.login.view.N_MHLoginAty;
import com.belsario.business.mh.login.view.N_MHLogoutsAty;
import com.belsario.business.mh.more.binding.CheckContactTask;
import com.belsario.business.mh.more.binding.ContactListener;
import com.belsario.business.mh.more.controller.New_Setting_Fun;
import com.belsario.core.account.UserManager;
import com.belsario.core.util.AppPrefs;
import com.belsario.core.util.SessionInfo;
import com.belsario.core.view.AlertDialog;
import com.belsario.core.view.UpdateDialog;
import com.belsario.core.view.UpdateDialog.OnUpdateteClickListener;
import com.belsario.core.view.UpdateDialog.UpdateDialogOnKeyDownListener;

/**
 * @类描述：设置页面
 */
public class New_Setting_Activity extends New_Setting_Fun implements
        OnClickListener, ContactListener, OnUpdateteClickListener,
        UpdateDialogOnKeyDownListener {

    private RelativeLayout checkVersionLayout;// 检查版本布局
    private RelativeLayout userSafeLayout;    // 安全与保护布局
    private RelativeLayout notificationLayout;// 消息通知布局
    private RelativeLayout clearCacheLayout;  // 清除缓存布局
    private RelativeLayout postSuggestLayout; // 提交建议布局
    private RelativeLayout aboutUsLayout;     // 关于我们布局
    private RelativeLayout logoutLayout;      // 退出登录布局
    private ImageView newVersionIcon;         // 最新版本图标
    private TextView protectStatusView;       // 保护显示组件
    private TextView loginView;               // 登录
    private ImageView protectIcon;            // 保护图标
    
    /**
     * Null until the version row is tapped; showUpdateDialog and showForceUpdateDialog use it
     * without a null check, so they rely on setUpdateDialog having run.
     */
    private UpdateDialog updateDialog = null; //更新显示对话框
    
    /**
     * 初始化Views
     */
    private void initViews() {
        newVersionIcon = (ImageView) findViewById(R.id. n_iv_newversion);
        checkVersionLayout = (RelativeLayout) findViewById(R.id.n_rl_checkversion);
        userSafeLayout = (RelativeLayout) findViewById(R.id.n_rl_userandsafe);
        notificationLayout = (RelativeLayout) findViewById(R.id.n_rl_notification);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.n_rl_clearcache);
        postSuggestLayout = (RelativeLayout) findViewById(R.id.n_rl_postsuggest);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.n_rl_aboutus);
        logoutLayout = (RelativeLayout) findViewById(R.id.n_rl_loginout);
        protectStatusView = (TextView) findViewById(R.id.n_tv_pro);
        protectIcon = (ImageView) findViewById(R.id.n_iviv_pro);
        loginView = (TextView) findViewById(R.id.textView6);
    }

    /**
     * 初始化Listeners
     */
    private void initListeners() {
        checkVersionLayout.setOnClickListener(this);
        userSafeLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        postSuggestLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    /**
     * 返回
     * @param v 返回按钮
     */
    public void backView(View v) {
        backView();
    }
    
    /**
     * 判断邮箱或手机是否绑定
     * @param status 状态
     * email 邮箱账号
     * phone 手机号码
     */
    @Override
    public void onContactStatus(String status,String email,String phone) {
        // Only exact matches of "501", "502" or "503" count as protected. "504", any other text,
        // and a code with extra characters around it all show the not-protected state; for
        // example, "504" hides the icon. N_UserAndSafeActivity instead matches codes with
        // contains.
        if ("503".equals(status) || "502".equals(status) || "501".equals(status)) {
            System.out.println("绑定状态检查");
            protectStatusView.setText("已保护");
            protectIcon.setVisibility(View.VISIBLE);
        } else {
            protectStatusView.setText("未保护");
            protectIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure() {
        // A failed request shows the same not-protected state as status 504.
        protectStatusView.setText("未保护");
        protectIcon.setVisibility(View.GONE);
    }
    
    public void setUpdateDialog(UpdateDialog updateDialog){
        this.updateDialog=updateDialog;
        // Registers this activity for the dialog's update, cancel and key callbacks, so it has to
        // be called before the dialog is shown.
        this.updateDialog.setOnUpdateteClickListener(this);
        this.updateDialog.setUpdateDialogOnKeyDownListener(this);
    }
    /**
     *显示提示更新dialog界面 
     *@param content 更新内容
     */
    @Override
    public void showUpdateDialog(String content){
        updateDialog.showUpdateDialog(content);
    }
    
    /**
     *强制更新 
     */
    @Override
    public void showForceUpdateDialog(String content){
        updateDialog.showUpdateDialog(content);
    }
    
    @Override
    public void showNewVersionIcon() {
        newVersionIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewVersionIcon() {
        newVersionIcon.setVisibility(View.GONE);
    }

    /**
     * 版本检查回调
     */
    @Override
    public void onCheckUpdate() {
        handleCheckUpdate();
    }

    /**
     * UpdateDialogOnKeyDownListener 对话框响应事件处理 
     */
    @Override
    public boolean UpdateDialogOnKeyDownClick(int keyCode, KeyEvent event) {
        // Back closes the dialog and consumes the key; any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateDialog.OnClose();
            return true;
        }
        return false;
    }

    /**
     * OnUpdateteClickListener 更新
     */
    @Override
    public void onUpdateClick() {
        startUpdate();
    }

    @Override
    public void onCancelUpdateClick() {
        // The null check lets this run even if no dialog was ever set; cancelUpdate runs in both
        // cases.
        if (updateDialog != null) {
            updateDialog.OnClose();
        }
        cancelUpdate();
    }
    
    /**
     * 监听器事件，用于控制不同布局触发事件         
     */
    @Override
    public void onClick(View view) {
        if (R.id.n_rl_checkversion == view.getId()) {
            // A new dialog is made on every tap and registered before checkVersion, so it exists
            // by the time any update callback arrives.
            setUpdateDialog(new UpdateDialog(this, R.style.MyDialog));                     
            checkVersion();
        } else if (R.id.n_rl_userandsafe == view.getId()) {
            startActivity(new Intent(this, N_UserAndSafeActivity.class));
        } else if (R.id.n_rl_notification == view.getId()) {
            showNotificationSetting();
        } else if (R.id.n_rl_clearcache == view.getId()) {
            clearCache();
        } else if (R.id.n_rl_postsuggest == view.getId()) {
            postSuggestion();
        } else if (R.id.n_rl_aboutus == view.getId()) {
           showAboutUs();
        } else if (R.id.n_rl_loginout == view.getId()) {

            // When logged in, asks for confirmation with a dialog whose positive button runs
            // LogoutClickListener. Otherwise opens N_MHLogoutsAty when a username is remembered,
            // or the login screen with type "TAG_Login" when there is none.
            if (UserManager.getInstance(this).isLogin()) {
                new AlertDialog(this)
                        .builder()
                        .setTitle("您确认要退出吗?")
                        .setPositiveButton("确定",
                                new LogoutClickListener(this))
                        .setNegativeButton("取消",
                                new EmptyClickListener(this)).show();
            } else {
                if (UserManager.getInstance(this).getUsername() != null) {
                    startActivity(new Intent(this, N_MHLogoutsAty.class));
                } else {
                    Intent intent = new Intent(this, N_MHLoginAty.class);
                    intent.putExtra("type", "TAG_Login");
                    startActivity(intent);
                }
                // The slide animation applies to whichever of the two screens was just started.
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_aty_setting);
        // 初始化控件
        initViews();
        // initViews has to run first, since initListeners uses the fields it fills.
        initListeners();
    }
    
    /**
     * 请求账号信息
     */
    private void requestAccountInfo(){
        // Uses AppPrefs.getServerUrl where N_UserAndSafeActivity uses getBaseUrl for the same
        // service path.
        new CheckContactTask(this,this,
                AppPrefs.getServerUrl(this)+"/zftal-mobile/webservice/mh/MobileManageXMLService",
                SessionInfo.getSession(getApplicationContext()));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
        // 请求获得绑定状态
        requestAccountInfo();
        // The login row text is recomputed on every resume, so it follows logins and logouts done
        // on other screens.
        if (UserManager.getInstance(this).isLogin()) {
            loginView.setText("退出登录");
        } else {
            loginView.setText("登 录");
        }
    }
    
    
}
