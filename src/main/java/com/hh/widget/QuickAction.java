package com.hh.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Simple item object, holding a Drawable icon and a title.
 */
public class QuickAction {

	public int id;
	public Drawable mDrawable;
	/**
	 * This is shown instead of mDrawable when isEnabled is false. Only the two int-resource
	 * constructors set it; otherwise it stays null and a disabled item shows no icon.
	 */
	public Drawable mDrawable_;
	public CharSequence mTitle;
	public boolean isShow;
	public boolean isEnabled;
	
	/* package */WeakReference<View> mView;

	/**
	 * Constructor of QuickAction item.
	 * 
	 * @param drawable
	 *            Icon
	 * @param title
	 *            Title
	 * @param id
	 *            Item id
	 */
	public QuickAction(Drawable drawable, CharSequence title, int id) {
		// Every constructor starts an item visible and enabled. isShow and isEnabled are read when
		// the bar builds the item views.
		mDrawable = drawable;
		mTitle = title;
		this.id = id;
		isShow = true;
		isEnabled = true;
	}
	/**
	 * Constructor of QuickAction item.
	 * 
	 * @param ctx
	 *            Context
	 * @param drawableId
	 *            Drawable resource Id
	 * @param drawableId_
	 *            Drawable resource Id used when the item is disabled
	 * @param title
	 *            Title
	 * @param id
	 *            Item id
	 */
	public QuickAction(Context ctx, int drawableId, int drawableId_, CharSequence title, int id) {
		mDrawable = ctx.getResources().getDrawable(drawableId);
		mDrawable_ = ctx.getResources().getDrawable(drawableId_);
		mTitle = title;
		this.id = id;
		isShow = true;
		isEnabled = true;
	}
	/**
	 * Constructor of QuickAction item.
	 * 
	 * @param ctx
	 *            Context
	 * @param drawable
	 *            Icon
	 * @param titleId
	 *            Title resource Id
	 * @param id
	 *            Item id
	 */
	public QuickAction(Context ctx, Drawable drawable, int titleId, int id) {
		mDrawable = drawable;
		mTitle = ctx.getResources().getString(titleId);
		this.id = id;
		isShow = true;
		isEnabled = true;
	}
	/**
	 * Constructor of QuickAction item.
	 * 
	 * @param ctx
	 *            Context
	 * @param drawable
	 *            Icon
	 * @param titleId
	 *            Title
	 * @param id
	 *            Item id
	 */
	public QuickAction(Context ctx, Drawable drawable, String titleId, int id) {
		// ctx is not used here, and titleId is the title text itself.
		mDrawable = drawable;
		mTitle = titleId;
		this.id = id;
		isShow = true;
		isEnabled = true;
	}
	
	/**
	 * Constructor of QuickAction item.
	 * 
	 * @param ctx
	 *            Context
	 * @param drawableId
	 *            Drawable resource Id
	 * @param drawableId_
	 *            Drawable resource Id used when the item is disabled
	 * @param titleId
	 *            Title resource Id
	 * @param id
	 *            Item id
	 */
	public QuickAction(Context ctx, int drawableId, int drawableId_, int titleId, int id) {
		mDrawable = ctx.getResources().getDrawable(drawableId);
		mDrawable_ = ctx.getResources().getDrawable(drawableId_);
		mTitle = ctx.getResources().getString(titleId);
		this.id = id;
		isShow = true;
		isEnabled = true;
	}

}
