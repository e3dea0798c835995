/*
 * Lets the user edit a tribe's name and returns the saved name to the caller. start sends the
 * tribe id and current name as extras, initPresenter reads them, and initView puts the name into
 * the edit field. The toolbar button, retitled in onPrepareOptionsMenu, hands non-empty text to
 * updateTribe, which sends it through TribeApi. On success it sets RESULT_OK with the new name
 * under "name" and finishes; on failure it only shows the error and stays open.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTribeNameBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

public class TribeNameActivity extends BaseActivity {

    public static final String TAG = "TribeNameActivity";

    private EditText editText;
    private MyToolbar myToolbar;
    private MenuItem item;
    private String tid;
    private String name;

    private ActivityTribeNameBinding binding;

    /**
     * The caller gets the result in onActivityResult under requestCode; the extra keys "tid" and
     * "name" must match the ones initPresenter reads.
     */
    public static void start(Activity context, String tid, String name, int requestCode) {
        Intent intent = new Intent(context, TribeNameActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("name", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the name carries a value: cid is sent as 0, and icon, intro, province and city go as
     * empty strings.
     */
    private void updateTribe(String tid, int cid, String name, String icon, String intro, String province, String city) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);

        TribeApi.updateTribe(tid, cid, name, icon, intro, province, city, false, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showRes(R.string.team_name_modify_success);
                Intent intent = new Intent();
                // The returned name is read from the field at the moment the call succeeds, not
                // captured when the request was sent.
                intent.putExtra("name", editText.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showText(errorMsg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_name;
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
            name = getIntent().getStringExtra("name");
        }
    }

    @Override
    public void initView() {
        binding = ActivityTribeNameBinding.bind(rootView);

        myToolbar = binding.myToolbar;
        editText = binding.editText;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(myToolbar, options);

        // This reads the name field, so it relies on initPresenter having read the extras first.
        editText.setText(name);
    }

    public void onClick(View view) {
        // Any view other than the delete button is ignored.
        if (view.getId() == R.id.btnDelete) {
            editText.setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.notification_menu_btn) {

            // An empty field sends nothing and shows no message; text made only of spaces is not
            // empty and is sent.
            if (!TextUtils.isEmpty(editText.getText().toString()))
                updateTribe(tid, 0, editText.getText().toString(), "", "", "", "");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        item = menu.findItem(R.id.notification_menu_btn);

        if (item != null) {
            item.setTitle("提交");
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
