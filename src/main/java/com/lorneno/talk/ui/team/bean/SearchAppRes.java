/*
 * Response object for an app search, made Parcelable so it can be written to and rebuilt from an
 * Android Parcel. It nests three levels: the outer message and code, a ResultDataEntity with a
 * total count and a list, and one DataListEntity per listed app. Each level writes its fields in
 * writeToParcel and reads them back in the same order in its Parcel constructor, and each level's
 * CREATOR calls that constructor. The outer object therefore unpacks the inner ones through
 * readParcelable and readList.
 */
package com.lorneno.talk.ui.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchAppRes implements Parcelable {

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

    public static class ResultDataEntity implements Parcelable {

        /**
         * Total reported for the search. It is stored apart from dataList, and nothing here checks
         * that it matches the list size.
         */
        private int totalNum;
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
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first and the list second. The Parcel constructor must read them in
            // exactly this order, or totalNum would be read from the list's bytes.
            dest.writeInt(this.totalNum);
            // writeList stores the element count and then each element with its class name. A null
            // list is written as a count of -1.
            dest.writeList(this.dataList);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one is written out to keep plain construction possible. Fields start as 0 and null.
         */
        public ResultDataEntity() {
        }

        protected ResultDataEntity(Parcel in) {
            this.totalNum = in.readInt();
            // readList adds into the list it is given rather than creating one, so an empty list
            // is made first. If the writer had a null list, nothing is added, and after the round
            // trip the field is this empty list instead of null.
            this.dataList = new ArrayList<DataListEntity>();
            // Passing the class loader of DataListEntity lets the element class names written by
            // writeList resolve to DataListEntity.
            in.readList(this.dataList, DataListEntity.class.getClassLoader());
        }

        /**
         * Android finds this public static field by name to rebuild instances from a Parcel.
         * newArray only allocates an array of nulls of the requested size.
         */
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
         * One app in the search results. Its Parcel form is a flat sequence of ten strings and
         * four ints in declaration order.
         */
        public static class DataListEntity implements Parcelable {

            private String createtime;
            private String scheme;
            private String ios_url;
            private String packagename;
            private String appnote;
            private int type;
            private String img_url;
            private int appType;
            private String name;
            private String android_url;
            private int id;
            private String updatetime;
            private String typename;
            private int status;

            public String getAndroid_url() {
                return android_url;
            }

            public int getAppType() {
                return appType;
            }

            public String getAppnote() {
                return appnote;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getId() {
                return id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getIos_url() {
                return ios_url;
            }

            public String getName() {
                return name;
            }

            public String getPackagename() {
                return packagename;
            }

            public String getScheme() {
                return scheme;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getTypename() {
                return typename;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public void setAppnote(String appnote) {
                this.appnote = appnote;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setIos_url(String ios_url) {
                this.ios_url = ios_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPackagename(String packagename) {
                this.packagename = packagename;
            }

            public void setScheme(String scheme) {
                this.scheme = scheme;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here is the declaration order, and the Parcel constructor reads
                // in the same order. A Parcel stores no field names, so a new field must be added
                // at the same position in both places.
                dest.writeString(this.createtime);
                dest.writeString(this.scheme);
                dest.writeString(this.ios_url);
                dest.writeString(this.packagename);
                dest.writeString(this.appnote);
                // Ints are interleaved with strings, so swapping a writeInt with a writeString
                // would shift every later value.
                dest.writeInt(this.type);
                dest.writeString(this.img_url);
                dest.writeInt(this.appType);
                dest.writeString(this.name);
                dest.writeString(this.android_url);
                dest.writeInt(this.id);
                dest.writeString(this.updatetime);
                dest.writeString(this.typename);
                dest.writeInt(this.status);
            }

            public DataListEntity() {
            }

            /**
             * Mirrors writeToParcel value for value. For example, the sixth value read is type
             * because the sixth value written is type.
             */
            protected DataListEntity(Parcel in) {
                this.createtime = in.readString();
                this.scheme = in.readString();
                this.ios_url = in.readString();
                this.packagename = in.readString();
                this.appnote = in.readString();
                this.type = in.readInt();
                this.img_url = in.readString();
                this.appType = in.readInt();
                this.name = in.readString();
                this.android_url = in.readString();
                this.id = in.readInt();
                this.updatetime = in.readString();
                this.typename = in.readString();
                this.status = in.readInt();
            }

            public static final Parcelable.Creator<DataListEntity> CREATOR = new Parcelable.Creator<DataListEntity>() {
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
    }

    /**
     * No level holds file descriptors, so 0 is returned here too.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // msg and code are written before resultData, matching the read order in the Parcel
        // constructor.
        dest.writeString(this.msg);
        dest.writeString(this.code);
        // writeParcelable records the class name and then calls ResultDataEntity.writeToParcel. A
        // null resultData is written as a null marker and read back as null.
        dest.writeParcelable(this.resultData, flags);
    }

    /**
     * Kept for plain construction, for the same reason as the nested classes' no-argument
     * constructors. Fields start as null.
     */
    public SearchAppRes() {
    }

    protected SearchAppRes(Parcel in) {
        this.msg = in.readString();
        this.code = in.readString();
        // The class loader lets readParcelable find ResultDataEntity and its CREATOR from the
        // stored class name.
        this.resultData = in.readParcelable(ResultDataEntity.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild the outer response. createFromParcel hands the whole
     * Parcel to the protected constructor, which in turn rebuilds the nested levels.
     */
    public static final Parcelable.Creator<SearchAppRes> CREATOR = new Parcelable.Creator<SearchAppRes>() {
        @Override
        public SearchAppRes createFromParcel(Parcel source) {
            return new SearchAppRes(source);
        }

        @Override
        public SearchAppRes[] newArray(int size) {
            return new SearchAppRes[size];
        }
    };
}
