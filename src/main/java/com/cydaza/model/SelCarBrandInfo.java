/*
 * Carries a chosen vehicle brand, kind, date and model, each as a display name paired with an id,
 * plus a make description, between Android components through a Parcel. writeToParcel and the
 * CREATOR's createFromParcel must handle fields in the same order, because a Parcel stores values
 * by position, not by name.
 */
package com.cydaza.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelCarBrandInfo implements Parcelable {

	private String selBrand;
	private String selBrandId;
	private String selKind;
	private String selKindId;
	private String selBrandIcon;
	private String selDate;
	private String selDateId;
	private String selModel;
	private String selModelId;
	private String selMakeDesc;
	
	public String getSelBrandIcon() {
		return selBrandIcon;
	}

	public String getSelMakeDesc() {
		return selMakeDesc;
	}

	public void setSelMakeDesc(String selMakeDesc) {
		this.selMakeDesc = selMakeDesc;
	}

	public void setSelBrandIcon(String selBrandIcon) {
		this.selBrandIcon = selBrandIcon;
	}

	public String getSelBrandId() {
		return selBrandId;
	}

	public void setSelBrandId(String selBrandId) {
		this.selBrandId = selBrandId;
	}

	public String getSelKindId() {
		return selKindId;
	}

	public void setSelKindId(String selKindId) {
		this.selKindId = selKindId;
	}

	public String getSelDateId() {
		return selDateId;
	}

	public void setSelDateId(String selDateId) {
		this.selDateId = selDateId;
	}

	public String getSelModelId() {
		return selModelId;
	}

	public void setSelModelId(String selModelId) {
		this.selModelId = selModelId;
	}

	public String getSelBrand() {
		return selBrand;
	}

	public void setSelBrand(String selBrand) {
		this.selBrand = selBrand;
	}

	public String getSelKind() {
		return selKind;
	}

	public void setSelKind(String selKind) {
		this.selKind = selKind;
	}

	public String getSelDate() {
		return selDate;
	}

	public void setSelDate(String selDate) {
		this.selDate = selDate;
	}

	public String getSelModel() {
		return selModel;
	}

	public void setSelModel(String selModel) {
		this.selModel = selModel;
	}

	/**
	 * Returns 0 because no field is a file descriptor or another special object the platform must
	 * be told about.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeString(selBrand);
		parcel.writeString(selBrandId);
		parcel.writeString(selDate);
		parcel.writeString(selDateId);
		parcel.writeString(selKind);
		parcel.writeString(selKindId);
		parcel.writeString(selModel);
		parcel.writeString(selModelId);
		parcel.writeString(selMakeDesc);
	}

	/**
	 * Android finds this static field by the name CREATOR when it unparcels an object. It builds
	 * an instance with the no-argument constructor and assigns the fields directly.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public SelCarBrandInfo createFromParcel(Parcel source) {
			SelCarBrandInfo parcelableObj = new SelCarBrandInfo();
			// Reads in exactly the order writeToParcel wrote, and a null written there comes back
			// as null.
			parcelableObj.selBrand = source.readString();
			parcelableObj.selBrandId = source.readString();
			parcelableObj.selDate = source.readString();
			parcelableObj.selDateId = source.readString();
			parcelableObj.selKind = source.readString();
			parcelableObj.selKindId = source.readString();
			parcelableObj.selModel = source.readString();
			parcelableObj.selModelId = source.readString();
			parcelableObj.selMakeDesc = source.readString();
			return parcelableObj;
		}

		@Override
		public SelCarBrandInfo[] newArray(int size) {
			return new SelCarBrandInfo[size];
		}
	};
}
