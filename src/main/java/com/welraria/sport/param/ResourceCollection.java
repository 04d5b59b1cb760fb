/*
 * Serves a project's media resources from a map keyed by ids that MediaResUtils.generateId builds
 * from a group key plus a number. The single-video getters return the first entry of the matching
 * list. The audio getters return the stored list itself. getExplainVideos merges three
 * explain-video lists into a new list. Every lookup first checks the map with XUtil.isNotEmpty and
 * returns null, or an empty list for getExplainVideos, when that check fails.
 */
package com.welraria.sport.param;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.media.MediaResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourceCollection {

    /**
     * Held as passed to the constructor, not copied, so later changes made to the caller's map
     * show up in every getter.
     */
    private final Map<String, List<IMediaRes>> projectMediaRes;

    public ResourceCollection(Map<String, List<IMediaRes>> projectMediaRes) {
        this.projectMediaRes = projectMediaRes;
    }

    /**
     * 获取体感动作讲解视频
     */
    public IMediaRes getExplainMotionSenseVideo() {
        // When the map fails this check, no id is generated and the method falls through to return
        // null.
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String explainMotionSenseVideoId = MediaResUtils.generateId("explain_video", 2);
            List<IMediaRes> mediaRes = projectMediaRes.get(explainMotionSenseVideoId);
            if (XUtil.isCollectionNotEmpty(mediaRes)) {
                // Only the first resource is returned; any further entries under the same id are
                // ignored by this getter.
                return mediaRes.get(0);
            }
        }
        return null;
    }

    /**
     * 获取放置手机讲解视频
     */
    public IMediaRes getExplainPlacePhoneVideo() {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String explainPlacePhoneVideoId = MediaResUtils.generateId("explain_video", 1);
            List<IMediaRes> mediaRes = projectMediaRes.get(explainPlacePhoneVideoId);
            if (XUtil.isCollectionNotEmpty(mediaRes)) {
                return mediaRes.get(0);
            }
        }
        return null;
    }

    /**
     * 获取打分讲解视频
     */
    public IMediaRes getExplainScoreVideo() {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String explainScoreVideoId = MediaResUtils.generateId("explain_video", 4);
            List<IMediaRes> mediaRes = projectMediaRes.get(explainScoreVideoId);
            if (XUtil.isCollectionNotEmpty(mediaRes)) {
                return mediaRes.get(0);
            }
        }
        return null;
    }

    /**
     * Unlike the other getters, this one never returns null: the result is a fresh list, left
     * empty when the map check fails or no id matches.
     */
    public List<IMediaRes> getExplainVideos() {
        List<IMediaRes> resList = new ArrayList<>();
        if (XUtil.isNotEmpty(projectMediaRes)) {
            // The order here fixes the output order: lists under number 4 come first, then 2, then
            // 1, whatever order the map itself keeps.
            String[] ids = {
                    MediaResUtils.generateId("explain_video", 4),
                    MediaResUtils.generateId("explain_video", 2),
                    MediaResUtils.generateId("explain_video", 1),
            };
            for (String id : ids) {
                List<IMediaRes> mediaRes = projectMediaRes.get(id);
                if (XUtil.isCollectionNotEmpty(mediaRes)) {
                    // Every entry of each matching list is added, not just the first, so one id
                    // with two videos contributes both.
                    resList.addAll(mediaRes);
                }
            }
        }
        return resList;
    }

    /**
     * 获取项目的动作语音
     *
     * @param projectKey 项目key
     */
    public List<IMediaRes> getProjectActionAudios(String projectKey) {
        // The project key, not a fixed group name, forms the id, so each project has its own audio
        // lists under numbers 16, 32, 64, 128 and 256.
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String id = MediaResUtils.generateId(projectKey, 16);
            // Map.get returns the stored list itself, or null when no entry exists, so callers
            // must handle null and must not modify the result unless they mean to change the map.
            return projectMediaRes.get(id);
        }
        return null;
    }

    /**
     * 获取项目的演示视频语音
     *
     * @param projectKey 项目key
     */
    public List<IMediaRes> getProjectDemonstrationAudios(String projectKey) {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String id = MediaResUtils.generateId(projectKey, 32);
            return projectMediaRes.get(id);
        }
        return null;
    }

    /**
     * 获取项目的要点语音
     *
     * @param projectKey 项目key
     */
    public List<IMediaRes> getProjectEssentialsAudios(String projectKey) {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String id = MediaResUtils.generateId(projectKey, 64);
            return projectMediaRes.get(id);
        }
        return null;
    }

    /**
     * 获取项目的标准语音
     *
     * @param projectKey 项目key
     */
    public List<IMediaRes> getProjectStandardAudios(String projectKey) {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String id = MediaResUtils.generateId(projectKey, 128);
            return projectMediaRes.get(id);
        }
        return null;
    }

    /**
     * 获取项目的开始动作语音
     *
     * @param projectKey 项目key
     */
    public List<IMediaRes> getProjectStartActionAudios(String projectKey) {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String id = MediaResUtils.generateId(projectKey, 256);
            return projectMediaRes.get(id);
        }
        return null;
    }

    /**
     * 获取动作样例视频
     */
    public IMediaRes getSampleVideo() {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            // The sample, stretch and warm-up videos share the fixed key "common_video" and differ
            // only by number: 1, 4 and 2.
            String sampleVideoId = MediaResUtils.generateId("common_video", 1);
            List<IMediaRes> mediaRes = projectMediaRes.get(sampleVideoId);
            if (XUtil.isCollectionNotEmpty(mediaRes)) {
                return mediaRes.get(0);
            }
        }
        return null;
    }

    /**
     * 获取放松动作讲解视频
     */
    public IMediaRes getStretchVideo() {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String stretchVideoId = MediaResUtils.generateId("common_video", 4);
            List<IMediaRes> mediaRes = projectMediaRes.get(stretchVideoId);
            if (XUtil.isCollectionNotEmpty(mediaRes)) {
                return mediaRes.get(0);
            }
        }
        return null;
    }

    /**
     * 获取老师讲解的视频
     *
     * @param projectKey 项目key
     */
    public IMediaRes getTeachingVideo(String projectKey) {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            // Uses the project key with number 8, so the teaching video differs per project while
            // the other videos use fixed keys.
            String teachingVideoId = MediaResUtils.generateId(projectKey, 8);
            List<IMediaRes> mediaRes = projectMediaRes.get(teachingVideoId);
            if (XUtil.isCollectionNotEmpty(mediaRes)) {
                return mediaRes.get(0);
            }
        }
        return null;
    }



    /**
     * 获取预热视频
     */
    public IMediaRes getWarmUpVideo() {
        if (XUtil.isNotEmpty(projectMediaRes)) {
            String warmupVideoId = MediaResUtils.generateId("common_video", 2);
            List<IMediaRes> mediaRes = projectMediaRes.get(warmupVideoId);
            if (XUtil.isCollectionNotEmpty(mediaRes)) {
                return mediaRes.get(0);
            }
        }
        return null;
    }
}
