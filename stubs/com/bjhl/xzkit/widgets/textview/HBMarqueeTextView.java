// Stand-in for the xzkit HBMarqueeTextView (com.bjhl.xzkit.widgets.textview.HBMarqueeTextView),
// written from the app's floating audio bar: a one-line text view whose text keeps scrolling
// sideways when it is too long, without needing focus.
package com.bjhl.xzkit.widgets.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HBMarqueeTextView extends AppCompatTextView {

    public HBMarqueeTextView(Context context) {
        this(context, null);
    }

    public HBMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** The marquee of a TextView runs only while it counts as focused. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
