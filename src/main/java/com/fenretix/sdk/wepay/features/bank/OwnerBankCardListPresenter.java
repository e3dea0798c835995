/*
 * Loads the user's bound cards into a lazily built adapter and lets the page show a placeholder
 * when none remain. A card picked through the adapter's item click listener opens a confirm
 * dialog. Confirming unbinds the card by id and, on success, reloads the whole list, so the
 * adapter and the placeholder follow the server.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.app.AlertDialog;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.DeleteCardBO;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.StringX;

/** The bound bank cards: listed from the server; a long press offers to unbind the card. */
public class OwnerBankCardListPresenter extends AbstractWbxMixinDelegatePresenter<OwnerBankCardListApi> implements OwnerBankCardListPresenterApi {

    private OwnerBankCardListAdapter adapter;

    @Override
    public OwnerBankCardListAdapter getAdapter() {
        // Built once on first use, with its image loader and the unbind listener; later calls
        // return the same adapter.
        if (adapter == null) {
            adapter = new OwnerBankCardListAdapter(new WbxImageLoader(getContext()));
            adapter.setItemClickListener(this::confirmUnbind);
        }
        return adapter;
    }

    @Override
    public void onHttpFetchAllCardList() {
        handlerLoading(true);
        getWePayApi().getAllBankCards(EncryptionBO.enable(), bean -> {
            handlerLoading(false);
            // Balance entries are not bank cards and are left out, e.g. three entries with one
            // BALANCE show two cards, and a list of only BALANCE entries shows the placeholder.
            java.util.List<CardBean> cards = ListX.filter(bean.getBindCards(), card -> card.getBankCardType() != CardType.BALANCE);
            getAdapter().setData(new java.util.ArrayList<>(cards));
            mViewAPI.onShowPlaceholderView(cards.isEmpty());
        }, this::handleFailure);
    }

    private void confirmUnbind(CardBean card) {
        // Cancel has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage("解除绑定" + card.getLabelName(getContext()) + "?")
                .setNegativeButton("取消", null)
                .setPositiveButton("解除绑定", (d, w) -> {
                    handlerLoading(true);
                    getWePayApi().unbind(new DeleteCardBO(card.getId()), bean -> {
                        handlerLoading(false);
                        if (bean.getStatus() == MerchantStatus.SUCCESS) {
                            onHttpFetchAllCardList();
                        } else {
                            // A refused unbind leaves the list as it is and shows the server's
                            // cause.
                            AndroidX.showToast(getContext(), StringX.orEmpty(bean.getCause()));
                        }
                    }, this::handleFailure);
                })
                .show();
    }
}
