package androidx.databinding;

/**
 * The application's mapper, which DataBindingUtil creates: it merges the app module's mapper and,
 * through its dependencies, those of every module with binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only androidx.databinding code can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.hj.jinkao.afp_project.DataBinderMapperImpl());
  }
}
