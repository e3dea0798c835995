/*
 * Shows a paged, pull-to-refresh list of square posts of list type "nearby", sent along with the
 * device's coordinates. initView wires the list and listeners, then initData checks location
 * permission through PermissionUtils. The first load runs at once when permission is already held;
 * otherwise it runs from the grant callback. Each requestData call reads a cached location from
 * LocationManager, trying GPS first and the network provider after it, and makes no network call
 * when no location is found. A single page counter and one shared post list drive refresh and
 * load-more, and onDestroy unregisters the location listener.
 */
package com.lorneno.talk.ui.square.subpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentNearbyBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.adapter.SquareDynamicListAdapter;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.constant.PermissionConstants;

/**
 * 附近
 */
public class NearbyFragment extends BaseFragment {

    public static final String TAG = "NearbyFragment";
    private FragmentNearbyBinding binding;
    private ConstraintLayout forbit_suqre_root;

    /**
     * 请求的页数
     */
    private int page = 1;
    /**
     * 定义适配器
     */
    private SquareDynamicListAdapter mAdapter;
    /**
     * Stored user list read in initPresenter; setUserVisibleHint only checks whether it is empty.
     */
    private List<SquareHomeData.ResultDataBean.UserBean> dataList;

    /**
     * 定义请求的数据
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean> data = new ArrayList<>();
    /**
     * Permission group names still missing. checkPermission fills it, and it is cleared only in
     * onGranted once every location permission has been granted.
     */
    private List<String> mLackedPermission = new ArrayList<>();

    private MySwipeRefreshLayout swipeRefreshLayout_nearby;
    private RecyclerView recyclerview_nearby;

