/*
 * Holds a selected province and city, each as a name and an id, and passes them between Android
 * components as a Parcelable. init copies another instance's values into this one.
 */
package com.cydaza.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelLocalInfo implements Parcelable {

	private String selProvinceId;
	private String selProvince;
	private String selCityId;
	private String selCity;

	/**
	 * Copies all four fields from init and overwrites the current values, even with nulls. A null
	 * argument leaves this object unchanged.
	 */
	public void init(SelLocalInfo init) {
		if (init != null) {
			selProvinceId = init.getSelProvinceId();
			selProvince = init.getSelProvince();
			selCityId = init.getSelCityId();
			selCity = init.getSelCity();
		}
	}

	public String getSelProvinceId() {
		return selProvinceId;
	}

	public void setSelProvinceId(String selProvinceId) {
		this.selProvinceId = selProvinceId;
	}

	public String getSelProvince() {
		return selProvince;
	}

	public void setSelProvince(String selProvince) {
		this.selProvince = selProvince;
	}

	public String getSelCityId() {
		return selCityId;
	}

	public void setSelCityId(String selCityId) {
		this.selCityId = selCityId;
	}

	public String getSelCity() {
		return selCity;
	}

	public void setSelCity(String selCity) {
		this.selCity = selCity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(selCity);
		dest.writeString(selCityId);
		dest.writeString(selProvince);
		dest.writeString(selProvinceId);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public SelLocalInfo createFromParcel(Parcel source) {
			// Fields are assigned directly, in the same sequence writeToParcel used, one read per
			// field.
			SelLocalInfo parcelableObj = new SelLocalInfo();
			parcelableObj.selCity = source.readString();
			parcelableObj.selCityId = source.readString();
			parcelableObj.selProvince = source.readString();
			parcelableObj.selProvinceId = source.readString();
			return parcelableObj;
		}

		@Override
		public SelLocalInfo[] newArray(int size) {
			return new SelLocalInfo[size];
		}
	};
}
