/*
 * A RelativeLayout whose height is measured from its width constraint, so it stays square.
 */
package com.zalnolia.tissuetalk.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is ignored completely: a width spec of exactly 300px
        // gives a 300px by 300px layout, and children get that same height limit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
