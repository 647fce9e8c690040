// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmaku.model.android.SpannedCacheStuffer, also draws
// styled (Spanned) text, e.g. with image spans, as a text layout.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends SimpleTextCacheStuffer {
    private StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
        if (danmaku.textSize > 0) paint.setTextSize(danmaku.textSize);
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(danmaku.text, paint));
        return StaticLayout.Builder.obtain(danmaku.text, 0, danmaku.text.length(), paint, Math.max(width, 1))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(true).build();
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (!(danmaku.text instanceof Spanned)) {
            super.measure(danmaku, paint, fromWorkerThread);
            return;
        }
        StaticLayout layout = layout(danmaku, paint);
        danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread,
                            AndroidDisplayer.DisplayerConfig config) {
        if (!(danmaku.text instanceof Spanned)) {
            super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread, config);
            return;
        }
        TextPaint paint = new TextPaint(config.paint);
        paint.setColor(danmaku.textColor);
        paint.setAlpha(config.alpha);
        StaticLayout layout = layout(danmaku, paint);
        canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
