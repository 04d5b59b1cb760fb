/*
 * Maps this module's eight layout resources to their binding classes for Android data binding.
 * getDataBinder turns a layout resource id into a local index from 1 to 8 through layoutIdByKey.
 * It then checks that the root view's tag equals the expected string before constructing the
 * binding. getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup.
 * Layouts or tags not in these tables yield null or 0. collectDependencies lists other modules'
 * mappers so the data binding framework can reach layouts this one does not know.
 */
package com.welraria.rope;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rope.binding.RopeCountBinding;
import rope.binding.RopeDeviceSearchBinding;
import rope.binding.RopeMainBinding;
import rope.binding.RopeRecordBinding;
import rope.binding.RopeTrainingBinding;
import rope.binding.CountTimeEditBinding;
import rope.binding.SportPagerBinding;
import rope.binding.StartCenterBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not handled here.
     */
    private static final int LAYOUT_ACTIVITYROPEDEVICES = 1;

    private static final int LAYOUT_ACTIVITYROPERECORD = 2;

    private static final int LAYOUT_ACTIVITYROPESPORT = 3;

    private static final int LAYOUT_ACTIVITYROPEUPLOADBYUSER = 4;

    private static final int LAYOUT_FRAGMENTCOUNTROPE = 5;

    private static final int LAYOUT_FRAGMENTFREEROPE = 6;

    private static final int LAYOUT_FRAGMENTROPE = 7;

    private static final int LAYOUT_FRAGMENTTIMEROPE = 8;

    /**
     * Keys are layout resource ids and values are the local indices above. Adding a layout needs
     * an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup.
     */
    public static final SparseIntArray layoutIdByKey = new SparseIntArray(8);

    static {
        layoutIdByKey.put(R.layout.activity_rope_devices, LAYOUT_ACTIVITYROPEDEVICES);
        layoutIdByKey.put(R.layout.activity_rope_record, LAYOUT_ACTIVITYROPERECORD);
        layoutIdByKey.put(R.layout.activity_rope_sport, LAYOUT_ACTIVITYROPESPORT);
        layoutIdByKey.put(R.layout.activity_rope_upload_by_user, LAYOUT_ACTIVITYROPEUPLOADBYUSER);
        layoutIdByKey.put(R.layout.fragment_count_rope, LAYOUT_FRAGMENTCOUNTROPE);
        layoutIdByKey.put(R.layout.fragment_free_rope, LAYOUT_FRAGMENTFREEROPE);
        layoutIdByKey.put(R.layout.fragment_rope, LAYOUT_FRAGMENTROPE);
        layoutIdByKey.put(R.layout.fragment_time_rope, LAYOUT_FRAGMENTTIMEROPE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_rope maps to 7, its tag must equal layout/fragment_rope_0,
        // and a RopeMainBinding is built. An unknown layout maps to 0 and falls through to null.
        int localizedLayoutId = layoutIdByKey.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view without a tag throws RuntimeException. A tag that differs from the expected
            // string throws IllegalArgumentException naming the tag received.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYROPEDEVICES: {
                    if ("layout/activity_rope_devices_0".equals(tag)) {
                        return new RopeDeviceSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rope_devices is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYROPERECORD: {
                    if ("layout/activity_rope_record_0".equals(tag)) {
                        return new RopeRecordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rope_record is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYROPESPORT: {
                    if ("layout/activity_rope_sport_0".equals(tag)) {
                        return new SportPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rope_sport is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYROPEUPLOADBYUSER: {
                    if ("layout/activity_rope_upload_by_user_0".equals(tag)) {
                        return new CountTimeEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rope_upload_by_user is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOUNTROPE: {
                    if ("layout/fragment_count_rope_0".equals(tag)) {
                        return new RopeTrainingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_count_rope is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFREEROPE: {
                    if ("layout/fragment_free_rope_0".equals(tag)) {
                        return new RopeCountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_free_rope is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTROPE: {
                    if ("layout/fragment_rope_0".equals(tag)) {
                        return new RopeMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rope is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTIMEROPE: {
                    if ("layout/fragment_time_rope_0".equals(tag)) {
                        return new StartCenterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_time_rope is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdByKey.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. No case builds a binding from an array, so
            // every path here ends in null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The null check comes before returning because unboxing a missing entry would throw
        // NullPointerException. Unknown and null tags both give 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not in InnerBrLookup, such as 2. Id 1 gives
        // playerControllerViewModel.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 11 matches the eleven mappers added below, so the list is not resized.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.welraria.log.DataBinderMapperImpl());
        result.add(new com.welraria.auth.DataBinderMapperImpl());
        result.add(new com.welraria.base.DataBinderMapperImpl());
        result.add(new com.welraria.data.DataBinderMapperImpl());
        result.add(new com.welraria.framework.DataBinderMapperImpl());
        result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
        result.add(new com.welraria.kernel.DataBinderMapperImpl());
        result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
        result.add(new com.welraria.sport.DataBinderMapperImpl());
        result.add(new com.welraria.ui.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        /**
         * Index 0 holds _all and index 1 the one named variable. convertBrIdToString reads only
         * this table.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "playerControllerViewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keys are exactly the tag strings getDataBinder compares against, so both must change
         * together for a layout to resolve in both directions.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/activity_rope_devices_0", R.layout.activity_rope_devices);
            sKeys.put("layout/activity_rope_record_0", R.layout.activity_rope_record);
            sKeys.put("layout/activity_rope_sport_0", R.layout.activity_rope_sport);
            sKeys.put("layout/activity_rope_upload_by_user_0", R.layout.activity_rope_upload_by_user);
            sKeys.put("layout/fragment_count_rope_0", R.layout.fragment_count_rope);
            sKeys.put("layout/fragment_free_rope_0", R.layout.fragment_free_rope);
            sKeys.put("layout/fragment_rope_0", R.layout.fragment_rope);
            sKeys.put("layout/fragment_time_rope_0", R.layout.fragment_time_rope);
        }
    }
}
