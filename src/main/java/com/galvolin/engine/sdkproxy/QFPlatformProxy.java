/*
 * Connects the Galvolin platform layer to the U8 SDK: the constructor starts U8 initialization
 * and routes its login, init, logout and payment callbacks into Galvolin controller events, and
 * it forwards Activity lifecycle events back to U8SDK. The inner user, payment and toolbar
 * proxies, installed by createManager, turn Galvolin requests into U8Platform calls. Payment goes
 * from a server-side order in doPay to U8Platform.pay and comes back through onPayResult. State is
 * shared between these paths through the outer fields: the last order and product ids, the notify
 * URL and the VIP level.
 */
package com.galvolin.engine.sdkproxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Log;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.event.Handle;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.exevent.ActivityConfigurationChangedEvent;
import com.galvolin.event.exevent.ActivityNewIntentEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityRestartEvent;
import com.galvolin.event.exevent.ActivityResultEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.exevent.ActivityStartEvent;
import com.galvolin.event.exevent.ActivityStopEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;
import com.galvolin.network.CreateOrderRequest;
import com.galvolin.network.TPLoginRequest;
import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.utils.EncryptUtils;
import com.u8.sdk.verify.UToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QFPlatformProxy extends GalvolinPlatform {
/**
 * Written when a server order is created and read later by the U8 pay-success callback. Only the
 * latest order is kept, so a second purchase started before the first one reports back overwrites
 * these values.
 */
private String gaveGameOrderID;
private String gaveGameProductId;
/**
 * Payment notify URI taken from the order-creation response and passed on to U8 as the pay notify
 * URL.
 */
private String url =null;
/**
 * VIP level cached by updateGameUserInfo so that doPay can send it. It stays 0 until game user
 * info has been reported.
 */
private int vipLevel;

	public QFPlatformProxy(GalvolinRunConfig config, final PlatformInitCompleteCallback callback) {
		super(config, callback);
		// The listener is registered once, here, and stays active for the process. Its callbacks
		// hold no state of their own: they read and write the outer fields and use the
		// toolbarManager assigned in createManager.
		U8Platform.getInstance().init((Activity) config.getContext(),new U8InitListener(){
            @Override
            public void onLoginResult(int code, UToken uToken) {
                // Only U8 codes 4 and 5 are handled. Any other code is ignored, so no login event
                // is fired for it.
                switch (code){
                    case 4:
                    	 Log.e("qingfengtest", "dengluchenggong");
                        //"登录成功"
                        UToken data = U8SDK.getInstance().getUToken();
                        Log.e("qingfengtest", ""+data.getUserID());
                        // The uid is sent to the Galvolin server as tp_uid, and the U8 token is
                        // passed as the login token.
                        String uid = ""+ data.getUserID();
                        String token = data.getToken();
                        // The signed string joins the fields with no separators. For example,
                        // userID 42 and token "abc" give "userID=42token=abc" followed by the app
                        // key, and the MD5 of that string goes out as "sign".
                        StringBuilder sb = new StringBuilder();
                	    sb.append("userID=").append(data.getUserID())
                	      .append("token=").append(data.getToken())
                	      .append(U8SDK.getInstance()
                	      .getAppKey());
                	    String sign = EncryptUtils.md5(sb.toString());
                		Map extInfo = new HashMap();
                		extInfo.put("tp_uid", uid);
                		extInfo.put("sign", sign);
                		// Server-side verification of the U8 login. Success hands the
                		// server-issued uid, nick, token and sign to the controller. Failure fires
                		// a login event with status 2 and the server message.
                		new TPLoginRequest("qingfeng", token, extInfo) {
                            @Override
                            protected void onLoginFailed(String msg) {
                                GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(2, null, msg));
                            }

							@Override
							protected void onLoginSuccess(String uid,
									String nick, String tk, String sign,
									String extInfo) {
								GalvolinController
								.getInstance()
								.notifyTokenLoginSuccess(uid,nick,tk,sign,extInfo);
							}
                        }.connect();
                        break;
                    case 5:
                    	Log.e("qingfeng", "denglushibai");
                        //"登录失败"
                        GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(2, null));
                        break;
                }
            }

            @Override
            public void onInitResult(int code, String s) {
                // The init outcome is reported to the platform callback on the main thread: 0 for
                // U8 code 1 and -2 for code 2. Other codes never complete the callback.
                switch (code){
                    case 1:
                        //"初始化成功"
                    	 GalvolinController.getInstance().post2MainThread(new Runnable() {
                        	@Override
							public void run() {
                        		callback.onPlatformInitComplete(0);
                        	}
				      });
                        break;
                    case 2:
                       //"初始化失败"
                             GalvolinController.getInstance().post2MainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onPlatformInitComplete(-2);
                                    }
                              });
                        break;
                }
            }

            @Override
            public void onSwitchAccount(UToken U8User) {
                //"切换账号回调"
            	Log.e("qingfengtest", "onswitchAccountdiaoyong");
            

            }

            @Override
            public void onLogout() {
                //"注销回调"
            	Log.e("qingfengtest", "onLogoutdiaoyong");
            	((AbstractToolBarManager) toolbarManager)
                .notifyAccountChange();

            }

            @Override
            public void onPayResult(int code, String s) {
                // Only U8 code 10 carries order data, taken from the cached fields set in doPay.
                // Code 11 dispatches status 3 and code 33 dispatches status 1, both without ids.
                // Other codes are dropped.
                switch (code){
                    case 10:
                        //"支付成功!"
                    	 GalvolinController.getInstance().getEventManager().dispatchEvent(new PaymentEvent(0, gaveGameOrderID,
                                 gaveGameProductId));
                        break;
                    case 11:
                GalvolinController.getInstance().getEventManager().dispatchEvent(new PaymentEvent(3, null, null));
                break;
                    case 33:
                GalvolinController.getInstance().getEventManager().dispatchEvent(new PaymentEvent(1, null, null));
                break;
                }
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> list) {
            	Log.e("qingfengtest", "onProdectdiaoyong");
            
            }

      });
		// Forwards each Activity lifecycle event to the matching U8SDK method. The platform
		// release event maps to U8SDK.onDestroy.
		GalvolinController.getInstance().getEventManager()
        .registerEventHandler(new EventHandler() {
            @Handle(ActivityNewIntentEvent.class)
            private void onActivityNewIntent(ActivityNewIntentEvent event) {
            	U8SDK.getInstance().onNewIntent(event.getData());
            }

            @Handle(ActivityRestartEvent.class)
            private void onActivityRestart(ActivityRestartEvent event) {
            	U8SDK.getInstance().onRestart();
            }

            @Handle(ActivityStartEvent.class)
            private void onActivityStart(ActivityStartEvent event) {
            	U8SDK.getInstance().onStart();
            }
            @Handle(ActivityConfigurationChangedEvent.class)
            private void onActivityConfigurationChanged(
                    Configuration newConfig) {
            }
            @Handle(ActivityResultEvent.class)
            private void onActivityResultEvent(ActivityResultEvent event){
            	U8SDK.getInstance().onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
            }

            @Handle(ActivityStopEvent.class)
            private void onActivityStop(ActivityStopEvent event){
            	U8SDK.getInstance().onStop();
            }
            @Handle(ActivityPauseEvent.class)
            private void onActivityPause(ActivityPauseEvent event) {
            	U8SDK.getInstance().onPause();
            }
            @Handle(ActivityResumeEvent.class)
            private void onActivityResume(ActivityResumeEvent event) {
            	U8SDK.getInstance().onResume();
            }
            @Handle(PlatformReleaseEvent.class)
            private void onPlatformRelease(
                    PlatformReleaseEvent event) {
            	U8SDK.getInstance().onDestroy();
            }
        });
    }

	/**
	 * The show, hide and release methods have no effect. The only behaviour inherited here is
	 * notifyAccountChange, which the U8 logout callback triggers.
	 */
	private class ToolBarManagerProxy extends AbstractToolBarManager {

		@Override
		public void show() {
		}

		@Override
		public void hide() {
		}

		@Override
		public void release() {
		}

		@Override
		public void notifyAccountChange() {
			super.notifyAccountChange();
		}

	}

	@Override
	protected void doExit(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("退出确认");
		builder.setMessage("主公，现在还早，要不要再玩一会？");
		// Because the dialog is cancelable, Back dismisses it without exiting, just like the
		// positive button, whose listener is empty.
		builder.setCancelable(true);
		builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// Exit order: U8 exitSDK first, then finish the activity, then System.exit(0) ends the
		// process.
		builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			   U8Platform.getInstance().exitSDK();
			    activity.finish();
			    System.exit(0);
			} 
		});
		builder.show();
	}

	private class PaymentManagerProxy extends AbstractPaymentManager {

		@Override
		protected void doPay(final PaymentManager.PaymentRequest request) {

			// A Galvolin order is created first. U8 pay starts only after it succeeds, and a
			// failure reports pay-failed without ever reaching U8.
			new CreateOrderRequest("qingfeng", request) {
				@Override
				protected void onCreateOrderFailed(int arg0, String arg1) {
					notifyPayFailed();
				}

				@Override
				protected void onCreateOrderSuccess(String orderId, JSONObject extra) {
					// Cached for onPayResult, which has no other way to learn which order
					// succeeded.
					gaveGameOrderID=orderId;
					gaveGameProductId=request.getProductId();
					try {
						// If notify_uri is missing, the exception is only printed and url keeps
						// its previous value (null before any order), which is then passed as the
						// notify URL.
						url=extra.getString("notify_uri");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					PayParams payParams = new PayParams();
			        	payParams.setBuyNum(1);
			        	payParams.setCoinNum(0);
			        	// The Galvolin order id travels to U8 as the extension, so a U8 payment
			        	// can be matched to its server order.
			        	payParams.setExtension(orderId);
			        	payParams.setPrice((int)request.getAmount());
			        	payParams.setProductId(request.getProductId());
			        	payParams.setProductName(request.getProductName());
			        	payParams.setProductDesc(request.getProductDescription());
			        	payParams.setRoleId(request.getGameUserId());
			        	// The game user level arrives as a string and must parse as an int. A
			        	// non-numeric level throws here, inside the order-success callback.
			        	payParams.setRoleLevel(Integer.parseInt(request.getGameUserLevel()));
			        	payParams.setRoleName(request.getGameUsername());
			        	payParams.setServerId(request.getServerId());
			        	payParams.setServerName(request.getServerName());
			        	// Sends the VIP level last cached by updateGameUserInfo, which is "0" if
			        	// no user info has been reported yet.
			        	payParams.setVip(""+vipLevel);
			        	payParams.setPayNotifyUrl(url);
			        U8Platform.getInstance().pay(getActivityContext(),payParams);
				
				}
			}.connect();

		}

		@Override
		public void notifyActivityPayResult(int arg0, String arg1, String arg2) {
		}
	}

	private class UserManagerProxy extends AbstractUserManager {

		@Override
		protected void doLogin() {
			U8Platform.getInstance().login(getActivityContext());
			Log.e("qingfengtest", "dologindiaoyong");
		}
		@Override
		protected void doLogout() {
			Log.e("qingfengtest", "doLogoutdiaoyong");
			// Logs out of U8 first, then queues the Galvolin session logout on the main thread.
			U8Platform.getInstance().logout();   
			GalvolinController.getInstance().post2MainThread(new Runnable() {
				public void run() {
					GalvolinController.getInstance().getUserSession()
							.requestLogout();
				}
			});
		}

		@Override
		protected void doSwitchUser() {
			Log.e("qingfengtest", "doswitchuserdiaoyong");
			// Implemented as a logout followed by a fresh U8 login. The session logout is posted
			// to the main thread, so it is queued rather than run in sequence with doLogin.
			doLogout();
			doLogin();
		}

		@Override
		public void updateGameUserInfo(
				final UserManager.GameUserInfo info) {
			UserExtraData data = new UserExtraData();
			// Cached before any submission so that later payments can send the VIP level.
			vipLevel=info.getVipLevel();
			// The server id must be numeric because U8 takes it as an int here.
			data.setServerID(Integer.parseInt(info.getServerId()));
			data.setServerName(info.getServerName());
			data.setRoleID(info.getUserId());
			data.setRoleName(info.getUsername());
			data.setPartyName("无");
			data.setRoleLevel(""+info.getUserLevel());
			data.setVip(""+info.getVipLevel());
			data.setMoneyNum(0);
			// Both times are in seconds and are set to now on every report. For example, 12345 ms
			// becomes 12.
			data.setRoleCreateTime(System.currentTimeMillis()/1000L);
			data.setRoleLevelUpTime(System.currentTimeMillis()/1000L);
			// Only "EnterServer" (data type 3) and "ExitGame" (data type 5) are sent to U8. Other
			// types build data that is never submitted. getType must not be null.
			if(info.getType().equals("EnterServer")){
				data.setDataType(3);  //角色进入游戏
				U8Platform.getInstance().submitExtraData(data);
			}else if (info.getType().equals("ExitGame")){
				data.setDataType(5);  //EXIT_GAME_SUBMIT_TYPE
				U8Platform.getInstance().submitExtraData(data);
			}
		
			// The base implementation runs for every type, whether or not anything was submitted
			// to U8.
			super.updateGameUserInfo(info);
		}

	}

	@Override
	protected void createManager() {
		// Installs the U8-backed proxies as the platform's managers. These are inner classes, so
		// they share the outer cached fields with the U8 callbacks.
		userManager = new UserManagerProxy();
		paymentManager = new PaymentManagerProxy();
		toolbarManager=new ToolBarManagerProxy();

	}
}
