/*
 * Asks for pay codes and maps the answer onto three view states: not opened, unavailable, or a
 * code, using the first code returned. A failed request also shows unavailable, and the failure
 * handler runs only when auto is false. launchCheckPasswordBusiness pushes CHECK_PASSWORD with the
 * current evoke and starts it.
 */
package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.domain.bean.PaycodeResultBean;
import com.fenretix.sdk.wepay.domain.bo.PaycodeGenerateBO;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;

import java.util.Collections;
import java.util.List;

public class OwnPaycodePresenter extends AbstractWbxMixinDelegatePresenter<OwnPaycodeApi> implements OwnPaycodePresenterApi {

    @Override
    public void launchCheckPasswordBusiness() {
        wbxController.pushBusiness(Collections.singletonList(EvokeCode.CHECK_PASSWORD), wbxBundle.getEvoke());
        wbxController.nextBusiness();
    }

    @Override
    public void postPaycodeGenerate(boolean auto) {
        handlerLoading(true);
        getWePayApi().paycodeGenerate(new PaycodeGenerateBO(1), bean -> {
            handlerLoading(false);
            List<PaycodeResultBean> codes = bean.getPayCodes();
            // isOpen is checked first, so a closed pay code shows the not-opened state whatever
            // the status or code list says.
            if (!bean.isOpen()) {
                mViewAPI.onPaycodeNotOpened();
            } else if (!"SUCCESS".equals(bean.getStatus()) || codes == null || codes.isEmpty()) {
                mViewAPI.onPaycodeUnavailable();
            } else {
                mViewAPI.onPaycode(codes.get(0).getPayCode());
            }
        }, failure -> {
            handlerLoading(false);
            mViewAPI.onPaycodeUnavailable();
            if (!auto) handleFailure(failure);
        });
    }
}
