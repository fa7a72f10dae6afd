/*
 * Logic behind the suggestion page: it posts the text as a suggest call, toasts whether the server
 * took it, and then lets the subclass finish.
 */
package com.belsario.business.mh.more.controller;

import android.widget.Toast;

import com.belsario.AppBaseActivity;
import com.belsario.business.mh.more.binding.ServiceTask;
import com.belsario.core.util.AppPrefs;
import com.belsario.core.util.SessionInfo;

import java.util.Map;

/**
 * 意见建议的业务逻辑
 */
public abstract class SuggestPageFun extends AppBaseActivity {

	public abstract void onSubmitComplete();

	/**
	 * 把意见提交到服务器，完成后调用onSubmitComplete
	 */
	public void submitSuggest(String content) {
		new ServiceTask(this, AppPrefs.getBaseUrl(this) + ServiceTask.SERVICE_PATH,
				SessionInfo.getSession(this), "method", "suggest", "content", content) {
			@Override
			protected void onAnswer(Map<String, String> answer) {
				Toast.makeText(SuggestPageFun.this, accepted(answer) ? "提交成功" : "提交失败", Toast.LENGTH_SHORT).show();
				// Runs after success and failure alike, so the subclass cannot tell them apart
				// from this call.
				onSubmitComplete();
			}
		};
	}
}
