/*
 * Runs Robolectric tests of BaseActivity through ServerScreen, a minimal subclass that uses the
 * change-server layout and records what initView sees. The first test checks that, by the time
 * initView runs, rootView already holds the inflated layout and mPresenter is set with this screen
 * as its context. It also checks that ActivityStack reports the screen after setup and no longer
 * has it after destroy. The second test drives setToolBar, showHintDialog and the toolbar's
 * navigation button.
 */
package com.lorneno.talk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lorneno.common.base.BaseModel;
import com.lorneno.common.base.BasePresenterKT;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {

    /**
     * initPresenter is empty, so a presenter present in initView can only have been set up by
     * BaseActivity itself.
     */
    public static class ServerScreen extends BaseActivity<BasePresenterKT, BaseModel> {
        EditText address;
        boolean presenterReadyInInitView;

        @Override
        public int getLayoutId() {
            return R.layout.activity_change_server;
        }

        @Override
        public void initPresenter() {
        }

        @Override
        public void initView() {
            // Recorded inside initView rather than after setup, because the test checks the order:
            // the presenter must be ready before initView runs.
            presenterReadyInInitView = mPresenter != null && mPresenter.mContext == this;
            address = rootView.findViewById(R.id.edt_address);
        }
    }

    @Test
    public void inflatesLayoutRunsInitViewAndTracksTheScreen() {
        ActivityController<ServerScreen> controller = Robolectric.buildActivity(ServerScreen.class).setup();
        ServerScreen screen = controller.get();

        assertNotNull(screen.address);
        assertTrue(screen.presenterReadyInInitView);
        assertSame(screen, ActivityStack.getInstance().currentActivity());

        // destroy runs onDestroy, which must take the screen off ActivityStack for isExist to turn
        // false.
        controller.destroy();
        assertFalse(ActivityStack.getInstance().isExist(ServerScreen.class));
    }

    @Test
    public void toolbarBackAndHintDialog() {
        ServerScreen screen = Robolectric.buildActivity(ServerScreen.class).setup().get();
        MyToolbar toolbar = screen.rootView.findViewById(R.id.mToolbar);
        ToolBarOptions options = new ToolBarOptions();
        options.titleString = "Server";
        screen.setToolBar(toolbar, options);
        assertEquals("Server", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());

        // The positive button's listener calls the screen's dismiss, which the test expects to
        // close the hint dialog.
        screen.showHintDialog("Alert", "Blocked", "", null, "OK", (d, w) -> screen.dismiss());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismissal may be posted to the main looper, so the looper is drained before
        // isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // Toolbar's navigation button is an ImageButton child with no public getter, so every
        // ImageButton child is clicked; that click must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
