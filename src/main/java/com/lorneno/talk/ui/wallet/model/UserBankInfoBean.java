/*
 * Holds a code, a message and a nested record of eight string fields, including a real name and an
 * ID card value, and moves them through an Android Parcel in a fixed order. The layout matches
 * StateResponse: two strings first, then the nested record through writeParcelable, with setters
 * or the Parcel constructors filling the fields.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBankInfoBean implements Parcelable {

   private String code;
   private String msg;
   /**
    * May stay null; a null survives the Parcel round trip as null.
    */
   private ResultDataEntity resultData;

   public UserBankInfoBean() {}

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
    * A separate class from StateResponse.ResultDataEntity despite the same simple name. The two
    * are not interchangeable, since each Parcel stores the full nested class name.
    */
   public static class ResultDataEntity implements Parcelable {

      private String id;
      private String createtime;
      private String updatetime;
      private String cxuserid;
      private String wuserid;
      private String realname;
      private String idcard;
      private String status;

      /**
       * Leaves all eight fields null until the setters run.
       */
      public ResultDataEntity() {}

      public String getId() {
         return id;
      }

      public String getCreatetime() {
         return createtime;
      }

      public String getUpdatetime() {
         return updatetime;
      }

      public String getCxuserid() {
         return cxuserid;
      }

      public String getWuserid() {
         return wuserid;
      }

      public String getRealname() {
         return realname;
      }

      public String getIdcard() {
         return idcard;
      }

      public String getStatus() {
         return status;
      }

      public void setId(String id) {
         this.id = id;
      }

      public void setCreatetime(String createtime) {
         this.createtime = createtime;
      }

      public void setUpdatetime(String updatetime) {
         this.updatetime = updatetime;
      }

      public void setCxuserid(String cxuserid) {
         this.cxuserid = cxuserid;
      }

      public void setWuserid(String wuserid) {
         this.wuserid = wuserid;
      }

      public void setRealname(String realname) {
         this.realname = realname;
      }

      public void setIdcard(String idcard) {
         this.idcard = idcard;
      }

      public void setStatus(String status) {
         this.status = status;
      }

      @Override
      public int describeContents() {
         // Returns 0 because only strings are written, so the Parcel carries no file descriptors.
         return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         dest.writeString(this.id);
         dest.writeString(this.createtime);
         dest.writeString(this.updatetime);
         dest.writeString(this.cxuserid);
         dest.writeString(this.wuserid);
         dest.writeString(this.realname);
         dest.writeString(this.idcard);
         dest.writeString(this.status);
      }

      /**
       * Reads back what writeToParcel wrote, in the same order; unset fields return as null.
       */
      protected ResultDataEntity(Parcel in) {
         this.id = in.readString();
         this.createtime = in.readString();
         this.updatetime = in.readString();
         this.cxuserid = in.readString();
         this.wuserid = in.readString();
         this.realname = in.readString();
         this.idcard = in.readString();
         this.status = in.readString();
      }

      /**
       * Found by name when the outer object's readParcelable unpacks the nested record.
       */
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
      dest.writeParcelable(this.resultData, flags);
   }

   /**
    * Reading in any order other than writeToParcel's would shift each value into the wrong field;
    * the class loader lets readParcelable find this file's nested ResultDataEntity by name.
    */
   protected UserBankInfoBean(Parcel in) {
      this.code = in.readString();
      this.msg = in.readString();
      this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
   }

   /**
    * Android finds this field by name to rebuild UserBankInfoBean objects; newArray only allocates
    * an array of nulls.
    */
   public static final Creator<UserBankInfoBean> CREATOR = new Creator<UserBankInfoBean>() {
      @Override
      public UserBankInfoBean createFromParcel(Parcel source) {
         return new UserBankInfoBean(source);
      }

      @Override
      public UserBankInfoBean[] newArray(int size) {
         return new UserBankInfoBean[size];
      }
   };
}
