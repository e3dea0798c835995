/*
 * Holds a bank payment response, read by Gson and passed between components as a Parcelable. The
 * top level carries code and msg and a nested result; the result holds a data block plus html and
 * status; the data block holds eleven string fields. Each level writes its fields to a Parcel in a
 * fixed order, and its protected Parcel constructor reads them back in that same order. Each
 * CREATOR rebuilds its level through that constructor.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 银行支付返回结果
 */
public class BankPayResponse implements Parcelable {

  /**
   * Kept as a string; no values are checked here.
   */
  private String code;
  private String msg;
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
   * Nested result, parcelled as its own object inside the outer response.
   */
  public static class ResultDataEntity implements Parcelable {

    private DataEntity data;
    private String html;
    private String status;

    public DataEntity getData() {
      return data;
    }

    public String getHtml() {
      return html;
    }

    public String getStatus() {
      return status;
    }

    public void setData(DataEntity data) {
      this.data = data;
    }

    public void setHtml(String html) {
      this.html = html;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // writeParcelable also takes null, so a missing data block reads back as null.
      dest.writeParcelable(this.data, flags);
      dest.writeString(this.html);
      dest.writeString(this.status);
    }

    public ResultDataEntity() {
    }

    /**
     * Reads data, html and status in the same order they were written; a change to either order
     * shifts every field after it.
     */
    protected ResultDataEntity(Parcel in) {
      // DataEntity's class loader lets the Parcel find that class's CREATOR.
      this.data = in.readParcelable(DataEntity.class.getClassLoader());
      this.html = in.readString();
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

    /**
     * Data block; every field is a string, including fee and timestamp.
     */
    public static class DataEntity implements Parcelable {

      private String tradeno;
      private String variate;
      private String signstr;
      private String fee;
      private String expiretime;
      private String prepayid;
      private String appid;
      private String partnerid;
      private String noncestr;
      private String timestamp;
      /**
       * "package" is a Java keyword, so Gson maps that JSON key onto packageX.
       */
      @SerializedName("package")
      private String packageX;

      public String getAppid() {
        return appid;
      }

      public String getExpiretime() {
        return expiretime;
      }

      public String getFee() {
        return fee;
      }

      public String getNoncestr() {
        return noncestr;
      }

      public String getPackageX() {
        return packageX;
      }

      public String getPartnerid() {
        return partnerid;
      }

      public String getPrepayid() {
        return prepayid;
      }

      public String getSignstr() {
        return signstr;
      }

      public String getTimestamp() {
        return timestamp;
      }

      public String getTradeno() {
        return tradeno;
      }

      public String getVariate() {
        return variate;
      }

      public void setAppid(String appid) {
        this.appid = appid;
      }

      public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
      }

      public void setFee(String fee) {
        this.fee = fee;
      }

      public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
      }

      public void setPackageX(String packageX) {
        this.packageX = packageX;
      }

      public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
      }

      public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
      }

      public void setSignstr(String signstr) {
        this.signstr = signstr;
      }

      public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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
        // Write order is tradeno through packageX; the Parcel constructor reads them back in this
        // same sequence.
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

      public DataEntity() {
      }

      protected DataEntity(Parcel in) {
        // Must match writeToParcel; for example, swapping the fee and expiretime reads would put
        // the fee into expiretime.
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
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.code);
    dest.writeString(this.msg);
    // The nested result is written last and passed the caller's flags.
    dest.writeParcelable(this.resultData, flags);
  }

  /**
   * The empty constructor lets Gson or a caller build a blank instance.
   */
  public BankPayResponse() {
  }

  /**
   * Reads code, msg, then resultData, which is the write order.
   */
  protected BankPayResponse(Parcel in) {
    this.code = in.readString();
    this.msg = in.readString();
    this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<BankPayResponse> CREATOR = new Parcelable.Creator<BankPayResponse>() {
    @Override
    public BankPayResponse createFromParcel(Parcel source) {
      return new BankPayResponse(source);
    }

    @Override
    public BankPayResponse[] newArray(int size) {
      return new BankPayResponse[size];
    }
  };
}
