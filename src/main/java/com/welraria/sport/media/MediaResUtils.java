/*
 * Turns a project media response into downloadable video, audio and config entries, and reads
 * stored entries back by category. The int types is a bitmask: 1, 2 and 4 pick the sample, warm-up
 * and stretching videos, and each also pulls in one explain video; 8 picks the per-project
 * teaching video, and 16 to 256 pick the five per-project audio groups. Every entry gets its id
 * from generateId(code, type) and its local path from the media root plus the URL's path.
 * convert2MediaRes and getMediaRes2MapFromDb therefore find each other's entries only while both
 * use the same code and type pairs. The root is the debug media dir when the debug preference
 * forces it.
 */
package com.welraria.sport.media;

import android.net.Uri;

import androidx.annotation.Keep;

import app.context.AppUtils;
import app.core2.Services;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.netbean.ProjectMediaResponse;
import com.welraria.sport.param.AudioBean;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.param.ProjectAllMedia;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.prefs.ISportDebugPref;

import dao.DaoLocator;
import storage.AppPathProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public class MediaResUtils {
    /**
     * Explain video for the warm-up bit, stored under code "explain_video" with type 2, so its id
     * is "explain_video2". It is built only when the response carries a non-empty URL; otherwise
     * the list stays empty.
     */
    private static List<IMediaRes> checkAndExplainMotionSenseVideo(String rootPath, ProjectMediaResponse projectMediaResponse) {
        ArrayList arrayList = new ArrayList(1);
        if (XUtil.isNotEmpty(projectMediaResponse.getSomatosensoryPauseVideo())) {
            arrayList.add(createVideoMediaRes(rootPath, projectMediaResponse.getSomatosensoryPauseVideo(), 2, "explain_video", "motionSenseVideo", projectMediaResponse.getSomatosensoryPauseVideoSize()));
        }
        return arrayList;
    }

    /**
     * Explain video for the sample bit, type 1 under "explain_video" (id "explain_video1"). When
     * the URL is empty it is skipped and the list stays empty.
     */
    private static List<IMediaRes> checkAndExplainPlacePhoneVideo(String rootPath, ProjectMediaResponse projectMediaResponse) {
        ArrayList arrayList = new ArrayList(1);
        if (XUtil.isNotEmpty(projectMediaResponse.getPlacePhoneVideo())) {
            arrayList.add(createVideoMediaRes(rootPath, projectMediaResponse.getPlacePhoneVideo(), 1, "explain_video", "placePhoneVideo", projectMediaResponse.getPlacePhoneVideoSize()));
        }
        return arrayList;
    }

    /**
     * Explain video for the stretching bit, type 4 under "explain_video" (id "explain_video4"). An
     * empty URL leaves the list empty.
     */
    private static List<IMediaRes> checkAndExplainScoreVideo(String rootPath, ProjectMediaResponse projectMediaResponse) {
        ArrayList arrayList = new ArrayList(1);
        if (XUtil.isNotEmpty(projectMediaResponse.getScoreDescriptionVideo())) {
            arrayList.add(createVideoMediaRes(rootPath, projectMediaResponse.getScoreDescriptionVideo(), 4, "explain_video", "scoreExplainVideo", projectMediaResponse.getScoreDescriptionVideoSize()));
        }
        return arrayList;
    }

    /**
     * Type 16 audios of one project. Every audio in the group gets the same id, projectCode +
     * "16", so several entries share one id and differ only in name, sort and URL. An empty group
     * yields the immutable empty list, which callers only pass to addAll.
     */
    private static List<IMediaRes> checkAndGetActionAudio(String rootPath, ProjectAllMedia projectAllMedia) {
        List<AudioBean> actionAudios = projectAllMedia.getProjectAudio().getActionAudios();
        if (!XUtil.isNotEmpty(actionAudios)) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(actionAudios.size());
        for (AudioBean audioBean : actionAudios) {
            arrayList.add(createAudioMediaRes(rootPath, 16, audioBean, projectAllMedia));
        }
        return arrayList;
    }

    /**
     * Type 32 group, built the same way as the type 16 audios: one entry per AudioBean, all
     * sharing the id projectCode + "32".
     */
    private static List<IMediaRes> checkAndGetDemonstrationAudios(String rootPath, ProjectAllMedia projectAllMedia) {
        List<AudioBean> demonstrationAudios = projectAllMedia.getProjectAudio().getDemonstrationAudios();
        if (!XUtil.isNotEmpty(demonstrationAudios)) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(demonstrationAudios.size());
        for (AudioBean audioBean : demonstrationAudios) {
            arrayList.add(createAudioMediaRes(rootPath, 32, audioBean, projectAllMedia));
        }
        return arrayList;
    }

    /**
     * Type 64 group with the same shape as the other audio builders: one entry per AudioBean, all
     * sharing one id.
     */
    private static List<IMediaRes> checkAndGetEssentialsAudio(String rootPath, ProjectAllMedia projectAllMedia) {
        List<AudioBean> actionEssentialsAudios = projectAllMedia.getProjectAudio().getActionEssentialsAudios();
        if (!XUtil.isNotEmpty(actionEssentialsAudios)) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(actionEssentialsAudios.size());
        for (AudioBean audioBean : actionEssentialsAudios) {
            arrayList.add(createAudioMediaRes(rootPath, 64, audioBean, projectAllMedia));
        }
        return arrayList;
    }

    /**
     * Teaching video, type 8, keyed by the project's own code, so code "p" gives id "p8". No
     * emptiness check is made, so one entry is always returned.
     */
    private static List<IMediaRes> checkAndGetProjectTeachingVideo(String rootPath, ProjectAllMedia projectAllMedia) {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(createVideoMediaRes(rootPath, projectAllMedia.getVideo(), 8, projectAllMedia.getProjectCode(), projectAllMedia.getProjectName(), projectAllMedia.getVideoSize()));
        return arrayList;
    }

    /**
     * Sample video, type 1 under "common_video". Unlike the explain videos, it is added whenever
     * the bit is set, without checking the URL.
     */
    private static List<IMediaRes> checkAndGetSampleVideo(String rootPath, ProjectMediaResponse projectMediaResponse) {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(createVideoMediaRes(rootPath, projectMediaResponse.getSampleVideo(), 1, "common_video", "sampleVideo", projectMediaResponse.getSampleVideoSize()));
        return arrayList;
    }

    /**
     * Type 128 group: one entry per AudioBean, all sharing the id projectCode + "128".
     */
    private static List<IMediaRes> checkAndGetStandardAudios(String rootPath, ProjectAllMedia projectAllMedia) {
        List<AudioBean> actionStandardAudios = projectAllMedia.getProjectAudio().getActionStandardAudios();
        if (!XUtil.isNotEmpty(actionStandardAudios)) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(actionStandardAudios.size());
        for (AudioBean audioBean : actionStandardAudios) {
            arrayList.add(createAudioMediaRes(rootPath, 128, audioBean, projectAllMedia));
        }
        return arrayList;
    }

    /**
     * Type 256 group. In convert2MediaRes it is collected before the type 128 group.
     */
    private static List<IMediaRes> checkAndGetStartActionAudios(String rootPath, ProjectAllMedia projectAllMedia) {
        List<AudioBean> startActionAudios = projectAllMedia.getProjectAudio().getStartActionAudios();
        if (!XUtil.isNotEmpty(startActionAudios)) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(startActionAudios.size());
        for (AudioBean audioBean : startActionAudios) {
            arrayList.add(createAudioMediaRes(rootPath, 256, audioBean, projectAllMedia));
        }
        return arrayList;
    }

    /**
     * Stretching video, type 4 under "common_video" (id "common_video4"). One entry is always
     * returned.
     */
    private static List<IMediaRes> checkAndStretchingVideo(String rootPath, ProjectMediaResponse projectMediaResponse) {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(createVideoMediaRes(rootPath, projectMediaResponse.getStretchingVideo(), 4, "common_video", "stretchingVideo", projectMediaResponse.getStretchingVideoSize()));
        return arrayList;
    }

    /**
     * Warm-up video, type 2 under "common_video" (id "common_video2"). One entry is always
     * returned.
     */
    private static List<IMediaRes> checkAndWarmUpVideo(String rootPath, ProjectMediaResponse projectMediaResponse) {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(createVideoMediaRes(rootPath, projectMediaResponse.getWarmUpVideo(), 2, "common_video", "warmUpVideo", projectMediaResponse.getWarmUpVideoSize()));
        return arrayList;
    }

    /**
     * A resource counts as usable only when its local file exists and the process can read it. A
     * null resource is rejected.
     */
    public static boolean checkMediaResLegit(IMediaRes iMediaRes) {
        if (iMediaRes == null) {
            return false;
        }
        File file = new File(iMediaRes.getLocalUrl());
        return file.exists() && file.canRead();
    }

    /**
     * Config resources keyed by name: each map entry becomes one ConfigMedia, and its key serves
     * as id, name and both project fields. Entries follow the HashMap's iteration order, not
     * insertion order. An empty map gives an immutable empty list.
     */
    public static List<IMediaRes> convert2MediaRes(HashMap<String, String> hashMap) {
        List<IMediaRes> emptyList;
        if (XUtil.isNotEmpty(hashMap)) {
            // Same root choice as the other convert2MediaRes: the debug media dir when the debug
            // preference forces it, otherwise the normal media dir.
            String absolutePath = Services.getService(ISportDebugPref.class).isForceUseDebugMediaPath() ? AppPathProvider.getDebugMediaDir(AppUtils.getContext()).getAbsolutePath() : AppPathProvider.getMediaDir(AppUtils.getContext()).getAbsolutePath();
            emptyList = new ArrayList<>();
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                emptyList.add(createConfigRes(absolutePath, entry.getKey(), entry.getValue()));
            }
        } else {
            emptyList = Collections.emptyList();
        }
        return emptyList;
    }

    /**
     * The id comes from the project code and the category type, not from the AudioBean, so every
     * audio in one group shares it. Local path example: root "/data/m" and a URL whose path is
     * "/audio/a.mp3" give "/data/m/audio/a.mp3"; the host and query are dropped.
     */
    private static AudioMedia createAudioMediaRes(String rootPath, int type, AudioBean audioBean, ProjectAllMedia projectAllMedia) {
        AudioMedia audioMedia = new AudioMedia();
        audioMedia.setId(generateId(projectAllMedia.getProjectCode(), type));
        audioMedia.setName(audioBean.getName());
        audioMedia.setSort(audioBean.getSort());
        audioMedia.setUrl(audioBean.getUrl());
        audioMedia.setType(type);
        audioMedia.setProjectCode(projectAllMedia.getProjectCode());
        audioMedia.setProjectName(projectAllMedia.getProjectName());
        audioMedia.setSize(audioBean.getSize());
        audioMedia.setLocal(rootPath + Uri.parse(audioBean.getUrl()).getPath());
        return audioMedia;
    }

    /**
     * Uses the same local-path rule as the media builders, so config files land under the same
     * root in the same layout as the server path.
     */
    private static ConfigMedia createConfigRes(String rootPath, String key, String url) {
        ConfigMedia configMedia = new ConfigMedia();
        configMedia.setId(key);
        configMedia.setName(key);
        configMedia.setProjectCode(key);
        configMedia.setProjectName(key);
        configMedia.setLocal(rootPath + Uri.parse(url).getPath());
        configMedia.setUrl(url);
        return configMedia;
    }

    /**
     * Groups the database rows by id into lists, because one id can cover many rows; every audio
     * in a group shares its id. Videos are added before audios, and each list keeps the order the
     * DAO returned. Empty inputs add nothing.
     */
    private static ResourceCollection createResourceCollection(List<VideoMedia> videoList, List<AudioMedia> audioList) {
        HashMap hashMap = new HashMap();
        if (XUtil.isNotEmpty(videoList)) {
            for (VideoMedia videoMedia : videoList) {
                List mediaList = (List) hashMap.get(videoMedia.getId());
                if (mediaList == null) {
                    mediaList = new ArrayList();
                    hashMap.put(videoMedia.getId(), mediaList);
                }
                mediaList.add(videoMedia);
            }
        }
        if (XUtil.isNotEmpty(audioList)) {
            for (AudioMedia audioMedia : audioList) {
                List mediaList = (List) hashMap.get(audioMedia.getId());
                if (mediaList == null) {
                    mediaList = new ArrayList();
                    hashMap.put(audioMedia.getId(), mediaList);
                }
                mediaList.add(audioMedia);
            }
        }
        return new ResourceCollection(hashMap);
    }

    /**
     * Builds one video entry. Sort stays at its default of 0 because no source value is passed. Id
     * example: code "common_video" with type 2 gives "common_video2".
     */
    private static VideoMedia createVideoMediaRes(String rootPath, String url, int type, String projectCode, String projectName, long size) {
        VideoMedia videoMedia = new VideoMedia();
        videoMedia.setId(generateId(projectCode, type));
        videoMedia.setProjectCode(projectCode);
        videoMedia.setProjectName(projectName);
        videoMedia.setSize(size);
        videoMedia.setUrl(url);
        videoMedia.setType(type);
        videoMedia.setLocal(rootPath + Uri.parse(url).getPath());
        return videoMedia;
    }

    // Each bit of types selects a media category; bits 1, 2 and 4 also select the matching explain video.
    public static ResourceCollection getMediaRes2MapFromDb(Collection<String> collection, int types) {
        // Collects the ids to look up; the set keeps repeated codes from being queried twice.
        // Example: types 3 gives common_video1, common_video2, explain_video2 and explain_video1.
        HashSet hashSet = new HashSet();
        int sampleBit = types & 1;
        if (sampleBit > 0) {
            hashSet.add(generateId("common_video", 1));
        }
        int warmUpBit = types & 2;
        if (warmUpBit > 0) {
            hashSet.add(generateId("common_video", 2));
        }
        int stretchingBit = types & 4;
        if (stretchingBit > 0) {
            hashSet.add(generateId("common_video", 4));
        }
        // The explain-video ids follow from the same three bits as the common videos, matching how
        // convert2MediaRes adds explain videos.
        if (warmUpBit > 0) {
            hashSet.add(generateId("explain_video", 2));
        }
        if (stretchingBit > 0) {
            hashSet.add(generateId("explain_video", 4));
        }
        if (sampleBit > 0) {
            hashSet.add(generateId("explain_video", 1));
        }
        // Per-project categories use each given code, and the collection is iterated only when one
        // of bits 8 to 256 is set. Example: codes [p] with types 24 add p8 and p16.
        if ((types & 8) > 0) {
            for (String projectCode : collection) {
                hashSet.add(generateId(projectCode, 8));
            }
        }
        if ((types & 16) > 0) {
            for (String projectCode : collection) {
                hashSet.add(generateId(projectCode, 16));
            }
        }
        if ((types & 32) > 0) {
            for (String projectCode : collection) {
                hashSet.add(generateId(projectCode, 32));
            }
        }
        if ((types & 64) > 0) {
            for (String projectCode : collection) {
                hashSet.add(generateId(projectCode, 64));
            }
        }
        if ((types & 128) > 0) {
            for (String projectCode : collection) {
                hashSet.add(generateId(projectCode, 128));
            }
        }
        if ((types & 256) > 0) {
            for (String projectCode : collection) {
                hashSet.add(generateId(projectCode, 256));
            }
        }
        // The same id set goes to both the video and the audio query, and createResourceCollection
        // merges their results by id.
        return createResourceCollection(DaoLocator.getDao(IMediaDao.class).getVideo(hashSet), DaoLocator.getDao(IMediaDao.class).getAudio(hashSet));
    }

    /**
     * Sums the expected sizes recorded on the entries, not the size of any file on disk. An empty
     * list gives 0.
     */
    public static long getTotalSize(List<IMediaRes> list) {
        long totalSize = 0;
        if (XUtil.isNotEmpty(list)) {
            for (IMediaRes mediaRes : list) {
                totalSize += mediaRes.getMediaResSize();
            }
        }
        return totalSize;
    }

    public static List<IMediaRes> convert2MediaRes(ProjectMediaResponse projectMediaResponse, int types) {
        String rootPath;
        if (Services.getService(ISportDebugPref.class).isForceUseDebugMediaPath()) {
            rootPath = AppPathProvider.getDebugMediaDir(AppUtils.getContext()).getAbsolutePath();
        } else {
            rootPath = AppPathProvider.getMediaDir(AppUtils.getContext()).getAbsolutePath();
        }
        // Result order: for each project, the audio groups 16, 32, 64, 256 and 128, then the
        // teaching video; after all projects, the common videos 1, 2 and 4, then the explain
        // videos for the same bits.
        ArrayList arrayList = new ArrayList();
        List<ProjectAllMedia> exerciseProjectAudioVoList = projectMediaResponse.getExerciseProjectAudioVoList();
        // Without project entries, only the common and explain videos can be produced.
        if (XUtil.isNotEmpty(exerciseProjectAudioVoList)) {
            for (ProjectAllMedia projectAllMedia : exerciseProjectAudioVoList) {
                if ((types & 16) > 0) {
                    arrayList.addAll(checkAndGetActionAudio(rootPath, projectAllMedia));
                }
                if ((types & 32) > 0) {
                    arrayList.addAll(checkAndGetDemonstrationAudios(rootPath, projectAllMedia));
                }
                if ((types & 64) > 0) {
                    arrayList.addAll(checkAndGetEssentialsAudio(rootPath, projectAllMedia));
                }
                if ((types & 256) > 0) {
                    arrayList.addAll(checkAndGetStartActionAudios(rootPath, projectAllMedia));
                }
                if ((types & 128) > 0) {
                    arrayList.addAll(checkAndGetStandardAudios(rootPath, projectAllMedia));
                }
                if ((types & 8) > 0) {
                    arrayList.addAll(checkAndGetProjectTeachingVideo(rootPath, projectAllMedia));
                }
            }
        }
        int sampleBit = types & 1;
        if (sampleBit > 0) {
            arrayList.addAll(checkAndGetSampleVideo(rootPath, projectMediaResponse));
        }
        int warmUpBit = types & 2;
        if (warmUpBit > 0) {
            arrayList.addAll(checkAndWarmUpVideo(rootPath, projectMediaResponse));
        }
        int stretchingBit = types & 4;
        if (stretchingBit > 0) {
            arrayList.addAll(checkAndStretchingVideo(rootPath, projectMediaResponse));
        }
        // Each common-video bit also pulls in its explain video: 1 adds the place-phone video, 2
        // the motion-sense video and 4 the score video. These are added only when their URL is
        // non-empty.
        if (sampleBit > 0) {
            arrayList.addAll(checkAndExplainPlacePhoneVideo(rootPath, projectMediaResponse));
        }
        if (warmUpBit > 0) {
            arrayList.addAll(checkAndExplainMotionSenseVideo(rootPath, projectMediaResponse));
        }
        if (stretchingBit > 0) {
            arrayList.addAll(checkAndExplainScoreVideo(rootPath, projectMediaResponse));
        }
        return arrayList;
    }

    /**
     * Plain concatenation with no separator: code "p" and type 16 give "p16". Both the builders
     * and the database lookup rely on this exact form.
     */
    public static String generateId(String projectCode, int type) {
        return projectCode + type;
    }

    /**
     * Path of the partial file next to the final local file, e.g. "/data/m/v.mp4" gives
     * "/data/m/v.mp4.tmp". Null input gives null.
     */
    public static File getCacheFile(IMediaRes iMediaRes) {
        if (iMediaRes != null) {
            return new File(iMediaRes.getLocalUrl() + ".tmp");
        }
        return null;
    }
}
