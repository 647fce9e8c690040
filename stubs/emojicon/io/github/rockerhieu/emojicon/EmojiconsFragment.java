// Stand-in for io.github.rockerhieu:emojicon's EmojiconsFragment (the served 1.4.1 AAR is built on
// the old support library; see emoji/Emojicon.java): an AndroidX fragment with a grid of emoji and
// a backspace key. A click goes to the parent fragment, else the activity, when it implements
// EmojiconGridFragment.OnEmojiconClickedListener / OnEmojiconBackspaceClickedListener; input and
// backspace edit an EditText at its cursor.
package io.github.rockerhieu.emojicon;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /** The faces block U+1F600..U+1F637. */
    private static final int FIRST = 0x1F600, COUNT = 56, COLUMNS = 8;

    /**
     * The flag is stored but never read here, while the library uses it to choose system emoji
     * over its own images.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean("useSystemDefaults", useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(COLUMNS);
        for (int i = 0; i < COUNT; i++) {
            Emojicon emojicon = Emojicon.fromCodePoint(FIRST + i);
            TextView key = key(emojicon.getEmoji());
            key.setOnClickListener(v -> {
                Object target = target(EmojiconGridFragment.OnEmojiconClickedListener.class);
                if (target != null) ((EmojiconGridFragment.OnEmojiconClickedListener) target).onEmojiconClicked(emojicon);
            });
            grid.addView(key);
        }
        root.addView(grid);
        TextView backspace = key("⌫");
        backspace.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        backspace.setOnClickListener(v -> {
            Object target = target(OnEmojiconBackspaceClickedListener.class);
            if (target != null) ((OnEmojiconBackspaceClickedListener) target).onEmojiconBackspaceClicked(v);
        });
        root.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView key(String text) {
        TextView key = new TextView(requireContext());
        key.setText(text);
        key.setTextSize(24);
        key.setPadding(12, 12, 12, 12);
        return key;
    }

    private Object target(Class<?> type) {
        if (type.isInstance(getParentFragment())) return getParentFragment();
        if (type.isInstance(getActivity())) return getActivity();
        return null;
    }

    /** Puts the emoji in place of the selection of editText. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) return;
        // With no cursor (-1) this inserts at the start, while the library appends the emoji at
        // the end.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        Editable text = editText.getText();
        text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes the selection, else the character (or emoji) before the cursor, as the delete key does. */
    public static void backspace(EditText editText) {
        Editable text = editText.getText();
        int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        int end = Math.max(Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        if (start == end && start > 0) start = text.toString().offsetByCodePoints(start, -1);
        text.delete(start, end);
    }
}
