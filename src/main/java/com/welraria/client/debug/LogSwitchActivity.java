/*
 * Debug screen that switches individual log tags on or off. On creation it loads the saved tag set
 * from LogTagStore, marks the matching PROP constants as open and lists every constant except
 * TAG_INVALID. Tapping a row flips that constant and adds or removes its tag string in
 * debugLogTags. It then saves the whole set back, asks LogDelegate to reload its tags and
 * refreshes the row. The open or closed state lives in the enum constants themselves, so every
 * instance of the screen shares it for the life of the process.
 */
package com.welraria.client.debug;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.welraria.base.utils.XUtil;
import com.welraria.client.R;

import app.core.LogTagStore;

import app.core2.Services;

import app.ui.binding2.TitleRecyclerBindingB;

import app.context.AppUtils;

import widget.RecyclerItemClickListener;

import cn.welraria.log.LogDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Route(path = "/main/logSwitch")
public class LogSwitchActivity extends BaseActivity<TitleRecyclerBindingB, BaseViewModel> {

    private LogTagStore debugPref;
    private PropAdapter adapter;
    /**
     * Mirrors the saved tag set and is always saved whole, so it must be filled from the store
     * before the first toggle, or saving would drop tags that are already stored.
     */
    private final Set<String> debugLogTags = new HashSet<>();

    /**
     * Holds the enum constants in declaration order without TAG_INVALID, so row position 0 is
     * TAG_NET and each row sits one below its constant's ordinal.
     */
    private List<PROP> props;

    /**
     * The position is a row index into props. For example, tapping row 0 flips TAG_NET: if it
     * becomes open, "TAG_NET" is added to the set before saving.
     */
    private void changeConfig(int position) {

        PROP prop = props.get(position);
        prop.toggle();

        if (prop.didStatusOpen()) {
            debugLogTags.add(prop.prop);
        } else {
            debugLogTags.remove(prop.prop);
        }

        // The set is saved before the reload, so LogDelegate reads the updated tags.
        debugPref.saveLogTags(debugLogTags);
        LogDelegate.getInstance().reloadLogTags();

        XUtil.showToast("prop " + prop.prop + " is " + (prop.didStatusOpen() ? "open" : "close"));

        adapter.notifyItemChanged(position);
    }

    private void init() {
        ((TextView) binding.titleBar.findViewById(com.welraria.client.R.id.tv_title)).setText(com.welraria.client.R.string.lz_su_log_switch);
        binding.titleBar.findViewById(com.welraria.client.R.id.tv_back).setOnClickListener(view -> finish());

        Set<String> tags = debugPref.getLogTags();
        if (!tags.isEmpty()) {
            debugLogTags.addAll(tags);
        }

        // A stored tag with no matching constant resolves to TAG_INVALID, which is marked open
        // here but then dropped from the list below. Constants whose tags are not stored keep
        // whatever status they already hold.
        for (String tag : debugLogTags) {
            PROP.from(tag).status(true);
        }

        props = new ArrayList<>(Arrays.asList(PROP.values()));
        props.remove(PROP.TAG_INVALID);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PropAdapter();
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                changeConfig(position);
            }
        }));
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.welraria.client.R.layout.activity_log_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store must be fetched before init, which reads it straight away.
        debugPref = Services.getService(LogTagStore.class);
        init();
    }


    public enum PROP {
        TAG_INVALID(R.string.lz_su_log_switch_invalid, ""),
        TAG_NET(R.string.lz_su_log_switch_net, "TAG_NET"),
        TAG_HTTP_CLIENT(R.string.lz_su_log_switch_http, "TAG_HTTP_CLIENT"),
        TAG_DOWN_UPLOAD(R.string.lz_su_log_switch_down, "TAG_DOWN_UPLOAD"),
        TAG_DB(R.string.lz_su_log_switch_database, "TAG_DB"),
        TAG_FOCUS(R.string.lz_su_log_switch_force, "TAG_FOCUS_LOG"),
        TAG_EXCEPTION(R.string.lz_su_log_switch_exception, "TAG_EXCEPTION"),
        TAG_UI(R.string.lz_su_log_switch_ui, "TAG_UI"),
        TAG_SPORT(R.string.lz_su_log_switch_sport, "TAG_SPORT"),
        TAG_UNI_APP(R.string.lz_su_log_switch_uni, "TAG_UNI_APP"),
        ;

        private boolean status;
        private final String name;
        private final String prop;

        /**
         * The label is resolved when the enum class initialises, so AppUtils.getContext() must
         * already return a usable context the first time PROP is touched.
         */
        PROP(int nameResId, String prop) {
            this.name = AppUtils.getContext().getString(nameResId);
            this.prop = prop;
        }

        /**
         * Linear scan over all constants. TextUtils.equals tolerates a null argument, and when
         * nothing matches the result is TAG_INVALID rather than null.
         */
        public static PROP from(CharSequence prop) {
            for (PROP p : PROP.values()) {
                if (TextUtils.equals(p.prop, prop)) {
                    return p;
                }
            }

            return TAG_INVALID;
        }

        /**
         * Uses declaration order, so TAG_INVALID is 0. Any ordinal outside 0 to 9 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static PROP indexOf(int ordinal) {
            return PROP.values()[ordinal];
        }

        /**
         * Flips the in-memory state and returns the new value. Nothing is persisted here.
         */
        public boolean toggle() {
            return status = !status;
        }

        public boolean didStatusOpen() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getProp() {
            return prop;
        }

        public void status(boolean status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return name + " (" + prop + "). status is " + (status ? "open" : "close");
        }
    }

    public class PropAdapter extends RecyclerView.Adapter<PropAdapter.PropViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull PropViewHolder holder, int position) {

            // The image view's selected state acts as the on or off indicator, and the summary
            // line shows the raw tag string.
            PropViewHolder.getSwitchView(holder).setSelected(props.get(position).status);
            PropViewHolder.getTitleView(holder).setText(props.get(position).name);
            PropViewHolder.getSummaryView(holder).setText(props.get(position).prop);
        }

        @NonNull
        @Override
        public PropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(com.welraria.client.R.layout.adapter_log_item, parent, false);

            return new PropViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return props.size();
        }

        public class PropViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleView;
            public final ImageView switchView;
            public final TextView summaryView;

            public PropViewHolder(@NonNull View itemView) {
                super(itemView);

                titleView = itemView.findViewById(com.welraria.client.R.id.item_title);

                switchView = itemView.findViewById(com.welraria.client.R.id.img_switch);

                summaryView = itemView.findViewById(com.welraria.client.R.id.summary);
            }

            public static ImageView getSwitchView(PropViewHolder holder) {
                return holder.switchView;
            }

            public static TextView getTitleView(PropViewHolder holder) {
                return holder.titleView;
            }

            public static TextView getSummaryView(PropViewHolder holder) {
                return holder.summaryView;
            }
        }
    }
}
