/*
 * Shows the balance wallet's bill list one page at a time and lets the user narrow it by bill type
 * or by date. initView binds the views, wires the list, pull-to-refresh, load-more and both filter
 * buttons, then loads page one and builds the type options. Every request goes through
 * requestBillList, which remembers the type and date it sent and hands the reply to reportSuccess
 * or reportFailure. Those two append to mDataList or roll back the page counter. The shared fields
 * page, mFiltering, cFilterType, cFilterMonth and the selected option and date are read by
 * refresh, load-more and the filter popup, so each path first sets page and clears the list before
 * asking again.
 */
package com.lorneno.talk.ui.balancewallet.activity;

import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBalanceWalletBillBinding;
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

/**
 * 账单明细
 */
public class BalanceWalletBillActivity extends BaseActivity {

    /**
     * Page numbers start at 1: refresh and filter confirm reset it to 1, load-more raises it, and
     * a failed request lowers it again.
     */
    private int page = 1;//账单列表分页页数
    /**
     * Created before the adapter and passed to it; later code only adds to or clears this list and
     * then calls notifyDataSetChanged, and never replaces it with a new one.
     */
    private List<WalletDetailsResponse.ResultDataEntity.DataListEntity> mDataList;//列表数据
    private WalletDetailsAdapter mWalletDetailsAdapter;//列表数据适配器
    /**
     * Set to true only by pull-to-refresh and set back to false by both request callbacks; while
     * true, the list's touch listener swallows touches.
     */
    private boolean mIsRefreshing = false;//是否正在刷新中
    /**
     * Recomputed only when a non-empty page arrives; the load-more listener reads it to choose
     * between asking for the next page and ending load-more.
     */
    private boolean mLoadMoreEnable = true;//上拉加载是否可用，如果数据已经没有多余数据则不可用
    /**
     * Decides whether refresh and load-more reuse cFilterType and cFilterMonth or fall back to the
     * unfiltered request; set only when a filter popup is confirmed.
     */
    private boolean mFiltering = false;//是否正在筛选中
    /**
     * Set on every showFilterPopup call, so confirm knows which of the two popups was open.
     */
    private boolean filterSelected = true;//是否为类型筛选（否则为日期筛选）
    private FilterOptionsBean mFilterOptionsBean;//筛选条件返回类
    private ActivityBalanceWalletBillBinding binding;
    private TextView title;//页面标题
    private MyToolbar mToolbar;
    private RecyclerView mRecyclerView;
    private TextView btn_filter;//筛选按钮
    private ImageButton imb_filter_months;//筛选按钮(月份条件)
    private RelativeLayout rel_filter;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Index into the option list built by getFilterOptions, where 0 is the "all" entry; -1 means
     * no option is selected.
     */
    private int selectedOption = -1;//筛选选项
    /**
     * -1 means no date has been chosen yet; once the date popup has opened, these three hold the
     * picker's date.
     */
    private int selectedYear = -1;//年
    private int selectedMonth = -1;//月（1-12）
    private int selectedDay = -1;//日
    private TextView txt_current_months;//当前账单月份
    /**
     * The last type and date sent by requestBillList; both are empty strings after an unfiltered
     * request.
     */
    private String cFilterType;//当前需要筛选的类型
    private String cFilterMonth;//当前需要筛选的月份

    @Override
    public void initPresenter() {

    }

