/*
 * Handler callback for the store activity. Message 102 carries the parsed set list, which becomes
 * the activity's list and a new adapter. Message 101 calls onLoadFailed. Message 104 sets an empty
 * list without setting an adapter.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrira.launcher.fancy.util.Logger;

import java.util.ArrayList;

class PasterStoreMessageHandler implements Handler.Callback {
	final PasterStoreActivity activity;
	
	PasterStoreMessageHandler(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message message) {
		int what = message.what;
		// Drops queued messages with the same code, so a burst of them is handled once.
		this.activity.handler.removeMessages(message.what);
		switch (what) {
		default:
			break;
		case 102:// 成功获取
			this.activity.pasters = (ArrayList) message.obj;
			this.activity.adapter = new PasterStoreAdapter(this.activity, this.activity.pasters);
			this.activity.listView.setAdapter(this.activity.adapter);
			break;
		case 101:// json错误
			Logger.log("JSON_NULL", "错误!");
			this.activity.onLoadFailed();
			break;
		case 104:// null
			Logger.log("JSON_NULL", "没有数据!");
			this.activity.pasters = new ArrayList();
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
}
