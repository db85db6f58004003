// Stand-in for the Baidu Frontia SDK (com.baidu.frontia, not served): the share panel. Instead of
// the SDK's own panel and media accounts, it hands the content to Android's share chooser
// (ACTION_SEND) and answers through the listener whether a chooser could be opened.
package com.baidu.frontia.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class FrontiaSocialShare {
	public enum FrontiaTheme {
		DARK
	}

	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	/** The media accounts belong to the SDK's own panel; the chooser needs none. */
	public void setClientId(String mediaType, String clientId) {
	}

	public void setClientName(String mediaType, String clientName) {
	}

	public void show(View parent, FrontiaSocialShareContent content, FrontiaTheme theme, FrontiaSocialShareListener listener) {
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
			context.startActivity(chooser);
			listener.onSuccess();
		} catch (ActivityNotFoundException e) {
			listener.onFailure(-1, e.getMessage());
		}
	}
}
