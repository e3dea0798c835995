/*
 * Holds a reply made of a code string, a message string and a nested result, and lets the whole
 * tree travel between Android components through a Parcel. A single writeToParcel call on the
 * outer object writes its two strings, then passes the nested ResultDataEntity to
 * Parcel.writeParcelable, which writes that object's two child entities the same way. Reading runs
 * back down the same path: each CREATOR calls its protected Parcel constructor, which must read
 * values in exactly the order its writeToParcel wrote them. Every leaf value is a String, so
 * nothing here parses, converts or validates data.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top of a three-level tree: this object owns one ResultDataEntity, which owns one CxswitchEntity
 * and one PayconfigEntity. Any level may be null, both after the no-argument constructor and after
 * reading from a Parcel.
 */
public class WalletConfigResponse implements Parcelable {

    /**
     * Kept as raw text and never interpreted in this class, so any comparison against expected
     * values is up to the caller.
     */
    private String code;
    private String msg;
    /**
     * Written after code and msg, so the Parcel constructor must read it third.
     */
    private ResultDataEntity resultData;

    /**
     * Leaves all three fields null, so instances can be built empty and filled through the
     * setters. Parcel-based creation goes through the protected constructor instead.
     */
    public WalletConfigResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataEntity getResultData() {
        return resultData;
    }

    /**
     * Setters store the given reference as is, including null, with no checks. A later
     * writeToParcel sends whatever value is held at that moment.
     */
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
     * Middle level that only groups the two child entities. It has no string fields of its own, so
     * its parcel form is just the two nested objects in a fixed order.
     */
    public static class ResultDataEntity implements Parcelable {

        /**
         * May be null. writeToParcel still works in that case because writeParcelable records a
         * null marker, and the reader then gets null back.
         */
        private CxswitchEntity cxswitch;
        private PayconfigEntity payconfig;

        public ResultDataEntity() {
        }

        public CxswitchEntity getCxswitch() {
            return cxswitch;
        }

        public PayconfigEntity getPayconfig() {
            return payconfig;
        }

        public void setCxswitch(CxswitchEntity cxswitch) {
            this.cxswitch = cxswitch;
        }

        public void setPayconfig(PayconfigEntity payconfig) {
            this.payconfig = payconfig;
        }

        /**
         * Flat holder of sixteen String values with no logic between them. The getters are in
         * alphabetical order, but the parcel layout follows the write order in writeToParcel, and
         * that write order is the one that must match the constructor.
         */
        public static class CxswitchEntity implements Parcelable {

            /**
             * Every field, including id and both time fields, is stored as text. A value set to
             * null stays null through a Parcel round trip, because writeString and readString
             * carry nulls.
             */
            private String id;
            private String createtime;
            private String updatetime;
            private String alipayswitch;
            private String wxpayswitch;
            private String aliwithdrawswitch;
            private String wxwithdrawswitch;
            private String bankpayswitch;
            private String bankwithdrawswitch;
            private String creditpayswitch;
            private String autoremitswitch;
            private String jdpayswitch;
            private String alicode;
            private String alimsg;
            private String wxcode;
            private String wxmsg;

            /**
             * Needed alongside the Parcel constructor so empty instances can be created and filled
             * with setters. All sixteen fields start null.
             */
            public CxswitchEntity() {
            }

            public String getAlicode() {
                return alicode;
            }

            public String getAlimsg() {
                return alimsg;
            }

            public String getAlipayswitch() {
                return alipayswitch;
            }

            public String getAliwithdrawswitch() {
                return aliwithdrawswitch;
            }

            public String getAutoremitswitch() {
                return autoremitswitch;
            }

            public String getBankpayswitch() {
                return bankpayswitch;
            }

