/*
 * Builds a league medal panel with a title, six fixed medal slots and a "more" row, inflated from
 * layout_medal_list and filled from a NorberioLeagueMedalDetailsListDTO. The caller is expected to
 * call setData first. It fills allMedals and shownMedals, caps shownCount at six, trims the
 * per-slot view lists and hides unused slots. Next comes setCalraTecListener, which binds names
 * and dates and starts one Glide bitmap load per shown slot. startAnimations fades and scales the
 * shown slots in with staggered delays and reports completion through MedalListener. Slot clicks
 * and the more-row click go to the same listener, the latter through an AspectJ join point handed
 * to SingleClickAspect.
 */
package com.welraria.user.custome.calraTec;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welraria.data.resultBody.NorberioLeagueMedalDetailsListDTO;
import com.welraria.data.resultBody.NorberioMedalDetailsDTO;
import com.welraria.user.R;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import calratec.DispatchMoreClickClosure;

/**
 * 勋章列表
 */
public class CalraTecLayout extends RelativeLayout {
    /**
     * Static join-point descriptor for dispatchMoreClick, set once by ajc$preClinit and reused for
     * every more-row click.
     */
    private static JoinPoint.StaticPart ajc$tjp_18;

    static {
        // Runs at class initialization, so ajc$tjp_18 is set before any instance can receive a
        // more-row click.
        ajc$preClinit();
    }


    public final Context context;

    /**
     * Holds every medal of the league, while shownMedals holds only the first shownCount of them
     * in the same order; index i of shownMedals matches slot i of the view lists.
     */
    public final List<NorberioMedalDetailsDTO> allMedals = new ArrayList<>();
    public final List<NorberioMedalDetailsDTO> shownMedals = new ArrayList<>();

    /**
     * Ranges from 0 to 6, and every per-slot loop and animation delay lookup is bounded by it.
     */
    public int shownCount; // 实际显示的数量
    public boolean showMore; // 是否显示查看更多
    public boolean recent; // 是否为最近获得的勋章
    /**
     * Stays null until setCalraTecListener is called, and every callback site checks for null
     * before calling it.
     */
    public MedalListener listener;

    public TextView titleView; // 联赛名称
    /**
     * Goes up once per successful Glide load, and onAllImagesLoaded fires when it equals
     * shownCount; failed loads are not counted.
     */
    public int loadedCount = 0; // 统计已加载完成的图片数量

    /**
     * The four slot lists share one index order, first to sixth, filled by initViewList;
     * bindLeagueData replaces the three non-final lists with their first shownCount entries.
     */
    public List<ImageView> medalViews = new ArrayList<>();
    public List<TextView> nameViews = new ArrayList<>();
    public List<TextView> dateViews = new ArrayList<>();
    public final List<RelativeLayout> itemLayouts = new ArrayList<>();
    /**
     * Start delay in milliseconds per slot index, so each slot starts 100 ms after the one before
     * it; for example, shownCount 4 uses 100 to 400.
     */
    public final long[] animationDelays = {100, 200, 300, 400, 500, 600};

    public RelativeLayout firstLayout;
    public ImageView firstMedalView;
    public TextView firstNameView;
    public TextView firstDateView;

    public RelativeLayout secondLayout;
    public ImageView secondMedalView;
    public TextView secondNameView;
    public TextView secondDateView;

    public RelativeLayout thirdLayout;
    public ImageView thirdMedalView;
    public TextView thirdNameView;
    public TextView thirdDateView;


    public RelativeLayout fourthLayout;
    public ImageView fourthMedalView;
    public TextView fourthNameView;
    public TextView fourthDateView;


    public RelativeLayout fifthLayout;
    public ImageView fifthMedalView;
    public TextView fifthNameView;
    public TextView fifthDateView;


    public RelativeLayout sixthLayout;
    public ImageView sixthMedalView;
    public TextView sixthNameView;
    public TextView sixthDateView;

    public RelativeLayout moreLayout;
    public NorberioLeagueMedalDetailsListDTO leagueData;
    public CalraTecLayout(Context context) {
        this(context, null);
    }

