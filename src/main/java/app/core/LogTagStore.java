/*
 * Contract for reading and saving the enabled log tag set, registered as a cache store.
 */
package app.core;

import app.core2.CacheStore;

import java.util.Set;

/**
 * 日志标记存储
 *
 */
public interface LogTagStore extends CacheStore {
//    log标记存储
    Set<String> getLogTags();
    void saveLogTags(Set<String> tags);
}
