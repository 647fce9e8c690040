/*
 * Binds the paragraphs of a note being edited in a draggable list. Type "0" items show an EditText
 * whose trimmed text is written back into the item on every change. Type "1" items show an image
 * loaded from the paragraph value. Edits live only in the ItemNoteBean objects of the data list,
 * so callers read the edited note from that list. Taps on iv_del go to the adapter's child click
 * listener.
 */
package com.quamemex.fq.main.ui.learn.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ItemNoteBean;
import com.quamemex.fq.main.utils.GlideUtils;

import java.util.List;

/**
 * 编辑笔记
 */
public class EditNoteAdapter extends BaseItemDraggableAdapter<ItemNoteBean, BaseViewHolder> {

    public EditNoteAdapter(List<ItemNoteBean> data) {
        super(R.layout.adapter_edit_note, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemNoteBean item) {
        EditText editText = helper.getView(R.id.et_text);
        // The previous bind's watcher must be removed before setText below. Otherwise setText
        // would fire it, and it would copy this item's text into the previously bound item.
        Object oldWatcher = editText.getTag(R.id.et_text);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        ImageView ivImage = helper.getView(R.id.iv_pic);
        helper.addOnClickListener(R.id.iv_del);

        if (TextUtils.equals(item.getType(), "0")) {
            // 文字内容
            if (TextUtils.isEmpty(item.getParagraph())) {
                editText.setText("");
                // An empty paragraph shows a hint prompting for text instead of leaving a blank
                // field.
                editText.setHint("请输入段落文字");
            } else {
                editText.setText(item.getParagraph());
            }
            ivImage.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getType(), "1")) {
            // 图片内容
            GlideUtils.loadImageCrop(mContext, item.getParagraph(), ivImage);
            editText.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
        }

        // The watcher is kept in the view's tag and removed on the next bind, so a recycled
        // EditText only writes into its current item.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //取出当前EditText中内容
                String editString = editText.getText().toString().trim();
                //将新的内容写入到当前实体中
                item.setParagraph(editString);
            }
        };
        // The new watcher is attached only after setText, so filling the field does not trigger a
        // write-back.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_text, watcher);

    }
}
