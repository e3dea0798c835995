package com.lorneno.talk.bean;

/**
 * The app's feature switches.
 */
public class CxAppSwitchBean {
}
