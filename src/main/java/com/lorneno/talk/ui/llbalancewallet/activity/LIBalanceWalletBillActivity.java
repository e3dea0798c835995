/*
 * Shows a paged list of wallet bill records with a type filter and a date filter. initView binds
 * the views, wires the list, refresh, load-more and filter handlers, then requests page 1. Every
 * request goes through billList, whose callback lands in mSuccess or mFailed. Pages are appended
 * to the shared mDataList that the adapter displays, while page, mLoadMoreEnable and mIsRefreshing
 * carry paging state between requests. showPopupWindow builds one popup layout for both filters,
 * showing either an option grid or a date picker. Its confirm handler empties the list and reloads
 * page 1, storing the filter in cFilterType and cFilterMonth so refresh and load-more repeat it.
 */
package com.lorneno.talk.ui.llbalancewallet.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityLlbalanceWalletBillBinding;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.activity.BillDetailActivity;
import com.lorneno.talk.ui.wallet.adapter.BillFilterAdapter;
import com.lorneno.talk.ui.wallet.adapter.WalletDetailsAdapter;
import com.lorneno.talk.ui.wallet.bean.FilterOptionsBean;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.utils.PopupBuilder;
import com.lorneno.talk.widget.CustomLinearLayoutManager;
import com.lorneno.talk.widget.MySwipeRefreshLayout;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LIBalanceWalletBillActivity extends BaseActivity {
    private ActivityLlbalanceWalletBillBinding binding;

    private TextView title;
    private MyToolbar mToolbar;
    private RecyclerView mRecyclerView;
    private TextView btn_filter;
    private MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One-based number of the last page requested, sent to the server as a string. Load-more
     * raises it, mFailed lowers it again, and refresh or filter confirm reset it to 1.
     */
    private int page = 1;

    private WalletDetailsAdapter mWalletDetailsAdapter;

    /**
     * True from the start of a pull-to-refresh until its response or failure arrives; the list's
     * touch listener returns it.
     */
    private boolean mIsRefreshing = false;
    /**
     * Whether another page may be requested; mSuccess recomputes it from the loaded count and the
     * server's total.
     */
    private boolean mLoadMoreEnable = true;


    private TextView txt_current_months;
    private ImageButton imb_filter_months;
    private RelativeLayout rel_filter;

    /**
     * True when the last confirmed popup chose a filter; refresh and load-more then call billList
     * with the stored filter instead of getWalletData.
     */
    private boolean mFiltering = false;
    /**
     * True while the open popup is the type filter and false for the date filter. Each
     * showPopupWindow call sets it, and the confirm handler reads it to pick a branch.
     */
    private boolean filterSelected = true;
    /**
     * Index into the filter option list of the highlighted type, or -1 for none. It is kept across
     * popups, so the grid reopens with the same choice.
     */
    private int selectedOption = -1;
    /**
     * Year, one-based month and day last picked in the date popup, or -1 before the first date
     * popup opens.
     */
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;

    private FilterOptionsBean mFilterOptionsBean;
    /**
     * Backing list handed to the adapter in initView. Pages are appended to it and it is cleared
     * rather than replaced, so the adapter keeps drawing the same instance.
     */
    private List<WalletDetailsResponse.ResultDataEntity.DataListEntity> mDataList;

    /**
     * Appends a non-empty page, then updates paging: load-more stays on only when the loaded count
     * is a whole number of 20-item pages and below the server total. So 40 of 45 gives true, 45 of
     * 45 gives false since 45 % 20 is 5, and 40 of 40 gives false. Exceptions are caught so the
     * list is still redrawn and mIsRefreshing cleared.
     */
    private void mSuccess(WalletDetailsResponse response) {
        try {
            setRefreshing(false);
            if (response != null && response.getResultData() != null && response.getResultData().getDataList() != null && !response.getResultData().getDataList().isEmpty()) {
                if (mDataList == null) {
                    mDataList = new ArrayList<>();
                }
                mDataList.addAll(response.getResultData().getDataList());
                // Sets the sxy flag on every item in the list, earlier pages included, not only
                // the new ones.
                for (WalletDetailsResponse.ResultDataEntity.DataListEntity entity : mDataList) {
                    entity.setSxy(true);
                }
                mLoadMoreEnable = mDataList.size() % 20 == 0 && mDataList.size() < response.getResultData().getTotalNum();
                if (mWalletDetailsAdapter != null) {
                    // Ends the adapter's load-more loading state so a later scroll to the bottom
                    // can ask again.
                    mWalletDetailsAdapter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mWalletDetailsAdapter != null) {
            mWalletDetailsAdapter.notifyDataSetChanged();
        }
        mIsRefreshing = false;
    }

    /**
     * Undoes the page increment made by load-more, so a retry asks for the same page; page 1 stays
     * 1. The adapter shows its load-more failure state and the server message is toasted.
     */
    private void mFailed(String code, String errorMsg) {
        setRefreshing(false);
        if (page > 1) {
            page--;
        }
        if (mWalletDetailsAdapter != null) {
            mWalletDetailsAdapter.loadMoreFail();
        }
        ToastUtils.showMessage(errorMsg);
        mIsRefreshing = false;
    }

    /**
     * Null-safe wrapper around the swipe layout's spinner.
     */
    private void setRefreshing(boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(isRefresh);
        }
    }

    /**
     * Type and date sent with the last billList call. getWalletData overwrites both with empty
     * strings, which drops any stored filter.
     */
    private String cFilterType;
    private String cFilterMonth;

    /**
     * Single entry point for bill requests. It records the filter, shows a progress dialog for
     * page "1" only, and passes the three strings to BalanceWalletApi.getWalletDetails, whose
     * callback routes to mSuccess or mFailed.
     */
    private void billList(String pType, String pMonth, String pPage) {
        cFilterType = pType;
        cFilterMonth = pMonth;
        if (TextUtils.equals("1", pPage)) {
            DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
        }
        BalanceWalletApi.getWalletDetails(pType, pMonth, pPage,  new NimAccountApi.ResultCallback<WalletDetailsResponse>() {
            @Override
            public void onSuccess(WalletDetailsResponse walletDetailsResponse) {
                mSuccess(walletDetailsResponse);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                mFailed(code, errorMsg);
            }
        });
    }

    /**
     * Loads the current page with no filter; going through billList also wipes the stored filter
     * values.
     */
    private void getWalletData() {
        if (page == 1) {
            DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
        }

        billList("", "", "" + page);
    }

    /**
     * Builds the fixed list of type options, each pairing a label with the type string sent to the
     * server; the first, with an empty type, stands for all records. When isAutoSelected is true
     * it clicks the filter button so the popup opens once the options exist.
     */
    private void getFilterOptions(boolean openFilterPop, final boolean isAutoSelected) {
        if (mFilterOptionsBean == null) {
            mFilterOptionsBean = new FilterOptionsBean();
        }
        List<FilterOptionsBean.FilterOptionEntity> mEntityList = new ArrayList<>();

        FilterOptionsBean.FilterOptionEntity entity;

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_all));
        entity.setType("");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_recharge));
        entity.setType("1");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_withdraw));
        entity.setType("2");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_red_packet));
        entity.setType("3");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_refund));
        entity.setType("5");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_transfer));
        entity.setType("9");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_transfer_refund));
        entity.setType("10");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_consume));
        entity.setType("11");
        mEntityList.add(entity);

        entity = new FilterOptionsBean.FilterOptionEntity();
        entity.setName(getString(R.string.wallet_filter_consume_refund));
        entity.setType("12");
        mEntityList.add(entity);

        // Replaces any earlier option list, so repeated calls still leave one set of nine options.
        mFilterOptionsBean.setmFilterOptionEntities(mEntityList);
        // performClick runs showPopupWindow(false), which now finds mFilterOptionsBean set and
        // shows the popup instead of coming back here.
        if (isAutoSelected && btn_filter != null) {
            btn_filter.performClick();
        }
    }

    /**
     * Today's date as yyyy-MM-dd in the default locale, shown above the list until a date filter
     * is confirmed.
     */
    private String getNowDatetime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    @Override
    public void initView() {
        // Binds the generated view binding to rootView, then caches each view in a field for the
        // handlers below.
        binding = ActivityLlbalanceWalletBillBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        mRecyclerView = binding.mRecyclerView;
        btn_filter = binding.btnFilter;
        imb_filter_months = binding.imbFilterMonths;
        rel_filter = binding.relFilter;
        mSwipeRefreshLayout = binding.mSwipeRefreshLayout;
        txt_current_months = binding.txtCurrentMonths;
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);
        // Tapping the title jumps the list back to its first row.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        // The adapter must get the same list instance that mSuccess appends to, so the list is
        // created before the adapter.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (mWalletDetailsAdapter == null) {
            mWalletDetailsAdapter = new WalletDetailsAdapter(R.layout.item_wallet_detail, mDataList);
        }

        CustomLinearLayoutManager mOwnLinearLayoutManager = new CustomLinearLayoutManager(this);
        mOwnLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mOwnLinearLayoutManager);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mOwnLinearLayoutManager);
            mRecyclerView.setAdapter(mWalletDetailsAdapter);
            // Block touches on the list while a refresh is running
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mIsRefreshing;
                }
            });
        }

        // Opens the detail screen for the tapped record; the size check skips a position from a
        // list that was just cleared.
        mWalletDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDataList != null && mDataList.size() > position) {
                    WalletDetailsResponse.ResultDataEntity.DataListEntity entity = mDataList.get(position);
                    if (entity != null) {
                        BillDetailActivity.start(LIBalanceWalletBillActivity.this, entity);
                    }
                }
            }
        });

        // At the bottom of the list, requests the next page with the same filter as the current
        // rows, or tells the adapter there is nothing more when mLoadMoreEnable is false.
        mWalletDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mLoadMoreEnable) {
                    page++;
                    if (mFiltering) {
                        billList(cFilterType, cFilterMonth, "" + page);
                    } else {
                        getWalletData();
                    }

                } else {
                    mWalletDetailsAdapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);

        if (mSwipeRefreshLayout != null) {
            // Pull-to-refresh empties the list, redraws it, and reloads page 1, with the stored
            // filter when one is active.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    mIsRefreshing = true;
                    page = 1;
                    if (mDataList != null) {
                        mDataList.clear();
                        if (mWalletDetailsAdapter != null) {
                            mWalletDetailsAdapter.notifyDataSetChanged();
                        }
                    }
                    if (mFiltering) {
                        billList(cFilterType, cFilterMonth, "" + page);
                    } else {
                        getWalletData();
                    }
                }
            });
        }

        // The filter button opens the type popup and the month button opens the date popup.
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(false);
            }
        });

        imb_filter_months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(true);
            }
        });

        if (txt_current_months != null) {
            txt_current_months.setText(getNowDatetime());
        }

        // On first entry mFiltering is false, so this loads unfiltered page 1; the type options
        // are built afterwards without opening the popup.
        if (mFiltering) {
            billList(cFilterType, cFilterMonth, "" + page);
        } else {
            getWalletData();
        }
        getFilterOptions(false, false);
    }

    /**
     * Opens the filter popup anchored at rel_filter, with isMonth choosing between the date picker
     * and the type grid. The type grid needs mFilterOptionsBean, so when it is missing the options
     * are built first and the popup is reopened through the button click.
     */
    private void showPopupWindow(final boolean isMonth) {
        filterSelected = !isMonth;
        if (!isMonth && mFilterOptionsBean == null) {
            getFilterOptions(true, true);
            return;
        }

        PopupBuilder.create()
                .setContext(this)
                .setLayout(R.layout.layout_filter_pupopwindow)
                .setBackground(new BitmapDrawable())
                .setAnimationStyle(R.style.AnimDropdown)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setItemChildListener(new PopupBuilder.ItemChildListener<View>() {
                    @Override
                    public void onItemChild(@Nullable View rootview, int childId) {
                        // The builder calls this for each listed child id, letting each child hide
                        // itself when it belongs to the other filter.
                        switch (childId) {
                            case R.id.mFilterRecyclerView:
                                if (rootview != null && rootview instanceof RecyclerView) {
                                    RecyclerView recyclerView = (RecyclerView) rootview;
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(isMonth ? View.GONE : View.VISIBLE);
                                    }
                                    if (!isMonth) {
                                        BillFilterAdapter billFilterAdapter = new BillFilterAdapter(R.layout.layout_filter_option_item, mFilterOptionsBean.getmFilterOptionEntities());
                                        // Highlights the previously chosen option when the grid
                                        // opens.
                                        billFilterAdapter.selected = selectedOption;
                                        // Three options per row.
                                        recyclerView.setLayoutManager(new GridLayoutManager(LIBalanceWalletBillActivity.this, 3));
                                        recyclerView.setAdapter(billFilterAdapter);
                                        recyclerView.setItemAnimator(null);
                                        billFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                if (adapter instanceof BillFilterAdapter) {
                                                    // Moves the adapter's selected position to the tap
                                                    // and redraws the old selection so its highlight
                                                    // clears.
                                                    if (selectedOption != position) {
                                                        BillFilterAdapter billFilterAdapter = (BillFilterAdapter) adapter;
                                                        billFilterAdapter.selected = position;
                                                        adapter.notifyItemChanged(selectedOption);
                                                    }
                                                }
                                                if (view != null) {
                                                    // Toggles the tapped cell, so tapping the
                                                    // highlighted option again deselects it. Selected
                                                    // text takes the app colour, unselected text is
                                                    // black.
                                                    view.setSelected(!view.isSelected());
                                                    TextView textView = view.findViewById(R.id.btn_option);
                                                    if (textView != null) {
                                                        int color = 0xFF000000;
                                                        if (view.isSelected()) {
                                                            Context ctx = LIBalanceWalletBillActivity.this.mContext;
                                                            color = ctx != null
                                                                    ? ctx.getResources().getColor(R.color.defualt_color)
                                                                    : 0xFF04C655;
                                                        }
                                                        textView.setTextColor(color);
                                                    }
                                                }
                                                // Keeps the index only while its cell is
                                                // highlighted; -1 makes confirm treat the type
                                                // filter as off.
                                                selectedOption = view.isSelected() ? position : -1;
                                            }
                                        });
                                    }
                                }
                                break;

                            case R.id.mFilterDatePicker:
                                if (rootview != null && rootview instanceof DatePicker) {
                                    DatePicker datePicker = (DatePicker) rootview;
                                    if (datePicker != null) {
                                        datePicker.setVisibility(isMonth ? View.VISIBLE : View.GONE);
                                    }
                                    // For the type popup the picker is only hidden and left
                                    // uninitialised.
                                    if (!isMonth) {
                                        return;
                                    }
                                    // selectedMonth is kept 1-based, the picker is 0-based
                                    datePicker.init(selectedYear == -1 ? datePicker.getYear() : selectedYear, (selectedMonth == -1 ? datePicker.getMonth() : selectedMonth - 1), (selectedDay == -1 ? datePicker.getDayOfMonth() : selectedDay), new DatePicker.OnDateChangedListener() {
                                        @Override
                                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                            selectedYear = year;
                                            selectedMonth = monthOfYear + 1;
                                            selectedDay = dayOfMonth;
                                        }
                                    });
                                    selectedYear = datePicker.getYear();
                                    // Converts the picker's zero-based month back to the one-based
                                    // form the fields use.
                                    selectedMonth = datePicker.getMonth() + 1;
                                    selectedDay = datePicker.getDayOfMonth();
                                }
                                break;
                            default:
                        }
                    }
                }, R.id.mFilterRecyclerView, R.id.mFilterDatePicker)
                .setConfirmButton(R.id.btn_confirm, new PopupBuilder.ConfirmClickListener() {
                    @Override
                    public void onConfirm(PopupWindow popupWindow, @Nullable View contentView, @Nullable RadioGroup radioGroup, int checkedId) {
                        // A type filter counts only if an option is still highlighted. A date
                        // filter counts once all three parts are set, from the date shown when the
                        // popup opens or by onDateChanged.
                        mFiltering = filterSelected ? (selectedOption != -1) : (selectedYear != -1 && selectedMonth != -1 && selectedDay != -1);
                        // In every branch the list is emptied and paging restarts at 1 before the
                        // new request.
                        if (mDataList != null) {
                            mDataList.clear();
                            if (mWalletDetailsAdapter != null) {
                                mWalletDetailsAdapter.notifyDataSetChanged();
                            }
                        }
                        page = 1;
                        if (!filterSelected && mFiltering) {
                            // The month is zero-padded and the day is not, so year Y, month 3, day
                            // 5 gives Y-03-5. The stored type is sent too, so a date picked after
                            // a type filter narrows by both.
                            String mDate = selectedYear + "-" + (selectedMonth < 10 ? "0" : "") + selectedMonth + "-" + selectedDay;
                            if (txt_current_months != null) {
                                txt_current_months.setText(mDate);
                            }
                            billList(cFilterType, mDate, "" + page);
                        } else if (filterSelected && mFiltering && mFilterOptionsBean.getmFilterOptionEntities() != null && mFilterOptionsBean.getmFilterOptionEntities().size() > selectedOption) {
                            FilterOptionsBean.FilterOptionEntity entity = mFilterOptionsBean.getmFilterOptionEntities().get(selectedOption);
                            if (entity != null) {
                                billList(entity.getType(), cFilterMonth, "" + page);
                            }
                        } else {
                            // No active filter: reloads unfiltered, which also clears the stored
                            // type and date.
                            getWalletData();
                        }
                        popupWindow.dismiss();
                    }
                }).setCancelButton(R.id.btn_cancel).setCancelListener(new PopupBuilder.CancelListener() {
            @Override
            public void onCancel() {
                // Only the type popup restyles the filter button; on cancel it takes the app
                // colour and an up arrow.
                if (isMonth) {
                    return;
                }
                btn_filter.setTextColor(getResources().getColor(R.color.defualt_color));
                Drawable[] drawables = btn_filter.getCompoundDrawables();
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_filter_up);
                if (mDrawable != null) {
                    // A drawable passed to setCompoundDrawables needs bounds, so they are set to
                    // its intrinsic size.
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                }
                // Replaces only the right-hand compound drawable and keeps the other three.
                btn_filter.setCompoundDrawables(drawables[0], drawables[1], mDrawable, drawables[3]);
            }
        }).setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the type popup closes, the filter button goes back to black text with a
                // down arrow.
                if (isMonth) {
                    return;
                }
                btn_filter.setTextColor(getResources().getColor(R.color.black));
                Drawable[] drawables = btn_filter.getCompoundDrawables();
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_filter_down);
                if (mDrawable != null) {
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                }
                btn_filter.setCompoundDrawables(drawables[0], drawables[1], mDrawable, drawables[3]);
            }
        }).show(rel_filter);
    }


    @Override
    public void initPresenter() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates single_item_menu into the toolbar; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; initView binds its generated binding class to rootView.
        return R.layout.activity_llbalance_wallet_bill;
    }
}