    public CalraTecLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalraTecLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs, defStyleAttr);
        initView();
        // Runs after initView so moreLayout is already bound, because setShowMore changes
        // visibility only when moreLayout is non-null.
        setShowMore(showMore);
    }

    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed both as the theme attribute and as the default style resource.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalraTecLayout, defStyleAttr,defStyleAttr);
        // The more row is shown by default when the XML does not set is_show_more.
        showMore = array.getBoolean(R.styleable.CalraTecLayout_is_show_more, true);
        recent = array.getBoolean(R.styleable.CalraTecLayout_is_recent, false);
        array.recycle();
    }

    public final void initView() {
        // Inflated without a parent, so layout params on the XML root are not applied before
        // addView attaches it.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_medal_list, null, false);
        bindViews(root);
        initViewList();
        addView(root);
    }

    public final void bindViews(View root) {
        titleView = root.findViewById(R.id.tv_title);

        firstLayout = root.findViewById(R.id.rl_first);
        firstMedalView = root.findViewById(R.id.iv_medal_first);
        firstNameView = root.findViewById(R.id.tv_name_first);
        firstDateView = root.findViewById(R.id.tv_date_first);

        secondLayout = root.findViewById(R.id.rl_second);
        secondMedalView = root.findViewById(R.id.iv_medal_second);
        secondNameView = root.findViewById(R.id.tv_name_second);
        secondDateView = root.findViewById(R.id.tv_date_second);

        thirdLayout = root.findViewById(R.id.rl_third);
        thirdMedalView = root.findViewById(R.id.iv_medal_third);
        thirdNameView = root.findViewById(R.id.tv_name_third);
        thirdDateView = root.findViewById(R.id.tv_date_third);

        fourthLayout = root.findViewById(R.id.rl_fourth);
        fourthMedalView = root.findViewById(R.id.iv_medal_fourth);
        fourthNameView = root.findViewById(R.id.tv_name_fourth);
        fourthDateView = root.findViewById(R.id.tv_date_fourth);

        fifthLayout = root.findViewById(R.id.rl_fifth);
        fifthMedalView = root.findViewById(R.id.iv_medal_fifth);
        fifthNameView = root.findViewById(R.id.tv_name_fifth);
        fifthDateView = root.findViewById(R.id.tv_date_fifth);

        sixthLayout = root.findViewById(R.id.rl_sixth);
        sixthMedalView = root.findViewById(R.id.iv_medal_sixth);
        sixthNameView = root.findViewById(R.id.tv_name_sixth);
        sixthDateView = root.findViewById(R.id.tv_date_sixth);

        moreLayout = root.findViewById(R.id.rl_more);
    }

    public final void initViewList() {
        medalViews.add(firstMedalView);
        medalViews.add(secondMedalView);
        medalViews.add(thirdMedalView);
        medalViews.add(fourthMedalView);
        medalViews.add(fifthMedalView);
        medalViews.add(sixthMedalView);

        nameViews.add(firstNameView);
        nameViews.add(secondNameView);
        nameViews.add(thirdNameView);
        nameViews.add(fourthNameView);
        nameViews.add(fifthNameView);
        nameViews.add(sixthNameView);

        dateViews.add(firstDateView);
        dateViews.add(secondDateView);
        dateViews.add(thirdDateView);
        dateViews.add(fourthDateView);
        dateViews.add(fifthDateView);
        dateViews.add(sixthDateView);

        itemLayouts.add(firstLayout);
        itemLayouts.add(secondLayout);
        itemLayouts.add(thirdLayout);
        itemLayouts.add(fourthLayout);
        itemLayouts.add(fifthLayout);
        itemLayouts.add(sixthLayout);

        for (int i = 0; i < itemLayouts.size(); i++) {
            // Copied into a final local so each lambda keeps its own slot; clicking the third slot
            // reports medalViews.get(2) and shownMedals.get(2).
            final int index = i;
            itemLayouts.get(i).setOnClickListener(view -> onMedalClicked(index, view));
        }
        // The more-row click is not dispatched directly; it is wrapped with a join point for
        // dispatchMoreClick and handed to SingleClickAspect.aroundClick.
        moreLayout.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new DispatchMoreClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ lets a checked Throwable leave the lambda unchanged instead of being
                // wrapped.
                throw rethrow$(undeclared$);
            }
        });
    }

    @SuppressLint("CheckResult")
    public final void loadImages() {
        for (int i = 0; i < shownCount; i++) {
            NorberioMedalDetailsDTO detail = shownMedals.get(i);
            // A medal with no date counts as not earned and uses its inactive image, while any
            // date selects the active image.
            String url = detail.getDate() == null ? detail.getImageNoActivation() : detail.getImageActivation();
            // DiskCacheStrategy.DATA caches the downloaded source data on disk, not the decoded
            // bitmap.
            Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).
                    addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, and loadedCount is
                            // not raised.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // For example, with shownCount 3 the third successful load makes
                            // loadedCount 3 and fires onAllImagesLoaded.
                            loadedCount++;
                            if (loadedCount == shownCount && listener != null) {
                                listener.onAllImagesLoaded();
                            }
                            // Returning false lets Glide set the bitmap into the slot's ImageView
                            // as usual.
                            return false;
                        }
                    }).into(medalViews.get(i));
        }
    }

    public final void bindText() {
        for (int i = 0; i < shownCount; i++) {
            nameViews.get(i).setText(shownMedals.get(i).getName());
            Long recentDate = shownMedals.get(i).getDate();
            // Earned medals show a formatted date, while unearned ones show the not-got string in
            // its place.
            String date = recentDate != null ? DateUtils.formatDateOrEmpty(recentDate) : context.getString(R.string.string_not_got);
            dateViews.get(i).setText(date);
            // Only unearned medals get the dimmed color; earned slots keep the text color from the
            // layout.
            if (recentDate == null) {
                dateViews.get(i).setTextColor(getResources().getColor(R.color.color_text_5));
                nameViews.get(i).setTextColor(getResources().getColor(R.color.color_text_5));
            }
        }
    }

    /**
     * 播放动画
     */
    public void startAnimations() {
        for (int i = 0;i < shownCount;i++) {
            // Each shown slot gets its own AnimatorSet; all sets start now but are held back by
            // their own start delay.
            AnimatorSet set = new AnimatorSet();

            List<Animator> animators = new ArrayList<>();
            if (i == 0) {
                // The title fades in only with the first slot's set.
                animators.add(ObjectAnimator.ofFloat(titleView, "alpha", 0, 1));
            }
            animators.add(ObjectAnimator.ofFloat(medalViews.get(i), "scaleX", 1.2f, 1));
            animators.add(ObjectAnimator.ofFloat(medalViews.get(i), "scaleY", 1.2f, 1));
            animators.add(ObjectAnimator.ofFloat(medalViews.get(i), "alpha", 0, 1));
            animators.add(ObjectAnimator.ofFloat(dateViews.get(i), "alpha", 0, 1));
            animators.add(ObjectAnimator.ofFloat(nameViews.get(i), "alpha", 0, 1));
            // The more row fades in with the last shown slot, and only when showMore is set.
            if (i == shownCount - 1 && showMore) {
                animators.add(ObjectAnimator.ofFloat(moreLayout, "alpha", 0, 1));
            }
            set.playTogether(animators);
            // i stays below shownCount, which is at most 6, so the index stays inside
            // animationDelays.
            set.setStartDelay(animationDelays[i]);
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(300);
            set.start();
        }
        // The end callback is posted at the last slot's start delay, not after its 300 ms run; for
        // example, shownCount 3 posts at 300 ms while that slot animates until 600 ms. With no
        // slots the delay is 0.
        postDelayed(this::notifyAnimationEnd, shownCount > 0 ? animationDelays[shownCount - 1] : 0);
    }

    public void setCalraTecListener(MedalListener listener) {
        this.listener = listener;
        // Both calls read shownMedals and shownCount, so setData must already have run.
        loadImages();
        bindText();
    }

    private void onMedalClicked(int index, View v) {
        if (listener != null) {
            // Only visible slots can be clicked, and those are the first shownCount, so index is
            // in range for both lists.
            listener.onMedalClick(medalViews.get(index), shownMedals.get(index));
        }
    }

    private void dispatchMoreClick(View v) {
        if (listener != null) {
            // Passes the whole league record, including medals beyond the six shown.
            listener.onMoreClick(leagueData);
        }
    }

    private void notifyAnimationEnd() {
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }


    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        if (null != moreLayout) {
            moreLayout.setVisibility(showMore ? VISIBLE : GONE);
        }

    }

    public void setData(NorberioLeagueMedalDetailsListDTO details) {
        // Only delegates here; all state changes happen in bindLeagueData.
        bindLeagueData(details);
    }

    /**
     * Must run before setCalraTecListener, because loadImages and bindText walk only the first
     * shownCount slots. At most six medals are shown, one per slot; for example, 9 medals give
     * shownCount 6 and 4 medals give 4.
     */
    public final void bindLeagueData(NorberioLeagueMedalDetailsListDTO details) {
        leagueData = details;
        titleView.setText(details.getLeagueName());
        // Both lists are cleared first so that a repeated call does not add to the previous
        // league's medals.
        allMedals.clear();
        shownMedals.clear();
        allMedals.addAll(details.getNorberioMedalDetails());
        shownCount = Math.min(allMedals.size(), 6);
        // shownCount is at most the list size, so this subList stays in range.
        shownMedals.addAll(details.getNorberioMedalDetails().subList(0, shownCount));
        // The view lists now expose only their first shownCount entries, which is what the later
        // per-slot loops walk.
        medalViews = medalViews.subList(0, shownCount);
        nameViews = nameViews.subList(0, shownCount);
        dateViews = dateViews.subList(0, shownCount);

        // Hides slots from the sixth down to slot shownCount+1; for example, shownCount 4 hides
        // indices 5 and 4.
        for (int i = 6; i > shownCount; i--) {
            itemLayouts.get(i -  1).setVisibility(GONE);
        }
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    /**
     * Host callbacks, each one skipped when no listener is set.
     */
    public interface MedalListener {
        void onAnimationEnd();

        void onAllImagesLoaded();

        void onMedalClick(ImageView medalView, NorberioMedalDetailsDTO medal);

        void onMoreClick(NorberioLeagueMedalDetailsListDTO league);
    }

    /**
     * Static entry that forwards to the private dispatchMoreClick of the given instance; joinPoint
     * is not used here.
     */
    public static final void _dispatchMoreClick_aroundBody36(CalraTecLayout thisObject, View view, JoinPoint joinPoint) {
        thisObject.dispatchMoreClick(view);
    }

    private static void ajc$preClinit() {
        // Builds the method-execution static part for dispatchMoreClick(View) with its declaring
        // type, parameter and void return; makeJP reads it on each click.
        Factory factory = new Factory("CalraTecLayout.java", CalraTecLayout.class);
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "dispatchMoreClick", "com.welraria.user.custome.calraTec.CalraTecLayout",
                "android.view.View", "view", "", "void"), 201);
    }

    /**
     * An unchecked generic cast throws any Throwable without declaring it; the return type lets
     * callers write throw rethrow$(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
