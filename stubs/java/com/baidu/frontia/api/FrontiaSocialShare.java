// Stand-in for the Baidu Frontia SDK (com.baidu.frontia, not served): the share panel. Instead of
// the SDK's own panel and media accounts, it hands the content to Android's share chooser
// (ACTION_SEND) and answers through the listener whether a chooser could be opened.
package com.baidu.frontia.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FrontiaSocialShare {
	public enum FrontiaTheme {
		LIGHT, DARK
	}

	private Context context;
	private final Map<String, String> clientIds = new HashMap<String, String>();
	private final Map<String, String> clientNames = new HashMap<String, String>();

	public void setContext(Context context) {
		this.context = context;
	}

	public void setClientId(String mediaType, String clientId) {
		clientIds.put(mediaType, clientId);
	}

	public void setClientName(String mediaType, String clientName) {
		clientNames.put(mediaType, clientName);
	}

	public void show(View parent, FrontiaSocialShareContent content, FrontiaTheme theme, FrontiaSocialShareListener listener) {
		Context con = context != null ? context : parent.getContext();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
		String text = content.getContent();
		if (content.getLinkUrl() != null) {
			text = text + " " + content.getLinkUrl();
		}
		send.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(send, "分享到");
		try {
			con.startActivity(chooser);
			if (listener != null) {
				listener.onSuccess();
			}
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onFailure(-1, e.getMessage());
			}
		}
	}
}
