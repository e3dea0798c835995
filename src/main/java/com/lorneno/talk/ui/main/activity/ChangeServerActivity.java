/*
 * Lets a user pick a server address from a fixed list or type one in, then stores it with a debug
 * flag and restarts the app. Tapping a list row uses the address at that index and treats the
 * first two rows as debug servers. The search button instead requires one of the two radio buttons
 * to be checked and a non-empty address. Both paths end in saveAndRestart, which saves the choice,
 * clears security state, kills the app's other processes and relaunches.
 */
package com.lorneno.talk.ui.main.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import security.AppSecurityHelper;

import com.blankj.utilcode.util.AppUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.ui.nim.UserSession;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.List;

public class ChangeServerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private Toolbar mToolbar;
	private ListView listView;
	private EditText edtAddress;
	private Button btnSearch;
	private RadioButton rbtLocaltest, rbtProducetest;

	/**
	 * Order matters because onItemClick marks indexes 0 and 1 as debug servers, so inserting an
	 * entry before them changes which addresses count as debug.
	 */
	private String[] data = new String[] { "https://apidev.devserver.example",
			"http://192.168.10.10:8080", "https://api.service-one.example",
			"https://test.service-one.example",
			"https://api.service-two.example","https://api.service-three.example"};

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_server;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initPresenter() {
		// initViews must run first, because initData dereferences listView, btnSearch and the
		// radio buttons that only initViews assigns.
		initViews();
		initData();
	}

	private void initData() {
		// simple_list_item_1 shows one text row per string, so each row position equals the array
		// index read in onItemClick.
		ArrayAdapter arrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1, data);
		listView.setAdapter(arrayAdapter);
		listView.setOnItemClickListener(this);

		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If neither radio button is checked, control falls to the else branch, which asks
				// the user to choose an environment.
				if (rbtLocaltest.isChecked() || rbtProducetest.isChecked()) {
					String serverAddress = edtAddress.getText().toString().trim();
					// trim() runs first, so input made only of spaces also counts as empty and is
					// rejected with a toast.
					if (TextUtils.isEmpty(serverAddress)){
						ToastUtils.show(ChangeServerActivity.this.getString(R.string.main_change_server_empty_address));
						return;
					}
					// The flag is true only when local test is checked and produce test is not;
					// for example, produce test checked alone gives false, which means production.
					restartWithServer(rbtLocaltest.isChecked()&&rbtProducetest.isChecked()==false,
							serverAddress);
				} else {
					ToastUtils.show(ChangeServerActivity.this.getString(R.string.main_change_server_select_env));
				}

			}
		});

	}

	private void initViews() {
		mToolbar = (Toolbar) findViewById(R.id.mToolbar);
		listView = (ListView) findViewById(R.id.list_start);
		edtAddress = (EditText) findViewById(R.id.edt_address);
		btnSearch = (Button) findViewById(R.id.btn_search);
		rbtLocaltest = (RadioButton) findViewById(R.id.rbt_localtest);
		rbtProducetest = (RadioButton) findViewById(R.id.rbt_producetest);

		ToolBarOptions toolBarOptions = new ToolBarOptions();
		setToolBar(mToolbar,toolBarOptions);
	}

	@Override
	public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
		// For example, position 2 gives false, so its address is saved as a production server.
		boolean isDebugServer = (position == 0 || position == 1);
		String serverAddress = data[position];
		saveAndRestart(isDebugServer, serverAddress);
	}

	private void restartWithServer(boolean isDebugServer,
			String serverAddress) {
		saveAndRestart(isDebugServer, serverAddress);
	}

	/**
	 * 退出并重启应用
	 *
	 * @param isDebugServer true测试环境 false正式环境
	 * @param serverAddress
	 */
	private void saveAndRestart(boolean isDebugServer, String serverAddress) {
		// The address and flag are saved before any teardown, so they are already stored when the
		// process is killed.
		UserSession.setDebugServer(isDebugServer);
		UserSession.setServerAddress(serverAddress);

		// Clears the auth key for scene 1, resets AppSecurityHelper and then releases
		// SoterWrapperApi, in that order, before any process is stopped.
		com.tencent.soter.wrapper.SoterWrapperApi.removeAuthKeyByScene(1);
		AppSecurityHelper.reset();
		com.tencent.soter.wrapper.SoterWrapperApi.release();

		//杀死其他进程
		ActivityManager am = (ActivityManager) AppApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo i : list) {
			// The current process is skipped so that it stays alive long enough to call
			// relaunchApp.
			if (i.pid != android.os.Process.myPid()) {
				android.os.Process.killProcess(i.pid);
			}
		}
		// Passing true makes relaunchApp also kill this process after restarting the launcher
		// activity.
		AppUtils.relaunchApp(true);
	}
}
