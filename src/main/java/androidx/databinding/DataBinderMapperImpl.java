package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates by this exact name; normally generated into
 * the app. It adds the app's mapper, which brings in the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new calrazo.main.microlifeconnectedhealthplus.mlu.DataBinderMapperImpl());
  }
}
