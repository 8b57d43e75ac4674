/*
 * Holds a city's id and name and carries them between components as a Parcelable. writeToParcel
 * writes the id and then the name, the Parcel constructor reads them back in that order, and
 * CREATOR calls that constructor.
 */
package com.peltavan.android.full.user.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @function 地址城市信息
 */

public class AddressCityInfo implements Parcelable {
	private String cityId;
	private String cityName;

	public AddressCityInfo() {

	}

	public String getCityName() {
		return cityName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public String toString() {
		// The labels in this text differ from the field names.
		return "AddressCityInfo{" +
				       "id='" + cityId + '\'' +
				       ", city_name='" + cityName + '\'' +
				       '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.cityId);
		dest.writeString(this.cityName);
	}

	/**
	 * The order must match writeToParcel, because a Parcel stores values without names; swapping
	 * the two reads would swap id and name.
	 */
	protected AddressCityInfo(Parcel in) {
		this.cityId = in.readString();
		this.cityName = in.readString();
	}

	public static final Parcelable.Creator<AddressCityInfo> CREATOR = new Parcelable.Creator<AddressCityInfo>() {
		@Override
		public AddressCityInfo createFromParcel(Parcel source) {
			return new AddressCityInfo(source);
		}

		@Override
		public AddressCityInfo[] newArray(int size) {
			return new AddressCityInfo[size];
		}
	};
}
