/*
 * Places scoring targets (PointerView children) at random positions on the overlay and scores them
 * when a tracked hand enters one. addPointItem sizes the play area on first use. newAndAddPoint
 * then picks an X that keeps away from the last two placed X values and a Y that keeps away from
 * the hands' latest Y values, and attaches the view after its interval delay. setCurrentPose takes
 * each pose frame: it stores the hand Y values that later placements avoid and hit-tests both
 * hands against every pending target. Hits and expirations remove targets from pointerViewList and
 * are reported through onPointChangeListener.
 */
package com.welraria.sport.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.welraria.ai.model.PosePoint;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.camera2.CameraConfig;

import app.util.DensityUtil;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description 打点动画绘制
 */
@SuppressLint("ViewConstructor")
public class PointLayout extends RelativeLayout {

    private final Context context;
    private final boolean isPKModel;
    private final Random random;
    private final Size anaSize;
    /**
     * Layout size in pixels; stays 0 until the first addPointItem reads it, so pose coordinates
     * all map to 0 before that.
     */
    private int width;
    private int height;
    /**
     * Last two placed X values, oldest first; -1 means no value yet, which getRandomX uses to
     * choose its avoidance case.
     */
    private int firstX = -1, secondX = -1;
    /**
     * Hand Y values in layout pixels from the latest pose; the -1 start value is clamped to 0 by
     * getRandomY and treated as no hand.
     */
    private int leftY = -1, rightY = -1;
    /**
     * Largest margin a target may take so its outSize square still fits inside the layout; set
     * once from the first target added.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;
    private onPointChangeListener listener;
    /**
     * Running counts of pending targets by kind: raised when a target is scheduled, lowered when
     * it is hit or finishes.
     */
    private final AtomicInteger curDeductionCount = new AtomicInteger(0);
    private final AtomicInteger curBonusCount = new AtomicInteger(0);
    /**
     * Targets scheduled but not yet hit or finished; copy-on-write so the hit-test loop can
     * iterate while touchPoint or a finish callback removes entries.
     */
    private final List<PointerView> pointerViewList = new CopyOnWriteArrayList<>();

    public PointLayout(Context context, boolean isPKModel) {
        super(context);
        this.context = context;
        this.isPKModel = isPKModel;
        this.pointerViewList.clear();
        this.random = new Random();
        // Analysis image size used to scale pose coordinates; read once at construction.
        this.anaSize = CameraConfig.getInstance().getAnaSize();
    }

    /**
     * Maps both hands to layout pixels: x times widthScale times the analysis width reduces to x
     * times the layout width, so x 0.5 on a 1080 px layout gives 540. Index 20 is tested as the
     * right hand and 19 as the left.
     */
    private void checkTouchResult(PosePoint[] posePoints, float widthScale, float heightScale, Size anaSize) {
        float rightHandX = posePoints[20].x * widthScale * anaSize.getWidth();
        float rightHandY = posePoints[20].y * heightScale * anaSize.getHeight();
        float leftHandX = posePoints[19].x * widthScale * anaSize.getWidth();
        float leftHandY = posePoints[19].y * heightScale * anaSize.getHeight();

        // A target already marked touched is skipped, and when both hands are inside the box the
        // else-if makes only one touchPoint call.
        for (PointerView pointerView : pointerViewList) {
            // The hit box is the inner square: offset by space from the view's corner and
            // innerSize wide, so outSize 100 with innerSize 60 gives a box from 20 dp to 80 dp.
            float xStart = pointerView.getX() + DensityUtil.dpToPx(pointerView.getContext(), pointerView.getSpace());
            float yStart = pointerView.getY() + DensityUtil.dpToPx(pointerView.getContext(), pointerView.getSpace());
            float xEnd = xStart + DensityUtil.dpToPx(pointerView.getContext(), pointerView.getInnerSize());
            float yEnd = yStart + DensityUtil.dpToPx(pointerView.getContext(), pointerView.getInnerSize());

            // 有变量控制，保证同一时间只会命中一次
            if (rightHandX >= xStart && rightHandX <= xEnd && rightHandY >= yStart && rightHandY <= yEnd && !pointerView.isTouched()) {
                touchPoint(pointerView);
            } else if (leftHandX >= xStart && leftHandX <= xEnd && leftHandY >= yStart && leftHandY <= yEnd && !pointerView.isTouched()) {
                touchPoint(pointerView);
            }
        }
    }

