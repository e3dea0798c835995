/*
 * Immutable holder for four wallet security flags: two about face scanning and two about
 * password-free payment. It can pass between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel encode the flags one byte each in a fixed order. Copying goes to
 * CopyUtils: copy(bean) first turns the source into a property map, then goes through copy(Map).
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

public final class WalletSafetyBean implements Parcelable, Copy<WalletSafetyBean>
{
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, and it does
     * so through the Parcel constructor.
     */
    public static final Creator<WalletSafetyBean> CREATOR = new Creator<WalletSafetyBean>()
    {
        @Override
        public WalletSafetyBean createFromParcel(Parcel source)
        {
            return new WalletSafetyBean(source);
        }

        @Override
        public WalletSafetyBean[] newArray(int size)
        {
            return new WalletSafetyBean[size];
        }
    };

    private final boolean enableFaceScan;

    private final boolean switchFaceScan;

    private final boolean enableFreePassword;

    private final boolean switchFreePassword;

    public WalletSafetyBean(Parcel source)
    {
        // Reads the flags in the same order writeToParcel writes them, and any nonzero byte counts
        // as true; changing the order on only one side would silently swap flags.
        enableFaceScan = source.readByte() != 0;
        switchFaceScan = source.readByte() != 0;
        enableFreePassword = source.readByte() != 0;
        switchFreePassword = source.readByte() != 0;
    }

    public WalletSafetyBean(
        boolean enableFaceScan, boolean switchFaceScan, boolean enableFreePassword, boolean switchFreePassword
    )
    {
        this.enableFaceScan = enableFaceScan;
        this.switchFaceScan = switchFaceScan;
        this.enableFreePassword = enableFreePassword;
        this.switchFreePassword = switchFreePassword;
    }

    public static WalletSafetyBean createFreePassword(boolean enableFreePassword, boolean switchFreePassword)
    {
        // Both face-scan flags are fixed to false; only the password-free pair comes from the
        // caller.
        return new WalletSafetyBean(false, false, enableFreePassword, switchFreePassword);
    }

    public static WalletSafetyBean nullable()
    {
        // Every flag is false, giving an instance with all four features off.
        return new WalletSafetyBean(false, false, false, false);
    }

    public boolean enableFaceScan()
    {
        return enableFaceScan;
    }

    public boolean switchFaceScan()
    {
        return switchFaceScan;
    }

    public boolean enableFreePassword()
    {
        return enableFreePassword;
    }

    public boolean switchFreePassword()
    {
        return switchFreePassword;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte)(enableFaceScan ? 1 : 0));
        dest.writeByte((byte)(switchFaceScan ? 1 : 0));
        dest.writeByte((byte)(enableFreePassword ? 1 : 0));
        dest.writeByte((byte)(switchFreePassword ? 1 : 0));
    }

    @Override
    public WalletSafetyBean copy(WalletSafetyBean bean)
    {
        try
        {
            // Any exception from either step is printed and null is returned, so callers must
            // check for null.
            return copy(CopyUtils.toProperties(bean));
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
    }

    @Override
    public WalletSafetyBean copy(Map<String, ?> map)
    {
        try
        {
            // The array spells the four field names exactly as declared; keep it in step when a
            // field is added or renamed.
            return CopyUtils
                .copy(this,
                    map,
                    new String[]{
                        "enableFaceScan",
                        "switchFaceScan",
                        "enableFreePassword",
                        "switchFreePassword"});
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
    }
}
