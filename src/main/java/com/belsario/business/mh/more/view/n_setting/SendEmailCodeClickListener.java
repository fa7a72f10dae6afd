/*
 * Validates the fragment's trimmed input when the submit button is tapped. Empty text, or text
 * that does not match Patterns.EMAIL_ADDRESS, gets a toast; anything else goes to the fragment's
 * OnValueChangedListener.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

class SendEmailCodeClickListener implements View.OnClickListener {
    
    final EmailVerifyFragment fragment;
    
    SendEmailCodeClickListener(EmailVerifyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        String emailString=fragment.emailEdit.getText().toString().trim();
        if(TextUtils.isEmpty(emailString)){
            Toast.makeText(fragment.getActivity(), "请输入邮箱", Toast.LENGTH_SHORT).show();
        }else if(!TextUtils.isEmpty(emailString)&&!Patterns.EMAIL_ADDRESS.matcher(emailString).matches()){
            Toast.makeText(fragment.getActivity(), "请正确输入邮箱", Toast.LENGTH_SHORT).show();
        }else{
            if(fragment.valueChangedListener!=null){
                fragment.valueChangedListener.onValueChanged(emailString);
            }
        }
    }
}
