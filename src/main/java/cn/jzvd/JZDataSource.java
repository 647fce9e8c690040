package cn.jzvd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a Jzvd plays: one source object (a URL string or a player source such as UrlSource/VidSts),
 * or several under keys (clarity names) in a LinkedHashMap, of which one is current.
 */
public class JZDataSource {
    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    /**
     * Starts at 0, the first entry.
     */
    public int currentUrlIndex;
    /**
     * Insertion order is kept, so an index names the same entry every time.
     */
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public Object[] objects;
    /** The source is audio only, so it cannot be switched to video. */
    public boolean isAudioFile;

    public JZDataSource(Object url, String title) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        this.title = title;
    }

    @SuppressWarnings("unchecked")
    public JZDataSource(LinkedHashMap urlsMap, String title) {
        // Entries are copied, so later changes to the given map do not reach this source. Keys are
        // taken as strings.
        this.urlsMap.putAll((Map<String, Object>) urlsMap);
        this.title = title;
    }

    /**
     * Null when currentUrlIndex is out of range, for instance when the map is empty.
     */
    public Object getCurrentUrl() {
        return getValueFromLinkedMap(currentUrlIndex);
    }

    public Object getCurrentKey() {
        return getKeyFromDataSource(currentUrlIndex);
    }

    /** Makes the entry at index current; an index out of range is ignored. */
    public void switchIndex(int index) {
        if (index >= 0 && index < urlsMap.size()) currentUrlIndex = index;
    }

    /** The index of the entry under key, or -1. */
    public int getIndexByKey(String key) {
        // Copies the keys on each call, so a lookup walks the whole map.
        return new ArrayList<>(urlsMap.keySet()).indexOf(key);
    }

    public String getKeyFromDataSource(int index) {
        List<String> keys = new ArrayList<>(urlsMap.keySet());
        return index >= 0 && index < keys.size() ? keys.get(index) : null;
    }

    public Object getValueFromLinkedMap(int index) {
        List<Object> values = new ArrayList<>(urlsMap.values());
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }
}
