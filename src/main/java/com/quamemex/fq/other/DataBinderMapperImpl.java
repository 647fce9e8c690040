/*
 * Turns an inflated layout's root view into its binding object, chosen by layout resource id, and
 * maps layout tags and variable ids back to names. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 7. The view's tag is then checked against
 * the expected "layout/<name>_0" string before the matching binding class is built. getLayoutId
 * takes the reverse path, from tag to layout id, through InnerLayoutIdLookup. collectDependencies
 * lists three further mappers from other modules and the binding library.
 */
package com.quamemex.fq.other;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.other.databinding.ActivityH5LoginBindingImpl;
import com.quamemex.fq.other.databinding.ActivityNetCheckBindingImpl;
import com.quamemex.fq.other.databinding.ActivityOfficeFileBindingImpl;
import com.quamemex.fq.other.databinding.ActivityOutDateCourseBindingImpl;
import com.quamemex.fq.other.databinding.ActivityWebBindingImpl;
import com.quamemex.fq.other.databinding.FragmentNetCheckBindingImpl;
import com.quamemex.fq.other.databinding.FragmentOutDateCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYH5LOGIN = 1;

  private static final int LAYOUT_ACTIVITYNETCHECK = 2;

  private static final int LAYOUT_ACTIVITYOFFICEFILE = 3;

  private static final int LAYOUT_ACTIVITYOUTDATECOURSE = 4;

  private static final int LAYOUT_ACTIVITYWEB = 5;

  private static final int LAYOUT_FRAGMENTNETCHECK = 6;

  private static final int LAYOUT_FRAGMENTOUTDATECOURSE = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each of the seven layouts gets its own local number; a layout left out of this table makes
    // getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5_login, LAYOUT_ACTIVITYH5LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_check, LAYOUT_ACTIVITYNETCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_office_file, LAYOUT_ACTIVITYOFFICEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_date_course, LAYOUT_ACTIVITYOUTDATECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_net_check, LAYOUT_FRAGMENTNETCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_out_date_course, LAYOUT_FRAGMENTOUTDATECOURSE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_web gives 5, so the tag must equal "layout/activity_web_0" and an
    // ActivityWebBindingImpl is returned; any other non-null tag throws IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the inflated layout variant; a root with no tag is rejected
      // before the switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYH5LOGIN: {
          if ("layout/activity_h5_login_0".equals(tag)) {
            return new ActivityH5LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETCHECK: {
          if ("layout/activity_net_check_0".equals(tag)) {
            return new ActivityNetCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICEFILE: {
          if ("layout/activity_office_file_0".equals(tag)) {
            return new ActivityOfficeFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_office_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTDATECOURSE: {
          if ("layout/activity_out_date_course_0".equals(tag)) {
            return new ActivityOutDateCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_date_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETCHECK: {
          if ("layout/fragment_net_check_0".equals(tag)) {
            return new FragmentNetCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTDATECOURSE: {
          if ("layout/fragment_out_date_course_0".equals(tag)) {
            return new FragmentOutDateCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_out_date_course is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the lookup, that is, layouts this mapper has no binding for.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before the lookup, so views[0] below is never read out of
    // range.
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
    // Returns 0 both for a null tag and for a tag not in InnerLayoutIdLookup, the same 0 that
    // marks an unknown layout above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; SparseArray.get returns null for every other id, including the BR
    // ids 1 to 21.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances instead of reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvoria.ll.git.base_logic.DataBinderMapperImpl());
    result.add(new com.welvoria.ll.git.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks, and values are R.layout ids, so a tag
   * accepted there maps back to its layout id here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_h5_login_0", R.layout.activity_h5_login);
      sKeys.put("layout/activity_net_check_0", R.layout.activity_net_check);
      sKeys.put("layout/activity_office_file_0", R.layout.activity_office_file);
      sKeys.put("layout/activity_out_date_course_0", R.layout.activity_out_date_course);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_net_check_0", R.layout.fragment_net_check);
      sKeys.put("layout/fragment_out_date_course_0", R.layout.fragment_out_date_course);
    }
  }
}
