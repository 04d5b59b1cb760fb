/*
 * Shows a screen of configuration switches, which currently holds one entry mirrored from
 * PkShareService's debug flag. onCreate fetches the service first, because the list is seeded from
 * its stored flag. A tap flips the stored flag and the enum's in-memory status, then rebinds the
 * row. The row's switch image reflects the enum status, so both values must stay in step.
 */
package com.welraria.client.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.client.R;

import app.context.AppUtils;

import app.core2.Services;

import app.ui.binding2.TitleRecyclerBinding;

import service.PkShareService;

import widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/superAppConfig")
public class AppConfigListActivity extends BaseActivity<TitleRecyclerBinding, BaseViewModel> {
    private PkShareService debugPref;
    private List<PROP> props;
    private  ConfigAdapter adapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_app_config_info;
    }

    @Override
    public int initVariableId() {
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before init(), which reads isDebugEnabled from this service to seed the
        // list.
        debugPref = Services.getService(PkShareService.class);
        init();
    }


    private void changeConfig(int position) {
        // CONFIG_UPDATE is toggled whatever row was tapped, which only works while the list holds
        // that single entry.
        PROP prop = PROP.CONFIG_UPDATE;
        boolean val = prop.didStatusOpen();
        // The persisted flag is written first, then the enum copy is updated. The rebind below
        // reads only the enum copy, so skipping prop.status would leave the switch image stale.
        debugPref.setDebugEnabled(!val);
        prop.status(!val);
        adapter.notifyItemChanged(position);
    }

    private void init() {
        ((TextView) binding.titleBar.findViewById(R.id.tv_title)).setText(R.string.lz_su_app_config);
        binding.titleBar.findViewById(R.id.tv_back).setOnClickListener(view -> finish());

        props = new ArrayList<>();
        // status() returns the same constant, which lets the seeded value be added in one step.
        // The row starts from the persisted flag, for example true makes the switch image
        // selected.
        props.add(PROP.CONFIG_UPDATE.status(debugPref.isDebugEnabled()));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfigAdapter();
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        changeConfig(position);
                    }
                }));

    }


    /**
     * Each constant is a process-wide singleton, so its status field is shared state for the whole
     * app and not per screen. A new activity instance reseeds it from the service in init().
     */
    public enum PROP {
        CONFIG_UPDATE(R.string.lz_su_update),
        ;

        private final String name;
        private boolean status;

        PROP(int resId) {
            // The label is resolved once, when the enum class first loads, and is not refreshed
            // afterwards.
            this.name = AppUtils.getContext().getString(resId);
        }

        /**
         * An index outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException; with
         * one constant, indexOf(1) already fails.
         */
        public static PROP indexOf(int index) {
            return values()[index];
        }

        public boolean didStatusOpen() {
            return status;
        }

        public PROP status(boolean status) {
            this.status = status;
            return this;
        }

        /**
         * The status is flipped in memory and the new value is returned; the persisted flag is not
         * touched here.
         */
        public boolean toggle() {
            this.status = !this.status;
            return status;
        }
    }

    public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ConfigViewHolder> {

        public ConfigAdapter() {
        }

        public class ConfigViewHolder extends RecyclerView.ViewHolder {
            public final ImageView switchImage;
            public final TextView titleView;

            public ConfigViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_title);
                switchImage = itemView.findViewById(R.id.img_switch);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ConfigViewHolder holder, int position) {

            ConfigViewHolder viewHolder = holder;

            // The selected state of the switch image carries the on or off status of the row's
            // constant.
            viewHolder.switchImage.setSelected(props.get(position).didStatusOpen());
            viewHolder.titleView.setText(props.get(position).name);
        }

        @NonNull
        @Override
        public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_config_item, parent, false);
            return new ConfigViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            // The row count follows the props list, so adding a constant to the screen also
            // requires adding it to props in init().
            return props.size();
        }


    }
}
