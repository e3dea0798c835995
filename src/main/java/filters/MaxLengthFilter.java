package filters;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;

/**
 * Keeps an input to at most maxLength characters; input cut at the limit tells the user so.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    private final FragmentActivity activity;

    public MaxLengthFilter(int maxLength, FragmentActivity activity) {
        super(maxLength);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
        if (kept != null && activity != null) {
            ToastUtils.showShort(activity.getString(R.string.input_max_length_tip, getMax()));
        }
        return kept;
    }
}
