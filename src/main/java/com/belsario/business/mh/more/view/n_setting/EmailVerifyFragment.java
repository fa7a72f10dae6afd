/*
 * Page that shows the address stored in the host N_Relation_Activity and collects a value in an
 * input field. Its submit button goes through SendEmailCodeClickListener, which checks the value
 * and hands it to the OnValueChangedListener given at construction.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belsario.R;

public class EmailVerifyFragment extends Fragment {

    private Button postButton;
    private TextView emailText;
    
    EditText emailEdit;
    /**
     * Null when the no-argument constructor is used; SendEmailCodeClickListener then validates the
     * input but passes it nowhere.
     */
    OnValueChangedListener valueChangedListener;
    
    // For the framework when it restores the activity; N_Relation_Activity.onCreate then puts a
    // new page in its place.
    public EmailVerifyFragment(){
    }
    
    public EmailVerifyFragment(OnValueChangedListener valueChangedListener){
        this.valueChangedListener=valueChangedListener;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView=inflater.inflate(R.layout.n_fmg_email_yzm, container, false);

        emailText=(TextView)contentView.findViewById(R.id.emailText);
        // The cast requires the host to be N_Relation_Activity; getEmail returns the address kept
        // by onEmailRelateClick, or else the m_email extra.
        emailText.setText(((N_Relation_Activity)getActivity()).getEmail());
        
        emailEdit=(EditText)contentView.findViewById(R.id.fmg_et_yzm);
        emailEdit.requestFocus();
        emailEdit.setOnClickListener(new EmailInputClickListener(this));
        
        postButton=(Button)contentView.findViewById(R.id.btn_post_yzm);
        postButton.setOnClickListener(new SendEmailCodeClickListener(this));
        
        return contentView;
    }
}
