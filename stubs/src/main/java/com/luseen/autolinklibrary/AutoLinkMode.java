// Stand-in for AutoLinkTextView (not served): the kinds of text it turns into links.
package com.luseen.autolinklibrary;

public enum AutoLinkMode {
    MODE_URL
}
