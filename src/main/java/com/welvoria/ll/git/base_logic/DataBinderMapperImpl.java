/*
 * Resolves data-binding objects for seven popup layouts in this module. A static table turns each
 * layout resource id into a local index from 1 to 7. getDataBinder uses that index to check the
 * view's tag against the expected "layout/<name>_0" string before building the matching binding
 * class. getLayoutId runs the reverse lookup from tag to resource id, convertBrIdToString turns
 * binding variable ids into names, and collectDependencies lists two further mappers.
 */
package com.welvoria.ll.git.base_logic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvoria.ll.git.base_logic.databinding.ItemPopToolBindingImpl;
import com.welvoria.ll.git.base_logic.databinding.PopCommonBottomBindingImpl;
import com.welvoria.ll.git.base_logic.databinding.PopCourseUpdateBindingImpl;
import com.welvoria.ll.git.base_logic.databinding.PopSelectPartsBindingImpl;
import com.welvoria.ll.git.base_logic.databinding.PopSignatureBindingImpl;
import com.welvoria.ll.git.base_logic.databinding.PopTipBindingImpl;
import com.welvoria.ll.git.base_logic.databinding.PopToolBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMPOPTOOL = 1;

  private static final int LAYOUT_POPCOMMONBOTTOM = 2;

  private static final int LAYOUT_POPCOURSEUPDATE = 3;

  private static final int LAYOUT_POPSELECTPARTS = 4;

  private static final int LAYOUT_POPSIGNATURE = 5;

  private static final int LAYOUT_POPTIP = 6;

  private static final int LAYOUT_POPTOOL = 7;

  /**
   * SparseIntArray.get yields 0 for absent keys, which is why the local indices start at 1: a
   * result of 0 means the layout id is not one of the seven here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvoria.ll.git.base_logic.R.layout.item_pop_tool, LAYOUT_ITEMPOPTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvoria.ll.git.base_logic.R.layout.pop_common_bottom, LAYOUT_POPCOMMONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvoria.ll.git.base_logic.R.layout.pop_course_update, LAYOUT_POPCOURSEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvoria.ll.git.base_logic.R.layout.pop_select_parts, LAYOUT_POPSELECTPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvoria.ll.git.base_logic.R.layout.pop_signature, LAYOUT_POPSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvoria.ll.git.base_logic.R.layout.pop_tip, LAYOUT_POPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvoria.ll.git.base_logic.R.layout.pop_tool, LAYOUT_POPTOOL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0, skips the tag checks and reaches the final return
    // null, so this mapper declines it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be told apart, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMPOPTOOL: {
          // Example: layoutId R.layout.pop_tip looks up 6 and selects LAYOUT_POPTIP, and only the
          // exact tag "layout/pop_tip_0" builds PopTipBindingImpl; any other tag, such as
          // "layout/pop_tip_1", throws. The literal is the receiver of equals, so a non-String tag
          // also just fails the match.
          if("layout/item_pop_tool_0".equals(tag)) {
            return new ItemPopToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCOMMONBOTTOM: {
          if("layout/pop_common_bottom_0".equals(tag)) {
            return new PopCommonBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_common_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCOURSEUPDATE: {
          if("layout/pop_course_update_0".equals(tag)) {
            return new PopCourseUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_course_update is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSELECTPARTS: {
          if("layout/pop_select_parts_0".equals(tag)) {
            return new PopSelectPartsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_select_parts is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSIGNATURE: {
          if("layout/pop_signature_0".equals(tag)) {
            return new PopSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_POPTIP: {
          if("layout/pop_tip_0".equals(tag)) {
            return new PopTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPTOOL: {
          if("layout/pop_tool_0".equals(tag)) {
            return new PopToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_tool is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In this multi-view variant a null or empty array gives null; otherwise only the first view's
    // tag is checked, and every path that does not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag absent from the table return 0, the same no-layout value that the
    // SparseIntArray lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so BR._all gives "_all" and any other id, such as BR.viewModel (19),
    // gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the androidx base adapters mapper first, then the
    // one from the core package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvoria.ll.git.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built by the static block when the class is first used, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings tested in getDataBinder; adding a layout means updating this
     * map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/item_pop_tool_0", com.welvoria.ll.git.base_logic.R.layout.item_pop_tool);
      sKeys.put("layout/pop_common_bottom_0", com.welvoria.ll.git.base_logic.R.layout.pop_common_bottom);
      sKeys.put("layout/pop_course_update_0", com.welvoria.ll.git.base_logic.R.layout.pop_course_update);
      sKeys.put("layout/pop_select_parts_0", com.welvoria.ll.git.base_logic.R.layout.pop_select_parts);
      sKeys.put("layout/pop_signature_0", com.welvoria.ll.git.base_logic.R.layout.pop_signature);
      sKeys.put("layout/pop_tip_0", com.welvoria.ll.git.base_logic.R.layout.pop_tip);
      sKeys.put("layout/pop_tool_0", com.welvoria.ll.git.base_logic.R.layout.pop_tool);
    }
  }
}
