/*
 * Holds the result of an SMS verification request, passed between components as a Parcelable. It
 * nests a result with a status, and a data block of four strings. Each level writes its fields in
 * a fixed order, and its protected Parcel constructor reads them in that same order. The outer
 * level writes msg before code, which is the reverse of the other response classes here.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信验证请求返回结果
 */
public class SMSVerifyResponse implements Parcelable {

  private String msg;
  private String code;
  private ResultDataEntity resultData;

  public String getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public ResultDataEntity getResultData() {
    return resultData;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResultData(ResultDataEntity resultData) {
    this.resultData = resultData;
  }

  /**
   * Nested result, holding a data block and a status string.
   */
  public static class ResultDataEntity implements Parcelable {

    private DataEntity data;
    private String status;

    public DataEntity getData() {
      return data;
    }

    public String getStatus() {
      return status;
    }

    public void setData(DataEntity data) {
      this.data = data;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    /**
     * Data block holding expiretime, tradeno, fee and variate, all as strings.
     */
    public static class DataEntity implements Parcelable {

      private String expiretime;
      private String tradeno;
      private String fee;
      private String variate;

      public String getExpiretime() {
        return expiretime;
      }

      public String getFee() {
        return fee;
      }

      public String getTradeno() {
        return tradeno;
      }

      public String getVariate() {
        return variate;
      }

      public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
      }

      public void setFee(String fee) {
        this.fee = fee;
      }

      public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
      }

      public void setVariate(String variate) {
        this.variate = variate;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Order is expiretime, tradeno, fee, variate, and the Parcel constructor reads them in the
        // same order.
        dest.writeString(this.expiretime);
        dest.writeString(this.tradeno);
        dest.writeString(this.fee);
        dest.writeString(this.variate);
      }

      public DataEntity() {
      }

      protected DataEntity(Parcel in) {
        // Any change here must match writeToParcel, or the values land in the wrong fields.
        this.expiretime = in.readString();
        this.tradeno = in.readString();
        this.fee = in.readString();
        this.variate = in.readString();
      }

      public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
        @Override
        public DataEntity createFromParcel(Parcel source) {
          return new DataEntity(source);
        }

        @Override
        public DataEntity[] newArray(int size) {
          return new DataEntity[size];
        }
      };
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The data block is written first; a null block reads back as null.
      dest.writeParcelable(this.data, flags);
      dest.writeString(this.status);
    }

    public ResultDataEntity() {
    }

    protected ResultDataEntity(Parcel in) {
      // DataEntity's class loader is needed to find its CREATOR.
      this.data = in.readParcelable(DataEntity.class.getClassLoader());
      this.status = in.readString();
    }

    public static final Parcelable.Creator<ResultDataEntity> CREATOR = new Parcelable.Creator<ResultDataEntity>() {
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
    // msg comes before code here; the Parcel constructor reads msg first to match.
    dest.writeString(this.msg);
    dest.writeString(this.code);
    dest.writeParcelable(this.resultData, flags);
  }

  public SMSVerifyResponse() {
  }

  /**
   * Reading code first would swap the two strings.
   */
  protected SMSVerifyResponse(Parcel in) {
    this.msg = in.readString();
    this.code = in.readString();
    this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<SMSVerifyResponse> CREATOR = new Parcelable.Creator<SMSVerifyResponse>() {
    @Override
    public SMSVerifyResponse createFromParcel(Parcel source) {
      return new SMSVerifyResponse(source);
    }

    @Override
    public SMSVerifyResponse[] newArray(int size) {
      return new SMSVerifyResponse[size];
    }
  };
}
