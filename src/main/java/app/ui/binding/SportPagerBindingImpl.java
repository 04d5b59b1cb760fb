/*
 * Binds a variable-free layout of four id-mapped views plus a root RelativeLayout; the dirty flag
 * only records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SportPagerBindingImpl extends SportPagerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes=null;
    @Nullable
    public static final SparseIntArray idToIndex;

    static{
        idToIndex=new SparseIntArray();
        // rl_top, tb_sport, pager_sport and btn_select take slots 1 to 4; slot 0 is the root, so
        // mapBindings gets a count of 5.
        idToIndex.put(com.welraria.comb.R.id.rl_top,1);
        idToIndex.put(com.welraria.comb.R.id.tb_sport,2);
        idToIndex.put(com.welraria.comb.R.id.pager_sport,3);
        idToIndex.put(com.welraria.comb.R.id.btn_select,4);
    }

    @NonNull
    public final RelativeLayout rootContainer;

    public long dirtyFlags=-1L;

    public SportPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View view){
        this(bindingComponent,view,mapBindings(bindingComponent,view,5,includes,idToIndex));
    }

    public SportPagerBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // Casts follow the base constructor order: slot 4 button, 3 pager, 1 layout, 2 tab layout.
        super(bindingComponent,root,0,(Button)bindings[4],(ViewPager)bindings[3],(RelativeLayout)bindings[1],(SmartTabLayout)bindings[2]);
        rootContainer=(RelativeLayout)bindings[0];
        // Clears the container's tag, then setRootTag links this binding to the root and
        // invalidateAll schedules the first pass.
        rootContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        synchronized(this){
            dirtyFlags=0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            // Nonzero means pending: -1 right after construction, 1 after invalidateAll, 0 once
            // executeBindings runs.
            if(dirtyFlags!=0){
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            dirtyFlags=1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId){
        return false;
    }
}
