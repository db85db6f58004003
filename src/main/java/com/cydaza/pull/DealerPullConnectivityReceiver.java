/*
 * Relays connectivity broadcasts to the DealerPullService that created it: when the active network
 * is connected it asks the service to start polling and records whether the link is Wi-Fi, and
 * when no network is active it asks the service to stop.
 */
package com.cydaza.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hh.util.Tools;

public class DealerPullConnectivityReceiver  extends BroadcastReceiver {

	private DealerPullService dealerPullService;

    public DealerPullConnectivityReceiver(DealerPullService dealerPullservice) {
    	this.dealerPullService = dealerPullservice;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Get network info
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; that is the only case that
        // leads to disconnect, while a present but unconnected network calls neither method.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Is there connectivity?
        if (networkInfo != null) {
        	Tools.debug("pull", "Network Type  = " + networkInfo.getTypeName());
        	Tools.debug("pull", "Network State = "+ networkInfo.getState());

            if (networkInfo.isConnected()) {
                Tools.debug("pull", "Network connected");
                
                dealerPullService.connect();
                
                // The type name is compared to the literal "WIFI"; any other type, such as mobile
                // data, stores false.
                DealerPullService.setWiFi(networkInfo.getTypeName().equals("WIFI"));
            }

        } else {
            Tools.debug("androidpn", "Network unavailable");
            dealerPullService.disconnect();        
        }
    }
    
}