    /**
     * Inflates the single-item menu; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    // 获取账单数据 (根据条件筛选)
    private void requestBillList(String type, String yearmonth, String page) {
        // Stored before the request, so load-more, refresh and the other popup's confirm resend
        // the same conditions.
        cFilterType = type;
        cFilterMonth = yearmonth;
        // The page arrives as a string, so "1" is compared as text; only the first page shows the
        // blocking progress dialog.
        if (TextUtils.equals("1", page)) {
            DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
        }
        // The server reply is routed to reportSuccess or reportFailure, which own all list and
        // paging updates.
        BalanceWalletApi.getWalletDetails(type, yearmonth, page, new NimAccountApi.ResultCallback<WalletDetailsResponse>() {
            @Override
            public void onSuccess(WalletDetailsResponse result) {
                reportSuccess(result);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                reportFailure(code, errorMsg);
            }
        });
    }

    //筛选数据
    private void getFilterOptions(boolean showDialog, final boolean openFilterPop) {
        // The bean is created once, but its option list is rebuilt and replaced on every call.
        if (mFilterOptionsBean == null) {
            mFilterOptionsBean = new FilterOptionsBean();
        }
        // The order of the entries matters: the grid position the user taps becomes
        // selectedOption, and confirm reads the entry back with get(selectedOption), so position 0
        // is "all" with an empty type.
        List<FilterOptionsBean.FilterOptionEntity> filterOptionEntities = new ArrayList<>();
        FilterOptionsBean.FilterOptionEntity optionEntityAll = new FilterOptionsBean.FilterOptionEntity();
        optionEntityAll.setName(getString(R.string.wallet_filter_all));
        optionEntityAll.setType("");
        filterOptionEntities.add(optionEntityAll);

        FilterOptionsBean.FilterOptionEntity optionEntityRecharge = new FilterOptionsBean.FilterOptionEntity();
        optionEntityRecharge.setName(getString(R.string.wallet_filter_recharge));
        optionEntityRecharge.setType("1");
        filterOptionEntities.add(optionEntityRecharge);

        FilterOptionsBean.FilterOptionEntity optionEntityWithdraw = new FilterOptionsBean.FilterOptionEntity();
        optionEntityWithdraw.setName(getString(R.string.wallet_filter_withdraw));
        optionEntityWithdraw.setType("2");
        filterOptionEntities.add(optionEntityWithdraw);

        FilterOptionsBean.FilterOptionEntity optionEntityRedPacket = new FilterOptionsBean.FilterOptionEntity();
        optionEntityRedPacket.setName(getString(R.string.wallet_filter_red_packet));
        optionEntityRedPacket.setType("3");
        filterOptionEntities.add(optionEntityRedPacket);

        FilterOptionsBean.FilterOptionEntity optionEntityRefund = new FilterOptionsBean.FilterOptionEntity();
        optionEntityRefund.setName(getString(R.string.wallet_filter_refund));
        optionEntityRefund.setType("5");
        filterOptionEntities.add(optionEntityRefund);

        FilterOptionsBean.FilterOptionEntity optionEntityTransfer = new FilterOptionsBean.FilterOptionEntity();
        optionEntityTransfer.setName(getString(R.string.wallet_filter_transfer));
        optionEntityTransfer.setType("9");
        filterOptionEntities.add(optionEntityTransfer);

        FilterOptionsBean.FilterOptionEntity optionEntityTransfer_refund = new FilterOptionsBean.FilterOptionEntity();
        optionEntityTransfer_refund.setName(getString(R.string.wallet_filter_transfer_refund));
        optionEntityTransfer_refund.setType("10");
        filterOptionEntities.add(optionEntityTransfer_refund);

        FilterOptionsBean.FilterOptionEntity optionEntityConsume = new FilterOptionsBean.FilterOptionEntity();
        optionEntityConsume.setName(getString(R.string.wallet_filter_consume));
        optionEntityConsume.setType("11");
        filterOptionEntities.add(optionEntityConsume);

        FilterOptionsBean.FilterOptionEntity optionEntityConsumeRefund = new FilterOptionsBean.FilterOptionEntity();
        optionEntityConsumeRefund.setName(getString(R.string.wallet_filter_consume_refund));
        optionEntityConsumeRefund.setType("12");
        filterOptionEntities.add(optionEntityConsumeRefund);

        FilterOptionsBean.FilterOptionEntity optionEntityGroupBuyIncome = new FilterOptionsBean.FilterOptionEntity();
        optionEntityGroupBuyIncome.setName(getString(R.string.wallet_filter_group_buy_income));
        optionEntityGroupBuyIncome.setType("13");
        filterOptionEntities.add(optionEntityGroupBuyIncome);

        FilterOptionsBean.FilterOptionEntity optionEntityGroupBuyRefund = new FilterOptionsBean.FilterOptionEntity();
        optionEntityGroupBuyRefund.setName(getString(R.string.wallet_filter_group_buy_refund));
        optionEntityGroupBuyRefund.setType("14");
        filterOptionEntities.add(optionEntityGroupBuyRefund);
        mFilterOptionsBean.setmFilterOptionEntities(filterOptionEntities);

        // Used when the type popup was asked for before the options existed; clicking the button
        // again calls showFilterPopup(false), which now finds the bean and opens the popup.
        if (openFilterPop && btn_filter != null) {
            btn_filter.performClick();
        }
    }

    //获取当前的${yyyy-MM-dd}格式的日期
    private String getNowDatetime() {
        // Produces a year-month-day string with a zero-padded month and day, which the
        // current-bill label shows before any date filter is applied.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    //获取账单数据
    private void requestWalletData() {
        // Always requests with empty type and date; because requestBillList stores these, this
        // also clears any remembered filter.
        if (page == 1) {
            DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
        }
        requestBillList("", "", page + "");
    }

    //账单数据请求失败的情况
    private void reportFailure(String code, String errorMsg) {
        // A page advanced by the load-more listener is stepped back after a failure, so a retry
        // asks for the same page again.
        if (page > 1) {
            // For example, if load-more raised page from 2 to 3 and the request failed, page is
            // set back to 2.
            page--;
        }
        setRefreshing(false);
        if (mWalletDetailsAdapter != null) {
            // Marks the load-more footer as failed instead of complete, so the list is not left in
            // a loading state.
            mWalletDetailsAdapter.loadMoreFail();
        }
        ToastUtils.showToast(errorMsg);
        // Cleared last, so the touch block on the list ends only after the failure has been
        // handled.
        mIsRefreshing = false;
    }

    //账单数据请求成功的情况
    private void reportSuccess(WalletDetailsResponse result) {
        try {
            // The spinner stops before the reply is checked, so it also stops when the page comes
            // back empty.
            setRefreshing(false);
            if (result != null && result.getResultData() != null &&
                    result.getResultData().getDataList() != null &&
                    !result.getResultData().getDataList().isEmpty()) {

                // A new list is only made if there is none; if it were replaced, the adapter would
                // stop showing the rows.
                if (mDataList == null) {
                    mDataList = new ArrayList<>();
                }
                // Rows are appended; refresh and filter confirm empty the list before asking for
                // page 1, so only load-more pages build on earlier rows.
                mDataList.addAll(result.getResultData().getDataList());

                for (WalletDetailsResponse.ResultDataEntity.DataListEntity dataListEntity : mDataList) {
                    // setSxy(true) is applied to every row held so far, not only to the rows that
                    // just arrived.
                    dataListEntity.setSxy(true);
                }

                // 返回的数据size等于分页数量(20)的整数倍且未达到总数时，认为数据还有多页
                mLoadMoreEnable = (mDataList.size() % 20 == 0) &&
                        mDataList.size() < result.getResultData().getTotalNum();

                // A null or empty page skips this whole block and leaves mLoadMoreEnable and the
                // load-more footer as they were.
                if (mWalletDetailsAdapter != null) {
                    mWalletDetailsAdapter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            // A parse or list error is only logged; the list still redraws and mIsRefreshing is
            // still cleared below.
            e.printStackTrace();
        }

        if (mWalletDetailsAdapter != null) {
            mWalletDetailsAdapter.notifyDataSetChanged();
        }
        mIsRefreshing = false;
    }

    private void setRefreshing(boolean refreshing) {
        // Null-safe, so a reply that comes back without the layout does nothing here.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * @param hide 月份筛选界面/自定义筛选界面 true-月份筛选界面 false-自定义筛选界面
     */
    private void showFilterPopup(final boolean hide) {
        // One popup layout holds both the type grid and the date picker; hide chooses which one is
        // visible and which confirm branch runs.
        filterSelected = !hide;
        // The type grid needs the option list, so the popup is not shown yet; getFilterOptions
        // builds the list and clicks the filter button, which returns here with the bean set.
        if (!hide && mFilterOptionsBean == null) {
            getFilterOptions(true, true);
            return;
        }

        // The background drawable and outside-touchable flags let a tap outside the popup close
        // it; the popup fills the width and drops below the filter bar.
        PopupBuilder.getInstance()
                .with(this)
                .setContentView(R.layout.layout_filter_pupopwindow)
                .setBackgroundDrawable(new BitmapDrawable())
                .setAnimationStyle(R.style.AnimDropdown)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setChildViewListener(new PopupBuilder.ItemChildListener<View>() {
                    @Override
                    public void onChildView(View v, int id) {
                        switch (id) {
                            case R.id.mFilterRecyclerView:
                                if (v != null && v instanceof RecyclerView) {
                                    RecyclerView mRecyclerView = (RecyclerView) v;
                                    if (mRecyclerView != null) {
                                        mRecyclerView.setVisibility(hide ? View.GONE : View.VISIBLE);
                                    }

                                    // In the date popup the grid is hidden and left without an
                                    // adapter.
                                    if (hide) return;

                                    BillFilterAdapter mBillFilterAdapter = new BillFilterAdapter(R.layout.layout_filter_option_item,
                                            mFilterOptionsBean.getmFilterOptionEntities());
                                    // Passes the last confirmed option to the adapter so that cell
                                    // opens as selected.
                                    mBillFilterAdapter.selected = selectedOption;
                                    mRecyclerView.setLayoutManager(new GridLayoutManager(BalanceWalletBillActivity.this, 3));
                                    mRecyclerView.setAdapter(mBillFilterAdapter);
                                    mRecyclerView.setItemAnimator(null);

                                    mBillFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            if (adapter instanceof BillFilterAdapter) {//筛选操作
                                                // When the tapped cell is new, the adapter's
                                                // selection moves to it and the cell selected before
                                                // is redrawn, so it loses its highlight.
                                                if (selectedOption != position) {
                                                    ((BillFilterAdapter) adapter).selected = position;
                                                    adapter.notifyItemChanged(selectedOption);
                                                }
                                            }
                                            if (view != null) {
                                                // The tapped cell's own selected flag is toggled,
                                                // and its text turns to the default color when
                                                // selected or black when not.
                                                view.setSelected(!view.isSelected());
                                                TextView btn_option = view.findViewById(R.id.btn_option);//筛选选项的文字
                                                if (btn_option != null) {
                                                    int textColor = Color.BLACK;
                                                    if (view.isSelected()) {//判断是否已经被选中
                                                        // The literal color is used only when mContext is
                                                        // null.
                                                        textColor = mContext != null ? mContext.getResources().getColor(R.color.defualt_color) : 0xFF04C655;
                                                    }
                                                    btn_option.setTextColor(textColor);
                                                }
                                            }
                                            // selectedOption follows the toggled state, so a tap
                                            // that turns a cell off resets it to -1, which makes
                                            // confirm treat the type filter as unset.
                                            selectedOption = view.isSelected() ? position : -1;
                                        }
                                    });
                                }
                                break;
                            case R.id.mFilterDatePicker:
                                if (v != null && v instanceof DatePicker) {
                                    DatePicker mDatePicker = (DatePicker) v;
                                    if (mDatePicker != null) {
                                        mDatePicker.setVisibility(!hide ? View.GONE : View.VISIBLE);
                                    }

                                    // In the type popup the picker stays hidden and its date is
                                    // not read.
                                    if (!hide) return;

                                    if (mDatePicker != null) {
                                        // DatePicker months run from 0 while selectedMonth runs
                                        // from 1, so a stored 3 opens the picker at month 2; with
                                        // nothing stored, the picker keeps the date it already
                                        // shows.
                                        mDatePicker.init(selectedYear == -1 ? mDatePicker.getYear() : selectedYear,
                                                selectedMonth == -1 ? mDatePicker.getMonth() : selectedMonth - 1,
                                                selectedDay == -1 ? mDatePicker.getDayOfMonth() : selectedDay,
                                                new DatePicker.OnDateChangedListener() {
                                                    @Override
                                                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                        selectedYear = year;
                                                        // DatePicker的月份从0开始
                                                        selectedMonth = monthOfYear + 1;
                                                        selectedDay = dayOfMonth;
                                                    }
                                                });
                                        // Copies the shown date right away, so confirming without
                                        // touching the picker still filters by that date.
                                        selectedYear = mDatePicker.getYear();
                                        selectedMonth = mDatePicker.getMonth() + 1;
                                        selectedDay = mDatePicker.getDayOfMonth();
                                    }

                                }
                                break;
                        }
                    }
                }, R.id.mFilterRecyclerView, R.id.mFilterDatePicker)
                .setConfirmClickListener(R.id.btn_confirm, new PopupBuilder.ConfirmClickListener() {
                    @Override
                    public void onConfirm(PopupWindow mPopupWindow, @Nullable View v, @Nullable RadioGroup radioGroup, int id) {
                        // A date filter counts once all three parts are set, either from the
                        // date shown when the popup opens or by onDateChanged.
                        mFiltering = filterSelected ? (selectedOption != -1) : (selectedYear != -1 && selectedMonth != -1 && selectedDay != -1);
                        // Emptying the list and resetting page makes the next reply start a fresh
                        // list, not add to the old one.
                        if (mDataList != null) {
                            mDataList.clear();
                            if (mWalletDetailsAdapter != null) {
                                mWalletDetailsAdapter.notifyDataSetChanged();
                            }
                        }
                        page = 1;
                        if (!filterSelected && mFiltering) {
                            // The month gets a leading zero below 10, so month 3 becomes "03"; the
                            // day is appended as it is.
                            String filterData = selectedYear + "-" + (selectedMonth < 10 ? "0" : "") + selectedMonth + "-" + selectedDay;
                            if (txt_current_months != null) {
                                txt_current_months.setText(filterData);
                            }
                            // The last type filter is kept and sent with the new date.
                            requestBillList(cFilterType, filterData, page + "");
                        } else if (filterSelected && mFiltering && mFilterOptionsBean.getmFilterOptionEntities() != null &&
                                mFilterOptionsBean.getmFilterOptionEntities().size() > selectedOption) {
                            // The size check guards the index; selectedOption is at least 0 here
                            // because mFiltering requires it.
                            FilterOptionsBean.FilterOptionEntity mOptionEntity = mFilterOptionsBean.getmFilterOptionEntities().get(selectedOption);
                            if (mOptionEntity != null) {
                                // The last date filter is kept and sent with the new type; the
                                // "all" entry sends an empty type.
                                requestBillList(mOptionEntity.getType(), cFilterMonth, page + "");
                            }
                        } else {
                            // With nothing selected, the request goes out with no filters, and
                            // both remembered filter values are cleared.
                            requestWalletData();
                        }
                        mPopupWindow.dismiss();
                    }
                })
                .setCancelView(R.id.btn_cancel)
                .setCancelListener(new PopupBuilder.CancelListener() {
                    @Override
                    public void onCancel() {
                        // Only the type popup changes the filter button's look; the date popup
                        // leaves it alone.
                        if (hide) return;
                        btn_filter.setTextColor(getResources().getColor(R.color.defualt_color));
                        // getCompoundDrawables returns left, top, right and bottom; only the right
                        // icon is replaced.
                        Drawable[] compoundDrawables = btn_filter.getCompoundDrawables();
                        Drawable iconUp = getResources().getDrawable(R.mipmap.icon_filter_up);
                        if (iconUp != null) {
                            // setCompoundDrawables draws with the drawable's own bounds, so the
                            // bounds must be set or the icon stays empty-sized.
                            iconUp.setBounds(0, 0, iconUp.getIntrinsicWidth(), iconUp.getIntrinsicHeight());
                        }
                        btn_filter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], iconUp, compoundDrawables[3]);
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss the type button goes back to black text and the down arrow.
                        if (hide) return;
                        // 关闭时恢复
                        btn_filter.setTextColor(getResources().getColor(R.color.black));
                        Drawable[] compoundDrawables = btn_filter.getCompoundDrawables();
                        Drawable iconUp = getResources().getDrawable(R.mipmap.icon_filter_down);
                        if (iconUp != null) {
                            iconUp.setBounds(0, 0, iconUp.getIntrinsicWidth(), iconUp.getIntrinsicHeight());
                        }
                        btn_filter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], iconUp, compoundDrawables[3]);
                    }
                })
                .showAsDropDown(rel_filter);
    }

    @Override
    public void initView() {
        // rootView comes from BaseActivity, so the layout must already be inflated when initView
        // runs.
        binding = ActivityBalanceWalletBillBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        mRecyclerView = binding.mRecyclerView;
        btn_filter = binding.btnFilter;
        imb_filter_months = binding.imbFilterMonths;
        rel_filter = binding.relFilter;
        mSwipeRefreshLayout = binding.mSwipeRefreshLayout;
        txt_current_months = binding.txtCurrentMonths;

        setToolBar(mToolbar, new ToolBarOptions());

        // Tapping the title jumps the list back to its first row.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        // Both guards keep an existing list and adapter if initView runs again, so the adapter and
        // mDataList still share one list.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (mWalletDetailsAdapter == null) {
            mWalletDetailsAdapter = new WalletDetailsAdapter(R.layout.item_wallet_detail, mDataList);
        }

        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mWalletDetailsAdapter);
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, so while a pull-to-refresh is in flight
                    // the list cannot be scrolled or tapped.
                    return mIsRefreshing;
                }
            });
        }
        mWalletDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check covers taps that arrive after the list has been cleared.
                if (mDataList != null && mDataList.size() > position) {
                    WalletDetailsResponse.ResultDataEntity.DataListEntity mEntity = mDataList.get(position);
                    if (mEntity != null) {
                        BillDetailActivity.start(BalanceWalletBillActivity.this, mEntity);
                    }
                }
            }
        });
        mWalletDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more also calls here while a request may already be failing; a failure
                // rolls back the page raised here.
                if (mLoadMoreEnable) {
                    page++;
                    // A confirmed filter is paged with the same type and date; otherwise the
                    // unfiltered request is used.
                    if (mFiltering) {
                        requestBillList(cFilterType, cFilterMonth, page + "");
                    } else {
                        requestWalletData();
                    }
                } else {
                    // Tells the adapter there are no more pages, so it stops asking.
                    mWalletDetailsAdapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    // The list stays locked through the touch listener until a callback clears
                    // this flag.
                    mIsRefreshing = true;
                    page = 1;
                    // Clearing before the request means an empty reply leaves an empty list rather
                    // than stale rows.
                    if (mDataList != null) {
                        mDataList.clear();
                        if (mWalletDetailsAdapter != null) {
                            mWalletDetailsAdapter.notifyDataSetChanged();
                        }
                    }
                    if (mFiltering) {
                        requestBillList(cFilterType, cFilterMonth, page + "");
                    } else {
                        requestWalletData();
                    }
                }
            });
        }

        // The filter button opens the type popup and the months button opens the date popup.
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup(false);
            }
        });
        imb_filter_months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup(true);
            }
        });
        // The label starts at today's date and changes only when a date filter is confirmed.
        if (txt_current_months != null) {
            txt_current_months.setText(getNowDatetime());
        }
        // mFiltering starts false, so on first creation this takes the unfiltered page-1 request.
        if (mFiltering) {
            requestBillList(cFilterType, cFilterMonth, page + "");
        } else {
            requestWalletData();
        }
        // Builds the type options without opening the popup, so the first tap on the filter button
        // opens it directly.
        getFilterOptions(false, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_wallet_bill;
    }

}
