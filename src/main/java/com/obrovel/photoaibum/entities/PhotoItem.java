package com.obrovel.photoaibum.entities;

import java.io.Serializable;

/**
 * One image of the media store: its id, its file path and whether it is picked in the grid.
 */
public class PhotoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int photoID;
	private String imagePaht;
	/**
	 * False until setSelect; it is serialized with the item, so the picked state travels with the
	 * album.
	 */
	private boolean select;

	public PhotoItem(int photoID, String imagePaht) {
		this.photoID = photoID;
		this.imagePaht = imagePaht;
	}

	public int getPhotoID() {
		return photoID;
	}

	public String getImagePaht() {
		return imagePaht;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
