/*
 * Binds the user fragment layout to two view models. A UserFragmentViewModel's ObservableFields
 * feed the text and visibility of several views, and an account view model's current-norberio
 * LiveData drives the two name texts and three visibility toggles. Setters and field listeners
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, re-reads and re-registers only the sources whose bits are set, and then pushes the
 * values into views. Four inverse listeners carry user edits of the class name, real name,
 * organization name and day count back to their sources.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welraria.user.R;
import com.welraria.sport.BR;
import app.bindingadapters.ViewBindingAdapters;

public class UserFragmentBinding extends FragmentBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers slots 12 to 36 only. Slots 1 to 11 are filled by mapBindings from the
        // view tags, and the array size 37 passed by the first constructor must stay one past 36.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lottie_top_bg, 12);
        sViewsWithIds.put(R.id.rl_top, 13);
        sViewsWithIds.put(R.id.rl_card_top, 14);
        sViewsWithIds.put(R.id.shadow_user_avatar, 15);
        sViewsWithIds.put(R.id.rl_user_avatar, 16);
        sViewsWithIds.put(R.id.iv_user_avatar, 17);
        sViewsWithIds.put(R.id.iv_edit, 18);
        sViewsWithIds.put(R.id.ll_user_sport_info, 19);
        sViewsWithIds.put(R.id.iv_switch_user, 20);
        sViewsWithIds.put(R.id.rl_sports_transcript, 21);
        sViewsWithIds.put(R.id.iv_sports_transcript, 22);
        sViewsWithIds.put(R.id.iv_sports_transcript_more, 23);
        sViewsWithIds.put(R.id.rl_user_honor, 24);
        sViewsWithIds.put(R.id.tv_honor_count, 25);
        sViewsWithIds.put(R.id.ll_honor_container, 26);
        sViewsWithIds.put(R.id.iv_honor_more, 27);
        sViewsWithIds.put(R.id.rl_my_rope, 28);
        sViewsWithIds.put(R.id.iv_my_rope, 29);
        sViewsWithIds.put(R.id.iv_my_rope_more, 30);
        sViewsWithIds.put(R.id.rl_user_options_records, 31);
        sViewsWithIds.put(R.id.rl_challenged_records, 32);
        sViewsWithIds.put(R.id.rl_user_options_statistics, 33);
        sViewsWithIds.put(R.id.rl_user_options_collect, 34);
        sViewsWithIds.put(R.id.rl_user_options_feedback, 35);
        sViewsWithIds.put(R.id.rl_user_options_setting, 36);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener classNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of classNameView once executeBindings has attached the watcher.
        // className.set notifies slot 0, which sets 0x1, and the next pass writes className back
        // into the view. TextViewBindingAdapter.setText leaves the view alone when the text
        // already matches, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of userFragmentViewModel.className.get()
            //         is userFragmentViewModel.className.set(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(classNameView);
            // userFragmentViewModel
            com.welraria.user.viewmodel.UserFragmentViewModel userFragmentViewModel = mUserFragmentViewModel;
            // userFragmentViewModel.className
            androidx.databinding.ObservableField<java.lang.String> userFragmentViewModelClassName = null;
            // userFragmentViewModel != null
            boolean userFragmentViewModelNotNull = false;
            // userFragmentViewModel.className != null
            boolean userFragmentViewModelClassNameNotNull = false;



            // A null view model or a null className field drops the edit; nothing is kept for
            // later.
            userFragmentViewModelNotNull = (userFragmentViewModel) != (null);
            if (userFragmentViewModelNotNull) {


                // The view model and the field are read at edit time. After
                // setUserFragmentViewModel swaps models, edits go to the new one even before the
                // next bind pass.
                userFragmentViewModelClassName = userFragmentViewModel.className;

                userFragmentViewModelClassNameNotNull = (userFragmentViewModelClassName) != (null);
                if (userFragmentViewModelClassNameNotNull) {




                    userFragmentViewModelClassName.set(text);
                }
            }
        }
    };
    /**
     * Writes the edited text into the Norberio held by the account view model's current-norberio
     * LiveData. The object is changed in place and the LiveData value is not replaced, so this
     * write sets no dirty bit by itself. Any null along the chain drops the edit.
     */
    public androidx.databinding.InverseBindingListener realNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        // getValue is read on every edit, not cached. After currentNorberio switches to another
        // object, later edits land on that new object.
        @Override
        public void onChange() {
            // Inverse of accountViewModel.currentNorberio.realName
            //         is accountViewModel.currentNorberio.setRealName(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(realNameView);
            // accountViewModel.currentNorberio value
            com.welraria.data.bean.Norberio accountViewModelCurrentNorberio = null;
            // accountViewModel != null
            boolean accountViewModelNotNull = false;
            // accountViewModel.currentNorberio != null
            boolean accountViewModelCurrentNorberioLiveDataNotNull = false;
            // accountViewModel.currentNorberio value != null
            boolean accountViewModelCurrentNorberioNotNull = false;
            // accountViewModel
            com.welraria.data.viewModel.AccountViewModel accountViewModel = mAccountViewModel;
            // accountViewModel.currentNorberio
            androidx.lifecycle.LiveData<com.welraria.data.bean.Norberio> accountViewModelCurrentNorberioLiveData = null;



            accountViewModelNotNull = (accountViewModel) != (null);
            if (accountViewModelNotNull) {


                accountViewModelCurrentNorberioLiveData = accountViewModel.getCurrentNorberio();

                accountViewModelCurrentNorberioLiveDataNotNull = (accountViewModelCurrentNorberioLiveData) != (null);
                if (accountViewModelCurrentNorberioLiveDataNotNull) {


                    accountViewModelCurrentNorberio = accountViewModelCurrentNorberioLiveData.getValue();

                    accountViewModelCurrentNorberioNotNull = (accountViewModelCurrentNorberio) != (null);
                    if (accountViewModelCurrentNorberioNotNull) {




                        accountViewModelCurrentNorberio.setRealName(text);
                    }
                }
            }
        }
    };
    /**
     * Follows the same null chain as realNameAttrChanged but ends in setOrganizationName. The
     * norberio is changed in place, so no dirty bit is set and organizationNameView is not
     * rewritten from this edit. The view is next refreshed on a pass that carries 0x4, 0x200 or
     * 0x400.
     */
    public androidx.databinding.InverseBindingListener organizationNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of accountViewModel.currentNorberio.organizationName
            //         is accountViewModel.currentNorberio.setOrganizationName(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(organizationNameView);
            // accountViewModel.currentNorberio value
            com.welraria.data.bean.Norberio accountViewModelCurrentNorberio = null;
            // accountViewModel != null
            boolean accountViewModelNotNull = false;
            // accountViewModel.currentNorberio != null
            boolean accountViewModelCurrentNorberioLiveDataNotNull = false;
            // accountViewModel.currentNorberio value != null
            boolean accountViewModelCurrentNorberioNotNull = false;
            // accountViewModel
            com.welraria.data.viewModel.AccountViewModel accountViewModel = mAccountViewModel;
            // accountViewModel.currentNorberio
            androidx.lifecycle.LiveData<com.welraria.data.bean.Norberio> accountViewModelCurrentNorberioLiveData = null;



            accountViewModelNotNull = (accountViewModel) != (null);
            if (accountViewModelNotNull) {


                accountViewModelCurrentNorberioLiveData = accountViewModel.getCurrentNorberio();

                accountViewModelCurrentNorberioLiveDataNotNull = (accountViewModelCurrentNorberioLiveData) != (null);
                if (accountViewModelCurrentNorberioLiveDataNotNull) {


                    accountViewModelCurrentNorberio = accountViewModelCurrentNorberioLiveData.getValue();

                    accountViewModelCurrentNorberioNotNull = (accountViewModelCurrentNorberio) != (null);
                    if (accountViewModelCurrentNorberioNotNull) {




                        accountViewModelCurrentNorberio.setOrganizationName(text);
                    }
                }
            }
        }
    };
    /**
     * Mirrors classNameAttrChanged for dayCountView. The edit goes into
     * userFragmentViewModel.dayCount, and that field's notification (slot 1, bit 0x2) brings the
     * text back through the 0x502 blocks.
     */
    public androidx.databinding.InverseBindingListener dayCountAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userFragmentViewModel.dayCount.get()
            //         is userFragmentViewModel.dayCount.set(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dayCountView);
            // userFragmentViewModel
            com.welraria.user.viewmodel.UserFragmentViewModel userFragmentViewModel = mUserFragmentViewModel;
            // userFragmentViewModel.dayCount
            androidx.databinding.ObservableField<java.lang.String> userFragmentViewModelDayCount = null;
            // userFragmentViewModel != null
            boolean userFragmentViewModelNotNull = false;
            // userFragmentViewModel.dayCount != null
            boolean userFragmentViewModelDayCountNotNull = false;



            userFragmentViewModelNotNull = (userFragmentViewModel) != (null);
            if (userFragmentViewModelNotNull) {


                userFragmentViewModelDayCount = userFragmentViewModel.dayCount;

                userFragmentViewModelDayCountNotNull = (userFragmentViewModelDayCount) != (null);
                if (userFragmentViewModelDayCountNotNull) {




                    // set reaches this binding only while the field is registered in slot 1. That
                    // registration happens on any pass whose flags meet 0x502.
                    userFragmentViewModelDayCount.set(text);
                }
            }
        }
    };

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x400 before any pass
     * runs. Every method here reads or writes it inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public UserFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 37 entries are the root at 0, slots 1 to 11, and the 25 table ids at 12 to 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public UserFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots. It must cover every slot given to
        // updateRegistration and updateLiveDataRegistration, here 0 to 7. The view arguments
        // follow FragmentBaseBinding's parameter order, not index order.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.lihang.ShadowLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each view with a bound expression has its tag cleared now that mapping is done.
        // setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        this.schoolRollView.setTag(null);
        this.noSchoolRollView.setTag(null);
        this.organizationDomainView.setTag(null);
        this.teacherFlagView.setTag(null);
        this.graduationView.setTag(null);
        this.classNameView.setTag(null);
        this.realNameView.setTag(null);
        this.organizationNameView.setTag(null);
        this.calorieView.setTag(null);
        this.dayCountView.setTag(null);
        this.keepHoursView.setTag(null);
        setRootTag(root);
        // Sets 0x400, so the first pass reads every source and attaches the four text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone reaches every branch of executeBindings, because each mask there
                // includes it. Assigning rather than ORing also folds any bits already pending
                // into this one full pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so a generic caller can tell that this binding has no such
        // variable.
        if (BR.userFragmentViewModel == variableId) {
            setUserFragmentViewModel((com.welraria.user.viewmodel.UserFragmentViewModel) variable);
        }
        else if (BR.mainContainerViewModel == variableId) {
            setMainContainerViewModel((com.welraria.data.viewModel.MainContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserFragmentViewModel(@Nullable com.welraria.user.viewmodel.UserFragmentViewModel UserFragmentViewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mUserFragmentViewModel = UserFragmentViewModel;
        synchronized(this) {
            // 0x100 is in each of the seven user-field masks (0x501 to 0x580) but not in 0x604. A
            // new view model therefore re-reads and re-registers slots 0, 1 and 3 to 7. It leaves
            // the norberio views and the text watchers untouched.
            mDirtyFlags |= 0x100L;
        }
        // This binding is itself observable, so its own observers learn that the variable changed.
        // The rebind request that follows is a separate step.
        notifyPropertyChanged(BR.userFragmentViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainContainerViewModel(@Nullable com.welraria.data.viewModel.MainContainerViewModel MainContainerViewModel) {
        // Stored as mAccountViewModel and marked with bit 9 (0x200). That bit appears only in the
        // 0x604 mask, so only the norberio-derived views refresh.
        this.mAccountViewModel = MainContainerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.mainContainerViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The slot-to-bit mapping is 0→0x1
        // className, 1→0x2 dayCount, 2→0x4 currentNorberio, 3→0x8 rollAuthVisible, 4→0x10
        // graduation, 5→0x20 calorie, 6→0x40 keepHours and 7→0x80 teacherFlag. Ids outside 0–7
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserFragmentViewModelPrimaryName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserFragmentViewModelSecondaryName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAccountViewModelCurrentNorberio((androidx.lifecycle.MutableLiveData<com.welraria.data.bean.Norberio>) object, fieldId);
            case 3 :
                return onChangeUserFragmentViewModelPrimaryFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUserFragmentViewModelSecondaryFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeUserFragmentViewModelTertiaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeUserFragmentViewModelQuaternaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeUserFragmentViewModelTertiaryFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUserFragmentViewModelPrimaryName(androidx.databinding.ObservableField<java.lang.String> userFragmentViewModelPrimaryName, int fieldId) {
        // Only a whole-object notification, BR._all, marks the slot dirty; any other property id
        // returns false. ObservableField.set notifies with BR._all, so every set counts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: className.set arrives here on slot 0 and sets 0x1. The next pass
                    // re-reads only className, because 0x1 meets the 0x501 mask but not 0x502
                    // through 0x580 or 0x604.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserFragmentViewModelSecondaryName(androidx.databinding.ObservableField<java.lang.String> userFragmentViewModelSecondaryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // dayCount (0x2) reaches only dayCountView, through the 0x502 masks.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAccountViewModelCurrentNorberio(androidx.lifecycle.MutableLiveData<com.welraria.data.bean.Norberio> accountViewModelCurrentNorberio, int fieldId) {
        // The data binding library reports LiveData updates with BR._all too. Each new value on
        // currentNorberio therefore sets 0x4 and re-runs the 0x604 read and apply blocks.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserFragmentViewModelPrimaryFlag(androidx.databinding.ObservableField<java.lang.Boolean> userFragmentViewModelPrimaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 drives the visibility of two views, classNameView and
                    // organizationNameView.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserFragmentViewModelSecondaryFlag(androidx.databinding.ObservableField<java.lang.Boolean> userFragmentViewModelSecondaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // graduation (0x10) feeds only graduationView's visibility, through the 0x510
                    // masks.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserFragmentViewModelTertiaryText(androidx.databinding.ObservableField<java.lang.String> userFragmentViewModelTertiaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: a calorie update gives 0x20. Only the 0x520 read and the
                    // calorieView setText run, and every other mask tests zero against 0x20.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserFragmentViewModelQuaternaryText(androidx.databinding.ObservableField<java.lang.String> userFragmentViewModelQuaternaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // keepHours (0x40) reaches only keepHoursView, through 0x540.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserFragmentViewModelTertiaryFlag(androidx.databinding.ObservableField<java.lang.Boolean> userFragmentViewModelTertiaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // teacherFlag (0x80) feeds only teacherFlagView, through the 0x580 masks.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being written then sets a fresh bit and schedules another pass, instead of being wiped
        // out at the end of this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals. A setter running during the pass cannot mix
        // two view models in it, and its own dirty bit triggers the next pass.
        com.welraria.user.viewmodel.UserFragmentViewModel userFragmentViewModel = mUserFragmentViewModel;
        com.welraria.data.viewModel.AccountViewModel accountViewModel = mAccountViewModel;
        // Each local below defaults to null or false. It is read under the same mask that later
        // applies it, so a view is written only when its source was read in this pass.
        java.lang.String className = null;
        java.lang.String dayCount = null;
        java.lang.Boolean rollAuthVisible = null;
        java.lang.Boolean graduation = null;
        java.lang.String calorie = null;
        java.lang.String keepHours = null;
        java.lang.Boolean teacherFlag = null;
        java.lang.String realName = null;
        java.lang.String organizationName = null;
        boolean schoolRollIdNotNull = false;
        boolean schoolRollIdNull = false;
        boolean organizationDomainIdNotNull = false;

        // 0x5fb is every bit except 2 and 9. A norberio-only change (0x4) or a new account view
        // model (0x200) skips all seven user-field reads.
        if ((dirtyFlags & 0x5fbL) != 0) {


            if ((dirtyFlags & 0x501L) != 0) {

                // read userFragmentViewModel.className
                androidx.databinding.ObservableField<java.lang.String> classNameField = null;
                // With no view model the field stays null. updateRegistration(0, null) drops the
                // old listener on slot 0, and classNameView is given null text.
                if (userFragmentViewModel != null) {
                    classNameField = userFragmentViewModel.className;
                }
                // Re-registering slot 0 on each pass moves its listener to the field of the
                // current view model. The field of a replaced view model then no longer marks this
                // binding dirty.
                updateRegistration(0, classNameField);
                if (classNameField != null) {
                    className = classNameField.get();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                // read userFragmentViewModel.dayCount
                androidx.databinding.ObservableField<java.lang.String> dayCountField = null;
                if (userFragmentViewModel != null) {
                    dayCountField = userFragmentViewModel.dayCount;
                }
                updateRegistration(1, dayCountField);
                if (dayCountField != null) {
                    dayCount = dayCountField.get();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                // read userFragmentViewModel.rollAuthVisible
                androidx.databinding.ObservableField<java.lang.Boolean> rollAuthVisibleField = null;
                if (userFragmentViewModel != null) {
                    rollAuthVisibleField = userFragmentViewModel.rollAuthVisible;
                }
                // rollAuthVisible uses slot 3 (0x8) because slot 2 is taken by the LiveData below,
                // so slot numbers do not follow field order.
                updateRegistration(3, rollAuthVisibleField);
                if (rollAuthVisibleField != null) {
                    rollAuthVisible = rollAuthVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                // read userFragmentViewModel.graduation
                androidx.databinding.ObservableField<java.lang.Boolean> graduationField = null;
                if (userFragmentViewModel != null) {
                    graduationField = userFragmentViewModel.graduation;
                }
                updateRegistration(4, graduationField);
                if (graduationField != null) {
                    graduation = graduationField.get();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                // read userFragmentViewModel.calorie
                androidx.databinding.ObservableField<java.lang.String> calorieField = null;
                if (userFragmentViewModel != null) {
                    calorieField = userFragmentViewModel.calorie;
                }
                updateRegistration(5, calorieField);
                if (calorieField != null) {
                    calorie = calorieField.get();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {

                // read userFragmentViewModel.keepHours
                androidx.databinding.ObservableField<java.lang.String> keepHoursField = null;
                if (userFragmentViewModel != null) {
                    keepHoursField = userFragmentViewModel.keepHours;
                }
                updateRegistration(6, keepHoursField);
                if (keepHoursField != null) {
                    keepHours = keepHoursField.get();
                }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                // read userFragmentViewModel.teacherFlag
                androidx.databinding.ObservableField<java.lang.Boolean> teacherFlagField = null;
                if (userFragmentViewModel != null) {
                    teacherFlagField = userFragmentViewModel.teacherFlag;
                }
                updateRegistration(7, teacherFlagField);
                if (teacherFlagField != null) {
                    teacherFlag = teacherFlagField.get();
                }
            }
        }
        // 0x604 combines currentNorberio 0x4, the account view model 0x200 and invalidate-all
        // 0x400.
        if ((dirtyFlags & 0x604L) != 0) {


            // read accountViewModel.getCurrentNorberio()
            androidx.lifecycle.LiveData<com.welraria.data.bean.Norberio> currentNorberio = null;
            // The getter is called on every pass through this block. If it returns a different
            // LiveData, the registration on slot 2 moves to that one.
            if (accountViewModel != null) {
                currentNorberio = accountViewModel.getCurrentNorberio();
            }
            // The library observes LiveData only through a lifecycle owner set on the binding.
            // Without one, new values never reach onFieldChange, and the norberio views refresh
            // only on 0x200 or 0x400 passes.
            updateLiveDataRegistration(2, currentNorberio);


            // read accountViewModel.currentNorberio.getValue()
            com.welraria.data.bean.Norberio norberio = null;
            if (currentNorberio != null) {
                norberio = currentNorberio.getValue();
            }


            java.lang.String schoolRollId = null;
            java.lang.String organizationDomainId = null;
            // With no norberio, all four values stay null. The two name views get null text,
            // schoolRollView hides and noSchoolRollView shows.
            if (norberio != null) {
                schoolRollId = norberio.getSchoolRollId();
                organizationName = norberio.getOrganizationName();
                realName = norberio.getRealName();
                organizationDomainId = norberio.getOrganizationDomainId();
            }



            // schoolRollIdNull is always the negation of schoolRollIdNotNull, so exactly one of
            // schoolRollView and noSchoolRollView is passed true. Example: a norberio with a
            // school roll id but no domain id gives true, false and false for the three visibility
            // calls.
            schoolRollIdNotNull = (schoolRollId) != (null);
            schoolRollIdNull = (schoolRollId) == (null);
            organizationDomainIdNotNull = (organizationDomainId) != (null);
        }
        // Uses the same mask as the read block above, so the five norberio-driven views are
        // written exactly when their values were recomputed.
        if ((dirtyFlags & 0x604L) != 0) {

            ViewBindingAdapters.setVisible(this.schoolRollView, schoolRollIdNotNull);
            ViewBindingAdapters.setVisible(this.noSchoolRollView, schoolRollIdNull);
            ViewBindingAdapters.setVisible(this.organizationDomainView, organizationDomainIdNotNull);
            // Both name views also carry inverse watchers. When the text here differs from what
            // the view shows, those watchers fire and write the same text back into the current
            // norberio.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realNameView, realName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.organizationNameView, organizationName);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            ViewBindingAdapters.setVisible(this.teacherFlagView, teacherFlag);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            ViewBindingAdapters.setVisible(this.graduationView, graduation);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // classNameView takes its text from slot 0 and its visibility from slot 3, so the two
            // are refreshed independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classNameView, className);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            ViewBindingAdapters.setVisible(this.classNameView, rollAuthVisible);
            // organizationNameView likewise takes its text from the norberio block and its
            // visibility from rollAuthVisible.
            ViewBindingAdapters.setVisible(this.organizationNameView, rollAuthVisible);
        }
        // Watchers are attached only when 0x400 is set: on the first pass after construction and
        // after any later invalidateAll. Ordinary field changes never re-add them.
        if ((dirtyFlags & 0x400L) != 0) {

            // The null before, on and after callbacks leave only the inverse listener, which the
            // adapter calls on each text change of the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.classNameView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, classNameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.realNameView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, realNameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.organizationNameView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, organizationNameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dayCountView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dayCountAttrChanged);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // calorieView and keepHoursView get no text watcher, so edits in them are not written
            // back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calorieView, calorie);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // When this setText changes the view, dayCountAttrChanged fires and stores the same
            // string in dayCount. That set marks 0x2, and the next pass finds the view text
            // already equal, so it does not change the view again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayCountView, dayCount);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keepHoursView, keepHours);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userFragmentViewModel.className
        flag 1 (0x2L): userFragmentViewModel.dayCount
        flag 2 (0x4L): accountViewModel.currentNorberio
        flag 3 (0x8L): userFragmentViewModel.rollAuthVisible
        flag 4 (0x10L): userFragmentViewModel.graduation
        flag 5 (0x20L): userFragmentViewModel.calorie
        flag 6 (0x40L): userFragmentViewModel.keepHours
        flag 7 (0x80L): userFragmentViewModel.teacherFlag
        flag 8 (0x100L): userFragmentViewModel
        flag 9 (0x200L): accountViewModel
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
