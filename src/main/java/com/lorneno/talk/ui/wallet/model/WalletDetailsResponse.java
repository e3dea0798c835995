/*
 * Holds a wallet-detail reply: a status code and message plus a result block with a total count
 * and a list of entries, each entry made of twenty string values and one boolean flag. Objects are
 * either built empty and filled through setters, or rebuilt from a Parcel through the CREATOR
 * fields. Parcelling nests: the outer object writes its two strings and then the result block as a
 * Parcelable, the result block writes its count and the entry list, and each entry writes its
 * strings and one byte. Every Parcel constructor must read fields in exactly the order its
 * writeToParcel writes them, since a Parcel carries no field names.
 */
package com.lorneno.talk.ui.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包详情
 */
public class WalletDetailsResponse implements Parcelable {

	/**
	 * Status code and message are kept as strings exactly as received; nothing here checks them.
	 */
	private String code;
	private String msg;
	/**
	 * May stay null if never set; a null result is parcelled as null and reads back as null.
	 */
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
	 * No-argument constructor; all fields stay null until the setters fill them.
	 */
	public WalletDetailsResponse() {}

	/**
	 * Result block holding a count and the entry list, both taken as given; totalNum is not
	 * derived from or checked against dataList.size(), so the two may differ, e.g. totalNum 40
	 * while the list holds 10 entries.
	 */
	public static class ResultDataEntity implements Parcelable {

        private int totalNum;
        /**
         * Held by reference: getDataList and setDataList neither copy nor wrap the list, so
         * changes a caller makes to it show up here.
         */
        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * One entry of the list. Every value, including money fields such as balance,
         * operateMoney, overagebefore and overageafter, is a plain string; nothing here parses,
         * formats or compares them.
         */
        public static class DataListEntity implements Parcelable {

            private String createtime;
            private String redpackTypeName;
            private String modeName;
            private String tradeno;
            private String orderstatus;
            private String proExplain;
            private String typeName;
            private String overageafter;
            private String operateMoney;
            private String type;
            private String wuserId;
            private String isshow;
            private String detialTitle;
            private String balance;
            private String id;
            private String tradedec;
            private String operatetype;
            private String updatetime;
            private String overagebefore;
            private String tradeStatus;
            /**
             * The only non-string field of an entry; it defaults to false and is parcelled as a
             * single byte.
             */
            private boolean isSxy;

            /**
             * No-argument constructor; strings start null and isSxy false until set.
             */
            public DataListEntity() {
            }

            public String getWuserId() {
                return wuserId;
            }

            public void setWuserId(String wuserId) {
                this.wuserId = wuserId;
            }

