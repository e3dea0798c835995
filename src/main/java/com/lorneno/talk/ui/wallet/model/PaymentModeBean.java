/*
 * Parcelable pairing of a payment mode code and display name with an optional bank card entry. The
 * fields are written as mode, modeName, then the card entry, and the Parcel constructor reads them
 * back in that order.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorneno.talk.bean.BankCardBean;

/**
 * 支付方式实体类
 */
public class PaymentModeBean implements Parcelable {

  public PaymentModeBean() {
  }

  private String mode;
  private String modeName;

  /**
   * The bank card chosen for this mode; it may be null.
   */
  private BankCardBean.ResultDataEntity.ListEntity mListEntity;

  public String getMode() {
    return mode;
  }

  public String getModeName() {
    return modeName;
  }

  public BankCardBean.ResultDataEntity.ListEntity getmListEntity() {
    return mListEntity;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public void setModeName(String modeName) {
    this.modeName = modeName;
  }

  public void setmListEntity(BankCardBean.ResultDataEntity.ListEntity mListEntity) {
    this.mListEntity = mListEntity;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mode);
    dest.writeString(this.modeName);
    // The card is written with flags 0 instead of the flags passed in.
    dest.writeParcelable(this.mListEntity, 0);
  }

  protected PaymentModeBean(Parcel in) {
    this.mode = in.readString();
    this.modeName = in.readString();
    // The card's class loader lets the Parcel find its CREATOR; a null written card reads back as
    // null.
    this.mListEntity = in.readParcelable(BankCardBean.ResultDataEntity.ListEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<PaymentModeBean> CREATOR = new Parcelable.Creator<PaymentModeBean>() {
    @Override
    public PaymentModeBean createFromParcel(Parcel source) {
      return new PaymentModeBean(source);
    }

    @Override
    public PaymentModeBean[] newArray(int size) {
      return new PaymentModeBean[size];
    }
  };
}
