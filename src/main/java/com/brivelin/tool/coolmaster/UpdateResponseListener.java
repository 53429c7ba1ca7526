/*
 * Receives the result of an update check started by an UpdateCheckTask: status 0 shows the update
 * dialog over the task's activity, 1 to 3 only log why no update is offered, and any other status
 * is ignored.
 */
package com.brivelin.tool.coolmaster;

import com.umeng.update.UpdateResponse;

import unnamed.LogUtil;
import unnamed.UpdateCheckTask;
import unnamed.UpdateHelper;
import unnamed.UpdateListener;

public class UpdateResponseListener implements UpdateListener {
	/**
	 * Task whose activity hosts the update dialog.
	 */
	final UpdateCheckTask owner;

	public UpdateResponseListener(final UpdateCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public void onUpdateResponse(int updateStatus, UpdateResponse response) {
		switch (updateStatus) {
		case 0: // has update
			UpdateHelper.showUpdateDialog(UpdateCheckTask.getActivity(this.owner), response);
			break;
		case 1: // has no update
			LogUtil.log(MainActivity.TAG, "友盟自动更新：没有更新");
			break;
		case 2: // none wifi
			LogUtil.log(MainActivity.TAG, "友盟自动更新：没有wifi连接， 只在wifi下更新");
			break;
		case 3: // time out
			LogUtil.log(MainActivity.TAG, "友盟自动更新：超时");
			break;
		}
	}
}
