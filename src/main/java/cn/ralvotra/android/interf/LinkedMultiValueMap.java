/*
 * Multi-value map backed by a LinkedHashMap from each key to an ArrayList. Keys iterate in
 * insertion order, and values under a key keep the order they were added. add appends to a key's
 * list, while set replaces it. getValue bounds-checks the upper end, and values flattens all lists
 * in key order.
 */
package cn.ralvotra.android.interf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按插入顺序保存的一键多值表
 */
public class LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {

    private final Map<K, List<V>> mSource = new LinkedHashMap<>();

    @Override
    public void add(K key, V value) {
        // The list is created on the first add for a key, so a key never exists without having
        // been added or set.
        List<V> values = mSource.get(key);
        if (values == null) {
            values = new ArrayList<>();
            mSource.put(key, values);
        }
        values.add(value);
    }

    @Override
    public void add(K key, List<V> values) {
        for (V value : values) {
            add(key, value);
        }
    }

    @Override
    public void set(K key, V value) {
        // Removing before re-adding moves the key to the end of the iteration order, because
        // LinkedHashMap orders by first insertion. The list overload's put keeps an existing key
        // in place.
        mSource.remove(key);
        add(key, value);
    }

    @Override
    public void set(K key, List<V> values) {
        // Copying means later changes to the caller's list don't reach the map. An empty list
        // still creates the key, whereas add with an empty list creates none.
        mSource.put(key, new ArrayList<>(values));
    }

    @Override
    public void set(Map<K, List<V>> values) {
        mSource.clear();
        for (Map.Entry<K, List<V>> entry : values.entrySet()) {
            set(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean containsKey(K key) {
        return mSource.containsKey(key);
    }

    @Override
    public Set<K> keySet() {
        return mSource.keySet();
    }

    @Override
    public int size() {
        return mSource.size();
    }

    @Override
    public boolean isEmpty() {
        return mSource.isEmpty();
    }

    @Override
    public List<V> remove(K key) {
        return mSource.remove(key);
    }

    @Override
    public void clear() {
        mSource.clear();
    }

    @Override
    public List<V> values() {
        // A fresh list each call. With key a holding [1,2] and key b holding [3], it returns
        // [1,2,3].
        List<V> all = new ArrayList<>();
        for (List<V> values : mSource.values()) {
            all.addAll(values);
        }
        return all;
    }

    @Override
    public List<V> getValues(K key) {
        // Returns the stored list itself, so changes to it change the map. It returns null for an
        // unknown key.
        return mSource.get(key);
    }

    @Override
    public V getValue(K key, int index) {
        List<V> values = mSource.get(key);
        // For a key holding two values, index 2 gives null. A negative index passes this check and
        // reaches values.get, which throws.
        return values == null || index >= values.size() ? null : values.get(index);
    }
}
