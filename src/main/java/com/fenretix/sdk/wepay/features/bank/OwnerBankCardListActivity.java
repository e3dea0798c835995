/*
 * Screen listing the user's bank cards. The injected presenter supplies the adapter and fetches
 * the list on every resume and new intent, and the view switches between the list and a
 * placeholder. The add button's click listener is attached in onResume and removed in onPause. A
 * click pushes a business chain of password check, add card, SMS check and result with the
 * BIND_BANK_CARD password type.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.ScanField;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.sdk.wepay.widget.PlaceholderView;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;

import java.util.Arrays;

@ScanField
@InjectPresenter(OwnerBankCardListPresenter.class)
public class OwnerBankCardListActivity extends WbxBizBaseAppCompatActivity implements OwnerBankCardListApi, ViewX.OnClickRestrictedListener {

    private RecyclerView mRecyclerView;
    private PlaceholderView mPlaceholderView;
    private Button mAddBankCardBtn;
    @InjectPresenterFiled
    private OwnerBankCardListPresenterApi mOwnerBankCardListPresenterApi;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_bank_card;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back disposes the business controller and then reports CANCEL with the user-cancelled
        // message.
        getWbxController().disposeBusinessController();
        getWbxBizActivityDelegate().onCallback(Status.CANCEL, getString(R.string.wbx_sdk_biz_callback_result_user_cancelled));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Report success once the decor view has processed its pending work
        if (!isFinishing()) {
            // SUCCESS is reported from a task posted to the decor view. The finishing state is
            // checked again inside it because the activity can start finishing between posting and
            // running.
            getWindow().getDecorView().post(() -> {
                if (!isFinishing()) {
                    getWbxBizActivityDelegate().onCallback(Status.SUCCESS, "");
                }
            });
        }
    }

    @Override
    public void onClickRestricted(View view) {
        // Returns without doing anything while the support bar does not allow business access.
        if (!getWbxSupportBar().isAllowBizAccessing()) {// 判断当前业务是否可以访问
            return;
        }

        getWbxFailureHandler().handlerLoading(true);
        // The copied evoke changes only checkPwdType to BIND_BANK_CARD. The four steps are pushed
        // in that order and the first one starts at once.
        EvokeBO evokeNew = getWbxBundle().getEvoke()
                .copy(MapX.toMap(new Pair<>("checkPwdType", CheckPasswordType.BIND_BANK_CARD)));

        getWbxController().pushBusiness(Arrays.asList(EvokeCode.CHECK_PASSWORD, EvokeCode.ADD_BANK_CARD, EvokeCode.CHECK_SMS, EvokeCode.ACCESS_EVOKE_RESULT), evokeNew)
                .nextBusiness();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mRecyclerView = findViewById(R.id.rl);
        mPlaceholderView = findViewById(R.id.empty);
        mAddBankCardBtn = findViewById(R.id.add);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Base spacing, 10dp converted to pixels once for this decoration.
            public final int SPACE = (int) AndroidX.dp2px(OwnerBankCardListActivity.this, 10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                try {
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter == null) return;
                    int itemCount = adapter.getItemCount();
                    // With no adapter or no items, outRect is left unchanged.
                    if (itemCount <= 0) return;
                    int position = parent.getChildAdapterPosition(view);
                    // Left and right are always 1.5 times SPACE. For example, with SPACE = 30px
                    // the sides are 45. The first item gets top 30 and bottom 15, middle items 15
                    // and 15, and the last item 15 and 30. Neighbouring cards therefore sit 30
                    // apart. A single item takes the first branch.
                    outRect.set((int) (SPACE * 1.5f), SPACE, (int) (SPACE * 1.5f), SPACE);
                    if (position == 0) {
                        outRect.bottom = SPACE / 2;
                    } else if (position == itemCount - 1) {
                        outRect.top = SPACE / 2;
                        outRect.bottom = SPACE;
                    } else {
                        outRect.bottom = SPACE / 2;
                        outRect.top = SPACE / 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setAdapter(mOwnerBankCardListPresenterApi.getAdapter());

        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_my_bank_card);
    }

    @Override
    public void onShowPlaceholderView(boolean show) {
        // Exactly one of the placeholder and the list is visible at a time.
        ViewX.visible(show ? mPlaceholderView : mRecyclerView);
        ViewX.gone(show ? mRecyclerView : mPlaceholderView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.mOwnerBankCardListPresenterApi.onHttpFetchAllCardList();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mOwnerBankCardListPresenterApi.onHttpFetchAllCardList();
        // The click listener is live only between resume and pause, so the button does nothing
        // while the screen is in the background.
        ViewX.setOnClickRestrictedListener(this, mAddBankCardBtn);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, mAddBankCardBtn);
    }

}
