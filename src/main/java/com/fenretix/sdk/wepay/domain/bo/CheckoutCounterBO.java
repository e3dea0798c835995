/*
 * Payment request for the checkout counter. It carries the acceptance token, bound card id,
 * payment model, auth type, password and face photo, while EncryptionBO holds the encryption flag.
 * The two shorter constructors chain into the full one with isEncryption set to true, and copying
 * goes through CopyUtils by field name.
 */
package com.fenretix.sdk.wepay.domain.bo;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;
import java.util.Map;

public class CheckoutCounterBO extends EncryptionBO implements Serializable, Copy<CheckoutCounterBO>
{
    /**
     * 受理标记
     */
    private final String token;

    private final String bindCardId;

    private final String paymentModel;

    private final String payAuthType;

    private final String payPassWord;

    private final String facePhoto;

    public CheckoutCounterBO(
        String token, String bindCardId, String paymentModel, String payAuthType, String payPassWord
    )
    {
        // Password-only variant: facePhoto is taken from StringX.empty().
        this(true, token, bindCardId, paymentModel, payAuthType, payPassWord, StringX.empty());
    }

    public CheckoutCounterBO(
        String token, String bindCardId, String paymentModel, String payAuthType, String payPassWord, String facePhoto
    )
    {
        this(true, token, bindCardId, paymentModel, payAuthType, payPassWord, facePhoto);
    }

    public CheckoutCounterBO(
        boolean isEncryption, String token, String bindCardId,
        String paymentModel, String payAuthType, String payPassWord, String facePhoto
    )
    {
        // The encryption flag is passed to EncryptionBO; this class never reads it.
        super(isEncryption);
        this.token = token;
        this.bindCardId = bindCardId;
        this.paymentModel = paymentModel;
        this.payAuthType = payAuthType;
        this.payPassWord = payPassWord;
        this.facePhoto = facePhoto;
    }

    @Override
    public CheckoutCounterBO copy(CheckoutCounterBO bo)
    {
        try
        {
            // Converts the source to a property map and reuses copy(Map); on any exception the
            // trace is printed and null is returned.
            return copy(CopyUtils.toProperties(bo));
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
    }

    @Override
    public CheckoutCounterBO copy(Map<String, ?> map)
    {
        try
        {
            // The six names here must match the declared fields one for one.
            return CopyUtils.copy(this,
                map,
                new String[]{
                    "token",
                    "bindCardId",
                    "paymentModel",
                    "payAuthType",
                    "payPassWord",
                    "facePhoto"});
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
    }
}
