/*
 * Subclasses SpannableStringBuilder so both append overloads return this type and ignore null
 * text, which lets calls chain without casts. The three-argument append adds the text at the end
 * through the one-argument append, then spans exactly the added range with the given object and
 * flags.
 */
package com.lorneno.talk.widget;

import android.text.SpannableStringBuilder;

public class AppendableSpannableBuilder extends SpannableStringBuilder {

	public AppendableSpannableBuilder() {
		super("");
	}

	public AppendableSpannableBuilder(CharSequence text) {
		super(text, 0, text.length());
	}

	public AppendableSpannableBuilder(CharSequence text, int start, int end) {
		super(text, start, end);
	}

	@Override
	public AppendableSpannableBuilder append(CharSequence text) {
		if (text == null) {
			return this;
		}
		int start = this.length();
		return (AppendableSpannableBuilder) this.replace(start, start, text, 0, text.length());
	}

	@Override
	public AppendableSpannableBuilder append(CharSequence text, Object what, int flags) {
		if (text == null) {
			return this;
		}
		int start = this.length();
		this.append(text);
		this.setSpan(what, start, this.length(), flags);
		return this;
	}
}
