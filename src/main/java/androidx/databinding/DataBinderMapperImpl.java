/*
 * The data binding entry mapper. It merges in the app module's mapper, so lookups reach that
 * module's bindings.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.file.manager.file.organizer.file.explorer.manage.files.DataBinderMapperImpl());
  }
}
