/*
 * Adapter for a row of exercise tag chips. The chip at selectedPosition is drawn in white bold
 * text on an orange background, and the others in dark text on gray. A tap goes through
 * SingleClickAspect to TagClickListener.handleClick, which moves the selection, publishes the
 * tapped tag to the ProjectPageViewModel's selectedTag and redraws the old and new chips. setTags
 * replaces the tag list and redraws every chip.
 */
package app.comb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.comb.viewmodel.ProjectPageViewModel;
import com.welraria.sport.param.ExerciseTag;
import com.welraria.train.R;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleClickAspect;

public class ExerciseTagAdapter extends RecyclerView.Adapter<ExerciseTagAdapter.TagViewHolder> {
    public final List<ExerciseTag> tags = new ArrayList<>();
    public final ProjectPageViewModel viewModel;
    /**
     * Starts at 0, so the first tag is drawn as selected before any tap.
     */
    public int selectedPosition;

    public ExerciseTagAdapter(ProjectPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exer_tag, parent, false);
        return new TagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder viewHolder, int position) {
        ExerciseTag tag = tags.get(position);
        String code = tag.getLabel();
        viewHolder.nameView.setText(code);
        if (selectedPosition == position) {
            //默认选中的view
            viewHolder.nameView.setTextColor(viewHolder.itemView.getResources().getColor(R.color.common_white));
            // Fake bold is set here and reset in the else branch, because the same holder can show
            // a selected chip and later an unselected one.
            viewHolder.nameView.getPaint().setFakeBoldText(true);
            viewHolder.nameView.setBackgroundResource(R.drawable.bg_radius_14dp_orange);
        } else {
            viewHolder.nameView.setTextColor(viewHolder.itemView.getResources().getColor(R.color.common_black2));
            viewHolder.nameView.getPaint().setFakeBoldText(false);
            viewHolder.nameView.setBackgroundResource(R.drawable.bg_radius_14dp_gray);
        }

        // A new listener is made on each bind. It holds the holder rather than a position, so the
        // position is read at the moment of the click.
        viewHolder.itemView.setOnClickListener(new TagClickListener(this, viewHolder));
    }

    /**
     * The work of this listener lives in handleClick; onClick only hands it to the aspect.
     */
    public static class TagClickListener implements View.OnClickListener {
        public final ExerciseTagAdapter adapter;
        public final TagViewHolder holder;

        public TagClickListener(ExerciseTagAdapter adapter, TagViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The click work lives in handleClick. onClick wraps the listener, view and join point
            // in a closure and hands it to SingleClickAspect.aroundClick.
            try {
                org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointStaticPart, TagClickListener.this, this, v);
                SingleClickAspect aspectOf = SingleClickAspect.getAspect();
                Object linkClosure[] = new Object[]{this, v, joinPoint};
                aspectOf.aroundClick(new TagClickClosure(linkClosure).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final void handleClick(TagClickListener arg, View v, org.aspectj.lang.JoinPoint joinPoint) {
            int oldSelectPos = arg.adapter.selectedPosition;
            // getBindingAdapterPosition reads where the tapped holder sits now, not where it was
            // when the listener was created.
            arg.adapter.selectedPosition = arg.holder.getBindingAdapterPosition();
            // 设置选中的标签
            arg.adapter.viewModel.selectedTag.setValue(arg.adapter.tags.get(arg.adapter.selectedPosition));
            // Rebinding both rows moves the highlight. For example, with chip 0 selected and chip
            // 3 tapped, oldSelectPos is 0, selectedPosition becomes 3, and rows 0 and 3 are
            // rebound, so 0 turns gray and 3 turns orange. Tapping the chip that is already
            // selected rebinds that row twice.
            arg.adapter.notifyItemChanged(oldSelectPos);
            arg.adapter.notifyItemChanged(arg.adapter.selectedPosition);
        }

        // Creates the static join point for onClick
        public static void ajc$preClinit__0() {
            // Builds the static join point describing onClick, shared by every click of this
            // listener class.
            org.aspectj.runtime.reflect.Factory jp = new org.aspectj.runtime.reflect.Factory("ExerciseTagAdapter.java", TagClickListener.class);
            org.aspectj.lang.JoinPoint.StaticPart signature = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick", "com.welraria.comb.adapter.ExerciseTagAdapter$1", "android.view.View", "view", "", "void"), 72);
            joinPointStaticPart = signature;
        }

        public static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

        // Static Call
        static {ajc$preClinit__0();}

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    public void setTags(List<ExerciseTag> tags) {
        // The tags are copied into the adapter's own list, so later changes to the caller's list
        // do not alter the chips.
        this.tags.clear();
        this.tags.addAll(tags);
        // The whole list is redrawn; selectedPosition is left as it was.
        notifyDataSetChanged();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tag_name);
        }
    }

}
