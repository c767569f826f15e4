// Stand-in for the RenRen SMS billing SDK, which is not rebuilt here. It always answers unpaid:
// a charge fails (1002), and the trial window (2001) ends in a cancelled trial (2002).
package com.renren.games.sms;

import android.app.Activity;

public class RenRenJavaGame {
	private static JavaGameCallBack callBack;

	public static void startApp(Activity activity, int type, JavaGameCallBack back) {
		callBack = back;
	}

	public static void chargeMoney(Activity activity, String payCode) {
		callBack.getMessageCallBack(1002, payCode);
	}

	public static void setTryGameTime(String code) {
		callBack.getMessageCallBack(2001, code);
		callBack.getMessageCallBack(2002, code);
	}

	public static void changeToForeground() {
	}

	public static void changeToBackground() {
	}

	public static void exitApp() {
	}
}
