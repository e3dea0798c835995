/*
 * Shows a paged list of wallet bill records fetched through WalletApi, either unfiltered or
 * filtered by a transaction type and a date chosen in a drop-down popup, and lets the user delete
 * one record by long-press or all of them from the toolbar menu. initView wires the list, adapter
 * listeners, pull-to-refresh and the two filter buttons, then loads the first page and quietly
 * preloads the filter options. Both getWalletData and filterBill end in mSuccess or mFailed, which
 * append results, decide whether more pages exist and roll back the page counter on failure. The
 * page number, the filtering flag and the last type and date sent to filterBill are shared by
 * load-more, refresh and the popup's confirm button, so each of them repeats whichever query is
 * currently active.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import com.lorneno.talk.databinding.ActivityWalletDetailsBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.adapter.BillFilterAdapter;
import com.lorneno.talk.ui.wallet.adapter.WalletDetailsAdapter;
import com.lorneno.talk.ui.wallet.bean.FilterOptionsBean;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.utils.ActionSheetDialog;
import com.lorneno.talk.utils.PopupBuilder;
import com.lorneno.talk.widget.CustomLinearLayoutManager;
import com.lorneno.talk.widget.MySwipeRefreshLayout;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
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
 * 加载账单记录，可按日期或者交易类型过滤
 * 加载筛选选项，并支持删除记录
 */
public class WalletDetailsActivity extends BaseActivity {

    private ActivityWalletDetailsBinding binding;

    private TextView title;
    private MyToolbar mToolbar;
    private RecyclerView mRecyclerView;
    private TextView btn_filter;
    private ImageButton imb_filter_months;
    private RelativeLayout rel_filter;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private TextView txt_current_months;

    /**
     * One-based page number sent with each list request; reset to 1 on refresh and on popup
     * confirm, raised by load-more and lowered again by mFailed.
     */
    private int page = 1;
    /**
     * True from the start of a pull-to-refresh until mSuccess or mFailed runs; the list's touch
     * listener returns it to swallow touches during that time.
     */
    private boolean mIsRefreshing = false;
    /**
     * Set by mSuccess from the page arithmetic; when false, the next load-more request ends paging
     * instead of asking for another page.
     */
    private boolean mLoadMoreEnable = true;
    //是否正在筛选
    private boolean mFiltering = false;
    /**
     * True while the most recently opened popup is the type popup and false for the date popup;
     * the confirm handler reads it to tell which selection to apply.
     */
    private boolean filterSelected = true;

    /**
     * Index into the filter option list of the chosen type, or -1 when none is chosen; kept
     * between popup openings so the grid shows the previous choice.
     */
    private int selectedOption = -1;
    /**
     * Year, month (stored 1 to 12) and day picked in the date popup, each -1 until the date popup
     * has been opened once.
     */
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;

    /**
     * Last type and date passed to filterBill; load-more and refresh reuse them, and each popup
     * keeps the other one, so a type filter and a date filter can be combined.
     */
    private String cFilterType;
    private String cFilterMonth;

