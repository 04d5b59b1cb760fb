/*
 * Builds the data-binding object for each of this package's layouts, and lists the mappers of
 * other packages to consult as well. An R.layout id is first turned into a local index from 1 to
 * 31 through INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then switches on that index,
 * checks the root view's tag against one expected string, and constructs the matching binding
 * class. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a numeric bindable id into its name through
 * InnerBrLookup. All three tables are filled by static initializers when their class loads, and
 * the methods here only read them.
 */
package com.welraria.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.AccountBinding;
import app.databinding3.AccountBinding2;
import app.databinding3.ActivityBmiBinding2;
import app.databinding3.ActivityOtherBinding;
import app.databinding3.ActivityPersonalInfoShowBinding;
import app.databinding3.ActivityProjectListBinding;
import app.databinding3.ActivitySportStatisticsBinding2;
import app.databinding3.ActivityUserBinding;
import app.databinding3.ActivityUserHonorBinding;
import app.databinding3.ClassesBinding;
import app.databinding3.CollectionBinding;
import app.databinding3.DetailBinding;
import app.databinding3.FeedbackBinding;
import app.databinding3.FeedbackBindingImpl;
import app.databinding3.ItemRvAuthenticationListLayoutBinding;
import app.databinding3.ItemRvPracticeSingleAdapterBinding;
import app.databinding3.CalraTecBindingImpl;
import app.databinding3.MedalShareBinding;
import app.databinding3.ModifyRollUserInfoBindingImpl;
import app.databinding3.ModifyUserInfoStudentBindingImpl;
import app.databinding3.PersonalInfoBinding;
import app.databinding3.PersonalInfoDownloadBinding;
import app.databinding3.PlanRecordsBinding;
import app.databinding3.RoleInfoShowBindingImpl;
import app.databinding3.SendEmailResultBinding;
import app.databinding3.SettingBinding;
import app.databinding3.SportRecordsBindingImpl;
import app.databinding3.StrongSingleBinding;
import app.databinding3.TeenageModeBinding;
import app.databinding3.UserFragmentBinding;
import app.databinding3.UserListItemBinding;

