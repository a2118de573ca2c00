/*
 * Stand-in for com.udevel.widgetlab.TypingIndicatorView (the WidgetLab library is not served):
 * a plain row of three dots that the chat shows and hides with setVisibility while the assistant
 * is typing. Only the constructors the layout inflater needs.
 */
package com.udevel.widgetlab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TypingIndicatorView extends LinearLayout {

    public TypingIndicatorView(Context context) {
        this(context, null);
    }

    public TypingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Always three static dots, and attrs are ignored; the library's view animates them.
        for (int i = 0; i < 3; i++) {
            TextView dot = new TextView(context);
            dot.setText("\u25CF");
            dot.setTextSize(18);
            dot.setPadding(4, 0, 4, 0);
            addView(dot);
        }
    }
}
