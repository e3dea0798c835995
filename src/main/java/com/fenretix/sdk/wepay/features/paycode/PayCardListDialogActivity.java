/*
 * A dialog-style screen where the user picks the card used for the paycode, or chooses to add a
 * new card. The caller starts it for a result and passes the current default card. onInitViewData
 * asks the presenter for the card list, and the presenter answers through onInjectAdapterData,
 * which wraps each card and appends an add entry. Picking a card writes it into the launching
 * intent as the result; picking the add entry returns RESULT_OK with no card and closes the
 * screen. The back button and taps on the root view cancel. Once laid out, the list panel slides
 * in from the right.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ViewX;

import java.util.List;

/**
 * 选择银行卡
 */
@WbxMixinActivityDelegate({
        WbxFailureHandlerActivityDelegateImpl.class,        //    失败消息拦截
        WbxInvisibleActivityDelegateImpl.class,             //    隐藏界面
        WbxBizActivityDelegateImpl.class,                   //    消息拦截接口
})
@InjectPresenter(PayCardListPresenter.class)
public class PayCardListDialogActivity extends WbxBizDialogBaseAppCompatActivity implements PayCardListApi, ViewX.OnClickRestrictedListener {

    // The same extra carries the default card in and the chosen card back out.
    public static final String KEY_DEF_CARDBEAN= "KEY_DEF_CARDBEAN";

    private ImageButton mBackBtn;
    private Button mSubmitBtn;
    private LinearLayoutCompat mListLl;

    // Not assigned anywhere in this class; onInitViewData relies on it having been set through the
    // annotation-driven injection before it runs.
    @InjectPresenterFiled
    private PayCardListPresenterApi mPayCardListPresenterApi;

    private OwnPaycodeCardAdapter mAdapter;

    // Kept so onDestroy can stop a slide-in that is still running.
    private ObjectAnimator mListLlAnimator;

    // Returns null when the caller passed no default card.
    private CardBean getDefCardBean() {
        Intent in = getIntent();
        return in.getParcelableExtra(KEY_DEF_CARDBEAN);
    }
    // Posted to the list panel so it runs after layout, when the measured width is known. The
    // panel height is the larger of 400 dp and 61.8% of the screen height. For example, a 2000 px
    // screen at density 3 gives max(1200, 1236) = 1236 px, while a 1280 px screen at density 2
    // gives max(800, 791) = 800 px.
    private Runnable resizeLayout() {
        return () -> {
            ViewGroup.LayoutParams params = mListLl.getLayoutParams();
            params.height = Math.max(
                    (int) AndroidX.dp2px(PayCardListDialogActivity.this, 400),
                    (int) (getResources().getDisplayMetrics().heightPixels*0.618f));
            mListLl.setLayoutParams(params);

            int width = mListLl.getMeasuredWidth();
            // The panel starts a full width to the right, off its own edge, and slides back to 0.
            mListLl.setTranslationX(width);

            mListLlAnimator = ObjectAnimator.ofFloat(mListLl, "translationX", width, 0);
            // The panel is made visible when the slide starts. The listeners are removed at cancel
            // or end, so the animator keeps no reference to this anonymous listener.
            mListLlAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ViewX.visible(mListLl);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animation.removeAllListeners();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeAllListeners();
                }
            });
            mListLlAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            mListLlAnimator.setInterpolator(new LinearInterpolator());
            mListLlAnimator.start();
        };
    }

    public static void toHere(Activity activity, int requestCode, CardBean cardBean) {
        Intent in = new Intent(activity, PayCardListDialogActivity.class)
                .putExtra(KEY_DEF_CARDBEAN, (Parcelable) cardBean);

        // The chosen card comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(in, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Overrides the exit animation for every way this screen closes.
        overridePendingTransition(0, R.anim.wbx_sdk_left_exit_anim2);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_own_paycode_pay_card_list;
    }
    @Override
    public void onClickRestricted(View v) {
        if (v == mBackBtn) {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the delegate is configured before the base class's
        // creation logic runs.
        getWbxBizActivityDelegate().allowNullCallback();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling also runs onAnimationCancel, which removes the listeners; nulling the field
        // releases the animator.
        if(mListLlAnimator != null) {
            mListLlAnimator.cancel();
            mListLlAnimator = null;
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();

        View root_ll = findViewById(R.id.root_ll);
        // Any tap that reaches the root view, outside the panel's own clickable children, cancels
        // and closes.
        root_ll.setOnClickListener(
                (v)-> {
                    setResult(Activity.RESULT_CANCELED);
                    PayCardListDialogActivity.this.finish();
                }
        );

        mListLl = findViewById(R.id.list_ll);
        mListLl.post(resizeLayout());

        mBackBtn = findViewById(R.id.back_btn);
        mSubmitBtn = findViewById(R.id.submit_btn);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 12 dp below the last item only, so the list does not end flush with the panel. An
        // empty adapter adds nothing; a missing adapter throws, and the exception is caught and
        // logged.
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    final int dp12 = (int) AndroidX.dp2px(PayCardListDialogActivity.this, 12);
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        try {
                            int itemCount = parent.getAdapter().getItemCount();
                            if(itemCount <= 0) {
                                return;
                            }
                            int childAdapterPosition = parent.getChildAdapterPosition(view);
                            if(childAdapterPosition == itemCount - 1) {
                                outRect.bottom = dp12;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        // The adapter receives the incoming default card; the card list itself arrives later
        // through onInjectAdapterData.
        mAdapter = new OwnPaycodeCardAdapter(new WbxImageLoader(this), getDefCardBean());
        mAdapter.setItemClickListener(
                (entity)-> {

                    int type = mAdapter.getItemType(entity.getValue());
                    // 0: 银行卡条目
                    if(type == 0) {
                        // A card tap stores the card in the launching intent as the OK result but
                        // does not finish; the screen closes through submit or back. Back
                        // overwrites the result with RESULT_CANCELED.
                        setResult(Activity.RESULT_OK, getIntent().putExtra(KEY_DEF_CARDBEAN, (Parcelable) entity.getValue()));
                    } else {
                        // The add entry clears any card stored by an earlier tap, so the caller
                        // sees RESULT_OK with no card extra.
                        getIntent().removeExtra(KEY_DEF_CARDBEAN);
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    }
                }
        );
        recyclerView.setAdapter(mAdapter);

        getWbxBizActivityDelegate()
                .setButtonWidgetDecorationByEnable(mSubmitBtn, true);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // Starts loading; the presenter answers through onInjectAdapterData.
        mPayCardListPresenterApi.httpRequestPaycodeQueryPaymentModelList();
    }

    @Override
    public void onInjectAdapterData(List<CardBean> cardBeanList) {
        // Each card becomes one entry and the add entry always comes last; for example, two cards
        // give three rows.
        List<OwnPaycodeCardAdapter.ItemEntity<?>> entityList = ListX.map(cardBeanList, OwnPaycodeCardAdapter.ItemEntity::wrap);

        // 添加银行卡item
        entityList.add(OwnPaycodeCardAdapter.ItemEntity.ADD_ITEM);

        mAdapter.setData(entityList);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listeners while paused keeps the buttons from finishing the screen when it
        // is not in the foreground.
        ViewX.setOnClickRestrictedListener(null, mBackBtn, mSubmitBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, mBackBtn, mSubmitBtn);
    }
}