    /**
     * Coordinates sent with the last request, kept as float. Near 116 degrees a float moves in
     * steps of about 0.0000076 degrees.
     */
    private float longitude = 0f;
    private float latitude = 0f;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_nearby;
    }

    /**
     * 检查是否含有所需权限
     * @return true:有权限  false:无权限
     */
    private boolean checkPermission() {
        // 6.0以下不用动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // 定位权限
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("LOCATION"))) {
            mLackedPermission.add("LOCATION");
        }

        // While the permission prompt is pending this method returns false, so initData loads
        // nothing and the first load waits for onGranted.
        if (!mLackedPermission.isEmpty()) {
            // 申请缺少的权限
            String[] permissions = mLackedPermission.toArray(new String[mLackedPermission.size()]);
            PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    LogUtils.dTag("mosr", "onPermissionDenied");
                    // After a denial nothing is loaded. A later pull-to-refresh still reaches
                    // requestData, which returns early because getLocation yields null while
                    // permission is missing.
                    ToastUtils.showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");

                }

                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // 权限都申请通过了, 重新请求更新lackedPermission
                    String[] permissions = PermissionConstants.getPermissions("LOCATION");
                    // Data is loaded only if the granted list covers every location permission. A
                    // partial grant leaves mLackedPermission filled and makes no request.
                    if (permissionsGranted.containsAll(Arrays.asList(permissions))) {
                        mLackedPermission.clear();
                        requestData();
                    }
                }
            }).request();
        }
        // True only when nothing was added above, that is, when the permission was already held.
        return mLackedPermission.isEmpty();
    }


    private void initData() {
        if (!checkPermission()) {
            return;
        }
        // Runs only when permission was already present; otherwise onGranted makes the first
        // request.
        requestData();
    }

    /**
     * 初始化listener监听
     */
    private void initListener() {
        // A refresh restarts at page 1 with an emptied list, and load-more stays off until
        // requestData's outcome turns it back on.
        swipeRefreshLayout_nearby.setOnRefreshListener(direction -> {
            // 初始化数据
            page = 1;
            data.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEnableLoadMore(false);
            //请求网络数据
            requestData();
        });

        mAdapter.disableLoadMoreIfNotFullPage(recyclerview_nearby);
        // page is raised before the request; both the no-location path and onFailed lower it
        // again.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            requestData();
        }, recyclerview_nearby);
    }

    /**
     * 获取网络请求数据
     */
    private void requestData() {
        // The location is read again on every request, including load-more, so pages of one list
        // can be fetched with different coordinates.
        Location myLocation = getLocation(getActivity());

        // Without any known location nothing is requested and the refresh and paging state is reset.
        if (myLocation == null) {
            // With no location after a refresh, the emptied list stays empty and the spinner
            // stops. After a load-more, page steps back, for example from 4 to 3.
            swipeRefreshLayout_nearby.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            if (page > 1) {
                page--;
            }
            return;
        }

        // Narrowed to float before sending, so precision beyond the float step is lost.
        longitude = (float) myLocation.getLongitude();
        latitude = (float) myLocation.getLatitude();

        // The fetched coordinates go as the longitude and latitude arguments; the final argument
        // is 0 as in the other requests.
        NimAccountApi.getSquareDynamicList(getActivity(), "nearby", page, longitude, latitude, 0, new NimAccountApi.ResultCallback<SquareDynamicData>() {
            @Override
            public void onSuccess(SquareDynamicData data) {
                swipeRefreshLayout_nearby.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);

                List<SquareDynamicData.ResultDataBean.PostsBean> posts = data.getResultData().getPosts();

                // The callback parameter named data hides the field, so the accumulated list is
                // reached as NearbyFragment.this.data.
                NearbyFragment.this.data.addAll(posts);

                NearbyFragment.this.mAdapter.setNewData(NearbyFragment.this.data);

                // A reply of 20 posts keeps load-more going, while anything shorter, such as 12,
                // ends paging until the next refresh.
                if (posts.size() < 20) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                swipeRefreshLayout_nearby.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                // Page 1 is never lowered, so a failed refresh retries page 1, and a failed page 2
                // is requested again as page 2.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 得到定位信息
     *
     * @param context 上下文
     * @return 位置
     */
    private Location getLocation(Context context) {
        // Returns null without touching LocationManager when permission is missing, which
        // requestData treats as having no location.
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("LOCATION"))) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Location location = null;
        // Order of sources: a cached GPS fix if GPS is enabled, otherwise a cached network fix.
        // GPS enabled with no cached fix also falls back to the network.
        if (isGPS) { //是否支持GPS定位
            //获取最后的GPS定位信息，如果是第一次打开，一般会拿不到定位信息，一般可以请求监听，在有效的时间范围可以获取定位信息
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                return location;
            }
            //GPS没获取到位置时改用网络定位
            return getLngAndLatWithNetwork();
        } else {
            //GPS不可用时，采用网络定位
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            // The listener is registered for network updates every 1000 ms with no minimum
            // distance before the cached fix is read. Its callbacks are empty, so the result comes
            // only from getLastKnownLocation and may be null.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    /**
     * 使用网络来定位经纬度
     */
    @SuppressLint("MissingPermission")
    public Location getLngAndLatWithNetwork() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Same registration as the branch without GPS in getLocation; returns null when the
        // network provider has no cached fix.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);

        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 获取定位信息的监听器
     */
    LocationListener locationListener = new LocationListener() {

        // 当坐标改变时触发此函数
        @Override
        public void onLocationChanged(Location location) {

        }

        /**
         * provider的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
         * @param provider 提供者
         * @param status  状态
         * @param extras  provider可选包
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        /**
         * provider被enable时触发此函数，比如GPS功能被打开
         * @param provider 返回的Provider的名称
         */
        @Override
        public void onProviderEnabled(String provider) {

        }

        /**
         * provider被disable时触发此函数，比如GPS功能被关闭
         *  @param provider 被关闭的提供者名称
         */
        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * 只初始化处理一些逻辑代码
     */
    @Override
    public void initPresenter() {
        // Loads the stored user list under "fen_shen_user_info" that setUserVisibleHint checks
        // later.
        dataList = SpUtils.getObject(getActivity(), "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class);

    }

    @Override
    protected void initView() {  //初始化view
        binding = FragmentNearbyBinding.bind(rootView);
        swipeRefreshLayout_nearby = binding.swipeRefreshLayoutNearby;
        recyclerview_nearby = binding.recyclerviewNearby;

        forbit_suqre_root = rootView.findViewById(R.id.forbit_suqre_root);

        //初始化Adapter
        mAdapter = new SquareDynamicListAdapter(R.layout.item_common_dynamic, data, getActivity());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview_nearby.setLayoutManager(manager);
        recyclerview_nearby.setAdapter(mAdapter);

        initListener();//初始化对应的监听
        // initData runs the permission check, so on a first open without permission the list stays
        // empty until permission is granted.
        initData();//初始化数据
    }

    @Override
    public void onDestroy() {
        // Guarded because getActivity returns null once detached. removeUpdates undoes the
        // registrations made in getLocation and getLngAndLatWithNetwork.
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // An empty stored list leaves forbit_suqre_root's visibility as it was.
            if (dataList.isEmpty()) {
                return;
            } else {
                // Hidden only when status is 1 and either freeze_status is 0 or less or
                // freeze_type is 1; status 2 always shows it.
                if (SpUtils.getInt(getActivity(), "status") == 1 && ((SpUtils.getInt(getActivity(), "freeze_status") <= 0) || (SpUtils.getInt(getActivity(), "freeze_type") == 1))) {
                    forbit_suqre_root.setVisibility(View.GONE);
                } else {
                    forbit_suqre_root.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
