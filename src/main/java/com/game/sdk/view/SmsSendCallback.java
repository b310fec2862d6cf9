/*
 * Handles the decoded result of a send request for the register view: only a non-null result calls
 * HuoRegisterViewNew.access$2000 with 60, and a null result leaves the view unchanged.
 */
package com.game.sdk.view;

import android.content.Context;

import com.game.sdk.domain.SmsSendResultBean;
import com.game.sdk.http.HttpCallbackDecode;

class SmsSendCallback extends HttpCallbackDecode<SmsSendResultBean> {
    final HuoRegisterViewNew huoRegisterView;
    SmsSendCallback(HuoRegisterViewNew registerView, Context context, String tag)
    {
        super(context, tag);
        this.huoRegisterView = registerView;
    }
    
    /**
     * Runs for a decoded response and only delegates, so the null check lives in handleSendResult.
     */
    public void onDataSuccess(SmsSendResultBean obj)
    {
        handleSendResult(obj);
    }
    
    public void handleSendResult(SmsSendResultBean resultBean)
    {
        if(resultBean != null)
        {
            // Start the 60 second resend countdown
            HuoRegisterViewNew.access$2000(huoRegisterView, 60);
        }
    }
}