    //账单列表
    private List<WalletDetailsResponse.ResultDataEntity.DataListEntity> mDataList;
    private WalletDetailsAdapter mWalletDetailsAdapter;
    //筛选选项
    private FilterOptionsBean mFilterOptionsBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_details;
    }

    @Override
    public void initView() {
        // Binds to the rootView supplied by BaseActivity for the layout named in getLayoutId, then
        // copies out the views used below.
        binding = ActivityWalletDetailsBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        mRecyclerView = binding.mRecyclerView;
        btn_filter = binding.btnFilter;
        imb_filter_months = binding.imbFilterMonths;
        rel_filter = binding.relFilter;
        mSwipeRefreshLayout = binding.mSwipeRefreshLayout;
        txt_current_months = binding.txtCurrentMonths;


        setToolBar(mToolbar, new ToolBarOptions());

        // Tapping the toolbar title jumps the list back to its first row.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
            }
        });

        // The adapter is given this same list instance, so later changes to mDataList followed by
        // a notify call are what update the screen.
        if (mDataList == null) mDataList = new ArrayList<>();
        if (mWalletDetailsAdapter == null)
            mWalletDetailsAdapter = new WalletDetailsAdapter(R.layout.item_wallet_detail, mDataList);

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mWalletDetailsAdapter);
            // Returning mIsRefreshing consumes every touch while a refresh is running, so rows of
            // the cleared list cannot be scrolled or tapped until the new data arrives.
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mIsRefreshing;
                }
            });
        }

        //点击查看账单详情
        mWalletDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks the position against the current list size, since a click can arrive
                // after a refresh has cleared the list.
                if (mDataList != null && mDataList.size() > position) {
                    WalletDetailsResponse.ResultDataEntity.DataListEntity entity = mDataList.get(position);
                    if (entity != null) {
                        BillDetailActivity.start(WalletDetailsActivity.this, entity);
                    }
                }
            }
        });
        //长按删除
        mWalletDetailsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final WalletDetailsResponse.ResultDataEntity.DataListEntity entity
                        = (WalletDetailsResponse.ResultDataEntity.DataListEntity) adapter.getItem(position);

                // Returning false for a missing item leaves the long-press unhandled and shows no
                // action sheet.
                if (entity == null) return false;

                ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder();
                builder.addItem(new ActionSheetDialog.Builder.ActionItem(getString(R.string.wallet_delete_detail),
                        new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        // The record id is sent as a string together with its creation time;
                        // position is kept so the success callback can remove that single row.
                        deleteWalletDetails("" + entity.getId(), position, entity.getCreatetime());
                    }
                }));
                ActionSheetDialog.show(WalletDetailsActivity.this, builder);

                return true;
            }
        });
        mWalletDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more goes through the same query that filled the list: filterBill with the
                // remembered type and date while filtering, otherwise the plain wallet list.
                if (mLoadMoreEnable) {
                    page++;
                    if (mFiltering) filterBill(cFilterType, cFilterMonth, page + "");
                    else getWalletData();
                } else mWalletDetailsAdapter.loadMoreEnd();
            }
        }, mRecyclerView);

        //下拉刷新
        if (mSwipeRefreshLayout != null) {
            //请求数据
            mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    // A refresh empties the list and restarts from page 1 before requesting again,
                    // so results are appended to an empty list rather than duplicated.
                    mIsRefreshing = true;
                    page = 1;
                    if (mDataList != null) mDataList.clear();
                    if (mWalletDetailsAdapter != null) mWalletDetailsAdapter.notifyDataSetChanged();
                    if (mFiltering) filterBill(cFilterType, cFilterMonth, page + "");
                    else getWalletData();
                }
            });
        }

        //筛选按钮
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false opens the popup in type mode (option grid); the months button below passes
                // true for date mode (date picker).
                showPopupWindow(false);
            }
        });

        //月份选择按钮
        imb_filter_months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(true);
            }
        });

        // Shows today's date as yyyy-MM-dd until a date filter is confirmed.
        if (txt_current_months != null) txt_current_months.setText(getNowDatetime());

        // mFiltering is still false on first creation, so this first load is the unfiltered list.
        if (mFiltering) filterBill(cFilterType, cFilterMonth, page + "");
        else getWalletData();

        //加载筛选数据
        getFilterOptions(false, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item;
        // The single menu item from single_item_menu is relabelled as the clear-all action.
        item = menu.findItem(R.id.btn_right);
        if (item != null) {
            item.setTitle(getString(R.string.wallet_clear));
        }
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The clear action only asks for confirmation here; nothing is deleted until the dialog's
        // positive button is pressed.
        if (item.getItemId() == R.id.btn_right) {
            clearWalletDetails();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPresenter() {
    }

    //清除全部账单
    private void clearWalletDetails() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.wallet_clear_reminder)
                .setMessage(R.string.wallet_clear_records_confirm)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton(R.string.wallet_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The id "all" together with position -1 makes the success callback clear
                        // the whole list instead of removing one row.
                        deleteWalletDetails("all", -1,"");
                    }
                }).create();
        // Touching outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The buttons are recoloured only after show(), because an AlertDialog creates its buttons
        // when it is shown and getButton returns null before that.
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xFF04C655);
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xFF86858A);
    }

    //删除指定账单
    private void deleteWalletDetails(final String id, final int position,String createTime) {
        // The result is applied locally only on success; on failure the list is left as it was and
        // a toast shows the error code and message.
        WalletApi.acceptTransfer(this, id,createTime, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Either marker of a full clear, the id "all" or position -1, empties the list;
                // otherwise the single row at position is removed and announced with
                // notifyItemRemoved.
                if (TextUtils.equals("all", id) || position == -1) {
                    mDataList.clear();
                    mWalletDetailsAdapter.notifyDataSetChanged();
                } else {
                    mDataList.remove(position);
                    mWalletDetailsAdapter.notifyItemRemoved(position);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                ToastUtils.show(errorCode + "：" + errorMsg);
            }
        });
    }

    //按条件筛选账单
    private void filterBill(String type, String yearmonth, String page) {
        // Stored before the request, so load-more and refresh repeat this same filter with only
        // the page number changed.
        this.cFilterType = type;
        this.cFilterMonth = yearmonth;
        // The blocking progress dialog appears only for the first page; later pages rely on the
        // adapter's load-more footer.
        if (TextUtils.equals("1", page))
            DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);

        WalletApi.filterWalletDetails(this, type, yearmonth, page, new NimAccountApi.ResultCallback<WalletDetailsResponse>() {
            @Override
            public void onSuccess(WalletDetailsResponse walletDetailsResponse) {
                mSuccess(walletDetailsResponse);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                mFailed(errorCode, errorMsg);
            }
        });
    }

    //获取筛选选项
    private void getFilterOptions(boolean showDialog, final boolean openFilterAfterLoad) {
        // showDialog is true only when the user tapped the filter button before the options had
        // loaded, so the wait is visible only then.
        if (showDialog) DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);

        WalletApi.queryFilterOptions(this, new NimAccountApi.ResultCallback<FilterOptionsBean>() {
            @Override
            public void onSuccess(FilterOptionsBean filterOptionsBean) {
                DialogMaker.dismissProgressDialog();
                if (filterOptionsBean == null) return;

                mFilterOptionsBean = filterOptionsBean;

                // Each row of resultData describes one option: its first element is used as the
                // type sent to the server and its last as the label; e.g. a row of "t", "a", "b"
                // gives type "t" and name "b".
                List<List<String>> resultData = filterOptionsBean.getResultData();
                if (resultData == null) return;

                List<FilterOptionsBean.FilterOptionEntity> entities = new ArrayList<>();

                for (List<String> list : resultData) {
                    // Rows that are null or hold fewer than two elements are skipped, so the type
                    // and the label always come from two different elements.
                    if (list == null || list.size() <= 1) continue;

                    FilterOptionsBean.FilterOptionEntity optionEntity = new FilterOptionsBean.FilterOptionEntity();
                    optionEntity.setName(list.get(list.size() - 1));
                    optionEntity.setType(list.get(0));

                    entities.add(optionEntity);
                }

                // The parsed list is stored on the bean and later read by the option grid and by
                // the confirm handler by index.
                mFilterOptionsBean.setmFilterOptionEntities(entities);

                //数据加载完毕后弹出对话框
                if (openFilterAfterLoad && btn_filter != null) btn_filter.performClick();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.show(errorMsg + "：" + errorCode);
            }
        });
    }

    private String getNowDatetime() {
        // Formats today's date with the device locale, e.g. a four-digit year, then two-digit
        // month and day joined by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }

    private void getWalletData() {
        // As in filterBill, only the first page shows the blocking progress dialog.
        if (page == 1) DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);

        WalletApi.getWalletDetails(this, page + "", new NimAccountApi.ResultCallback<WalletDetailsResponse>() {
            @Override
            public void onSuccess(WalletDetailsResponse walletDetailsResponse) {
                mSuccess(walletDetailsResponse);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                mFailed(errorCode, errorMsg);
            }
        });
    }

    private void mFailed(String errorCode, String errorMsg) {
        // Steps the page back after a failed load-more, so the next load-more requests the same
        // page again; page 1 is never lowered.
        if (page > 1) page--;
        setRefreshing(false);
        if (mWalletDetailsAdapter != null) mWalletDetailsAdapter.loadMoreFail();
        ToastUtils.show(errorMsg);
        mIsRefreshing = false;
    }

    private void mSuccess(WalletDetailsResponse walletDetailsResponse) {
        // Any exception while appending is printed and swallowed; the adapter is still notified
        // and mIsRefreshing cleared below.
        try {
            setRefreshing(false);
            // An empty or missing data list adds nothing and leaves mLoadMoreEnable as it was.
            if (walletDetailsResponse != null
                    && walletDetailsResponse.getResultData() != null
                    && walletDetailsResponse.getResultData().getDataList() != null
                    && !walletDetailsResponse.getResultData().getDataList().isEmpty()) {

                if (mDataList == null) mDataList = new ArrayList<>();
                mDataList.addAll(walletDetailsResponse.getResultData().getDataList());
                //整页且未达到总数，表示可以继续加载
                mLoadMoreEnable = mDataList.size() % 20 == 0
                        && mDataList.size() < walletDetailsResponse.getResultData().getTotalNum();
                if (mWalletDetailsAdapter != null) mWalletDetailsAdapter.loadMoreComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notifies the whole list even when nothing was added, so an emptied list from refresh or
        // confirm is redrawn.
        if (mWalletDetailsAdapter != null) mWalletDetailsAdapter.notifyDataSetChanged();
        mIsRefreshing = false;
    }

    /**
     * Stops or starts the pull-to-refresh spinner; mSuccess and mFailed both call it with false.
     */
    private void setRefreshing(boolean isRefreshing) {
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    private void showPopupWindow(final boolean byMonth) {
        // Records which mode this popup is in for the confirm handler, which runs later.
        filterSelected = !byMonth;
        // In type mode without loaded options, loads them with a progress dialog and lets
        // getFilterOptions reopen the popup once they arrive.
        if (!byMonth && mFilterOptionsBean == null) {
            getFilterOptions(true, true);
            return;
        }

        // One layout serves both modes: the date picker is shown only in date mode and the option
        // grid only in type mode.
        PopupBuilder.create()
                .setContext(this)
                .setLayoutId(R.layout.layout_filter_pupopwindow)
                .setBackgroundDrawable(new BitmapDrawable())
                .setAnimationStyle(R.style.AnimDropdown)
                .setFocusable(true)
                .setOutsideTouchable(true)
                //宽度铺满，高度包裹内容
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setItemChildListener(new PopupBuilder.ItemChildListener<View>() {

                                          /**
                                           * 初始化子布局
                                           * @param mContentView  视图
                                           * @param mViewId       视图Id
                                           */
                                          @Override
                                          public void onItemChild(View mContentView, int mViewId) {

                                              // mViewId says which child view of the popup layout
                                              // is being set up in this call.
                                              switch (mViewId) {
                                                  case R.id.mFilterDatePicker:
                                                      if (mContentView != null && mContentView instanceof DatePicker) {
                                                          DatePicker mDatePicker = (DatePicker) mContentView;

                                                          if (mDatePicker != null)
                                                              mDatePicker.setVisibility(byMonth == true ? View.VISIBLE : View.GONE);

                                                          // In type mode the picker is hidden and left
                                                          // uninitialised.
                                                          if (!byMonth) return;

                                                          // Opens on the last picked date, or on the picker's
                                                          // own current date the first time; the stored month
                                                          // is 1 to 12 while DatePicker counts 0 to 11, hence
                                                          // the minus one.
                                                          mDatePicker.init(selectedYear == -1 ? mDatePicker.getYear() : selectedYear,
                                                                  selectedMonth == -1 ? mDatePicker.getMonth() : selectedMonth - 1,
                                                                  selectedDay == -1 ? mDatePicker.getDayOfMonth() : selectedDay,
                                                                  new DatePicker.OnDateChangedListener() {
                                                                      @Override
                                                                      public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                                          selectedYear = year;
                                                                          //月份按 1-12 保存
                                                                          selectedMonth = monthOfYear + 1;
                                                                          selectedDay = dayOfMonth;
                                                                      }
                                                                  });
                                                          // Stores the shown date at once, so confirming
                                                          // without moving the picker still counts as a
                                                          // complete date and starts a date filter.
                                                          selectedYear = mDatePicker.getYear();
                                                          selectedMonth = mDatePicker.getMonth() + 1;
                                                          selectedDay = mDatePicker.getDayOfMonth();
                                                      }
                                                      break;
                                                  case R.id.mFilterRecyclerView:
                                                      //过滤选项
                                                      if (mContentView != null && mContentView instanceof RecyclerView) {
                                                          RecyclerView mRecyclerView = (RecyclerView) mContentView;

                                                          if (mRecyclerView != null)
                                                              mRecyclerView.setVisibility(byMonth == true ? View.GONE : View.VISIBLE);

                                                          // In date mode the grid is hidden and gets no
                                                          // adapter.
                                                          if (byMonth) return;

                                                          // A fresh adapter is built on every opening and
                                                          // seeded with selectedOption so the earlier choice
                                                          // is drawn as chosen.
                                                          BillFilterAdapter adapter = new BillFilterAdapter(R.layout.layout_filter_option_item,
                                                                  mFilterOptionsBean.getmFilterOptionEntities());
                                                          adapter.selected = selectedOption;
                                                          // Lays the options out three per row.
                                                          mRecyclerView.setLayoutManager(new GridLayoutManager(WalletDetailsActivity.this, 3));
                                                          mRecyclerView.setAdapter(adapter);
                                                          // With no item animator, notifyItemChanged redraws
                                                          // the old row without the default change animation.
                                                          mRecyclerView.setItemAnimator(null);
                                                          adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                              @Override
                                                              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                                  // Moves the adapter's selected index to the tapped
                                                                  // row and refreshes the previously chosen row so it
                                                                  // redraws as unchosen.
                                                                  if (adapter instanceof BillFilterAdapter) {
                                                                      //原来选中的失去焦点
                                                                      if (selectedOption != position) {
                                                                          ((BillFilterAdapter) adapter).selected = position;
                                                                          adapter.notifyItemChanged(selectedOption);
                                                                      }
                                                                  }
                                                                  if (view != null) {
                                                                      // Tapping toggles the row's selected state, so
                                                                      // tapping the chosen option again unchooses it and
                                                                      // its text goes back to black.
                                                                      view.setSelected(!view.isSelected());
                                                                      TextView btn_option = view.findViewById(R.id.btn_option);
                                                                      if (btn_option != null) {
                                                                          // A chosen option uses the default_color resource,
                                                                          // or the fixed green 0xFF04C655 when mContext is
                                                                          // null.
                                                                          btn_option.setTextColor(
                                                                                  view.isSelected() ?
                                                                                          mContext != null ?
                                                                                                  mContext.getResources().getColor(R.color.defualt_color) :
                                                                                                  0xFF04C655 :
                                                                                          Color.BLACK);
                                                                      }
                                                                  }
                                                                  //记录选中项，取消选中则重置
                                                                  selectedOption = view.isSelected() ? position : -1;
                                                              }
                                                          });
                                                      }
                                                      break;
                                                  default:
                                                      break;
                                              }
                                          }
                                      },
                        R.id.mFilterRecyclerView, R.id.mFilterDatePicker)
                .setConfirmClickListener(R.id.btn_confirm, new PopupBuilder.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick(PopupWindow mPopupWindow,
                                               @Nullable View mContentView,
                                               @Nullable RadioGroup mRadioGroup,
                                               int checkedId) {
                        // The type popup counts as filtering only once an option is chosen. The
                        // date popup needs all three date parts, set from the date shown when it
                        // opens or by onDateChanged.
                        mFiltering = filterSelected ? selectedOption != -1 :
                                selectedYear != -1 && selectedMonth != -1 && selectedDay != -1;

                        //清空数据
                        if (mDataList != null) mDataList.clear();
                        // The list is emptied and the page reset before any request, since
                        // mSuccess appends to whatever is already in mDataList.
                        if (mWalletDetailsAdapter != null) mWalletDetailsAdapter.notifyDataSetChanged();
                        page = 1;

                        if (!filterSelected && mFiltering) {
                            // Month is zero-padded to two digits but the day is not, e.g. month 3
                            // and day 7 become "03" and "7"; the type of the previous type filter
                            // is kept.
                            String realMonth = selectedYear + "-" + ((selectedMonth < 10) ? "0" : "") + selectedMonth + "-" + selectedDay;
                            if (txt_current_months != null) txt_current_months.setText(realMonth);
                            // Also stores this date in cFilterMonth, so later type filters and
                            // load-more keep using it.
                            filterBill(cFilterType, realMonth, page + "");
                        } else if (filterSelected && mFiltering
                                && mFilterOptionsBean.getmFilterOptionEntities() != null
                                && mFilterOptionsBean.getmFilterOptionEntities().size() > selectedOption) {
                            FilterOptionsBean.FilterOptionEntity entity =
                                    mFilterOptionsBean.getmFilterOptionEntities().get(selectedOption);
                            if (entity != null)
                                filterBill(entity.getType(), cFilterMonth, page + "");
                        } else getWalletData();

                        // The popup closes right after the request starts; results arrive later
                        // through mSuccess or mFailed.
                        mPopupWindow.dismiss();
                    }
                })
                .setCancelButton(R.id.btn_cancel)
                .setCancelListener(new PopupBuilder.CancelListener() {
                    @Override
                    public void onCancel() {
                        // The filter button restyling applies only to the type popup; the date
                        // popup leaves it alone.
                        if (byMonth) return;

                        // The icon goes into the right-hand compound slot (index 2), keeping the
                        // left, top and bottom drawables.
                        btn_filter.setTextColor(getResources().getColor(R.color.defualt_color));
                        Drawable[] compoundDrawables = btn_filter.getCompoundDrawables();
                        Drawable top = getResources().getDrawable(R.mipmap.icon_filter_up);
                        if (top != null)
                            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
                        // setCompoundDrawables uses the bounds set above, so without setBounds the
                        // new icon would have zero size and not show.
                        btn_filter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], top, compoundDrawables[3]);
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the type popup returns the filter button to black text with
                        // the down arrow, again in its right-hand slot.
                        if (byMonth) return;

                        btn_filter.setTextColor(getResources().getColor(R.color.black));
                        Drawable[] compoundDrawables = btn_filter.getCompoundDrawables();
                        Drawable top = getResources().getDrawable(R.mipmap.icon_filter_down);
                        if (top != null)
                            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
                        btn_filter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], top, compoundDrawables[3]);
                    }
                })
                .showAsDropDown(rel_filter);
    }
}
