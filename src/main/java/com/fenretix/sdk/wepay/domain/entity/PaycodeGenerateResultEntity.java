/*
 * Raw result of a pay-code generation call. toBean converts it into a PaycodeGenerateResultBean,
 * replacing null values with defaults along the way. Status, code, cause and error live in
 * PaycodeBaseResultEntity and are read back through its getters during the conversion.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeGenerateResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeResultBean;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PaycodeGenerateResultEntity extends PaycodeBaseResultEntity implements Serializable
{
    private final String currentTime;

    private final String expireTime;

    private final String createTime;

    private final Long eachShowTime;

    private final String payCodeSwitch;

    private final List<PaycodeResultEntity> payCodes;

    public PaycodeGenerateResultEntity(
        String currentTime, String expireTime, String createTime, Long eachShowTime,
        String payCodeSwitch, List<PaycodeResultEntity> payCodes, String status, String code, String cause, String error
    )
    {
        super(status, code, cause, error);
        this.currentTime = currentTime;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.eachShowTime = eachShowTime;
        this.payCodeSwitch = payCodeSwitch;
        this.payCodes = payCodes;
    }

    private Date parseDate(String date)
    {
        try
        {
            return DateFormat.getDateInstance().parse(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();

            return null;
        }
    }

    public PaycodeGenerateResultBean toBean()
    {
        // Each raw pay code is converted with its own toBean. The resulting list is then sorted in
        // place by the natural order of PaycodeResultBean before going into the bean.
        final List<PaycodeResultBean> codeResultBeans = ListX.map(payCodes, PaycodeResultEntity::toBean);

        Collections.sort(codeResultBeans);

        // Null strings are passed through StringX.orEmpty and a null eachShowTime becomes 0. The
        // switch is true only for OPEN in any letter case, so "open" gives true and "CLOSE" gives
        // false.
        return new PaycodeGenerateResultBean(
            StringX.orEmpty(currentTime),
            StringX.orEmpty(expireTime),
            StringX.orEmpty(createTime),
            eachShowTime != null ? eachShowTime : 0L,
            StringX.orEmpty(payCodeSwitch).equalsIgnoreCase("OPEN"),
            codeResultBeans,
            StringX.orEmpty(getStatus()),
            StringX.orEmpty(getCode()),
            StringX.orEmpty(getCause()),
            StringX.orEmpty(getError())
        );
    }
}
