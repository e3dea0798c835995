/*
 * Checks that FloatingControl, built from an FxScopeHelper configuration with a stock list-item
 * layout, shows nothing until it has a parent. Once attached, show adds one container view to the
 * parent, and hide only switches that view to GONE.
 */
package floating.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.petterp.floatingx.assist.helper.FxScopeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingControlTest {

    /** A screen's floating icon: shown in the view it was attached to, hidden on request. */
    @Test
    public void showsTheFloatingViewInItsParentOnceAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        FloatingControl control = new FloatingControl(
                FxScopeHelper.builder().setLayout(android.R.layout.simple_list_item_1).build());

        // A show before attachTo neither adds a view nor throws.
        control.show();
        assertEquals(0, parent.getChildCount());

        control.attachTo(parent);
        control.show();
        // Exactly one child is added: the container holding the configured layout.
        assertEquals(1, parent.getChildCount());
        View container = parent.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());

        control.hide();
        assertEquals(View.GONE, container.getVisibility());
        // Once hidden, updateView with a new view is expected to throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> control.updateView(new TextView(activity.getApplication())));
    }
}
