/*
 * Carries one entry with id, name, head image URI, price and type, all strings, and flattens it
 * into an Android Parcel so it can be passed between components. The CREATOR rebuilds it through
 * the protected Parcel constructor.
 */
package com.lorneno.talk.ui.team.aa;

import android.os.Parcel;
import android.os.Parcelable;

public class AaBean implements Parcelable {
    private String id;
    private String name;
    private String headUri;
    private String price;
    private String type;
    /**
     * The no-argument constructor leaves every field null, to be filled through the setters.
     */
    public AaBean() {}

    public String getHeadUri() {
        return headUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setHeadUri(String headUri) {
        this.headUri = headUri;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Android reads this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<AaBean> CREATOR = new Creator<AaBean>() {
        @Override
        public AaBean createFromParcel(Parcel source) {
            return new AaBean(source);
        }

        @Override
        public AaBean[] newArray(int size) {
            return new AaBean[size];
        }
    };

    /**
     * Fields are written in the order id, name, headUri, price, type, and the Parcel constructor
     * reads them back in exactly that order. Adding or reordering a field means changing both
     * places together, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.headUri);
        dest.writeString(this.price);
        dest.writeString(this.type);
    }

    protected AaBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.headUri = in.readString();
        this.price = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
