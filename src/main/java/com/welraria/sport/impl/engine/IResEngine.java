/*
 * Resource lookup contract: init takes a ResourceCollection, with an optional list of local
 * ConfigMedia. The engine then returns config strings by key, along with video and audio
 * resources; project audios are looked up by action code.
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.media.ConfigMedia;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.param.ResourceCollection;

import java.util.List;

public interface IResEngine {


    void init(ResourceCollection resourceCollection, List<ConfigMedia> local);
 void init(ResourceCollection resourceCollection);
    String getConfig(String key);

    /**
     * getExplainVideos returns a list, while getExplainVideo returns a single resource.
     */
    List<IMediaRes> getExplainVideos();

    List<IMediaRes> getProjectActionAudios(String actionCode);

    List<IMediaRes> getProjectDemonstrationAudios(String actionCode);

    List<IMediaRes> getProjectEssentialsAudios(String actionCode);

    List<IMediaRes> getProjectStandardAudios(String actionCode);

    List<IMediaRes> getProjectStartActionAudios(String actionCode);

    IMediaRes       getSampleVideo();

    IMediaRes       getStretchVideo();

    IMediaRes       getTeachingVideo(String projectCode);

    IMediaRes       getWarmUpVideo();

    IMediaRes        getExplainVideo();
}
