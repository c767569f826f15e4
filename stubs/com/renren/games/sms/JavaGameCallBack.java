// Stand-in for the RenRen SMS billing SDK's callback, which the SDK's jar would give.
package com.renren.games.sms;

public interface JavaGameCallBack {
	void getMessageCallBack(int flag, String obj);
}
