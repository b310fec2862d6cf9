/*
 * Handler that turns numbered messages into SDK and reporting calls on the thread whose Looper it
 * was created on. Fendedex.onCreate creates it, so that is the main thread. Codes 1–5 and 10 drive
 * login, payment, role info, account change, registration success and toasts. Codes 101–108 drive
 * reporting through GameSendDataPT, but 103–107 only log. The nested payload classes travel in
 * msg.obj, and handleMessage casts obj to the type its code expects, so a sender must pair each
 * what value with the matching payload. The activity is held weakly so queued messages don't keep
 * it reachable.
 */
package com.fendedex.rexue.tc;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class NewGameHandler extends Handler
{
	/**
	 * LOGIN and CHANGEUSER need no payload, PAY needs a PayMessage and USERINFO needs a
	 * UserInfoMessage.
	 */
	public static final int HANDLER_LOGIN = 1;
    public static final int HANDLER_PAY = 2;
    public static final int HANDLER_USERINFO = 3;
    public static final int HANDLER_CHANGEUSER = 4;

    /**
     * Only 101, 102 and 108 call GameSendDataPT; handleMessage just logs 103–107.
     */
    public static final int HANDLER_SENDLOGIN = 101;
    public static final int HANDLER_SENDENTERGAME = 102;
    public static final int HANDLER_SenduserLevelChange = 103;
    public static final int HANDLER_SendcopyLevelChange = 104;
    public static final int HANDLER_SendPowerChange = 105;
    public static final int HANDLER_SendUserAction = 106;
    public static final int HANDLER_SendSatffChange = 107;
    public static final int HANDLER_SendErrorData = 108;
    
    /**
     * DIALOG needs a DialogMessage and ONREGISTER needs a RegisterMessage in msg.obj.
     */
    public static final int HANDLER_DIALOG = 10;
    public static final int HANDLER_ONREGISTER = 5;
    
    /**
     * get() returns null once the activity has been collected.
     */
    private WeakReference<Fendedex> mActivity;

    /**
     * Payload for HANDLER_DIALOG: the toast text.
     */
    public static class DialogMessage {
        public String message;

        public DialogMessage(String message) {
           this.message=message;
        }
    }
    
    /**
     * Payload for HANDLER_ONREGISTER: the uid passed to CommonSDK_Utils.loginAccountSuc2.
     */
    public static class RegisterMessage {
    	public String uid;

        public RegisterMessage(String uid) {
           this.uid=uid;
        }
    }

    /**
     * Payload for HANDLER_PAY. The constructor stores price as payAmount, name as goodsName,
     * remark as goodsDesc and id as goodsId, so argument order matters.
     */
    public static class PayMessage {
    	public String orderId;
        public float payAmount;
        public String goodsName;
        public String goodsDesc;
        public String goodsId;

        public PayMessage(String orderId, float price, String name, String remark, String id)
        {
        	this.orderId=orderId;
            this.payAmount = price;
            this.goodsName = name;
            this.goodsDesc = remark;
            this.goodsId = id;
        }
    }
    
    /**
     * Payload for HANDLER_USERINFO. Fields go to UserInformation2 in declaration order, and only
     * serverId is numeric.
     */
    public static class UserInfoMessage {
    	public String roleId;
    	public String roleName;
    	public String roleLv;
    	public int serverId;
    	public String serverName;
    	public String vip;
    	public String gold;
    	public String serverTime;

        public UserInfoMessage(String roleId, String roleName, String roleLv,
        		int serverId, String serverName, String vip, String gold, String serverTime)
        {
            this.roleId = roleId;
            this.roleName = roleName;
			this.roleLv = roleLv;
			this.serverId = serverId;
			this.serverName = serverName;
			this.vip = vip;
			this.gold = gold;
			this.serverTime = serverTime;
        }
    }

    public NewGameHandler(Fendedex activity)
    {
        mActivity = new WeakReference<Fendedex>(activity);
    }

    /**
     * The activity must still be reachable when this runs, because its application context
     * supplies the toast.
     */
    private void showDialog(Message message)
    {
        final Fendedex activity = mActivity.get();
        DialogMessage obj = (DialogMessage) message.obj;
        Toast toast = Toast.makeText(activity.getApplicationContext(), obj.message
                , Toast.LENGTH_SHORT);
        toast.show();
        
    }

	@Override
	public void handleMessage(Message msg) 
	{
		// Unknown codes fall through and do nothing. A payload of the wrong type throws
		// ClassCastException on the handler's thread.
		switch (msg.what) 
		{
			case HANDLER_DIALOG:	
			{
				Log.d("handleMessage", "handleMessage--------------dialog");
				showDialog(msg);
				break;
			}
			case HANDLER_ONREGISTER:	
			{
				Log.d("handleMessage", "handleMessage--------------onRegister");
				RegisterMessage obj = (RegisterMessage) msg.obj;
				CommonSDK_Utils.loginAccountSuc2(obj.uid);
				break;
			}
			case HANDLER_LOGIN:	
			{
				Log.d("handleMessage", "handleMessage--------------login");
				CommonSDK_Utils.Login2();
				break;
			}
			case HANDLER_PAY:	
			{
				Log.d("handleMessage", "handleMessage--------------pay");
				// For example, what=2 with new PayMessage("A1", 6.0f, "n", "d", "g") calls
				// Pay2("A1", 6.0f, "n", "d", "g").
				PayMessage obj = (PayMessage) msg.obj;
				CommonSDK_Utils.Pay2(obj.orderId,obj.payAmount, obj.goodsName, obj.goodsDesc, obj.goodsId);
				break;
			}
            case HANDLER_USERINFO:	
			{
				Log.d("handleMessage", "handleMessage--------------userinfo");
				UserInfoMessage obj = (UserInfoMessage) msg.obj;
				CommonSDK_Utils.UserInformation2(obj.roleId, obj.roleName, obj.roleLv, obj.serverId, obj.serverName, obj.vip, obj.gold, obj.serverTime);
				break;
			}
            case HANDLER_CHANGEUSER:	
			{
				Log.d("handleMessage", "handleMessage--------------change");
				CommonSDK_Utils.ChangeUser2();
				break;
			}
            
            case HANDLER_SENDLOGIN:	
			{
				Log.d("handleMessage", "handleMessage--------------SendLogin");
				GameSendDataPT.SendLogin2();
				break;
			}
            case HANDLER_SENDENTERGAME:	
			{
				Log.d("handleMessage", "handleMessage--------------SendEnterGame");
				GameSendDataPT.SendEnterGame2();
				break;
			}
            // Codes 103–107 only log; no SDK or reporting call is made.
            case HANDLER_SenduserLevelChange:	
			{
				Log.d("handleMessage", "handleMessage--------------SenduserLevelChange");
				break;
			}
            case HANDLER_SendcopyLevelChange:	
			{
				Log.d("handleMessage", "handleMessage--------------SendcopyLevelChange");
				break;
			}
            case HANDLER_SendPowerChange:	
			{
				Log.d("handleMessage", "handleMessage--------------SendPowerChange");
				break;
			}
            case HANDLER_SendUserAction:	
			{
				Log.d("handleMessage", "handleMessage--------------SendUserAction");
				break;
			}
            case HANDLER_SendSatffChange:	
			{
				Log.d("handleMessage", "handleMessage--------------SendSatffChange");
				break;
			}
            case HANDLER_SendErrorData:	
			{
				Log.d("handleMessage", "handleMessage--------------GameErrorData");
				GameSendDataPT.GameErrorData2(); 
				break;
			}
		}
		
	}
	
}
