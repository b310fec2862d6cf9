/*
 * Stand-in for the U8 SDK's listener (not served here): codes 1 init done, 4 logged in, 5 login
 * failed, 10 paid, 11 not paid.
 */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {

	void onInitResult(int code, String msg);

	void onLoginResult(int code, UToken token);

	void onSwitchAccount(UToken token);

	void onLogout();

	void onPayResult(int code, String msg);

	void onProductQueryResult(List<ProductQueryResult> list);
}
