package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up, which a Gradle build generates: it hands each layout to
 * the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Every layout lookup goes to the app package's mapper, the only one added.
    addMapper(new com.selrivik.DataBinderMapperImpl());
  }
}
