/*
 * Declares a map in which each key holds a list of values: add and set take one value or a whole
 * list, and lookups return a key's full list or one entry by index.
 */
package cn.ralvotra.android.interf;

import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 * 一个Map，一个Key对应多个Value
 * @param <K>
 * @param <V>
 */
public interface MultiValueMap<K, V> {
    void add(K key, V value);

    void add(K key, List<V> value);

    void set(K key, V value);

    void set(K key, List<V> value);

    void set(Map<K, List<V>> values);

    boolean containsKey(K key);

    Set<K> keySet();

    int size();

    boolean isEmpty();

    List<V> remove(K key);

    void clear();

    List<V> values();

    List<V> getValues(K key);

    V getValue(K key, int index);
}
