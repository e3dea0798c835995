/*
 * Parcelable response for sending a red packet. It holds code and msg, and resultData as a plain
 * string instead of a nested object. All three are written in that order and read back in the same
 * order.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送红包返回
 */
public class SendRedpacketResponse implements Parcelable {

  public SendRedpacketResponse() {
  }

  private String code;
  private String msg;
  /**
   * A plain string, not a nested object.
   */
  private String resultData;

  public String getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public String getResultData() {
    return resultData;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResultData(String resultData) {
    this.resultData = resultData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.code);
    dest.writeString(this.msg);
    dest.writeString(this.resultData);
  }

  /**
   * Reads code, msg, then resultData, matching writeToParcel.
   */
  protected SendRedpacketResponse(Parcel in) {
    this.code = in.readString();
    this.msg = in.readString();
    this.resultData = in.readString();
  }

  public static final Parcelable.Creator<SendRedpacketResponse> CREATOR = new Parcelable.Creator<SendRedpacketResponse>() {
    @Override
    public SendRedpacketResponse createFromParcel(Parcel source) {
      return new SendRedpacketResponse(source);
    }

    @Override
    public SendRedpacketResponse[] newArray(int size) {
      return new SendRedpacketResponse[size];
    }
  };
}
