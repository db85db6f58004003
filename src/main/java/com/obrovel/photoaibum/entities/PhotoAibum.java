package com.obrovel.photoaibum.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One album (media store bucket) with its images, handed to PhotoActivity under "aibum".
 */
public class PhotoAibum implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Never null: it starts empty and getBitList hands out this same list, so images are added
	 * through it.
	 */
	private List<PhotoItem> bitList = new ArrayList<PhotoItem>();

	public PhotoAibum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<PhotoItem> getBitList() {
		return bitList;
	}
}