            public String getBankwithdrawswitch() {
                return bankwithdrawswitch;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getCreditpayswitch() {
                return creditpayswitch;
            }

            public String getId() {
                return id;
            }

            public String getJdpayswitch() {
                return jdpayswitch;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getWxcode() {
                return wxcode;
            }

            public String getWxmsg() {
                return wxmsg;
            }

            public String getWxpayswitch() {
                return wxpayswitch;
            }

            public String getWxwithdrawswitch() {
                return wxwithdrawswitch;
            }

            public void setAlicode(String alicode) {
                this.alicode = alicode;
            }

            public void setAlimsg(String alimsg) {
                this.alimsg = alimsg;
            }

            public void setAlipayswitch(String alipayswitch) {
                this.alipayswitch = alipayswitch;
            }

            public void setAliwithdrawswitch(String aliwithdrawswitch) {
                this.aliwithdrawswitch = aliwithdrawswitch;
            }

            public void setAutoremitswitch(String autoremitswitch) {
                this.autoremitswitch = autoremitswitch;
            }

            public void setBankpayswitch(String bankpayswitch) {
                this.bankpayswitch = bankpayswitch;
            }

            public void setBankwithdrawswitch(String bankwithdrawswitch) {
                this.bankwithdrawswitch = bankwithdrawswitch;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setCreditpayswitch(String creditpayswitch) {
                this.creditpayswitch = creditpayswitch;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJdpayswitch(String jdpayswitch) {
                this.jdpayswitch = jdpayswitch;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setWxcode(String wxcode) {
                this.wxcode = wxcode;
            }

            public void setWxmsg(String wxmsg) {
                this.wxmsg = wxmsg;
            }

            public void setWxpayswitch(String wxpayswitch) {
                this.wxpayswitch = wxpayswitch;
            }

            public void setWxwithdrawswitch(String wxwithdrawswitch) {
                this.wxwithdrawswitch = wxwithdrawswitch;
            }

            /**
             * Zero tells Android that the flattened data holds no file descriptors. That is true
             * here because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the sixteen fields one after another with no count or field names, so
             * position alone identifies each value. Adding, removing or reordering a line here
             * requires the same change at the same position in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.createtime);
                dest.writeString(this.updatetime);
                dest.writeString(this.alipayswitch);
                dest.writeString(this.wxpayswitch);
                dest.writeString(this.aliwithdrawswitch);
                dest.writeString(this.wxwithdrawswitch);
                dest.writeString(this.bankpayswitch);
                dest.writeString(this.bankwithdrawswitch);
                dest.writeString(this.creditpayswitch);
                dest.writeString(this.autoremitswitch);
                dest.writeString(this.jdpayswitch);
                dest.writeString(this.alicode);
                dest.writeString(this.alimsg);
                dest.writeString(this.wxcode);
                dest.writeString(this.wxmsg);
            }

            /**
             * Reads back in the exact order writeToParcel used. For example, if a new field were
             * written third but read last, updatetime would receive the alipayswitch value and
             * every later field would shift by one slot. The final read would then take data
             * belonging to whatever follows in the Parcel.
             */
            protected CxswitchEntity(Parcel in) {
                this.id = in.readString();
                this.createtime = in.readString();
                this.updatetime = in.readString();
                this.alipayswitch = in.readString();
                this.wxpayswitch = in.readString();
                this.aliwithdrawswitch = in.readString();
                this.wxwithdrawswitch = in.readString();
                this.bankpayswitch = in.readString();
                this.bankwithdrawswitch = in.readString();
                this.creditpayswitch = in.readString();
                this.autoremitswitch = in.readString();
                this.jdpayswitch = in.readString();
                this.alicode = in.readString();
                this.alimsg = in.readString();
                this.wxcode = in.readString();
                this.wxmsg = in.readString();
            }

            /**
             * Android finds this through reflection by its name, so it must stay a public static
             * final field called CREATOR. ResultDataEntity relies on it when it reads its cxswitch
             * child.
             */
            public static final Creator<CxswitchEntity> CREATOR = new Creator<CxswitchEntity>() {
                @Override
                public CxswitchEntity createFromParcel(Parcel source) {
                    // Passes the Parcel straight to the protected constructor, so the read
                    // position advances by exactly the sixteen strings this class wrote.
                    return new CxswitchEntity(source);
                }

                @Override
                public CxswitchEntity[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, so the caller
                    // fills it.
                    return new CxswitchEntity[size];
                }
            };
        }

        /**
         * Flat holder of twenty-eight String values that only store and return text. Nothing here
         * turns them into numbers or checks a min value against a max value.
         */
        public static class PayconfigEntity implements Parcelable {

            /**
             * Limits, rates and tax figures are all kept as strings, so any arithmetic on them
             * needs parsing by the caller. That caller must also handle null or non-numeric text,
             * because this class passes values through unchanged.
             */
            private String withdraw_min;
            private String withdraw_max;
            private String withdraw_day_max;
            private String ali_count_max;
            private String wei_count_max;
            private String card_count_max;
            private String ali_day_max;
            private String wei_day_max;
            private String card_day_max;
            private String ali_day_withdraw_max;
            private String wei_day_withdraw_max;
            private String card_day_withdraw_max;
            private String sxy_withdraw_day_max;
            private String ali_rate;
            private String wei_rate;
            private String card_rate;
            private String sxy_rate;
            private String ali_tax;
            private String wei_tax;
            private String card_tax;
            private String sxy_tax;
            private String ali_base_tax;
            private String wei_base_tax;
            private String card_base_tax;
            private String sxy_base_tax;
            private String jd_day_max;
            private String sxy_withdraw_min;
            private String sxy_withdraw_max;

            /**
             * Starts with all twenty-eight fields null, for filling through setters. The Parcel
             * constructor below is the other way to build one.
             */
            public PayconfigEntity() {
            }

            public String getAli_base_tax() {
                return ali_base_tax;
            }

            public String getAli_count_max() {
                return ali_count_max;
            }

            public String getAli_day_max() {
                return ali_day_max;
            }

            public String getAli_day_withdraw_max() {
                return ali_day_withdraw_max;
            }

            public String getAli_rate() {
                return ali_rate;
            }

            public String getAli_tax() {
                return ali_tax;
            }

            public String getCard_base_tax() {
                return card_base_tax;
            }

            public String getCard_count_max() {
                return card_count_max;
            }

            public String getCard_day_max() {
                return card_day_max;
            }

            public String getCard_day_withdraw_max() {
                return card_day_withdraw_max;
            }

            public String getCard_rate() {
                return card_rate;
            }

            public String getCard_tax() {
                return card_tax;
            }

            public String getJd_day_max() {
                return jd_day_max;
            }

            public String getSxy_base_tax() {
                return sxy_base_tax;
            }

            public String getSxy_rate() {
                return sxy_rate;
            }

            public String getSxy_tax() {
                return sxy_tax;
            }

            public String getSxy_withdraw_day_max() {
                return sxy_withdraw_day_max;
            }

            public String getSxy_withdraw_max() {
                return sxy_withdraw_max;
            }

            public String getSxy_withdraw_min() {
                return sxy_withdraw_min;
            }

            public String getWei_base_tax() {
                return wei_base_tax;
            }

            public String getWei_count_max() {
                return wei_count_max;
            }

            public String getWei_day_max() {
                return wei_day_max;
            }

            public String getWei_day_withdraw_max() {
                return wei_day_withdraw_max;
            }

            public String getWei_rate() {
                return wei_rate;
            }

            public String getWei_tax() {
                return wei_tax;
            }

            public String getWithdraw_day_max() {
                return withdraw_day_max;
            }

            public String getWithdraw_max() {
                return withdraw_max;
            }

            public String getWithdraw_min() {
                return withdraw_min;
            }

            public void setAli_base_tax(String ali_base_tax) {
                this.ali_base_tax = ali_base_tax;
            }

            public void setAli_count_max(String ali_count_max) {
                this.ali_count_max = ali_count_max;
            }

            public void setAli_day_max(String ali_day_max) {
                this.ali_day_max = ali_day_max;
            }

            public void setAli_day_withdraw_max(String ali_day_withdraw_max) {
                this.ali_day_withdraw_max = ali_day_withdraw_max;
            }

            public void setAli_rate(String ali_rate) {
                this.ali_rate = ali_rate;
            }

            public void setAli_tax(String ali_tax) {
                this.ali_tax = ali_tax;
            }

            public void setCard_base_tax(String card_base_tax) {
                this.card_base_tax = card_base_tax;
            }

            public void setCard_count_max(String card_count_max) {
                this.card_count_max = card_count_max;
            }

            public void setCard_day_max(String card_day_max) {
                this.card_day_max = card_day_max;
            }

            public void setCard_day_withdraw_max(String card_day_withdraw_max) {
                this.card_day_withdraw_max = card_day_withdraw_max;
            }

            public void setCard_rate(String card_rate) {
                this.card_rate = card_rate;
            }

            public void setCard_tax(String card_tax) {
                this.card_tax = card_tax;
            }

            public void setJd_day_max(String jd_day_max) {
                this.jd_day_max = jd_day_max;
            }

            public void setSxy_base_tax(String sxy_base_tax) {
                this.sxy_base_tax = sxy_base_tax;
            }

            public void setSxy_rate(String sxy_rate) {
                this.sxy_rate = sxy_rate;
            }

            public void setSxy_tax(String sxy_tax) {
                this.sxy_tax = sxy_tax;
            }

            public void setSxy_withdraw_day_max(String sxy_withdraw_day_max) {
                this.sxy_withdraw_day_max = sxy_withdraw_day_max;
            }

            public void setSxy_withdraw_max(String sxy_withdraw_max) {
                this.sxy_withdraw_max = sxy_withdraw_max;
            }

            public void setSxy_withdraw_min(String sxy_withdraw_min) {
                this.sxy_withdraw_min = sxy_withdraw_min;
            }

            public void setWei_base_tax(String wei_base_tax) {
                this.wei_base_tax = wei_base_tax;
            }

            public void setWei_count_max(String wei_count_max) {
                this.wei_count_max = wei_count_max;
            }

            public void setWei_day_max(String wei_day_max) {
                this.wei_day_max = wei_day_max;
            }

            public void setWei_day_withdraw_max(String wei_day_withdraw_max) {
                this.wei_day_withdraw_max = wei_day_withdraw_max;
            }

            public void setWei_rate(String wei_rate) {
                this.wei_rate = wei_rate;
            }

            public void setWei_tax(String wei_tax) {
                this.wei_tax = wei_tax;
            }

            public void setWithdraw_day_max(String withdraw_day_max) {
                this.withdraw_day_max = withdraw_day_max;
            }

            public void setWithdraw_max(String withdraw_max) {
                this.withdraw_max = withdraw_max;
            }

            public void setWithdraw_min(String withdraw_min) {
                this.withdraw_min = withdraw_min;
            }

            /**
             * Returns 0 because only strings are written, so there is no file descriptor to flag.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the twenty-eight strings in field declaration order, which differs from the
             * alphabetical order of the getters. The Parcel constructor has to follow this
             * sequence exactly, since nothing in the stream labels the values.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.withdraw_min);
                dest.writeString(this.withdraw_max);
                dest.writeString(this.withdraw_day_max);
                dest.writeString(this.ali_count_max);
                dest.writeString(this.wei_count_max);
                dest.writeString(this.card_count_max);
                dest.writeString(this.ali_day_max);
                dest.writeString(this.wei_day_max);
                dest.writeString(this.card_day_max);
                dest.writeString(this.ali_day_withdraw_max);
                dest.writeString(this.wei_day_withdraw_max);
                dest.writeString(this.card_day_withdraw_max);
                dest.writeString(this.sxy_withdraw_day_max);
                dest.writeString(this.ali_rate);
                dest.writeString(this.wei_rate);
                dest.writeString(this.card_rate);
                dest.writeString(this.sxy_rate);
                dest.writeString(this.ali_tax);
                dest.writeString(this.wei_tax);
                dest.writeString(this.card_tax);
                dest.writeString(this.sxy_tax);
                dest.writeString(this.ali_base_tax);
                dest.writeString(this.wei_base_tax);
                dest.writeString(this.card_base_tax);
                dest.writeString(this.sxy_base_tax);
                dest.writeString(this.jd_day_max);
                dest.writeString(this.sxy_withdraw_min);
                dest.writeString(this.sxy_withdraw_max);
            }

            /**
             * Mirrors writeToParcel one line at a time. Reading a slot in the wrong place would
             * not fail; it would silently put one field's text into another, such as withdraw_max
             * landing in withdraw_min.
             */
            protected PayconfigEntity(Parcel in) {
                this.withdraw_min = in.readString();
                this.withdraw_max = in.readString();
                this.withdraw_day_max = in.readString();
                this.ali_count_max = in.readString();
                this.wei_count_max = in.readString();
                this.card_count_max = in.readString();
                this.ali_day_max = in.readString();
                this.wei_day_max = in.readString();
                this.card_day_max = in.readString();
                this.ali_day_withdraw_max = in.readString();
                this.wei_day_withdraw_max = in.readString();
                this.card_day_withdraw_max = in.readString();
                this.sxy_withdraw_day_max = in.readString();
                this.ali_rate = in.readString();
                this.wei_rate = in.readString();
                this.card_rate = in.readString();
                this.sxy_rate = in.readString();
                this.ali_tax = in.readString();
                this.wei_tax = in.readString();
                this.card_tax = in.readString();
                this.sxy_tax = in.readString();
                this.ali_base_tax = in.readString();
                this.wei_base_tax = in.readString();
                this.card_base_tax = in.readString();
                this.sxy_base_tax = in.readString();
                this.jd_day_max = in.readString();
                this.sxy_withdraw_min = in.readString();
                this.sxy_withdraw_max = in.readString();
            }

            /**
             * Looked up by name when ResultDataEntity calls readParcelable, so its name and
             * modifiers must stay as they are.
             */
            public static final Creator<PayconfigEntity> CREATOR = new Creator<PayconfigEntity>() {
                @Override
                public PayconfigEntity createFromParcel(Parcel source) {
                    // Hands the Parcel to the protected constructor, which consumes exactly the
                    // twenty-eight strings this class wrote.
                    return new PayconfigEntity(source);
                }

                @Override
                public PayconfigEntity[] newArray(int size) {
                    return new PayconfigEntity[size];
                }
            };
        }

        /**
         * No file descriptors are written, either directly or through the two nested entities, so
         * 0 is returned.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeParcelable first writes the child's class name and then calls the child's own
         * writeToParcel, or writes only a null marker if the child is null. The order cxswitch
         * then payconfig is the contract that the Parcel constructor depends on.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.cxswitch, flags);
            dest.writeParcelable(this.payconfig, flags);
        }

        /**
         * Reads the two children in the same order they were written. Each read uses its class
         * loader so that the class name stored in the Parcel can be resolved to the nested type
         * and its CREATOR.
         */
        protected ResultDataEntity(Parcel in) {
            this.cxswitch = in.readParcelable(CxswitchEntity.class.getClassLoader());
            this.payconfig = in.readParcelable(PayconfigEntity.class.getClassLoader());
        }

        /**
         * Used by the outer class when it reads resultData. It follows the same naming rule as the
         * other CREATOR fields.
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

    /**
     * Returns 0 for the whole tree, since no level writes anything but strings and nested objects
     * made only of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code and msg as plain strings, then the nested result. For example, an object with
     * code set, msg null and resultData null produces a string, a null string and a null
     * parcelable marker, and all three read back the same.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.resultData, flags);
    }

    /**
     * Follows writeToParcel: two readString calls, then readParcelable. Changing the order on one
     * side only would make the nested read interpret message text as a class name.
     */
    protected WalletConfigResponse(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild this object from a Parcel, for example when it arrives
     * in an Intent extra or a Bundle. From here the read cascades down through the nested CREATOR
     * fields.
     */
    public static final Creator<WalletConfigResponse> CREATOR = new Creator<WalletConfigResponse>() {
        @Override
        public WalletConfigResponse createFromParcel(Parcel source) {
            return new WalletConfigResponse(source);
        }

        @Override
        public WalletConfigResponse[] newArray(int size) {
            // Returns an empty array of the requested length whose slots are all null.
            return new WalletConfigResponse[size];
        }
    };
}