    /**
     * 剔除文字
     *
     * @param currentY 当前Y
     */
    private int excludeTopArea(float currentY, boolean isRight, boolean isLeft) {
        // Pushes a Y that would sit under the top text area down by that area's height: in PK mode
        // 177 dp on the right side and 102 dp on the left, otherwise 102 dp on either side. A
        // point with neither flag is unchanged. Example: PK mode, right side, a Y of 60 dp becomes
        // 237 dp. The result can pass maxHeight; newAndAddPoint clamps it.
        float nowY = currentY;
        if (isPKModel) {
            if (currentY < DensityUtil.dpToPx(context, 177) && isRight) {
                nowY += DensityUtil.dpToPx(context, 177);
            } else if (currentY < DensityUtil.dpToPx(context, 102) && isLeft) {
                nowY += DensityUtil.dpToPx(context, 102);
            }
        } else {
            if (currentY < DensityUtil.dpToPx(context, 102) && (isRight || isLeft)) {
                nowY += DensityUtil.dpToPx(context, 102);
            }
        }
        return (int) nowY;
    }

    /**
     * 添加点
     *
     * @param pointerView 点View
     */
    private void newAndAddPoint(PointerView pointerView) {
        // 随机位置
        int xRandom = Math.min(getRandomX(), maxWidth);
        // Y is chosen after X because X decides the left and right side flags used by getRandomY;
        // both values are clamped so the view stays inside the play area.
        int yRandom = getRandomY(xRandom, pointerView);
        yRandom = Math.min(yRandom, maxHeight);
        // Records X so the next placement keeps away from it.
        updateRecentPointsX(xRandom);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(xRandom, yRandom, 0, 0);
        pointerView.setLayoutParams(layoutParams);

        // 装载缓存队列
        pointerView.setOnStateChangeListener(view -> {
            // 删除缓存队列 减1
            pointerViewList.remove(pointerView);
            // 查找LAYOUT缓存队列 删除自己
            removeView(pointerView);
            // 统计数量
            if (pointerView.isDeduction()) {
                curDeductionCount.addAndGet(-1);
            } else {
                curBonusCount.addAndGet(-1);
            }
            // 队列减少，同步接口数据
            if (Objects.nonNull(listener)) {
                listener.onPointFinish(view);
            }
        });
        // Listed for hit-testing now, but attached only after getIntervalTime; until its point
        // animation produces a frame, isTouched stays true, so the hidden target cannot be hit.
        pointerViewList.add(pointerView);

        // 延迟上来时间间隔，添加到父控件LAYOUT上
        postDelayed(() -> {
            // Attach first, then start the enter animation; its frame listener opens the hit
            // window.
            addView(pointerView);
            pointerView.playEnterAnimation();
        }, pointerView.getIntervalTime());

        // 统计数量
        if (pointerView.isDeduction()) {
            // Counted at scheduling time, so a target still waiting on its delay already counts as
            // pending.
            curDeductionCount.addAndGet(1);
        } else {
            curBonusCount.addAndGet(1);
        }
    }

    /**
     * 点赢了！回调统计打点奖惩数量
     *
     * @param pointerView 打点
     */
    private void touchPoint(PointerView pointerView) {
        // Marked touched and dropped from the list so later pose frames cannot score it again; the
        // kind counter is lowered here.
        pointerView.playResultAnimation();
        pointerView.setTouched(true);
        pointerViewList.remove(pointerView);
        // 统计数量
        if (pointerView.isDeduction()) {
            curDeductionCount.addAndGet(-1);
        } else {
            curBonusCount.addAndGet(-1);
        }

        // 通知打点奖惩。
        if (Objects.nonNull(listener)) {
            if (pointerView.isDeduction()) {
                listener.touchDeductionPoint(pointerView.getTouchScore());
            } else {
                listener.touchBonusPoint(pointerView.getTouchScore());
            }
        }
    }

    private void updateRecentPointsX(int newPointX) {
        // Shifts the two-slot history: calls with 100, 300 and 500 leave (100,-1), then (100,300),
        // then (300,500).
        if (firstX == -1) {
            firstX = newPointX;
        } else {
            if (secondX == -1) {
                secondX = newPointX;
            } else {
                firstX = secondX;
                secondX = newPointX;
            }
        }
    }

