// Stand-in for AutoLinkTextView (not served): called with the tapped link's kind and its text.
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
