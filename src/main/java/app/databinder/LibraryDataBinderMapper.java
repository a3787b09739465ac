/*
 * Maps data-binding layout ids and tags to bindings for this module, using static lookup tables.
 * LAYOUT_IDS decides which layout ids are recognised, LayoutNameLookup turns tags into layout ids,
 * and ViewIdNameLookup turns binding ids into names. Neither getDataBinder overload ever builds a
 * binding: each returns null or throws.
 */
package app.databinder;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class LibraryDataBinderMapper extends DataBinderMapper {
  public static final android.util.SparseIntArray LAYOUT_IDS = new android.util.SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so only ids mapped to a positive value
        // count as registered; a registered id whose view has a tag still falls through to null.
        if (LAYOUT_IDS.get(layoutId) > 0) {
          if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
          }
        } else {
          return null;
        }
        return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId) {
        // The null and length checks come first so that view[0] is never read on a null or empty
        // array.
        if (view == null || view.length == 0
            || LAYOUT_IDS.get(layoutId) <= 0 || view[0].getTag() != null) {
          return null;
        } else {
          throw new RuntimeException("view must have a tag");
        }
  }


  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameLookup.nameToLayoutId.get(tag);
    // An unknown tag also maps to 0, so callers cannot tell it apart from a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Yields null for any id not in the table; id 0 gives "_all".
    return ViewIdNameLookup.idToName.get(id);
  }

  
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

public static class ViewIdNameLookup {
      public static final android.util.SparseArray<String> idToName = new android.util.SparseArray<String>(1);
      static {
          idToName.put(0, "_all");
      }
      
}

public static class LayoutNameLookup {
      public static final java.util.HashMap<String, Integer> nameToLayoutId = new java.util.HashMap<String, Integer>(0);
      
}
  
      
  
}