    /**
     * 添加节点
     *
     * @param pose 节点详情
     */
    public void addPointItem(PointerView pose) {
        // 无法第一时间拿到控件大小，这里第一次添加点的时候再获取
        if (width == 0) {
            // The size is unknown until layout, so it is read on the first add; if it is still 0,
            // the next add tries again.
            width = getWidth();
            height = getHeight();
        }
        if (maxHeight == 0) {
            // The bound comes from the first target's outSize and is kept for later targets of any
            // size.
            maxWidth = width - DensityUtil.dpToPx(context, pose.getOutSize());
            maxHeight = height - DensityUtil.dpToPx(context, pose.getOutSize());
        }
        // 添加节点动画
        newAndAddPoint(pose);
    }

    /**
     * 奖分数量
     */
    public int getBonusCount() {
        // Counts by scanning the pending list, so a target still waiting on its delay is included.
        int bonusCount = 0;
        for (PointerView pointerData : pointerViewList) {
            if (!pointerData.isDeduction()) {
                bonusCount++;
            }
        }
        return bonusCount;
    }

    /**
     * 惩分数量
     */
    public int getDeductionCount() {
        int deductionsCount = 0;
        for (PointerView pointerData : pointerViewList) {
            if (pointerData.isDeduction()) {
                deductionsCount++;
            }
        }
        return deductionsCount;
    }

