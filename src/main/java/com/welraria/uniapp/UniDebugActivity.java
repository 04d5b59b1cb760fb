/*
 * Debug screen at the /uniapp/uniAppInfo route that lists host information and lets the user pick
 * a file to open as a page. onCreate sets the title, routes the back button's click through
 * SingleClickAspect, and fills a RecyclerView with the lines from createData through
 * DebugItemAdapter. It also wires the select button to a file picker. PickFileContract builds the
 * picker intent and turns the returned Uri into a path, which is handed to UniAppHost.openPage.
 */
package com.welraria.uniapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.framework.LZ;

import app.context.AppUtils;
import com.welraria.sport.BR;
import app.databinding2.AbstractFileSelectBinding;
import app.util.UriPathUtils;
import uniapp.UniAppHost;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.uniapp.lambda.UniDebugLambdaTask;

@Route(path = "/uniapp/uniAppInfo")
public class UniDebugActivity extends BaseActivity<AbstractFileSelectBinding, BaseViewModel> {
    /**
     * Static description of the back button's click method, which ajc$preClinit builds once from
     * the static initializer; every click reuses it to create a JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_uni_debug;
    }

    @Override
    public int initVariableId() {
        return BR.playerControllerViewModel;
    }

    /**
     * Each entry is one "name = value" line. The host service is fetched once through
     * LZ.apiNonNull and gives both the app id and the base path for the application context.
     */
    private List<String> createData() {
        List<String> data = new ArrayList<>();
        UniAppHost apiNonNull = LZ.apiNonNull(UniAppHost.class);
        data.add("uniAppVersion = " + apiNonNull.getAppId());
        data.add("uniSDKVersion = 3.3.8.4");
        data.add("basePath = " + apiNonNull.getBasePath(AppUtils.getContext()));
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) binding.commonTitleView.findViewById(R.id.tv_title)).setText(R.string.app_name);
        // The listener does not call finish directly. It packs the activity, the view and a fresh
        // JoinPoint into an argument array and passes a UniDebugLambdaTask built over them to
        // SingleClickAspect.aroundClick; _lambda$onCreate$0_aroundBody0 holds the finish call
        // itself.
        binding.commonTitleView.findViewById(R.id.tv_back).setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new UniDebugLambdaTask(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(new DebugItemAdapter(createData()));
        // Registered in onCreate because AndroidX accepts result callbacks only when they are
        // registered before the activity is started. The callback receives the path string
        // produced by PickFileContract.parseResult.
        ActivityResultLauncher<Boolean> launcher = registerForActivityResult(new PickFileContract(), selectFile -> {
            LZ.apiNonNull(UniAppHost.class).openPage("__UNI__YOUR_APP_ID", selectFile);
        });
        // The Boolean input reaches createIntent as isMultiple, and the intent that method builds
        // is the same whatever its value.
        binding.selectFileButton.setOnClickListener(v -> launcher.launch(Boolean.FALSE));
        binding.selectFileButton.setEnabled(true);
    }

    public static class DebugItemAdapter extends RecyclerView.Adapter<DebugItemAdapter.DebugItemHolder> {


        public static class DebugItemHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public DebugItemHolder(@NonNull View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_title);
            }
        }

        public final List<String> items;

        @SuppressLint("NotifyDataSetChanged")
        public DebugItemAdapter(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DebugItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_debug_item, parent, false);
            return new DebugItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull DebugItemHolder holder, int position) {
            // Integer addition happens before string concatenation, so position 0 shows
            // "1、uniAppVersion = …" and position 2 shows "3、basePath = …".
            holder.titleView.setText(position + 1 + "、" + items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class PickFileContract extends ActivityResultContract<Boolean, String> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Boolean isMultiple) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            return intent;
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled pick or a missing result intent yields an empty string. Otherwise
            // UriPathUtils converts the returned content Uri to a path, using the application
            // context.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                Uri uri = intent.getData();
                return UriPathUtils.getPath(AppUtils.getContext(), uri);
            }
            return "";
        }
    }

    public static final void _lambda$onCreate$0_aroundBody0(UniDebugActivity thisObject, View v, JoinPoint joinPoint) {
        // Body of the back button's click: it closes this screen.
        thisObject.finish();
    }

    /**
     * Fills ajc$tjp_0 with a method-execution static part that describes lambda$onCreate$0(View v)
     * on this class.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("UniDebugActivity.java", UniDebugActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.welraria.uniapp.UniDebugActivity",
                "android.view.View", "v", "", "void"), 67);
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable escapes unchanged without any
     * checked-exception declaration. The RuntimeException return type lets callers write throw
     * rethrow$(...), so Java's flow rules treat that branch as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
