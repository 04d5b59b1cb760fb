/*
 * Debug screen listing eleven sport switches that are stored in ISportDebugPref. init reads each
 * flag into the status of its PROP constant and adds the constants to props in a fixed order,
 * which the adapter then renders as rows. A tap reaches changeConfig with the row position. That
 * method maps the position to a constant through a hard-coded switch, writes the inverted flag to
 * the pref and mirrors it in the constant. The constants' status is shared process-wide, but it is
 * reloaded from the pref every time the screen is created, so the pref stays the source of truth.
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
import com.welraria.sport.prefs.ISportDebugPref;

import app.core2.Services;

import app.ui.binding2.TitleRecyclerBindingC;

import app.context.AppUtils;

import widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/superSportConfig")
public class SportConfigListActivity extends BaseActivity<TitleRecyclerBindingC, BaseViewModel> {

    /**
     * Fetched in onCreate before init, because both init and changeConfig read and write through
     * it.
     */
    private ISportDebugPref debugPref;
    private ConfigAdapter adapter;

    /**
     * Row order of the list; this does not follow the enum's declaration order.
     */
    private List<PROP> props;

    /**
     * Each case reads the constant's current status, passes the inverse to the matching pref
     * setter, then stores that same inverse in the constant. For example, position 3 with
     * CONFIG_FORCE_AS_OLD_DEVICES closed calls forceAsOldDevice(true) and sets the status to open.
     * The pref is written first, so if a setter throws, the in-memory status is left unchanged. A
     * position outside 0 to 10 changes nothing and only rebinds the row.
     */
    private void changeConfig(int position) {

        PROP prop;
        boolean swich;

        switch (position) {
            case 0:
                prop = PROP.CONFIG_CAMERA;
                swich = prop.didStatusOpen();
                debugPref.forceUseBackCamera(!swich);
                prop.status(!swich);
                break;
            case 1:
                prop = PROP.CONFIG_MEDIA_LOCATION;
                swich = prop.didStatusOpen();
                debugPref.forceUseDebugMediaPath(!swich);
                prop.status(!swich);
                break;
            case 2:
                prop = PROP.CONFIG_RECORD_LOCATION;
                swich = prop.didStatusOpen();
                debugPref.forceUseDebugRecordPath(!swich);
                prop.status(!swich);
                break;
            case 3:
                prop = PROP.CONFIG_FORCE_AS_OLD_DEVICES;
                swich = prop.didStatusOpen();
                debugPref.forceAsOldDevice(!swich);
                prop.status(!swich);
                break;
            case 4:
                prop = PROP.CONFIG_CLOSE_SPEED_SENSOR;
                swich = prop.didStatusOpen();
                debugPref.forceCloseSpeedSensor(!swich);
                prop.status(!swich);
                break;
            case 5:
                prop = PROP.CONFIG_CLOSE_ANGLE_CHECK;
                swich = prop.didStatusOpen();
                debugPref.forceCloseAngleCheck(!swich);
                prop.status(!swich);
                break;
            case 6:
                prop = PROP.CONFIG_SHOW_HUMAN_RECT;
                swich = prop.didStatusOpen();
                debugPref.forceShowHumanRect(!swich);
                prop.status(!swich);
                break;
            case 7:
                prop = PROP.CONFIG_FORCE_SAVE_RECORD_FILE;
                swich = prop.didStatusOpen();
                debugPref.forceSaveRecordFile(!swich);
                prop.status(!swich);
                break;
            case 8:
                prop = PROP.CONFIG_FORCE_VIDEO;
                swich = prop.didStatusOpen();
                debugPref.forceTakeRecordVideo(!swich);
                prop.status(!swich);
                break;
            case 9:
                prop = PROP.CONFIG_FORCE_SCREEN;
                swich = prop.didStatusOpen();
                debugPref.forceTakeScreen(!swich);
                prop.status(!swich);
                break;
            case 10:
                prop = PROP.CONFIG_SHOW_MOTION_PAUSE;
                swich = prop.didStatusOpen();
                debugPref.setShowMotionPauseFunc(!swich);
                prop.status(!swich);
                break;
            default:
                break;
        }
        // The row is rebound after every tap, so the switch image reflects the status just stored.
        adapter.notifyItemChanged(position);
    }

    private void init() {
        ((TextView) binding.titleBar.findViewById(com.welraria.client.R.id.tv_title)).setText(com.welraria.client.R.string.string_su_config_switch);
        binding.titleBar.findViewById(com.welraria.client.R.id.tv_back).setOnClickListener(view -> finish());

        // list order must match the positions handled in changeConfig
        props = new ArrayList<>();
        // status returns the constant itself, so each constant can be refreshed from the pref and
        // appended in one expression.
        props.add(PROP.CONFIG_CAMERA.status(debugPref.isForceUseBackCamera()));
        props.add(PROP.CONFIG_MEDIA_LOCATION.status(debugPref.isForceUseDebugMediaPath()));
        props.add(PROP.CONFIG_RECORD_LOCATION.status(debugPref.isForceUseDebugRecordPath()));
        props.add(PROP.CONFIG_FORCE_AS_OLD_DEVICES.status(debugPref.isForceAsOldDevice()));
        props.add(PROP.CONFIG_CLOSE_SPEED_SENSOR.status(debugPref.isClosedSpeedSensor()));
        props.add(PROP.CONFIG_CLOSE_ANGLE_CHECK.status(debugPref.isCloseAngleCheck()));
        props.add(PROP.CONFIG_SHOW_HUMAN_RECT.status(debugPref.isForceShowHumanRect()));
        props.add(PROP.CONFIG_FORCE_SAVE_RECORD_FILE.status(debugPref.isForceSaveRecordFile()));
        props.add(PROP.CONFIG_FORCE_VIDEO.status(debugPref.isForceTakeRecordVideo()));
        props.add(PROP.CONFIG_FORCE_SCREEN.status(debugPref.isForceTakeScreen()));
        props.add(PROP.CONFIG_SHOW_MOTION_PAUSE.status(debugPref.isShowMotionPauseFunc()));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfigAdapter();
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
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.welraria.client.R.layout.activity_config_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, which reads every flag from it.
        debugPref = Services.getService(ISportDebugPref.class);
        init();
    }


    /**
     * There are eleven constants, and each one's status is a single value for the whole process.
     * Declaration order differs from the row order built in init: CONFIG_FORCE_VIDEO is sixth here
     * but ninth on screen.
     */
    public enum PROP {
        CONFIG_CAMERA(R.string.string_su_config_camera),
        CONFIG_MEDIA_LOCATION(R.string.string_su_config_media_location),
        CONFIG_RECORD_LOCATION(R.string.string_su_config_record_location),
        CONFIG_FORCE_AS_OLD_DEVICES(R.string.string_su_config_force_video_mode),
        CONFIG_CLOSE_SPEED_SENSOR(R.string.string_su_config_close_speed_sensor),
        CONFIG_CLOSE_ANGLE_CHECK(R.string.string_su_config_close_angle_check),
        CONFIG_FORCE_VIDEO(R.string.string_su_config_close_force_take_video),
        CONFIG_FORCE_SCREEN(R.string.string_su_config_close_force_take_snap),
        CONFIG_SHOW_HUMAN_RECT(R.string.string_su_config_show_hunman_rect),
        CONFIG_FORCE_SAVE_RECORD_FILE(R.string.string_su_config_force_save_record_file),
        CONFIG_SHOW_MOTION_PAUSE(R.string.string_su_config_show_motion_pause_func),;

        private boolean status;
        private final String name;

        /**
         * The label string is resolved when the enum class initialises, so the application context
         * must be available the first time PROP is touched.
         */
        PROP(int nameResId) {
            this.name = AppUtils.getContext().getString(nameResId);
        }


        /**
         * Looks up by declaration order, not by row position. indexOf(6) gives CONFIG_FORCE_VIDEO,
         * while row 6 shows CONFIG_SHOW_HUMAN_RECT. Any ordinal outside 0 to 10 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static PROP indexOf(int ordinal) {
            return PROP.values()[ordinal];
        }

        public boolean didStatusOpen() {
            return status;
        }


        /**
         * Sets the in-memory flag and returns this for chaining. The pref is not touched here.
         */
        public PROP status(boolean swich) {
            status = swich;
            return this;
        }

        /**
         * Flips only the in-memory flag and returns the new value. Unlike changeConfig, it writes
         * nothing to ISportDebugPref.
         */
        public boolean toggle() {
            return status = !status;
        }
    }

    public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ConfigViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ConfigViewHolder holder, int position) {

            // The row reads the constant's status directly, so the selected state matches whatever
            // changeConfig or init last stored.
            ConfigViewHolder.getSwitchView(holder).setSelected(props.get(position).status);
            ConfigViewHolder.getTitleView(holder).setText(props.get(position).name);
        }

        @NonNull
        @Override
        public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The layout is inflated with attachToRoot false because RecyclerView attaches item
            // views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welraria.client.R.layout.adapter_config_item, parent, false);

            return new ConfigViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return props.size();
        }

        public class ConfigViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleView;
            public final ImageView switchView;

            /**
             * Both views are looked up once per holder and reused on every rebind.
             */
            public ConfigViewHolder(@NonNull View itemView) {
                super(itemView);

                titleView = itemView.findViewById(com.welraria.client.R.id.item_title);

                switchView = itemView.findViewById(com.welraria.client.R.id.img_switch);
            }

            /**
             * Static accessor used by onBindViewHolder, returning the same view as the public
             * field.
             */
            public static ImageView getSwitchView(ConfigViewHolder holder) {
                return holder.switchView;
            }

            public static TextView getTitleView(ConfigViewHolder holder) {
                return holder.titleView;
            }
        }
    }
}
