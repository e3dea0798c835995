/*
 * Holds one agreement entry as fixed values, sends it between Android components as a Parcel, and
 * copies it through property maps with CopyUtils. The Parcel constructor and writeToParcel must
 * keep the same field order, because a Parcel carries no field names. Equality and hashing look
 * only at the id.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;
import java.util.Objects;

public class AgreementBean implements Parcelable, Copy<AgreementBean> {
    private final String id;
    private final String url;
    private final String title;
    private final String tips;
    private final boolean confirm;
    private final boolean readTheWhole;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A byte of 0 becomes false
     * and any other value becomes true.
     */
    public AgreementBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        title = in.readString();
        tips = in.readString();
        confirm = in.readByte() != 0;
        readTheWhole = in.readByte() != 0;
    }
    @Override
    public AgreementBean copy(AgreementBean agreementBean){
        try {
            return copy(CopyUtils.toProperties(agreementBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public AgreementBean(String id, String url, String title, String tips, boolean confirm, boolean readTheWhole) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.tips = tips;
        this.confirm = confirm;
        this.readTheWhole = readTheWhole;
    }

    @Override
    public AgreementBean copy(Map<String,?> properties) {
        try {
            // The array names all six fields in declaration order and goes to CopyUtils with this
            // bean and the map. On failure the stack trace is printed and null comes back.
            return CopyUtils.copy(this,properties, new String[]{"id","url","title","tips","confirm","readTheWhole"});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // Leaves out url and tips.
        return "AgreementBean{" +
            "id='" + id + '\'' +
            ", title='" + title + '\'' +
            ", confirm=" + confirm +
            ", readTheWhole=" + readTheWhole +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AgreementBean)) {
            return false;
        }
        // Two beans with the same id are equal even when url, title, tips or the flags differ. Two
        // null ids also compare equal.
        return Objects.equals(id, ((AgreementBean) obj).id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return Objects.hash(id);
    }

    public String getId() {
        return id;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public boolean isReadTheWhole() {
        return readTheWhole;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(tips);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (confirm ? 1 : 0));
        dest.writeByte((byte) (readTheWhole ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field to rebuild beans, and arrays of beans, from a
     * Parcel.
     */
    public static final Creator<AgreementBean> CREATOR = new Creator<AgreementBean>() {
        @Override
        public AgreementBean createFromParcel(Parcel in) {
            return new AgreementBean(in);
        }

        @Override
        public AgreementBean[] newArray(int size) {
            return new AgreementBean[size];
        }
    };
}
