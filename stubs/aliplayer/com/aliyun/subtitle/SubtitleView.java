// Stand-in for the Aliyun player SDK's com.aliyun.subtitle.SubtitleView: shows the subtitle cues the
// player reports, one TextView per cue shown, at the bottom of the view.
package com.aliyun.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SubtitleView extends LinearLayout {
    public static class Subtitle {
        public String id;
        public String content;
    }

    public static class DefaultValueBuilder {
        private String color = "#FFFFFF";
        private int size = 42;
        private int location = 64;

        public DefaultValueBuilder setColor(String color) {
            this.color = color;
            return this;
        }

        public DefaultValueBuilder setSize(int sizePx) {
            size = sizePx;
            return this;
        }

        public DefaultValueBuilder setLocation(int location) {
            this.location = location;
            return this;
        }
    }

    private DefaultValueBuilder defaults = new DefaultValueBuilder();

    public SubtitleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void setDefaultValue(DefaultValueBuilder builder) {
        defaults = builder;
    }

    public void show(Subtitle subtitle) {
        dismiss(subtitle.id);
        TextView t = new TextView(getContext());
        t.setTag(subtitle.id);
        t.setText(subtitle.content);
        t.setTextColor(Color.parseColor(defaults.color));
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaults.size);
        t.setGravity(Gravity.CENTER);
        addView(t);
    }

    public void dismiss(String id) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (String.valueOf(getChildAt(i).getTag()).equals(id)) removeViewAt(i);
        }
    }
}
