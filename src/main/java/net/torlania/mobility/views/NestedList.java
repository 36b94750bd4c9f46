package net.torlania.mobility.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;
import java.util.Stack;

/**
 * A list that walks down a tree one level at a time. It shows the items of the current level, goes
 * down into an item's children with down, and back up one level with onBackPressed. What an item
 * looks like, what its children are and what a click does are left to the Adapter.
 */
public class NestedList<T> extends ListView {

    private Adapter<T> adapter;
    /**
     * The items entered with down, deepest last. Its size is the depth.
     */
    private final Stack<T> path = new Stack<>();
    /**
     * The items shown at each level, the top level first.
     */
    private final Stack<List<T>> levels = new Stack<>();

    public NestedList(Context context) {
        super(context);
    }

    public NestedList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows items as the top level. Any levels entered before are dropped.
     */
    public void init(List<T> items, final Adapter<T> adapter) {
        this.adapter = adapter;
        path.clear();
        levels.clear();
        levels.push(items);
        setOnItemClickListener((parent, view, position, id) -> adapter.onItemClick(this, (T) parent.getItemAtPosition(position)));
        showLevel();
    }

    /**
     * Number of levels below the top level; 0 at the top.
     */
    public int getDepth() {
        return path.size();
    }

    /**
     * Shows the children of item as a new level and tells the adapter it was entered.
     */
    public void down(T item) {
        path.push(item);
        levels.push(adapter.getChildren(item));
        showLevel();
        adapter.onItemEnter(item);
    }

    /**
     * Goes up one level and tells the adapter which item is entered now, null for the top level.
     * Returns false, changing nothing, at the top level.
     */
    public boolean onBackPressed() {
        if (path.isEmpty()) {
            return false;
        }
        path.pop();
        levels.pop();
        showLevel();
        adapter.onItemEnter(path.isEmpty() ? null : path.peek());
        return true;
    }

    private void showLevel() {
        setAdapter(new ArrayAdapter<T>(getContext(), 0, levels.peek()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(adapter.getItemLayout(), parent, false);
                }
                adapter.populateView(convertView, getItem(position));
                return convertView;
            }
        });
    }

    /**
     * Describes the tree shown by a NestedList and its items.
     */
    public abstract static class Adapter<T> {

        /**
         * An item was tapped. Call nestedList.down(item) to enter it.
         */
        public abstract void onItemClick(NestedList<T> nestedList, T item);

        /**
         * A level was entered, going down or back up; item is null for the top level.
         */
        public abstract void onItemEnter(T item);

        public abstract List<T> getChildren(T item);

        /**
         * Layout resource inflated for each row.
         */
        public abstract int getItemLayout();

        /**
         * Fills a row, which may be a recycled one, for item.
         */
        public abstract void populateView(View itemView, T item);
    }
}
