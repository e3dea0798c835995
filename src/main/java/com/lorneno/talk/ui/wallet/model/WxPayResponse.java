/*
 * Holds a payment reply: a status code and message plus a result block of string values for one
 * trade, such as tradeno, fee, prepayid, appid, partnerid, noncestr, timestamp and package.
 * Objects are filled through setters or rebuilt from a Parcel; the outer object parcels its two
 * strings and then the result block as a nested Parcelable, which parcels its eleven strings. The
 * read order in each Parcel constructor must match the write order in its writeToParcel.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付
 */
public class WxPayResponse implements Parcelable {

	/**
	 * Declaration order differs from parcel order: writeToParcel writes code, then msg, then
	 * resultData.
	 */
	private String code;
	private ResultDataEntity resultData;
	private String msg;

	public String getCode() {
		return code;
	}

	public ResultDataEntity getResultData() {
		return resultData;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setResultData(ResultDataEntity resultData) {
		this.resultData = resultData;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}



	public WxPayResponse() {}

	/**
	 * Every value here is a string taken as received; no field is computed or checked.
	 */
	public static class ResultDataEntity implements Parcelable {

		public ResultDataEntity() {}

		private String tradeno;
		private String variate;
		private String signstr;
		private String fee;
		/**
		 * Gson fills this field from the JSON key package, which cannot be used as a Java field
		 * name because package is a reserved word.
		 */
		@SerializedName("package")
		private String packageX;

		public String getPackageX() {
			return packageX;
		}

		public void setPackageX(String packageX) {
			this.packageX = packageX;
		}

		public String getAppid() {
			return appid;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public void setNoncestr(String noncestr) {
			this.noncestr = noncestr;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		/**
		 * These fields sit below the accessors that use them; Java allows that, and their place in
		 * the class has no effect on parcel order.
		 */
		private String expiretime;
		private String prepayid;
		private String appid;
		private String partnerid;
		private String noncestr;
		private String timestamp;

		public String getTradeno() {
			return tradeno;
		}

		public String getVariate() {
			return variate;
		}

		public String getSignstr() {
			return signstr;
		}

		public String getFee() {
			return fee;
		}

		public String getExpiretime() {
			return expiretime;
		}

		public void setTradeno(String tradeno) {
			this.tradeno = tradeno;
		}

		public void setVariate(String variate) {
			this.variate = variate;
		}

		public void setSignstr(String signstr) {
			this.signstr = signstr;
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		public void setExpiretime(String expiretime) {
			this.expiretime = expiretime;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.tradeno);
			dest.writeString(this.variate);
			dest.writeString(this.signstr);
			dest.writeString(this.fee);
			dest.writeString(this.expiretime);
			dest.writeString(this.prepayid);
			dest.writeString(this.appid);
			dest.writeString(this.partnerid);
			dest.writeString(this.noncestr);
			dest.writeString(this.timestamp);
			dest.writeString(this.packageX);
		}

		/**
		 * Mirrors writeToParcel field for field, so a change to one must be made to the other.
		 */
		protected ResultDataEntity(Parcel in) {
			this.tradeno = in.readString();
			this.variate = in.readString();
			this.signstr = in.readString();
			this.fee = in.readString();
			this.expiretime = in.readString();
			this.prepayid = in.readString();
			this.appid = in.readString();
			this.partnerid = in.readString();
			this.noncestr = in.readString();
			this.timestamp = in.readString();
			this.packageX = in.readString();
		}

		public static final Creator<ResultDataEntity> CREATOR = new Creator<ResultDataEntity>() {
			@Override
			public ResultDataEntity createFromParcel(Parcel source) {
				return new ResultDataEntity(source);
			}

			@Override
			public ResultDataEntity[] newArray(int size) {
				return new ResultDataEntity[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.code);
		dest.writeString(this.msg);
		// The nested result block goes out with the same flags; null is allowed and reads back as
		// null.
		dest.writeParcelable(this.resultData, flags);
	}

	protected WxPayResponse(Parcel in) {
		this.code = in.readString();
		this.msg = in.readString();
		// The nested class's loader lets readParcelable find ResultDataEntity.CREATOR.
		this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
	}

	/**
	 * Creator used to rebuild the whole reply from a Parcel.
	 */
	public static final Creator<WxPayResponse> CREATOR = new Creator<WxPayResponse>() {
		@Override
		public WxPayResponse createFromParcel(Parcel source) {
			return new WxPayResponse(source);
		}

		@Override
		public WxPayResponse[] newArray(int size) {
			return new WxPayResponse[size];
		}
	};
}
