package com.lorneno.talk.ui.cxim;

import com.lorneno.talk.ui.cxim.bean.TeamMemberBeanNew;

import java.util.Comparator;

import contactsort.ContactSorter;

/**
 * Orders tribe member rows by the index letter of their contact, with the same rule as the
 * contact lists (star friends first, "#" last).
 */
public class TeamMemberLetterComparator implements Comparator<TeamMemberBeanNew> {
    private final ContactSorter.LetterComparator letterComparator = new ContactSorter.LetterComparator();

    @Override
    public int compare(TeamMemberBeanNew first, TeamMemberBeanNew second) {
        return letterComparator.compare(first.getContactEntity(), second.getContactEntity());
    }
}
