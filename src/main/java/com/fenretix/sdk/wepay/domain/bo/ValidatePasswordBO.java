/*
 * Request carrying a token, payment password, auth type and face photo for password validation,
 * with the encryption flag held by EncryptionBO. The short constructor defaults that flag to true.
 */
package com.fenretix.sdk.wepay.domain.bo;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;

import java.io.Serializable;
import java.util.Map;

public class ValidatePasswordBO extends EncryptionBO implements Serializable, Copy<ValidatePasswordBO>
{
    /**
     * 受理标记
     */
    private final String token;

    private final String payPassWord;

    private final String authType;

    private final String facePhoto;

    public ValidatePasswordBO(String token, String payPassWord, String authType, String facePhoto)
    {
        this(true, token, payPassWord, authType, facePhoto);
    }

    public ValidatePasswordBO(
        boolean isEncryption, String token,
        String payPassWord, String authType, String facePhoto
    )
    {
        super(isEncryption);
        this.token = token;
        this.payPassWord = payPassWord;
        this.authType = authType;
        this.facePhoto = facePhoto;
    }

    @Override
    public ValidatePasswordBO copy(ValidatePasswordBO bo)
    {
        try
        {
            // Routes through copy(Map) using the source's property map; failures print a stack
            // trace and yield null.
            return copy(CopyUtils.toProperties(bo));
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
    }

    @Override
    public ValidatePasswordBO copy(Map<String, ?> map)
    {
        try
        {
            // The four names must match the declared fields exactly; a rename on one side only
            // breaks the copy.
            return CopyUtils.copy(this, map, new String[]{"token", "payPassWord", "authType", "facePhoto"});
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
    }
}
