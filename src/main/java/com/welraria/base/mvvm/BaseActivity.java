package com.welraria.base.mvvm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;

import router.Router;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity of the MVVM screens: the layout from initContentView is set through data binding, the
 * view model is bound to the layout variable initVariableId, and the view model follows this
 * activity's lifecycle. A finish event of the view model finishes the activity.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public V binding;
    public VM viewModel;
    private int viewModelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the screen's @Autowired fields from the route's extras, as the MVP bases do.
        Router.getInstance().inject(this);
        initParam();
        // Bars are configured before the content view is set.
        initImmersionBar();
        initViewDataBinding(savedInstanceState);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        // binding is still null if onCreate failed before it was assigned.
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Sets the content view through data binding and binds the view model. When initViewModel()
     * returns null, the view model class is the second type argument of this activity's
     * superclass (BaseViewModel when it is not given), created through the AndroidViewModel
     * factory of this activity's ViewModelStore.
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[1] instanceof Class) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
        }
        binding.setVariable(viewModelId, viewModel);
        // Lets LiveData used in binding expressions update while this activity is active.
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
    }

    private void registerUIChangeLiveDataCallBack() {
        viewModel.getUC().getFinishEvent().observe(this, v -> finish());
    }

    /**
     * @return the layout id of the content view
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * @return the BR id of the layout variable that receives the view model
     */
    public abstract int initVariableId();

    /**
     * @return the view model to use, or null to have one created from the type argument
     */
    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Transparent status bar with dark font; screens override it for their own bars.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Dark status bar font, for a light background under the status bar.
     */
    public void darkBarFont() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * White status bar font, for a dark background or image under the status bar.
     */
    public void whiteBarFont() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }
}
