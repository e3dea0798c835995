/*
 * Checks that ContactSorter reorders contact entities in place by their letter group. The
 * starred-friends group comes first, then letters A to Z, and "#" comes last. The starred group's
 * label is read from the app's string resources.
 */
package contactsort;

import static org.junit.Assert.assertEquals;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ContactSorterTest.App.class)
public class ContactSorterTest {

    /**
     * Config names this empty subclass as the application, so a BaseApplication is the running app
     * when the test reads its resources.
     */
    public static class App extends BaseApplication {
    }

    /** The contact list: starred friends first, then A to Z, the "#" group last. */
    @Test
    public void sortsStarredFirstLettersInOrderAndHashLast() {
        String starred = BaseApplication.getAppResources().getString(R.string.contact_group_star_friends);
        List<ContactEntity> contacts = new ArrayList<>();
        // The input is deliberately out of order, with "#" first and the starred group third, so
        // that any order kept from the input would fail the expected [starred, A, B, #].
        for (String letters : new String[]{"#", "B", starred, "A"}) {
            ContactEntity contact = new ContactEntity();
            contact.setLetters(letters);
            contacts.add(contact);
        }

        // The sort works on the list passed in, which is the same list read afterwards.
        ContactSorter.INSTANCE.sortByLetters(contacts);

        List<String> order = new ArrayList<>();
        for (ContactEntity contact : contacts) {
            order.add(contact.getLetters());
        }
        assertEquals(List.of(starred, "A", "B", "#"), order);
    }
}
