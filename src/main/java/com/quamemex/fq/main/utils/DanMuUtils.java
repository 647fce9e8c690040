package com.quamemex.fq.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.quamemex.fq.main.helper.MyCacheStuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Live-room danmaku over a DanmakuView: chat lines scroll right to left in the sender's colour,
 * gifts show the gift picture and count (drawn by MyCacheStuffer from the danmaku's tag map).
 */
public class DanMuUtils {
    private final Context context;
    private final DanmakuView danmakuView;
    private final DanmakuContext danmakuContext;

    public DanMuUtils(Context context, DanmakuView danmakuView) {
        this.context = context;
        this.danmakuView = danmakuView;
        // At most 3 rows of right-to-left danmaku, and overlapping is kept off for that type.
        Map<Integer, Integer> maxLines = new HashMap<>();
        maxLines.put(BaseDanmaku.TYPE_SCROLL_RL, 3);
        Map<Integer, Boolean> overlapping = new HashMap<>();
        overlapping.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        // Stroke outline of width 3. Merging is off, so identical lines each show; the scroll
        // speed factor is 1.2.
        danmakuContext = DanmakuContext.create()
                .setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.0f)
                .setCacheStuffer(new MyCacheStuffer(context), null)
                .setMaximumLines(maxLines)
                .preventOverlapping(overlapping);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Drawing starts only once the view has prepared.
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected List<BaseDanmaku> parse() {
                // Nothing is preloaded; every danmaku comes from add.
                return new ArrayList<>();
            }
        }, danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);
    }

    /** Shows or hides the danmaku layer. */
    public void openControlDanmu(boolean open) {
        if (open) danmakuView.show();
        else danmakuView.hide();
    }

    /** Half transparent while the player's controls are shown over it. */
    public void setTransparency(boolean transparent) {
        // 0.5 shown, 1.0 hidden.
        danmakuContext.setDanmakuTransparency(transparent ? 0.5f : 1.0f);
    }

    /** A chat line; colorRes is a colour resource id. */
    public void addDanmaku(String content, int colorRes) {
        Map<String, Object> tag = new HashMap<>();
        tag.put("content", content);
        tag.put("color", colorRes);
        // tagType 0 marks a chat line, 1 a gift, in the tag map MyCacheStuffer draws from.
        tag.put("tagType", 0);
        add(content, colorRes, tag);
    }

    /** A gift: the text, then the gift picture (drawable id) and "x" count. */
    public void addGift(String content, int num, int giftDrawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), giftDrawableId);
        // A picture that does not decode becomes a 1x1 blank, so the gift still shows with its
        // count.
        if (bitmap == null) bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Map<String, Object> tag = new HashMap<>();
        tag.put("content", content);
        // A colour resource id, like colorRes in addDanmaku.
        tag.put("color", android.R.color.white);
        tag.put("tagType", 1);
        tag.put("bitmap", bitmap);
        // E.g. num 3 gives "x3".
        tag.put("number", "x" + num);
        add(content, android.R.color.white, tag);
    }

    private void add(String content, int colorRes, Map<String, Object> tag) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // If the factory gives no danmaku, nothing is added.
        if (danmaku == null) return;
        danmaku.text = content;
        // colorRes is resolved here: passing an ARGB value instead of a resource id throws
        // Resources.NotFoundException.
        danmaku.textColor = ContextCompat.getColor(context, colorRes);
        // 15sp in pixels, e.g. 45 at scaledDensity 3.
        danmaku.textSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        danmaku.tag = tag;
        // Timed 500 ms after the view's current time so it is still ahead when drawn.
        danmaku.setTime(danmakuView.getCurrentTime() + 500);
        danmakuView.addDanmaku(danmaku);
    }
}