    /**
     * 随机X坐标，避开最近生成的点附近的区域
     *
     * @return 随机X坐标
     */
    public int getRandomX() {
        // 最终随机数
        float finalRandomX;
        // 分区
        float partSize = maxWidth / 12.f;
        // 随机区域
        int randomPart = this.random.nextInt(12);
        // 随机区域+区域间随机
        finalRandomX = randomPart * partSize + this.random.nextFloat() * partSize;
        // 剔除区域 150dp
        int exclusionRadiusX = DensityUtil.dpToPx(context, 150);

        // With no history, X is a uniform draw over 12 equal bands of maxWidth. With one recent X
        // it jumps to the far side: for maxWidth 1000 px and a 450 px radius, firstX 700 gives X
        // in [0,250) and firstX 200 gives X in [650,1000).
        if (firstX == -1) {
            // 看是否动过，如果没移动过直接赋随机值
            return (int) finalRandomX;
        } else if (secondX == -1) {
            // 假如生效了一个点，而未生效第二点的话，可以认为这个点运动过，则最近点为 firstX
            // 第一次移动过且能量圈未生效两个的话。这里只要保证上一个生效。剔除范围是其上下x范围
            if (firstX >= maxWidth / 2) {
                // 后半段
                if (firstX - exclusionRadiusX > 0) {
                    // 随机一个前半段数据，保证不会出现在[firstX - exclusionRadiusX, maxWidth]范围
                    finalRandomX = this.random.nextInt(firstX - exclusionRadiusX);
                }
            } else {
                // When the right side has no room, X is set to firstX plus the radius, which can
                // exceed maxWidth; newAndAddPoint clamps it.
                if (maxWidth - firstX - exclusionRadiusX > 0) {
                    // 如果前半段的头部减去剔除范围是依然在大于0轴线右边
                    if (maxWidth - firstX - exclusionRadiusX > 0) {
                        // 随机一个后半段的数据，保证不会出现在[0, firstX + exclusionRadiusX]范围
                        finalRandomX = this.random.nextInt(maxWidth - firstX - exclusionRadiusX) + firstX + exclusionRadiusX;
                    }
                } else {
                    // 如果前半段的头部减去剔除范围是已经在0轴线左边或者重合了
                    // 能量始终要在屏幕内，这样子的话直接取范围的最后一部分
                    finalRandomX = firstX + exclusionRadiusX;
                }
            }
        } else {
            // 两个都有值了，说明已经移动过，这里就需要多做区域判断，避免随机到两点之间或者周围
            int aX = Math.min(firstX, secondX);
            // With two recent X values the draw must stay a radius away from both. Example: radius
            // 300, aX 100, bX 900; the 800 gap holds 600 of exclusion, so a draw too close to
            // either point is redrawn in [400,600).
            int bX = Math.max(firstX, secondX);

            // Left of aX: the draw is kept if a full radius away. Otherwise it moves left of aX
            // minus the radius, else between the points, else right of bX plus the radius; if none
            // fits, the first draw is kept.
            if (finalRandomX < aX) {
                if (finalRandomX <= aX - exclusionRadiusX) {
                    // 随机点不与周边点相连刚好合适
                } else {
                    if (aX > exclusionRadiusX) {
                        if (aX - exclusionRadiusX > 0) {
                            // 如果点A坐前半段 减去 剔除范围是依然在大于0轴线
                            // 随机一个前半段数据，保证不会出现在[aX - exclusionRadiusX, maxWidth]范围
                            finalRandomX = this.random.nextInt(aX - exclusionRadiusX);
                        }
                    } else {
                        // 已经超过毗邻点，则考虑B点的情况 xxxx AXxxxxBX xxxx
                        if (bX - aX - exclusionRadiusX * 2 > 0) {
                            // 但还有一部分，这部分容纳随机值
                            finalRandomX = aX + exclusionRadiusX + this.random.nextInt(bX - aX - exclusionRadiusX * 2);
                        } else {
                            // 如果点B右边减去剔除范围后依然有空间
                            if (maxWidth - bX - exclusionRadiusX > 0) {
                                // 则取一个B点范围右边的区间，且保证不与B点毗邻
                                finalRandomX = this.random.nextInt(maxWidth - bX - exclusionRadiusX) + bX + exclusionRadiusX;
                            }
                            // 除此之外，只好湊合
                        }
                    }
                }
            } else if (finalRandomX >= aX && finalRandomX <= bX) {
                // 如果两个点间距离够，随机值容纳后直接返回
                if (bX - aX - exclusionRadiusX * 2 > 0) {
                    if (finalRandomX - aX < exclusionRadiusX) {
                        // 随机点与左边A点太近则重建
                        finalRandomX = aX + exclusionRadiusX + this.random.nextInt(bX - aX - exclusionRadiusX * 2);
                    } else if (bX - finalRandomX < exclusionRadiusX) {
                        // 随机点与右边B点太近则重建
                        finalRandomX = aX + exclusionRadiusX + this.random.nextInt(bX - aX - exclusionRadiusX * 2);
                    }
                } else {
                    // No room between the points: try right of bX plus the radius, then left of aX
                    // minus the radius. Each nextInt bound in this method is checked positive
                    // first, since Random.nextInt throws on a bound of 0 or less.
                    if (maxWidth - bX > exclusionRadiusX) {
                        // 够容纳则建
                        finalRandomX = bX + exclusionRadiusX + this.random.nextInt(maxWidth - bX - exclusionRadiusX);
                    } else {
                        if (aX > exclusionRadiusX) {
                            // 取A点前面一段
                            finalRandomX = this.random.nextInt(aX - exclusionRadiusX);
                        }
                        // 否则只好死马当活马医了
                    }
                }
            } else if (finalRandomX > bX) {
                // Right of bX: the draw is kept if a full radius away. Otherwise it moves into the
                // gap between the points if that gap holds two radii, else left of aX minus the
                // radius when there is room.
                if (finalRandomX - bX >= exclusionRadiusX) {
                    // 随机点与其他点位置间隔刚好合适,直接返回
                } else {
                    // 如果A-B间距离不足两个剔除范围，则直接取A左边的一块区域
                    if (bX - aX - exclusionRadiusX * 2 <= 0) {
                        if (aX > exclusionRadiusX) {
                            finalRandomX = this.random.nextInt(aX - exclusionRadiusX);
                        }
                    } else {
                        finalRandomX = aX + exclusionRadiusX + this.random.nextInt(bX - aX - exclusionRadiusX * 2);
                    }
                }
            }
        }
        // The cast truncates; the caller still clamps the result to maxWidth.
        return (int) finalRandomX;
    }

