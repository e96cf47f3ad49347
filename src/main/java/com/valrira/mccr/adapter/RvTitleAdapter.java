/*
 * A RecyclerView adapter in which every row is a plain padded TextView showing one title;
 * subclasses only say how to read the title from an item. setData swaps the whole list and redraws
 * every row, and a null list counts as empty.
 */
package com.valrira.mccr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.mccr.utils.DensityUtils;

import java.util.List;

public abstract class RvTitleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<T> data;

    public RvTitleAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Called on each bind; a null title leaves the row's text empty, since TextView treats null as
     * "".
     */
    protected abstract String getTitle(T item);

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code, not inflated, with 12dp of padding on every side converted to
        // pixels for the screen density.
        TextView row = new TextView(context);
        int padding = DensityUtils.dip2px(context, 12);
        row.setPadding(padding, padding, padding, padding);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the holder
        // adds nothing beyond itemView.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getTitle(data.get(position)));
    }
}
