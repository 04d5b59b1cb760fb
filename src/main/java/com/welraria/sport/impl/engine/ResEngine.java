/*
 * Holds the media resources and the JSON config texts for the current session. init stores the
 * ResourceCollection and rebuilds the config map by reading each ConfigMedia's local file, and the
 * getters then hand resources over from that collection. Every getter returns null while no
 * collection has been set.
 */
package com.welraria.sport.impl.engine;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.media.ConfigMedia;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.param.ResourceCollection;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class ResEngine implements IResEngine {
    private ResourceCollection collection;
    private final Map<String, String> configs = new HashMap<>();

    /**
     * Returns text only when media is non-null, its local file exists and the file name ends in
     * json; a read error is printed and gives null. The overload without a charset reads with the
     * platform default encoding.
     */
    private String readConfig(IMediaRes media) {
        if (media != null) {
            File temp = new File(media.getLocalUrl());
            if (temp.exists() && temp.getName().endsWith("json")) {
                try {
                    return FileUtils.readFileToString(temp);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void init(ResourceCollection collection, List<ConfigMedia> configs) {
        this.collection = collection;
        this.configs.clear();
        if (XUtil.isNotEmpty(configs)) {
            for (ConfigMedia media : configs) {
                String value = readConfig(media);
                this.configs.put(media.getId(), value);
            }
        }
    }

    @Override
    public void init(ResourceCollection collection) {
        this.collection = collection;
        this.configs.clear();
    }

    @Override
    public String getConfig(String id) {
        return configs.get(id);
    }

    @Override
    public IMediaRes getExplainVideo() {
        // This getter and the ones below return null instead of throwing while the collection is
        // null.
        return collection != null ? collection.getExplainPlacePhoneVideo() : null;
    }

    @Override
    public List<IMediaRes> getExplainVideos() {
        return collection != null ? collection.getExplainVideos() : null;
    }

    @Override
    public List<IMediaRes> getProjectActionAudios(String code) {
        return collection != null ? collection.getProjectActionAudios(code) : null;
    }

    @Override
    public List<IMediaRes> getProjectDemonstrationAudios(String code) {
        return collection != null ? collection.getProjectDemonstrationAudios(code) : null;
    }

    @Override
    public List<IMediaRes> getProjectEssentialsAudios(String code) {
        return collection != null ? collection.getProjectEssentialsAudios(code) : null;
    }

    @Override
    public List<IMediaRes> getProjectStandardAudios(String code) {
        return collection != null ? collection.getProjectStandardAudios(code) : null;
    }

    @Override
    public List<IMediaRes> getProjectStartActionAudios(String code) {
        return collection != null ? collection.getProjectStartActionAudios(code) : null;
    }

    @Override
    public IMediaRes getSampleVideo() {
        return collection != null ? collection.getSampleVideo() : null;
    }

    @Override
    public IMediaRes getStretchVideo() {
        return collection != null ? collection.getStretchVideo() : null;
    }

    @Override
    public IMediaRes getTeachingVideo(String code) {
        return collection != null ? collection.getTeachingVideo(code) : null;
    }

    @Override
    public IMediaRes getWarmUpVideo() {
        return collection != null ? collection.getWarmUpVideo() : null;
    }
}
