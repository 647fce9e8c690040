/*
 * Danmaku cache stuffer for gift-style messages. Messages without a tag fall back to the standard
 * spanned measuring and drawing. Tagged messages carry a map with "content", "tagType", "color"
 * and, for type 1, "bitmap" and "number". measure sizes them from the text width, the gift
 * paddings and the gift width, and drawDanmaku paints the text, then the gift bitmap and count.
 */
package com.quamemex.fq.main.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class MyCacheStuffer extends SpannedCacheStuffer {

    /**
     * Paddings and gift size come from dimension resources once, at construction. The text size is
     * 15sp converted to pixels.
     */
    private Context context;
    private float giftLeftPadding,giftRightPadding,giftWith,giftHeight;
    private float textSize;
    private int color;
    private String content;
    private String number;
    private Bitmap bitmap;
    private int tagType;
    public MyCacheStuffer(Context context){
        super();
        this.context = context;
        this.giftLeftPadding = context.getResources().getDimension(R.dimen.DIMEN_13PX);
        this.giftRightPadding = context.getResources().getDimension(R.dimen.DIMEN_5PX);
        this.giftWith = context.getResources().getDimension(R.dimen.DIMEN_40PX);
        this.giftHeight = context.getResources().getDimension(R.dimen.DIMEN_46PX);

        this.textSize = DisplayUtil.sp2px(15);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if(danmaku.tag == null){
            // 没有tag的普通样式消息，直接使用普通样式消息测量方式即可
            super.measure(danmaku, paint, fromWorkerThread);
            return;
        }
        // The tag must be a Map whose "tagType" is a non-null Integer, because unboxing a missing
        // value throws.
        Map tagMap = (Map)danmaku.tag;
        String content = (String)tagMap.get("content");
        String number = (String)tagMap.get("number");
        int tagType = (int)tagMap.get("tagType");
        paint.setTextSize(textSize);
        if (tagType ==1){
            float contentWidth = paint.measureText(content);
            float numberWidth = paint.measureText(number);
            // Type 1 adds the count's width: content 100 + paddings 13 + 5 + gift 40 + number 20
            // gives a width of 178.
            danmaku.paintWidth = contentWidth+giftLeftPadding+giftRightPadding+giftWith+numberWidth;
        }else {
            float contentWidth = paint.measureText(content);
            danmaku.paintWidth = contentWidth+giftLeftPadding+giftRightPadding+giftWith;
        }

        // Height is fixed at the gift height, whatever the text height.
        danmaku.paintHeight = giftHeight;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        if(danmaku.tag == null){
            super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread, displayerConfig);
            return;
        }

        Map tagMap = (Map)danmaku.tag;
        // These values are written to fields on every draw, so the fields hold the last drawn
        // message's values. bitmap and number are updated only for type 1.
        tagType = (int)tagMap.get("tagType");
        content = (String)tagMap.get("content");
        color = (int) tagMap.get("color");
        if (tagType ==1){
            bitmap = (Bitmap) tagMap.get("bitmap");
            number = (String) tagMap.get("number");
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // "color" is a color resource id, not a color value, and is resolved through the context.
        paint.setColor(context.getResources().getColor(color));

        int contentWidth = (int )paint.measureText(content);

        //根据字体度量计算文字在礼物高度内垂直居中的基线
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Centres the text within the gift height. With top metric -40 and bottom 10, the baseline
        // is top + giftHeight/2 + 20 - 5.
        int baseY = (int) (top + giftHeight / 2 - fontTop / 2 - bottom / 2);

        canvas.drawText(content,left,baseY,paint);

        if (tagType ==1){
            // The bitmap sits after the text plus the left padding, and is giftWith wide and
            // giftWith tall. The count is drawn after it, shifted by both paddings.
            canvas.drawBitmap(bitmap,null,new RectF(left+contentWidth+giftLeftPadding,top,left+contentWidth+giftLeftPadding+giftWith,top+giftWith),paint);//在画笔当中向画布添加bitmap
            canvas.drawText(number,left+giftLeftPadding+contentWidth+giftRightPadding+giftWith,baseY,paint);
        }
    }

    @Override
    public void clearCaches() {
    }
}
