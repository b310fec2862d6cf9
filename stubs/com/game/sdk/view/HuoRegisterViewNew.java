/*
 * Stand-in for the register-view SDK's register view (not served here), with just its send-code
 * button h. Tapping h asks for a code; the SMS server being a stand-in, the request's callback
 * receives an answer at once. access$2000 shows the seconds left on h and keeps them as its tag:
 * above 0 h stays disabled and the next count follows a second later; at 0 h is enabled again.
 */
package com.game.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.game.sdk.domain.SmsSendResultBean;

public class HuoRegisterViewNew extends LinearLayout {

	final Button h;

	public HuoRegisterViewNew(Context context) {
		super(context);
		h = new Button(context);
		h.setText("获取验证码");
		h.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				new SmsSendCallback(HuoRegisterViewNew.this, getContext(), "sms").onDataSuccess(new SmsSendResultBean());
			}
		});
		addView(h);
	}

	static void access$2000(HuoRegisterViewNew view, int seconds) {
		view.h.setTag(seconds);
		view.h.setText(String.valueOf(seconds));
		view.h.setEnabled(seconds <= 0);
		if (seconds > 0) {
			view.postDelayed(new CountdownTask(view), 1000);
		}
	}
}