            public String getBalance() {
                return balance;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getDetialTitle() {
                return detialTitle;
            }

            public String getId() {
                return id;
            }

            public String getIsshow() {
                return isshow;
            }

            public String getModeName() {
                return modeName;
            }

            public String getOperateMoney() {
                return operateMoney;
            }

            public String getOperatetype() {
                return operatetype;
            }

            public String getOrderstatus() {
                return orderstatus;
            }

            public String getOverageafter() {
                return overageafter;
            }

            public String getOveragebefore() {
                return overagebefore;
            }

            public String getProExplain() {
                return proExplain;
            }

            public String getRedpackTypeName() {
                return redpackTypeName;
            }

            public String getTradeStatus() {
                return tradeStatus;
            }

            public String getTradedec() {
                return tradedec;
            }

            public String getTradeno() {
                return tradeno;
            }

            public String getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public boolean isSxy() {
                return isSxy;
            }

            public void setSxy(boolean sxy) {
                isSxy = sxy;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setDetialTitle(String detialTitle) {
                this.detialTitle = detialTitle;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsshow(String isshow) {
                this.isshow = isshow;
            }

            public void setModeName(String modeName) {
                this.modeName = modeName;
            }

            public void setOperateMoney(String operateMoney) {
                this.operateMoney = operateMoney;
            }

            public void setOperatetype(String operatetype) {
                this.operatetype = operatetype;
            }

            public void setOrderstatus(String orderstatus) {
                this.orderstatus = orderstatus;
            }

            public void setOverageafter(String overageafter) {
                this.overageafter = overageafter;
            }

            public void setOveragebefore(String overagebefore) {
                this.overagebefore = overagebefore;
            }

            public void setProExplain(String proExplain) {
                this.proExplain = proExplain;
            }

            public void setRedpackTypeName(String redpackTypeName) {
                this.redpackTypeName = redpackTypeName;
            }

            /**
             * Unlike the other setters, which return void, this one returns the entry itself, so
             * it can be used inside an expression, e.g. list.add(new
             * DataListEntity().setTradeStatus(s)).
             */
            public DataListEntity setTradeStatus(String tradeStatus) {
                this.tradeStatus = tradeStatus;
                return this;
            }

            public void setTradedec(String tradedec) {
                this.tradedec = tradedec;
            }

            public void setTradeno(String tradeno) {
                this.tradeno = tradeno;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            /**
             * Returning 0 states that the parcelled data holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the twenty strings in a fixed order and then one byte; the Parcel constructor
             * below reads in this same order, so adding, removing or reordering a field means
             * changing both together, or every later value lands in the wrong field. Null strings
             * are written as null and come back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.createtime);
                dest.writeString(this.redpackTypeName);
                dest.writeString(this.modeName);
                dest.writeString(this.tradeno);
                dest.writeString(this.orderstatus);
                dest.writeString(this.proExplain);
                dest.writeString(this.typeName);
                dest.writeString(this.overageafter);
                dest.writeString(this.operateMoney);
                dest.writeString(this.type);
                dest.writeString(this.wuserId);
                dest.writeString(this.isshow);
                dest.writeString(this.detialTitle);
                dest.writeString(this.balance);
                dest.writeString(this.id);
                dest.writeString(this.tradedec);
                dest.writeString(this.operatetype);
                dest.writeString(this.updatetime);
                dest.writeString(this.overagebefore);
                dest.writeString(this.tradeStatus);
                // The boolean goes out as one byte, 1 for true and 0 for false.
                dest.writeByte(this.isSxy ? (byte) 1 : (byte) 0);
            }

            /**
             * Rebuilds an entry from a Parcel produced by writeToParcel; CREATOR calls it.
             */
            protected DataListEntity(Parcel in) {
                this.createtime = in.readString();
                this.redpackTypeName = in.readString();
                this.modeName = in.readString();
                this.tradeno = in.readString();
                this.orderstatus = in.readString();
                this.proExplain = in.readString();
                this.typeName = in.readString();
                this.overageafter = in.readString();
                this.operateMoney = in.readString();
                this.type = in.readString();
                this.wuserId = in.readString();
                this.isshow = in.readString();
                this.detialTitle = in.readString();
                this.balance = in.readString();
                this.id = in.readString();
                this.tradedec = in.readString();
                this.operatetype = in.readString();
                this.updatetime = in.readString();
                this.overagebefore = in.readString();
                this.tradeStatus = in.readString();
                // Any non-zero byte reads back as true, so the 1 written for true becomes true and
                // 0 becomes false.
                this.isSxy = in.readByte() != 0;
            }

            /**
             * Android looks up this public static field by the name CREATOR to unparcel entries;
             * createFromParcel delegates to the Parcel constructor, and newArray returns an array
             * of nulls of the requested size.
             */
            public static final Creator<DataListEntity> CREATOR = new Creator<DataListEntity>() {
                @Override
                public DataListEntity createFromParcel(Parcel source) {
                    return new DataListEntity(source);
                }

                @Override
                public DataListEntity[] newArray(int size) {
                    return new DataListEntity[size];
                }
            };
        }

		/**
		 * No-argument constructor; totalNum is 0 and dataList null until set.
		 */
		public ResultDataEntity() {}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.totalNum);
			dest.writeList(this.dataList);
		}

		/**
		 * Reads in the write order. dataList is set to a fresh ArrayList before readList fills it,
		 * so after this constructor it is never null, and DataListEntity's class loader lets
		 * readList find that class's CREATOR for each element.
		 */
		protected ResultDataEntity(Parcel in) {
			this.totalNum = in.readInt();
			this.dataList = new ArrayList<DataListEntity>();
			in.readList(this.dataList, DataListEntity.class.getClassLoader());
		}

		/**
		 * Creator for the result block; the outer Parcel constructor reaches it through
		 * readParcelable, which looks it up by the class name written in the parcel.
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
	 * ResultDataEntity's class loader is passed so readParcelable can load the nested class named
	 * in the parcel; a null result written by writeToParcel reads back as null.
	 */
	protected WalletDetailsResponse(Parcel in) {
		this.code = in.readString();
		this.msg = in.readString();
		this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
	}

	/**
	 * Creator for the whole reply, used to rebuild it from a Parcel via the constructor above.
	 */
	public static final Creator<WalletDetailsResponse> CREATOR = new Creator<WalletDetailsResponse>() {
		@Override
		public WalletDetailsResponse createFromParcel(Parcel source) {
			return new WalletDetailsResponse(source);
		}

		@Override
		public WalletDetailsResponse[] newArray(int size) {
			return new WalletDetailsResponse[size];
		}
	};
}
