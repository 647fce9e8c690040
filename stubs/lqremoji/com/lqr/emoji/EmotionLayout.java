// Stand-in for LQREmojiLibrary (com.lqr.emoji): EmotionLayout, the emoji panel: a grid of Unicode emojis,
// a delete key, and optional "add" / "settings" buttons. A tap puts the emoji into the attached EditText
// and tells the IEmotionSelectedListener.
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.jinkao.afp_project.R;

import java.util.ArrayList;
import java.util.List;

public class EmotionLayout extends LinearLayout {
    private static final int FIRST_EMOJI = 0x1F600, LAST_EMOJI = 0x1F64F;
    private final List<String> emojis = new ArrayList<>();
    private EditText editText;
    private IEmotionSelectedListener selectedListener;
    private IEmotionExtClickListener extClickListener;
    private final TextView addButton, settingButton;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Unicode faces 0x1F600 to 0x1F64F only, 80 in one grid; LQREmojiLibrary shows image
        // emojis in pages with sticker tabs, and this panel never calls onStickerSelected.
        for (int cp = FIRST_EMOJI; cp <= LAST_EMOJI; cp++) emojis.add(new String(Character.toChars(cp)));
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : cell(parent.getContext());
                tv.setText(emojis.get(position));
                return tv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> onEmoji(emojis.get(position)));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addButton = button(context, R.string.lqr_emotion_add);
        settingButton = button(context, R.string.lqr_emotion_setting);
        TextView delete = button(context, R.string.lqr_emotion_delete);
        addButton.setVisibility(GONE);
        settingButton.setVisibility(GONE);
        bar.addView(addButton);
        bar.addView(settingButton);
        bar.addView(new View(context), new LayoutParams(0, 1, 1));
        bar.addView(delete);
        addButton.setOnClickListener(v -> {
            if (extClickListener != null) extClickListener.onEmotionAddClick(v);
        });
        settingButton.setOnClickListener(v -> {
            if (extClickListener != null) extClickListener.onEmotionSettingClick(v);
        });
        delete.setOnClickListener(v -> {
            if (editText != null) {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
    }

    private TextView cell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv.setMinHeight(dp(40));
        return tv;
    }

    private TextView button(Context context, int text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), 0, dp(12), 0);
        tv.setMinHeight(dp(40));
        return tv;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onEmoji(String key) {
        if (editText != null) {
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), key);
        }
        if (selectedListener != null) selectedListener.onEmojiSelected(key);
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        this.extClickListener = listener;
    }

    public void setEmotionAddVisiable(boolean visible) {
        addButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        settingButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
