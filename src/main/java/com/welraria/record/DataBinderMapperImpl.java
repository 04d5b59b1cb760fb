/*
 * Resolves data-binding classes for four layouts of this module. A layout resource id is first
 * mapped to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then
 * checked against the expected tag string before the matching binding class is built. getLayoutId
 * and convertBrIdToString do the reverse lookups from tag strings and binding variable ids, and
 * collectDependencies lists other modules' mappers so layouts unknown here can be resolved by
 * them.
 */
package com.welraria.record;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q5.ChallengeRecordBinding;
import q5.SportChallengeBinding;
import q5.SportResultBinding;
import q5.ResultVideoBinding;

@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and the
   * binders treat 0 as a layout that is not from this module.
   */
  private static final int LAYOUT_ACTIVITYCHALLENGERECORD = 1;

  private static final int LAYOUT_ACTIVITYSPORTCHALLENGE = 2;

  private static final int LAYOUT_ACTIVITYSPORTRESULT = 3;

  private static final int LAYOUT_ACTIVITYSPORTRESULTVIDEO = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_record, LAYOUT_ACTIVITYCHALLENGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_challenge, LAYOUT_ACTIVITYSPORTCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_result, LAYOUT_ACTIVITYSPORTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_result_video, LAYOUT_ACTIVITYSPORTRESULTVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: the id of activity_sport_result maps to 3, so case 3 builds SportResultBinding only
    // when the tag is exactly layout/activity_sport_result_0; an id from another module maps to 0
    // and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this module knows, a missing tag is an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHALLENGERECORD: {
          if ("layout/activity_challenge_record_0".equals(tag)) {
            return new ChallengeRecordBinding(component, view);
          }
          // A tag naming a different layout from the requested id is rejected, with the received
          // tag in the message.
          throw new IllegalArgumentException("The tag for activity_challenge_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTCHALLENGE: {
          if ("layout/activity_sport_challenge_0".equals(tag)) {
            return new SportChallengeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTRESULT: {
          if ("layout/activity_sport_result_0".equals(tag)) {
            return new SportResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTRESULTVIDEO: {
          if ("layout/activity_sport_result_video_0".equals(tag)) {
            return new ResultVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_result_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag missing from InnerLayoutIdLookup both yield 0, the same value the
    // binders read as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, since the tag is read from the first
    // view.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout this method only checks the first view's
      // tag and then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup; for example 2 gives viewModel
    // and 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the number of mappers added below, and the list is built anew on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.auth.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.client.share.DataBinderMapperImpl());
    result.add(new com.welraria.comb.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.league.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.pk.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.task.DataBinderMapperImpl());
    result.add(new com.welraria.train.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    result.add(new com.welraria.uniapp.DataBinderMapperImpl());
    result.add(new com.potyvideo.library.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Index 0 maps to _all, and the other entries name binding variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "playerControllerViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Keys must match the tag strings compared in getDataBinder, so renaming a tag means
      // changing it in both places.
      sKeys.put("layout/activity_challenge_record_0", com.welraria.record.R.layout.activity_challenge_record);
      sKeys.put("layout/activity_sport_challenge_0", com.welraria.record.R.layout.activity_sport_challenge);
      sKeys.put("layout/activity_sport_result_0", com.welraria.record.R.layout.activity_sport_result);
      sKeys.put("layout/activity_sport_result_video_0", com.welraria.record.R.layout.activity_sport_result_video);
    }
  }
}
