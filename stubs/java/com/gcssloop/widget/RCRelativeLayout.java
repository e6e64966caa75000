// Stand-in for com.gcssloop.widget's RCRelativeLayout, which no registry serves: a plain
// RelativeLayout, as newhomefragment and DepositActivity use it (no custom attributes).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
