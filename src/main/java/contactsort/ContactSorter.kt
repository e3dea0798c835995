/*
 * Sorts a contact list in place by each entry's letters field. The comparator swaps two special
 * keys before comparing: the localized star-friends label becomes "@" and "#" becomes "^". Under
 * plain string ordering this puts starred contacts first and the "#" group last.
 */
package contactsort

import com.lorneno.common.baseapp.BaseApplication
import com.lorneno.talk.R
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity

/**
 * 联系人字母排序
 */

object ContactSorter {


    fun sortByLetters(datas: MutableList<ContactEntity>) {
        // Lists with zero or one entry are left untouched.
        if (datas.size > 1) {
            datas.sortWith(LetterComparator())
        }
    }

    // 星标好友排在最前 ("@"), "#" 分组排在最后 ("^")
    class LetterComparator : Comparator<ContactEntity> {
        override fun compare(first: ContactEntity, second: ContactEntity): Int {
            val firstLetters = first.letters
            // "@" (0x40) sorts before "A" (0x41), and "^" (0x5E) sorts after "Z" (0x5A), so "@" <
            // "B" < "^".
            val firstKey = if (firstLetters == BaseApplication.getAppResources().getString(R.string.contact_group_star_friends)) {
                "@"
            } else if (firstLetters == "#") {
                "^"
            } else {
                first.letters
            }

            val secondLetters = second.letters
            val secondKey = if (secondLetters == BaseApplication.getAppResources().getString(R.string.contact_group_star_friends)) {
                "@"
            } else if (secondLetters == "#") {
                "^"
            } else {
                second.letters
            }

            // compareValues places a null key before any non-null key instead of throwing.
            return compareValues(firstKey, secondKey)
        }

    }

}
