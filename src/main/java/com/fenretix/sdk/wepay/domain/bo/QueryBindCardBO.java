/*
 * Mutable request for looking up a bound card by token and card id. Unlike the other request
 * objects, it keeps its own encryption flag instead of extending EncryptionBO.
 */
package com.fenretix.sdk.wepay.domain.bo;

public class QueryBindCardBO
{
    private String token;

    private String bindCardId;

    private boolean isEncryption;

    public QueryBindCardBO(
        String token, String bindCardId
    )
    {
        // Defaults isEncryption to true, as the shorter constructors of the other request objects
        // do.
        this(token, bindCardId, true);
    }

    public QueryBindCardBO(
        String token, String bindCardId, boolean isEncryption
    )
    {
        this.token = token;
        this.bindCardId = bindCardId;
        this.isEncryption = isEncryption;
    }

    public String getBindCardId()
    {
        return bindCardId;
    }

    public String getToken()
    {
        return token;
    }

    public boolean isEncryption()
    {
        return isEncryption;
    }

    public void setBindCardId(String bindCardId)
    {
        this.bindCardId = bindCardId;
    }

    public void setEncryption(boolean encryption)
    {
        isEncryption = encryption;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
