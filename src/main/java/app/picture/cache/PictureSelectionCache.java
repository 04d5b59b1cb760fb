/*
 * Holds the picture picker's media state in process-wide static lists: the selected items, the
 * items to preview, the media available to choose from, and the folders, plus the folder currently
 * open. Setters replace a list's contents by clearing it and then copying the given items in, so
 * the list objects themselves never change. Getters hand out those same live lists, which callers
 * can also change directly. Only the methods touching selectedMedia are synchronized, on the
 * class.
 */
package app.picture.cache;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存缓存媒体数据的缓存类
 * 
 */
public final class PictureSelectionCache {

    /**
     * 缓存选中的媒体数据
     */
    public static final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * 缓存预览的媒体数据
     */
    public static final ArrayList<LocalMedia> previewMedia = new ArrayList<>();

    /**
     * 缓存可供选择的媒体数据
     */
    public static final ArrayList<LocalMedia> cachedMedia = new ArrayList<>();

    /**
     * 缓存可选择的文件夹数据
     */
    public static final ArrayList<LocalMediaFolder> folders = new ArrayList<>();

    /**
     * 当前选中的文件夹
     */
    public static LocalMediaFolder currentFolder;

    /**
     * 设置可选择的文件夹数据
     */
    public static void setFolders(List<LocalMediaFolder> folders) {
        // A null list is ignored, leaving the cached folders as they were rather than emptying
        // them.
        if (null != folders) {
            PictureSelectionCache.clearFolders();
            PictureSelectionCache.folders.addAll(folders);
        }
    }

    /**
     * 设置可供选择的媒体数据
     */
    public static void setCachedMedia(ArrayList<LocalMedia> cachedMedia) {
        // Same rule as setFolders: null keeps the current media, while an empty list clears it.
        if (null != cachedMedia) {
            PictureSelectionCache.clearCachedMedia();
            PictureSelectionCache.cachedMedia.addAll(cachedMedia);
        }
    }

    /**
     * 设置已经选中的媒体数据
     */
    public synchronized static void addSelectedMedia(LocalMedia localMedia) {
        // Duplicates and null are added as given; nothing here checks whether the item is already
        // selected.
        PictureSelectionCache.selectedMedia.add(localMedia);
    }

    /**
     * 设置需要预览的媒体数据
     */
    public static void setPreviewMedia(ArrayList<LocalMedia> previewMedia) {
        // There is no null check here: the list is cleared first, so a null argument leaves it
        // empty before addAll throws NullPointerException.
        PictureSelectionCache.clearPreviewMedia();
        PictureSelectionCache.previewMedia.addAll(previewMedia);
    }

    /**
     * 清除选择文件夹列表
     */
    public static void clearFolders() {
        if (PictureSelectionCache.folders.size() > 0) {
            PictureSelectionCache.folders.clear();
        }
    }

    /**
     * 清除选择媒体数据列表
     */
    public static void clearCachedMedia() {
        if (PictureSelectionCache.cachedMedia.size() > 0) {
            PictureSelectionCache.cachedMedia.clear();
        }
    }

    /**
     * 清除需要预览的媒体数据列表
     */
    public static void clearPreviewMedia() {
        if (PictureSelectionCache.previewMedia.size() > 0) {
            PictureSelectionCache.previewMedia.clear();
        }
    }

    /**
     * 清除已经选择的媒体数据
     */
    public synchronized static void clearSelectedMedia() {
        if (PictureSelectionCache.selectedMedia.size() > 0) {
            PictureSelectionCache.selectedMedia.clear();
        }
    }

    /**
     * 获取可选择的文件夹列表
     */
    public static ArrayList<LocalMediaFolder> getFolders() {
        // Returns the live cached list, not a copy, so changes made by the caller show up for
        // every other reader.
        return PictureSelectionCache.folders;
    }

    /**
     * 获取当前选中的文件夹
     */
    public static LocalMediaFolder getCurrentFolder() {
        return PictureSelectionCache.currentFolder;
    }

    /**
     * 获取可供选择的媒体数据列表
     */
    public static ArrayList<LocalMedia> getCachedMedia() {
        return PictureSelectionCache.cachedMedia;
    }

    /**
     * 获取被选择的媒体数据列表的个数
     */
    public static int getSelectedCount() {
        return PictureSelectionCache.selectedMedia.size();
    }

    /**
     * 获取需要预览的媒体数据列表
     */
    public static ArrayList<LocalMedia> getPreviewMedia() {
        return PictureSelectionCache.previewMedia;
    }

    /**
     * 获取被选择的媒体数据列表
     */
    public synchronized static ArrayList<LocalMedia> getSelectedMedia() {
        return PictureSelectionCache.selectedMedia;
    }

    /**
     * 获取第一个被选择的媒体文件，没有时返回空字符串
     */
    public static String getFirstPath() {
        // An empty selection gives "" rather than null. Otherwise this returns getPath() of the first
        // selected item.
        return (PictureSelectionCache.selectedMedia.size() > 0) ? PictureSelectionCache.selectedMedia.get(0).getPath() : "";
    }

    /**
     * 设置当前选中的文件夹
     */
    public static void setCurrentFolder(LocalMediaFolder folder) {
        // Null is accepted and simply clears the current folder.
        PictureSelectionCache.currentFolder = folder;
    }

}