    /**
     * 随机Y坐标，避开左右两个手部节点附近的区域
     *
     * @return 随机Y坐标
     */
    public int getRandomY(int randomX, PointerView pointerView) {
        // Clamping to [0, maxHeight] turns the -1 start value into 0; afterwards 0 or maxHeight
        // means no usable hand.
        leftY = Math.max(0, leftY);
        rightY = Math.max(0, rightY);
        leftY = Math.min(leftY, maxHeight);
        rightY = Math.min(rightY, maxHeight);
        // 随机点在左还是右
        boolean isRight = false;
        boolean isLeft = false;
        // Side flags feed excludeTopArea: left when X is under 150 dp, right when X is past width
        // minus (140 + innerSize + space) dp.
        if (randomX < DensityUtil.dpToPx(context, 150)) {
            // 随机点在左
            isLeft = true;
        }
        if (randomX > width - DensityUtil.dpToPx(context, 140 + pointerView.getInnerSize() + pointerView.getSpace())) {
            // 随机点在右
            isRight = true;
        }
        // 最终随机数
        float finalRandomY;
        // 分区
        float partSize = maxHeight / 8.f;
        // 随机区域
        int randomPart = this.random.nextInt(8);
        // 随机区域+区域间随机
        finalRandomY = randomPart * partSize + this.random.nextFloat() * partSize;
        // 剔除区域 150dp
        int exclusionRadiusY = DensityUtil.dpToPx(context, 150);
        // 两个点都有效
        if (leftY != 0 && leftY != maxHeight && rightY != 0 && rightY != maxHeight) {
            // Both hands usable: the same band draw and two-point avoidance as getRandomX, run on
            // the two hand Y values with a 150 dp radius.
            int aY = Math.min(leftY, rightY);
            int bY = Math.max(leftY, rightY);

            if (finalRandomY < aY) {
                if (finalRandomY <= aY - exclusionRadiusY) {
                    // 随机点不与周边点相连刚好合适
                } else {
                    if (aY > exclusionRadiusY) {
                        if (aY - exclusionRadiusY > 0) {
                            // 如果点A坐前半段 减去 剔除范围是依然在大于0轴线
                            // 随机一个前半段数据，保证不會出现在[aY - exclusionRadiusY, maxHeight]范围
                            finalRandomY = this.random.nextInt(aY - exclusionRadiusY);
                        }
                    } else {
                        // 已经超过毗邻点，则考虑B点的情况 xxxx AXxxxxBX xxxx
                        if (bY - aY - exclusionRadiusY * 2 > 0) {
                            // 但还有一部分，这部分容纳随机值
                            finalRandomY = aY + exclusionRadiusY + this.random.nextInt(bY - aY - exclusionRadiusY * 2);
                        } else {
                            // 如果点B下边减去剔除范围后依然有空间
                            if (maxHeight - bY - exclusionRadiusY > 0) {
                                // 随机一个后半段数据，保证不會出现在[0, bY + exclusionRadiusY]范围
                                finalRandomY = this.random.nextInt(maxHeight - bY - exclusionRadiusY) + bY + exclusionRadiusY;
                            }
                            // 除此之外，只好湊合
                        }
                    }
                }
            } else if (finalRandomY >= aY && finalRandomY <= bY) {
                // 如果两个点间距离够，随机值容纳后直接返回
                if (bY - aY - exclusionRadiusY * 2 > 0) {
                    if (finalRandomY - aY < exclusionRadiusY) {
                        // 随机点与左边A点太近则重建
                        finalRandomY = aY + exclusionRadiusY + this.random.nextInt(bY - aY - exclusionRadiusY * 2);
                    } else if (bY - finalRandomY < exclusionRadiusY) {
                        // 随机点与右边B点太近则重建
                        finalRandomY = aY + exclusionRadiusY + this.random.nextInt(bY - aY - exclusionRadiusY * 2);
                    }
                } else {
                    if (maxHeight - bY > exclusionRadiusY) {
                        // 够容纳则建
                        finalRandomY = bY + exclusionRadiusY + this.random.nextInt(maxHeight - bY - exclusionRadiusY);
                    } else {
                        if (aY > exclusionRadiusY) {
                            // 取A点前面一段
                            finalRandomY = this.random.nextInt(aY - exclusionRadiusY);
                        }
                        // 否则只好死马当活馬医了
                    }
                }
            } else if (finalRandomY > bY) {
                if (finalRandomY - bY >= exclusionRadiusY) {
                    // 随机点与其他点位置间隔刚好合适,直接返回
                } else {
                    // 如果A-B间距离不足两个剔除范围，则直接取A左边的一块区域
                    if (bY - aY - exclusionRadiusY * 2 <= 0) {
                        if (aY > exclusionRadiusY) {
                            finalRandomY = this.random.nextInt(aY - exclusionRadiusY);
                        }
                    } else {
                        finalRandomY = aY + exclusionRadiusY + this.random.nextInt(bY - aY - exclusionRadiusY * 2);
                    }
                }
            }
            // Every return path goes through excludeTopArea, so the Y may be shifted below the top
            // text area.
            return excludeTopArea(finalRandomY, isRight, isLeft);
        }

        // 左边点未生效
        if (leftY == 0 || leftY == maxHeight || leftY < 0) {
            // Only the right-hand Y is usable. If it is in the lower half, the new Y is drawn from
            // the upper half. Otherwise it is drawn below rightY plus the radius, or set to
            // exactly rightY plus the radius when that space is empty.
            if (rightY > 0 && rightY < maxHeight) {
                if (rightY >= maxHeight / 2) {
                    // 后半段
                    finalRandomY = this.random.nextInt(maxHeight / 2);
                } else {
                    if (maxHeight - rightY - exclusionRadiusY > 0) {
                        // 如果前半段的头部减去剔除范围是依然在大于0轴线右边
                        if (maxHeight - rightY - exclusionRadiusY > 0) {
                            // 随机一个后半段的数据，保证不會出現在[0, rightY + exclusionRadiusY]范围
                            finalRandomY = this.random.nextInt(maxHeight - rightY - exclusionRadiusY) + rightY + exclusionRadiusY;
                        }
                    } else {
                        // 如果前半段的头部减去剔除范围是已經在0轴线左边或者重合了
                        // 能量始终要在屏幕内，这样子的话直接取范围的最后一部分
                        finalRandomY = rightY + exclusionRadiusY;
                    }
                }
                return excludeTopArea(finalRandomY, isRight, isLeft);
            }
            // No usable hand at all: the plain band draw is kept.
            return excludeTopArea(finalRandomY, isRight, isLeft);
        }

        // Reached only when the left hand is usable and the right is not. It mirrors the
        // right-hand case, except that in the lower half it draws from [0, leftY minus the radius)
        // and keeps the band draw when that range is empty.
        if (rightY == 0 || rightY == maxHeight || rightY < 0) {
            // 只有左边点生效
            if (leftY >= maxHeight / 2) {
                // 后半段
                if (leftY - exclusionRadiusY > 0) {
                    // 随机一个前半段数据，保证不會出現在[leftY - exclusionRadiusY, maxHeight]范围
                    finalRandomY = this.random.nextInt(leftY - exclusionRadiusY);
                }
            } else {
                if (maxHeight - leftY - exclusionRadiusY > 0) {
                    // 如果前半段的头部减去剔除范围是依然在大于0轴线右边
                    if (maxHeight - leftY - exclusionRadiusY > 0) {
                        // 随机一个后半段的数据，保证不會出現在[0, leftY + exclusionRadiusY]范围
                        finalRandomY = this.random.nextInt(maxHeight - leftY - exclusionRadiusY) + leftY + exclusionRadiusY;
                    }
                } else {
                    // 如果前半段的头部减去剔除范围是已經在0轴线左边或者重合了
                    // 能量始终要在屏幕内，这样子的话直接取范围的最后一部分
                    finalRandomY = leftY + exclusionRadiusY;
                }
            }
        }
        return excludeTopArea(finalRandomY, isRight, isLeft);
    }

