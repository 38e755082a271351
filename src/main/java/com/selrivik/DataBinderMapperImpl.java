/*
 * Resolves data binding objects for eleven battery swapping, training and video layouts. A layout
 * resource id is first narrowed to a small local code through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root view's tag string is then checked against the expected "layout/<name>_0" form before the
 * matching binding class is built. getLayoutId runs the other way, from a tag string to a layout
 * id, and convertBrIdToString turns the variable ids from BR into names. Both reverse tables sit
 * in nested holder classes that are filled once, when first used.
 */
package com.selrivik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrivik.databinding.ActivityBatterySwappingBindingImpl;
import com.selrivik.databinding.ActivityBatterySwappingCompletedBindingImpl;
import com.selrivik.databinding.ActivityBatterySwappingOtpBindingImpl;
import com.selrivik.databinding.ActivityBatterySwappingQueueBindingImpl;
import com.selrivik.databinding.ActivityBatterySwappingQueueNewBindingImpl;
import com.selrivik.databinding.DialogBatterySwapBindingImpl;
import com.selrivik.databinding.LmsTabFragmentVideoBindingImpl;
import com.selrivik.databinding.LmsTrainingListFragmentBindingImpl;
import com.selrivik.databinding.LmsTrainingVideoActivityBindingImpl;
import com.selrivik.databinding.VideoViewBindingImpl;
import com.selrivik.databinding.ViewBatteryQueueBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown layout ids, tags and variable ids give null or 0; only a known layout whose root tag is
 * missing or mismatched throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 11, leaving 0 free to mean "not found" in the SparseIntArray lookup
   * below.
   */
  private static final int LAYOUT_ACTIVITYBATTERYSWAPPING = 1;

  private static final int LAYOUT_ACTIVITYBATTERYSWAPPINGCOMPLETED = 2;

  private static final int LAYOUT_ACTIVITYBATTERYSWAPPINGOTP = 3;

  private static final int LAYOUT_ACTIVITYBATTERYSWAPPINGQUEUE = 4;

  private static final int LAYOUT_ACTIVITYBATTERYSWAPPINGQUEUENEW = 5;

  private static final int LAYOUT_DIALOGBATTERYSWAP = 6;

  private static final int LAYOUT_LMSTABFRAGMENTVIDEO = 7;

  private static final int LAYOUT_LMSTRAININGLISTFRAGMENT = 8;

  private static final int LAYOUT_LMSTRAININGVIDEOACTIVITY = 9;

  private static final int LAYOUT_VIDEOVIEW = 10;

  private static final int LAYOUT_VIEWBATTERYQUEUE = 11;

  /**
   * Maps each R.layout id to its local code; capacity 11 matches the eleven entries put in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Filled during class initialisation, so the table is complete before any getDataBinder call
    // reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_swapping, LAYOUT_ACTIVITYBATTERYSWAPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_swapping_completed, LAYOUT_ACTIVITYBATTERYSWAPPINGCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_swapping_otp, LAYOUT_ACTIVITYBATTERYSWAPPINGOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_swapping_queue, LAYOUT_ACTIVITYBATTERYSWAPPINGQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_swapping_queue_new, LAYOUT_ACTIVITYBATTERYSWAPPINGQUEUENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_battery_swap, LAYOUT_DIALOGBATTERYSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lms_tab_fragment_video, LAYOUT_LMSTABFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lms_training_list_fragment, LAYOUT_LMSTRAININGLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lms_training_video_activity, LAYOUT_LMSTRAININGVIDEOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_view, LAYOUT_VIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_battery_queue, LAYOUT_VIEWBATTERYQUEUE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any layout not listed above
    // skips the switch and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known; a known layout whose root view carries no
      // tag fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.dialog_battery_swap maps to 6, so the tag must equal
      // "layout/dialog_battery_swap_0" to get a DialogBatterySwapBindingImpl; any other tag, such
      // as one ending in _1, throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBATTERYSWAPPING: {
          // equals is called on the literal, so a tag that is not a String just fails the match
          // and reaches the throw below.
          if ("layout/activity_battery_swapping_0".equals(tag)) {
            return new ActivityBatterySwappingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_swapping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSWAPPINGCOMPLETED: {
          if ("layout/activity_battery_swapping_completed_0".equals(tag)) {
            return new ActivityBatterySwappingCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_swapping_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSWAPPINGOTP: {
          if ("layout/activity_battery_swapping_otp_0".equals(tag)) {
            return new ActivityBatterySwappingOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_swapping_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSWAPPINGQUEUE: {
          if ("layout/activity_battery_swapping_queue_0".equals(tag)) {
            return new ActivityBatterySwappingQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_swapping_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSWAPPINGQUEUENEW: {
          if ("layout/activity_battery_swapping_queue_new_0".equals(tag)) {
            return new ActivityBatterySwappingQueueNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_swapping_queue_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBATTERYSWAP: {
          if ("layout/dialog_battery_swap_0".equals(tag)) {
            return new DialogBatterySwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_battery_swap is invalid. Received: " + tag);
        }
        case  LAYOUT_LMSTABFRAGMENTVIDEO: {
          if ("layout/lms_tab_fragment_video_0".equals(tag)) {
            return new LmsTabFragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lms_tab_fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LMSTRAININGLISTFRAGMENT: {
          if ("layout/lms_training_list_fragment_0".equals(tag)) {
            return new LmsTrainingListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lms_training_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LMSTRAININGVIDEOACTIVITY: {
          if ("layout/lms_training_video_activity_0".equals(tag)) {
            return new LmsTrainingVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lms_training_video_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOVIEW: {
          if ("layout/video_view_0".equals(tag)) {
            return new VideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBATTERYQUEUE: {
          if ("layout/view_battery_queue_0".equals(tag)) {
            return new ViewBatteryQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_battery_queue is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every matched case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a case in this switch, so once the tag check passes the method returns
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unmatched tags both yield 0; for example "layout/video_view_0" yields
    // R.layout.video_view, while "layout/video_view_1" yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids other than 0 and 1; id 1 returns "model", matching
    // BR.model.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one further mapper, from the data binding library's base adapters, that the caller can
    // consult for layouts and variables not listed here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initialises this holder only on first access to sKeys, so the name table is built on the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys mirror BR._all and BR.model; a new BR constant needs a matching entry here or its
      // name resolves to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Each key is the exact tag string getDataBinder expects, mapped back to its R.layout id; built
   * on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_battery_swapping_0", com.selrivik.R.layout.activity_battery_swapping);
      sKeys.put("layout/activity_battery_swapping_completed_0", com.selrivik.R.layout.activity_battery_swapping_completed);
      sKeys.put("layout/activity_battery_swapping_otp_0", com.selrivik.R.layout.activity_battery_swapping_otp);
      sKeys.put("layout/activity_battery_swapping_queue_0", com.selrivik.R.layout.activity_battery_swapping_queue);
      sKeys.put("layout/activity_battery_swapping_queue_new_0", com.selrivik.R.layout.activity_battery_swapping_queue_new);
      sKeys.put("layout/dialog_battery_swap_0", com.selrivik.R.layout.dialog_battery_swap);
      sKeys.put("layout/lms_tab_fragment_video_0", com.selrivik.R.layout.lms_tab_fragment_video);
      sKeys.put("layout/lms_training_list_fragment_0", com.selrivik.R.layout.lms_training_list_fragment);
      sKeys.put("layout/lms_training_video_activity_0", com.selrivik.R.layout.lms_training_video_activity);
      sKeys.put("layout/video_view_0", com.selrivik.R.layout.video_view);
      sKeys.put("layout/view_battery_queue_0", com.selrivik.R.layout.view_battery_queue);
    }
  }
}