/**
 * Answers the androidx DataBinderMapper contract for the layouts registered in this file. For a
 * layout it does not know, each lookup method returns null or 0 rather than throwing, so the
 * caller can move on to another mapper. Adding a layout means touching four places that must
 * agree: a new index constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes run 1 to 31 with no gaps and no repeats. Each one must stay above zero,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats a result of 0
   * or less as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 1;

  private static final int LAYOUT_ACTIVITYADDFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYBMI = 3;

  private static final int LAYOUT_ACTIVITYMEDALDETAIL = 4;

  private static final int LAYOUT_ACTIVITYMEDALLIST = 5;

  private static final int LAYOUT_ACTIVITYMODIFYUSERINFO = 6;

  private static final int LAYOUT_ACTIVITYMYCLASSES = 7;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 8;

  private static final int LAYOUT_ACTIVITYOPENTEENAGEMODE = 9;

  private static final int LAYOUT_ACTIVITYOTHER = 10;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 11;

  private static final int LAYOUT_ACTIVITYPERSONALINFODOWNLOAD = 12;

  private static final int LAYOUT_ACTIVITYPERSONALINFOSHOW = 13;

  private static final int LAYOUT_ACTIVITYPROJECTLIST = 14;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAILLAYOUT = 15;

  private static final int LAYOUT_ACTIVITYQUESTIONLIST = 16;

  private static final int LAYOUT_ACTIVITYROLEINFOSHOW = 17;

  private static final int LAYOUT_ACTIVITYSENDEMAILRESULT = 18;

  private static final int LAYOUT_ACTIVITYSETTING = 19;

  private static final int LAYOUT_ACTIVITYSPORTRECORDS = 20;

  private static final int LAYOUT_ACTIVITYSPORTSETTING = 21;

  private static final int LAYOUT_ACTIVITYSPORTSTATISTICS = 22;

  private static final int LAYOUT_ACTIVITYTIMELIST = 23;

  private static final int LAYOUT_ACTIVITYUSER = 24;

  private static final int LAYOUT_ACTIVITYUSERHONOR = 25;

  private static final int LAYOUT_FRAGMENTMODIFYUSER = 26;

  private static final int LAYOUT_FRAGMENTUSER = 27;

  private static final int LAYOUT_ITEMRVAUTHENTICATIONLISTLAYOUT = 28;

  private static final int LAYOUT_ITEMRVPRACTICESINGLEADAPTER = 29;

  private static final int LAYOUT_ITEMRVSTRONGSINGLEADAPTER = 30;

  private static final int LAYOUT_ITEMRVUSERLISTLAYOUT = 31;

  /**
   * Keyed by R.layout resource id, with the local index as the value. The capacity of 31 equals
   * the number of puts below, so the array never has to grow. The field is public and mutable, but
   * nothing in this file writes to it after the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs one resource id with exactly one index constant. For example,
    // R.layout.activity_bmi maps to 3, so a later get(R.layout.activity_bmi) selects the
    // LAYOUT_ACTIVITYBMI case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_setting, LAYOUT_ACTIVITYACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_feedback, LAYOUT_ACTIVITYADDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmi, LAYOUT_ACTIVITYBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medal_detail, LAYOUT_ACTIVITYMEDALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medal_list, LAYOUT_ACTIVITYMEDALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_user_info, LAYOUT_ACTIVITYMODIFYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_classes, LAYOUT_ACTIVITYMYCLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_teenage_mode, LAYOUT_ACTIVITYOPENTEENAGEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other, LAYOUT_ACTIVITYOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_download, LAYOUT_ACTIVITYPERSONALINFODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_show, LAYOUT_ACTIVITYPERSONALINFOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_list, LAYOUT_ACTIVITYPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_detail_layout, LAYOUT_ACTIVITYQUESTIONDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_list, LAYOUT_ACTIVITYQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_role_info_show, LAYOUT_ACTIVITYROLEINFOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_email_result, LAYOUT_ACTIVITYSENDEMAILRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_records, LAYOUT_ACTIVITYSPORTRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_setting, LAYOUT_ACTIVITYSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_statistics, LAYOUT_ACTIVITYSPORTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_list, LAYOUT_ACTIVITYTIMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_honor, LAYOUT_ACTIVITYUSERHONOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_user, LAYOUT_FRAGMENTMODIFYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_authentication_list_layout, LAYOUT_ITEMRVAUTHENTICATIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_practice_single_adapter, LAYOUT_ITEMRVPRACTICESINGLEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_strong_single_adapter, LAYOUT_ITEMRVSTRONGSINGLEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_user_list_layout, LAYOUT_ITEMRVUSERLISTLAYOUT);
  }

  /**
   * Returns a new list on each call, holding one new mapper instance per dependency package. The
   * first entry is the androidx base-adapters mapper, followed by the package mappers. Binding
   * requests for layouts outside this file's 31 can then be answered by one of these instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 15 matches the 15 add calls that follow, so the list is filled
    // without resizing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.auth.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.client.share.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.downloader.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.train.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    result.add(new com.welraria.uniapp.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolution happens in two stages: resource id to local index, then index plus tag to a binding
   * class. Example: for R.layout.activity_bmi, the lookup gives 3. If the view's tag is
   * "layout/activity_bmi_0", the method returns a new ActivityBmiBinding2. A null tag throws
   * RuntimeException, any other tag throws IllegalArgumentException, and an unregistered layoutId
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any layoutId not registered in the static block, get yields 0, so the whole tag check is
    // skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours. A foreign layout's root view is
      // never inspected, so a missing tag there causes no exception from this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index placed in INTERNAL_LAYOUT_ID_LOOKUP has a case here. Each case accepts exactly
      // one tag string, the same string that InnerLayoutIdLookup uses as its key. Any other tag,
      // including the correct tag of a different layout, throws.
      switch(localizedLayoutId) {
        // activity_account_setting builds AccountBinding. The similar name AccountBinding2 belongs
        // to activity_sport_setting further down, so the two must not be swapped.
        case  LAYOUT_ACTIVITYACCOUNTSETTING: {
          if("layout/activity_account_setting_0".equals(tag)) {
            return new AccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
        }
        // activity_add_feedback builds FeedbackBinding. FeedbackBindingImpl is a separate class,
        // tied to activity_question_list below.
        case  LAYOUT_ACTIVITYADDFEEDBACK: {
          if("layout/activity_add_feedback_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMI: {
          if("layout/activity_bmi_0".equals(tag)) {
            return new ActivityBmiBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDALDETAIL: {
          if("layout/activity_medal_detail_0".equals(tag)) {
            return new MedalShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDALLIST: {
          if("layout/activity_medal_list_0".equals(tag)) {
            return new CalraTecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYUSERINFO: {
          if("layout/activity_modify_user_info_0".equals(tag)) {
            return new ModifyUserInfoStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLASSES: {
          if("layout/activity_my_classes_0".equals(tag)) {
            return new ClassesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECTION: {
          if("layout/activity_my_collection_0".equals(tag)) {
            return new CollectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENTEENAGEMODE: {
          if("layout/activity_open_teenage_mode_0".equals(tag)) {
            return new TeenageModeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_teenage_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHER: {
          if("layout/activity_other_0".equals(tag)) {
            return new ActivityOtherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if("layout/activity_personal_info_0".equals(tag)) {
            return new PersonalInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFODOWNLOAD: {
          if("layout/activity_personal_info_download_0".equals(tag)) {
            return new PersonalInfoDownloadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFOSHOW: {
          if("layout/activity_personal_info_show_0".equals(tag)) {
            return new ActivityPersonalInfoShowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTLIST: {
          if("layout/activity_project_list_0".equals(tag)) {
            return new ActivityProjectListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONDETAILLAYOUT: {
          if("layout/activity_question_detail_layout_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_detail_layout is invalid. Received: " + tag);
        }
        // This case returns FeedbackBindingImpl, not the FeedbackBinding used by
        // activity_add_feedback. Changing one of the two cases leaves the other untouched.
        case  LAYOUT_ACTIVITYQUESTIONLIST: {
          if("layout/activity_question_list_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROLEINFOSHOW: {
          if("layout/activity_role_info_show_0".equals(tag)) {
            return new RoleInfoShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_role_info_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDEMAILRESULT: {
          if("layout/activity_send_email_result_0".equals(tag)) {
            return new SendEmailResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_email_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTRECORDS: {
          if("layout/activity_sport_records_0".equals(tag)) {
            return new SportRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_records is invalid. Received: " + tag);
        }
        // activity_sport_setting is served by AccountBinding2, a different class from
        // activity_account_setting's AccountBinding.
        case  LAYOUT_ACTIVITYSPORTSETTING: {
          if("layout/activity_sport_setting_0".equals(tag)) {
            return new AccountBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTSTATISTICS: {
          if("layout/activity_sport_statistics_0".equals(tag)) {
            return new ActivitySportStatisticsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMELIST: {
          if("layout/activity_time_list_0".equals(tag)) {
            return new PlanRecordsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERHONOR: {
          if("layout/activity_user_honor_0".equals(tag)) {
            return new ActivityUserHonorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_honor is invalid. Received: " + tag);
        }
        // fragment_modify_user builds ModifyRollUserInfoBindingImpl. activity_modify_user_info
        // uses ModifyUserInfoStudentBindingImpl, a different class.
        case  LAYOUT_FRAGMENTMODIFYUSER: {
          if("layout/fragment_modify_user_0".equals(tag)) {
            return new ModifyRollUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if("layout/fragment_user_0".equals(tag)) {
            return new UserFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVAUTHENTICATIONLISTLAYOUT: {
          if("layout/item_rv_authentication_list_layout_0".equals(tag)) {
            return new ItemRvAuthenticationListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_authentication_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVPRACTICESINGLEADAPTER: {
          if("layout/item_rv_practice_single_adapter_0".equals(tag)) {
            return new ItemRvPracticeSingleAdapterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_practice_single_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVSTRONGSINGLEADAPTER: {
          if("layout/item_rv_strong_single_adapter_0".equals(tag)) {
            return new StrongSingleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_strong_single_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVUSERLISTLAYOUT: {
          if("layout/item_rv_user_list_layout_0".equals(tag)) {
            return new UserListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_user_list_layout is invalid. Received: " + tag);
        }
      }
    }
    // This point is reached only when the layoutId was not found in INTERNAL_LAYOUT_ID_LOOKUP,
    // because every known index either returns a binding or throws above. The null tells the
    // caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id, and returns 0 for a null or unknown tag. Example:
   * "layout/activity_user_0" yields R.layout.activity_user, while "layout/activity_user_1" is not
   * a key and yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, but a null tag is answered with 0 before the lookup is made.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. The ternary on the next line keeps that null
    // from being auto-unboxed into an int, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variant for a layout whose content has several root views. A null or empty array returns
   * null at once. For a layout of this package, only views[0] must carry a tag; a null tag throws
   * RuntimeException. After that check, the method returns null for every layoutId, known or
   * unknown, so none of these layouts produces a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags of the remaining views in the array are never
      // checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name stored for a bindable id from 0 to 3. Example: 3 gives "userModel".
   * SparseArray.get returns null for any other id, so callers must allow a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A table from numeric bindable ids to their property names. Id 0, "_all", is in the same table
   * as the named properties mainModel, playerControllerViewModel and userModel.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 4 covers the four entries put in the static block below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mainModel");
      sKeys.put(2, "playerControllerViewModel");
      sKeys.put(3, "userModel");
    }
  }

  /**
   * A table from tag string to R.layout id, the reverse of the tag checks in getDataBinder. Each
   * key must match the string tested in the corresponding case character for character. Otherwise
   * getLayoutId and getDataBinder would disagree about the same layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 31 is a sizing hint for the 31 entries that follow. All keys are distinct,
     * so none overwrites another.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0". This is the exact tag
      // that the single-view getDataBinder compares against the root view's tag.
      sKeys.put("layout/activity_account_setting_0", R.layout.activity_account_setting);
      sKeys.put("layout/activity_add_feedback_0", R.layout.activity_add_feedback);
      sKeys.put("layout/activity_bmi_0", R.layout.activity_bmi);
      sKeys.put("layout/activity_medal_detail_0", R.layout.activity_medal_detail);
      sKeys.put("layout/activity_medal_list_0", R.layout.activity_medal_list);
      sKeys.put("layout/activity_modify_user_info_0", R.layout.activity_modify_user_info);
      sKeys.put("layout/activity_my_classes_0", R.layout.activity_my_classes);
      sKeys.put("layout/activity_my_collection_0", R.layout.activity_my_collection);
      sKeys.put("layout/activity_open_teenage_mode_0", R.layout.activity_open_teenage_mode);
      sKeys.put("layout/activity_other_0", R.layout.activity_other);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_personal_info_download_0", R.layout.activity_personal_info_download);
      sKeys.put("layout/activity_personal_info_show_0", R.layout.activity_personal_info_show);
      sKeys.put("layout/activity_project_list_0", R.layout.activity_project_list);
      sKeys.put("layout/activity_question_detail_layout_0", R.layout.activity_question_detail_layout);
      sKeys.put("layout/activity_question_list_0", R.layout.activity_question_list);
      sKeys.put("layout/activity_role_info_show_0", R.layout.activity_role_info_show);
      sKeys.put("layout/activity_send_email_result_0", R.layout.activity_send_email_result);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sport_records_0", R.layout.activity_sport_records);
      sKeys.put("layout/activity_sport_setting_0", R.layout.activity_sport_setting);
      sKeys.put("layout/activity_sport_statistics_0", R.layout.activity_sport_statistics);
      sKeys.put("layout/activity_time_list_0", R.layout.activity_time_list);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/activity_user_honor_0", R.layout.activity_user_honor);
      sKeys.put("layout/fragment_modify_user_0", R.layout.fragment_modify_user);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/item_rv_authentication_list_layout_0", R.layout.item_rv_authentication_list_layout);
      sKeys.put("layout/item_rv_practice_single_adapter_0", R.layout.item_rv_practice_single_adapter);
      sKeys.put("layout/item_rv_strong_single_adapter_0", R.layout.item_rv_strong_single_adapter);
      sKeys.put("layout/item_rv_user_list_layout_0", R.layout.item_rv_user_list_layout);
    }
  }
}
