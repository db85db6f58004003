package com.cydaza.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hh.util.Tools;

/**
 * This broadcast receiver is for the boot broadcast, which means it will be
 * triggered when the Android system has been loaded. It restart the pull
 * service.
 * 
 */

public class DealerPullAutoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Tools.debug("pull", "DealerPullAutostart action:" + intent.getAction());
    	// Only boot completion starts the service; any other action is logged and ignored.
    	if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
    		Tools.debug("pull", "Autostart PullService!!");
    		new Thread(
                    new Runnable() {
        			
        			public void run() {
        				// Uses the package-scoped intent from getIntent so the start reaches this
        				// app's service.
        				Intent dealerpullintent = DealerPullService.getIntent();
        				context.startService(dealerpullintent);				
        			}
    		}).start();       
        }
    }

}
