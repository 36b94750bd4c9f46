package com.jalvorio.fn;

import com.jalvorio.fn.data.From;
import com.jalvorio.fn.thread.Deferred;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Small helpers for collections and for work on other threads. */
public final class Fn {
    private Fn() {}

    /** Runs the callable on the executor. Its value, or its exception, completes the result. */
    public static <T> Deferred<T> async(Executor executor, final Callable<T> callable) {
        Deferred<Void> start = defer();
        Deferred<T> result = start.then(executor, ignored -> callable.call());
        start.result(null);
        return result;
    }

    public static <T> Deferred<T> defer() {
        return new Deferred<>();
    }

    /** Maps each item's key to the item. A later item with the same key replaces an earlier one. */
    public static <K, T> Map<K, T> index(Iterable<T> items, From<? super T, K> key) {
        Map<K, T> index = new HashMap<>();
        for (T item : items) {
            index.put(key.from(item), item);
        }
        return index;
    }

    /** True for null, the empty string and a string of whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static <T> Items<T> of(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return new Items<>(list);
    }

    /** Items in order, ready to be converted, filtered and collected. */
    public static final class Items<T> {
        private final List<T> items;

        private Items(List<T> items) {
            this.items = items;
        }

        public <R> Items<R> convert(From<? super T, R> convert) {
            List<R> converted = new ArrayList<>(items.size());
            for (T item : items) {
                converted.add(convert.from(item));
            }
            return new Items<>(converted);
        }

        /** Keeps the items the test is false for. */
        public Items<T> not(From<? super T, Boolean> test) {
            List<T> kept = new ArrayList<>();
            for (T item : items) {
                if (!test.from(item)) {
                    kept.add(item);
                }
            }
            return new Items<>(kept);
        }

        public List<T> toList() {
            return new ArrayList<>(items);
        }

        public Set<T> toSet() {
            return new LinkedHashSet<>(items);
        }
    }
}
