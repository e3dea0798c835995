/*
 * Robolectric tests that drive the app's custom widgets with real touch events and text input on a
 * host activity, then check the callbacks, text and visibility they produce. Before each test,
 * setUp builds a fresh AppCompatActivity whose content is a FrameLayout root. place adds a widget
 * to that root and forces an exact measure and layout, so the coordinates given to touch land
 * where each test expects. touch builds and dispatches a single-pointer MotionEvent. The share
 * dialog test swaps in the app's own Application through a per-method Config.
 */
package com.lorneno.talk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.widget.PatternLockView.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import patternlock.PatternLockListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {
    private AppCompatActivity activity;
    /**
     * Parent for every placed widget; it is rebuilt before each test, so widgets from earlier
     * tests never share its layout.
     */
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Adding the view alone would not size it until a frame runs. Measuring with EXACTLY specs and
     * laying out at the origin gives the view exactly width by height now, for example 40 by 270
     * for the side bar.
     */
    private <V extends View> V place(V view, int width, int height) {
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is zero; the event is recycled
        // after dispatch, so it must not be kept.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFinger() {
        SideBar sideBar = place(new SideBar(activity), 40, 270);
        TextView hint = new TextView(activity);
        sideBar.setTextView(hint);
        List<String> letters = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(letters::add);

        // Four touches give only three letters: the move from y 5 to y 8 must not report A again,
        // and y 500, below the 270-pixel bar, still reports #.
        touch(sideBar, MotionEvent.ACTION_DOWN, 20, 5);
        touch(sideBar, MotionEvent.ACTION_MOVE, 20, 8);
        touch(sideBar, MotionEvent.ACTION_MOVE, 20, 125);
        touch(sideBar, MotionEvent.ACTION_MOVE, 20, 500);
        assertEquals(List.of("A", "M", "#"), letters);
        assertEquals("#", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());

        // Lifting the finger hides the hint as INVISIBLE, not GONE.
        touch(sideBar, MotionEvent.ACTION_UP, 20, 500);
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }

    @Test
    public void clearButtonEmptiesTheFieldOnlyWhenTapped() {
        ClearEditText edit = place(new ClearEditText(activity), 400, 80);
        edit.requestFocus();
        edit.setText("13800000000");
        // Index 2 of the relative compound drawables is the end drawable; the field is focused
        // before the text is set, and the end drawable is then expected.
        assertTrue(edit.getCompoundDrawablesRelative()[2] != null);

        // A tap at x 20, near the start of the 400-pixel field, must leave the text alone; only
        // the tap at x 395, near the end edge, clears it.
        touch(edit, MotionEvent.ACTION_DOWN, 20, 40);
        touch(edit, MotionEvent.ACTION_UP, 20, 40);
        assertEquals("13800000000", edit.getText().toString());

        touch(edit, MotionEvent.ACTION_DOWN, 395, 40);
        touch(edit, MotionEvent.ACTION_UP, 395, 40);
        assertEquals("", edit.getText().toString());
        assertTrue(edit.getCompoundDrawablesRelative()[2] == null);
    }

    @Test
    public void toolbarShowsTitleInItsTitleViewAndHoldsMenu() {
        // The TextView carries R.id.title and is added before layout, so setTitle can write into
        // it while getTitle still returns the title.
        MyToolbar toolbar = new MyToolbar(activity);
        TextView title = new TextView(activity);
        title.setId(R.id.title);
        toolbar.addView(title);
        place(toolbar, 480, 56);

        toolbar.setTitle("Wallet");
        assertEquals("Wallet", title.getText().toString());
        assertEquals("Wallet", toolbar.getTitle().toString());

        toolbar.getMenu().add("Done");
        assertEquals(1, toolbar.getMenu().size());
        assertEquals("Done", toolbar.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void payPasswordReportsCompleteOrDifferentEntry() {
        PayPsdInputView input = place(new PayPsdInputView(activity), 480, 80);
        List<String> events = new ArrayList<>();
        input.setComparePassword("", new PayPsdInputView.OnPasswordInputListener() {
            @Override
            public void onInputFinished(String password) {
                events.add("finished " + password);
            }

            @Override
            public void onPasswordComplete(String password) {
                events.add("complete " + password);
            }
        });
        // Five digits raise no callback; seven are cut to the first six, and finished is reported
        // before complete.
        input.setText("12345");
        assertTrue(events.isEmpty());
        input.setText("1234567");
        assertEquals("123456", input.getPasswordString());
        assertEquals(List.of("finished 123456", "complete 123456"), events);

        events.clear();
        // The field is emptied before the second listener is set, so the next entries start from
        // nothing.
        input.setText("");
        input.setComparePassword("123456", new PayPsdInputView.OnPasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                events.add("complete " + password);
            }

            @Override
            public void onPasswordDifferent(String password) {
                events.add("different " + password);
            }
        });
        // A wrong six-digit entry reports different; the matching one reports complete.
        input.setText("654321");
        input.setText("123456");
        assertEquals(List.of("different 654321", "complete 123456"), events);
    }

    @Test
    public void patternLockReportsTheFinishedPatternWhenTheFingerLifts() {
        // Touch points at 50, 150 and 250 are the centres of a three-by-three split of this
        // 300-pixel square.
        PatternLockView lock = place(new PatternLockView(activity), 300, 300);
        List<String> events = new ArrayList<>();
        lock.addPatternLockListener(new PatternLockListener() {
            @Override
            public void onPatternStart() {
                events.add("start");
            }

            // The test records the full pattern here and expects this only on lift, while
            // onPatternDetected logs a growing size after each new dot.
            @Override
            public void onPatternCellAdded(List<PatternLockView.Dot> pattern) {
                StringBuilder ids = new StringBuilder("done ");
                for (PatternLockView.Dot dot : pattern) {
                    ids.append(dot.getId());
                }
                events.add(ids.toString());
            }

            @Override
            public void onPatternDetected(List<PatternLockView.Dot> pattern) {
                events.add("progress " + pattern.size());
            }

            @Override
            public void onPatternCleared() {
                events.add("cleared");
            }
        });
        touch(lock, MotionEvent.ACTION_DOWN, 50, 50);
        touch(lock, MotionEvent.ACTION_MOVE, 150, 50);
        // This move stays on the middle dot, so the down plus four moves yield only four progress
        // events.
        touch(lock, MotionEvent.ACTION_MOVE, 150, 60);
        touch(lock, MotionEvent.ACTION_MOVE, 250, 50);
        touch(lock, MotionEvent.ACTION_MOVE, 250, 150);
        // Nothing is reported as finished until the finger lifts.
        assertFalse(events.contains("done 0125"));
        touch(lock, MotionEvent.ACTION_UP, 250, 150);
        assertEquals(List.of("start", "progress 1", "progress 2", "progress 3", "progress 4", "done 0125"), events);

        // clearPattern must send cleared as the last event.
        lock.clearPattern();
        assertEquals("cleared", events.get(events.size() - 1));
    }

    @Test
    public void bankCardNumberIsGroupedByFour() {
        BankEditText edit = place(new BankEditText(activity), 400, 80);
        // Thirteen digits become three groups of four plus a lone 7. Deleting that last digit also
        // drops the space before it.
        edit.setText("6222021234567");
        assertEquals("6222 0212 3456 7", edit.getText().toString());
        edit.getText().delete(edit.length() - 1, edit.length());
        assertEquals("6222 0212 3456", edit.getText().toString());
    }

    @Test
    public void amountGridGivesZeroOnceItsSelectionIsCleared() {
        SquaresGridView grid = place(new SquaresGridView(activity), 480, 400);
        assertEquals("200.00", grid.getCurrentMoney().toString());
        // After clearSelection the amount is zero; signum is checked so the test does not depend
        // on the value's scale.
        grid.clearSelection();
        assertEquals(0, grid.getCurrentMoney().signum());
    }

    @Test
    public void customAmountGridKeepsItsAmountsWhenAnotherGridIsReleased() {
        SquaresCustomGridView shown = place(new SquaresCustomGridView(activity), 480, 400);
        // release on a second grid that was never placed must not change the shown grid's 200.00.
        new SquaresCustomGridView(activity).release();
        assertEquals("200.00", shown.getCurrentMoney().toString());
    }

    @Test
    @Config(application = AppApplication.class)
    public void shareDialogShowsItsShareItems() {
        // The constructor is expected to show the dialog, which getLatestDialog then returns.
        new ShareDialog(activity, "", "http://web.example/page", "Title", "Text");
        // Walks content, then child 0, child 1, child 0 to reach the RecyclerView, so any change
        // to the dialog's view nesting breaks this cast.
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        // Idling the main looper lets the RecyclerView lay out and bind its holders; without it,
        // findViewHolderForAdapterPosition may return null.
        shadowOf(Looper.getMainLooper()).idle();
        // Six share items are expected, and the first one is labelled with share_moments.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.share_moments),
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
