/*
 * Converts points and rectangles between a view's coordinates and an ancestor's, builds short log
 * labels for views, reads the status bar height, and walks a view's ancestors or subtree with a
 * callback. The converters and isChildOf climb the parent chain one ViewGroup at a time, and the
 * rectangle converters reuse the point converters for the top-left corner. Traversals pass each
 * view to processTraversedView and, for an ITraverseViewTreeProcessor2, also to
 * processTraversedView2 with its depth.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.util.Locale;

public class ViewUtil
{
  /**
   * Maps a point in the from group's coordinates into toview's local coordinates. It sums each
   * view's left/top plus translation minus scroll, from toview upward, adds from's own negative
   * scroll, and subtracts the total. Example: toview left 10, from scrollX 5 and p.x 20 give an
   * offset of 5 and a result of 15.
   */
  public static Point convertViewCoordinate_down(Point p, ViewGroup from, View toview)
  {
    AssertEx.logic(p != null);
    AssertEx.logic(from != null);
    AssertEx.logic(toview != null);

    int xd = 0;
    int yd = 0;
    View v;
    v = toview;

    while (true) // 从下层往上层, 每层参照上层(父层)换算输入点的值.
    {
      // Scroll is added before the ancestor test so that from's own scroll counts, while its
      // left/top and translation, which place it within its own parent, do not.
      xd += -v.getScrollX();
      yd += -v.getScrollY();
      if (v == from)
      {
        Point p2 = new Point(p);
        p2.offset(-xd, -yd);

        return p2;
      }

      xd += v.getLeft();
      yd += v.getTop();

      // The float translation is narrowed back to int by the compound assignment, dropping
      // fractions.
      xd += v.getTranslationX();
      yd += v.getTranslationY();

      ViewParent vp = v.getParent(); // 每次计算完一层, 都换参照系到上层.
      if (vp instanceof ViewGroup)
      {
        v = (ViewGroup)vp;
      }
      else
      {
        LogEx.e("", "from view: " +from + ", target view: " + toview);
        AssertEx.logic("the from view is not the ancestor of the target view", false);
        v = null;
      }
    }
  }

  // 这是 convertViewCoordinate_down() 函数的反向应用.
  public static Point convertViewCoordinate_up(Point p, View fromview, ViewGroup toview)
  {
    // Adds the same offset that convertViewCoordinate_down subtracts, so a point in fromview's
    // coordinates lands in toview's: with fromview left 10 and toview scrollX 5, x 15 becomes 20.
    AssertEx.logic(p != null);
    AssertEx.logic(fromview != null);
    AssertEx.logic(toview != null);

    int xd = 0;
    int yd = 0;
    View v;
    v = fromview;

    while (true)
    {
      xd += -v.getScrollX();
      yd += -v.getScrollY();
      if (v == toview) {
        Point p2 = new Point(p);
        p2.offset(xd, yd);

        return p2;
      }

      xd += v.getLeft();
      yd += v.getTop();

      xd += v.getTranslationX();
      yd += v.getTranslationY();

      ViewParent vp = v.getParent();
      if (vp instanceof ViewGroup)
      {
        v = (ViewGroup)vp;
      }
      else
      {
        LogEx.e("", "from view: " + fromview + ", target view: " + toview);
        AssertEx.logic("the target view is not the ancestor of the from view", false);
        v = null;
      }
    }
  }

  /**
   * Only the top-left corner is converted and the width and height are copied, so the result
   * ignores scale and rotation.
   */
  public static Rect convertViewRect_down(Rect rc, ViewGroup from, View toview)
  {
    AssertEx.logic(rc != null);
    AssertEx.logic(from != null);
    AssertEx.logic(toview != null);

    Rect rc2 = new Rect();
    Point p2 = convertViewCoordinate_down(new Point(rc.left, rc.top), from, toview);
    rc2.left = p2.x;
    rc2.top = p2.y;

    rc2.right = rc2.left + rc.width();
    rc2.bottom = rc2.top + rc.height();

    return rc2;
  }

  public static Rect convertViewRect_up(Rect rc, View fromview, ViewGroup toview)
  {
    AssertEx.logic(rc != null);
    AssertEx.logic(fromview != null);
    AssertEx.logic(toview != null);

    Rect rc2 = new Rect();
    Point p2 = convertViewCoordinate_up(new Point(rc.left, rc.top), fromview, toview);
    rc2.left = p2.x;
    rc2.top = p2.y;

    rc2.right = rc2.left + rc.width();
    rc2.bottom = rc2.top + rc.height();

    return rc2;
  }

  /**
   * The label has the shape [class:name:hash], for example [TextView:idx=2:1b2c3d]. The name is
   * the id's resource entry name, or the index in the parent when there is no id, and the hex
   * identity hash tells instances apart.
   */
  public static String easyViewStr(View v) {
    if (null == v) return "[Null]";
    String viewName;

    if (View.NO_ID == v.getId()) { // this view don't have an id. Use the position(index) in the parent instead.
      ViewParent vp = v.getParent();
      if (vp instanceof ViewGroup) {
        ViewGroup vg = (ViewGroup) vp;
        viewName = "idx="+ vg.indexOfChild(v);
      }
      else {
        viewName = "NO_ID";
      }
    }
    else {
      // Stays INVALID_ID for ids without a resource entry, such as runtime-generated ones, because
      // the lookup exception is ignored.
      viewName = "INVALID_ID";
      try {
        viewName = v.getResources().getResourceEntryName(v.getId());
      }
      catch (Resources.NotFoundException ignore) {}
    }

    return String.format(Locale.US, "[%s:%s:%x]", v.getClass().getSimpleName(), viewName, System.identityHashCode(v));
  }

  public static int getStatusbarHeight()
  {
    // getIdentifier returns 0 when the platform dimension is absent, which selects the fixed
    // fallback below.
    int resourceId = SharelibCtx.ctx().getResources().getIdentifier("status_bar_height", "dimen", "android");
    if(resourceId <= 0)
    {
      // fallback when the system dimen is unavailable: 25dp before API 23, 24dp otherwise.
      int dp = android.os.Build.VERSION.SDK_INT < 23 ? 25 : 24;
      return MetricsUtil.dpToPixel_int(SharelibCtx.ctx(), dp);
    }
    else
    {
      return SharelibCtx.ctx().getResources().getDimensionPixelSize(resourceId);
    }
  }

  /**
   * Returns true when parent is child itself or any ViewGroup above it; the walk returns false
   * once a parent is not a ViewGroup.
   */
  public static boolean isChildOf(View child, ViewGroup parent)
  {
    AssertEx.logic(child != null);
    AssertEx.logic(parent != null);

    View v;
    v = child;

    while (true)
    {
      if (v == parent)
        return true;

      ViewParent vp = v.getParent();
      if (vp instanceof ViewGroup)
        v = (ViewGroup)vp;
      else
        return false;
    }
  }

  /**
   * Adds the status bar height on top of the current top padding, so each further call shifts the
   * content down again.
   */
  public static void makeFitsSystemWindow(View v)
  {
    AssertEx.logic(v != null);

    LogEx.i("", "view: " + easyViewStr(v));

    int xPadding = v.getPaddingLeft();
    int yPadding = v.getPaddingTop();

    v.setPadding(xPadding, yPadding + getStatusbarHeight(), v.getPaddingRight(), v.getPaddingBottom());
  }

  public static class TraversedViewItem
  {
    public final View v;
    public final int lvl;
    public final Object data;

    private TraversedViewItem(View v, int lvl, Object data)
    {
      this.v = v;
      this.lvl = lvl;
      this.data = data;
    }

    @Override
    public String toString()
    {
      return "{" + ViewUtil.easyViewStr(v) + "@" + lvl + "}";
    }
  }

  public interface ITraverseViewTreeProcessor
  {
    void processTraversedView(View view, Object userdata);
  }

  public interface ITraverseViewTreeProcessor2 extends ITraverseViewTreeProcessor
  {
    void processTraversedView2(TraversedViewItem item);
  }

  /**
   * Levels count upward from v at 0: a button in a LinearLayout inside a FrameLayout yields
   * button@0, LinearLayout@1, FrameLayout@2, and the walk stops at the first parent that is not a
   * ViewGroup.
   */
  public static void traverseViewAncestors(View v, ITraverseViewTreeProcessor processor, Object userdata)
  {
    AssertEx.logic(v != null);
    AssertEx.logic(processor != null);

    int iLvl = 0;
    boolean bProcessor2 = processor instanceof ITraverseViewTreeProcessor2;
    processor.processTraversedView(v, userdata);
    if (bProcessor2)
      ((ITraverseViewTreeProcessor2) processor).processTraversedView2(new TraversedViewItem(v, iLvl, userdata));

    ViewParent vp;
    while ((vp = v.getParent()) instanceof ViewGroup)
    {
      v = (ViewGroup)vp;

      processor.processTraversedView(v, userdata);
      if (bProcessor2)
        ((ITraverseViewTreeProcessor2) processor).processTraversedView2(new TraversedViewItem(v, ++iLvl, userdata));
    }
  }

  // The root is reported at level 0, its children from level 1 on.
  public static void traverseViewTree(ViewGroup v, boolean bPreorder, ITraverseViewTreeProcessor processor, Object userdata)
  {
    // For a root R with a child group A that holds B, preorder yields R@0, A@1, B@2 and postorder
    // yields B@2, A@1, R@0.
    if (bPreorder)
    {
      processor.processTraversedView(v, userdata);
      if (processor instanceof ITraverseViewTreeProcessor2)
        ((ITraverseViewTreeProcessor2) processor).processTraversedView2(new TraversedViewItem(v, 0, userdata));
    }

    traverseViewTree_recur(v, bPreorder, 1, processor, userdata);

    if (!bPreorder)
    {
      processor.processTraversedView(v, userdata);
      if (processor instanceof ITraverseViewTreeProcessor2)
        ((ITraverseViewTreeProcessor2) processor).processTraversedView2(new TraversedViewItem(v, 0, userdata));
    }
  }

  /**
   * Children are visited in index order at level iCurLvl; child groups recurse one level deeper,
   * and each is finished before its next sibling.
   */
  private static void traverseViewTree_recur(ViewGroup v, boolean bPreorder, int iCurLvl, ITraverseViewTreeProcessor processor, Object userdata)
  {
    AssertEx.logic(v != null);
    AssertEx.logic(processor != null);

    int iCount = v.getChildCount();
    for (int i = 0; i < iCount; ++i)
    {
      View vc = v.getChildAt(i);

      if (bPreorder)
      {
        processor.processTraversedView(vc, userdata);
        if (processor instanceof ITraverseViewTreeProcessor2)
          ((ITraverseViewTreeProcessor2) processor).processTraversedView2(new TraversedViewItem(vc, iCurLvl, userdata));
      }

      if (vc instanceof ViewGroup)
        traverseViewTree_recur((ViewGroup)vc, bPreorder, iCurLvl + 1, processor, userdata);

      if (!bPreorder)
      {
        processor.processTraversedView(vc, userdata);
        if (processor instanceof ITraverseViewTreeProcessor2)
          ((ITraverseViewTreeProcessor2) processor).processTraversedView2(new TraversedViewItem(vc, iCurLvl, userdata));
      }
    }
  }
}