    /**
     * 检查触碰信息
     *
     * @param currentPose 当前姿态节点
     */
    public void setCurrentPose(PosePoint[] currentPose) {
        // 如果节点为空立即跳出
        if (XUtil.isNotEmpty(currentPose) && currentPose.length >= 21) {
            // At least 21 points are needed because indices 19 and 20 are read; shorter or empty
            // input is ignored.
            int imageWidth = anaSize.getWidth();
            int imageHeight = anaSize.getHeight();
            // 对节点缩放
            float widthScale = width * 1.0f / imageWidth;
            // The scale times the image size gives the layout size, so a pose y of 0.25 on a 1920
            // px layout becomes 480.
            float heightScale = height * 1.0f;
            heightScale = heightScale / imageHeight;
            // 将当前两个手部节点位置换算成真实页面坐标
            rightY = (int) (currentPose[19].y * heightScale * imageHeight);
            leftY = (int) (currentPose[20].y * heightScale * imageHeight);
            checkTouchResult(currentPose, widthScale, heightScale, anaSize);
        }
    }

    /**
     * Optional; each call site in this class checks for null before notifying.
     */
    public void setOnPointChangeListener(onPointChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: a hit reports its score by kind, and onPointFinish fires after a
     * target's point animation ends and the target has been removed from the list and the layout.
     */
    public interface onPointChangeListener {

        void touchBonusPoint(int score);

        void touchDeductionPoint(int score);

        void onPointFinish(PointerView pointerView);

    }


}
