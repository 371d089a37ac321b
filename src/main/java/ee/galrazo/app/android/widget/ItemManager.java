/*
 * Keeps a RecyclerView adapter's item list and calls the matching notify method after every change
 * made through set, append or remove. update only rebinds a row, and get exposes the list itself.
 */
package ee.galrazo.app.android.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an adapter's items and tells the adapter about every change made through it.
 */
public class ItemManager<T> {

    private final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    private final List<T> items = new ArrayList<>();

    public ItemManager(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the live list, not a copy. Changes made through it are not reported to the adapter.
     */
    public @NonNull List<T> get() {
        return items;
    }

    public T get(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    /**
     * Copies the items, so later changes to the given list do not reach this one.
     */
    public void set(@NonNull List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // The whole list may differ, so every row is rebound instead of reporting single changes.
        adapter.notifyDataSetChanged();
    }

    public void append(T item) {
        items.add(item);
        // The new item's index: with 3 items, the added one is at 3 and that is the position
        // reported.
        adapter.notifyItemInserted(items.size() - 1);
    }

    public void remove(int position) {
        items.remove(position);
        // Reported after removal, so the adapter already sees the smaller size; rows below move up
        // by one.
        adapter.notifyItemRemoved(position);
    }

    /**
     * Rebinds the row at the position; the item itself is unchanged.
     */
    public void update(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * -1 when the item is not held. A null item matches a null entry.
     */
    public int getPosition(@Nullable T item) {
        // Uses equals and returns the first match, so with duplicates the earliest position wins.
        return items.indexOf(item);
    }
}
