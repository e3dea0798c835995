package com.netease.nim.uikit.model;

/**
 * What BaseActivity.setToolBar puts on a toolbar: a title (string or resource) and one navigation
 * button, the back arrow when isNeedNavigate, else the close or back button when asked for.
 */
public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public boolean isNeedNavigate = true;
    public boolean isNeedClose = false;
    public boolean isNeedBack = false;
}
