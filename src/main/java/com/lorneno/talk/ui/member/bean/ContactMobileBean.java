package com.lorneno.talk.ui.member.bean;

/**
 * Reply of the contacts' phone numbers query.
 */
public class ContactMobileBean {
}
