/*
 * Sets the "key_addshortcut" flag in the default shared preferences when a launcher
 * shortcut-install broadcast arrives.
 */
package com.cydaza.dealer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AddShortCutReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context con, Intent intent) {
		if(intent != null){
			if(intent.getAction().equals("com.android.launcher.action.INSTALL_SHORTCUT")){
				SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(con);
				SharedPreferences.Editor e = sprefs.edit();
				e.putBoolean("key_addshortcut",true);
				// commit writes synchronously, so the flag is saved before onReceive returns.
				e.commit();
			}
		}
	}

}
