package com.zalnolia.tissuetalk.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of parent rows (groups) in which a tap on a parent shows its child rows just below it,
 * and a second tap hides them again. Subclasses create and bind both kinds of row and hear the
 * taps on them.
 *
 * @param <C>   a child item
 * @param <P>   a parent item, which lists its children
 * @param <PVH> the holder of a parent row
 * @param <CVH> the holder of a child row
 */
public abstract class ExpandableRecyclerViewAdapter<C, P extends ExpandableRecyclerViewAdapter.ExpandableGroup<C>,
        PVH extends ExpandableRecyclerViewAdapter.ExpandableViewHolder,
        CVH extends ExpandableRecyclerViewAdapter.ExpandedViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<P> parents;
    /**
     * Indexes into parents of the groups whose children are showing.
     */
    private final Set<Integer> expandedParents = new HashSet<>();
    private RecyclerView recyclerView;

    /**
     * Children always open below their parent, which is what VERTICAL names: a list without a
     * layout manager gets a vertical one.
     */
    public ExpandableRecyclerViewAdapter(List<P> parents, ExpandingDirection direction) {
        this.parents = parents;
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup child, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, P expandableType, int position);

    public abstract void onBindChildViewHolder(CVH childViewHolder, C expandedType, P expandableType, int position);

    /**
     * Called after a tap on a parent row has shown or hidden its children.
     */
    public abstract void onExpandableClick(PVH expandableViewHolder, P expandableType);

    /**
     * Called on a tap on a child row, with the row of its parent.
     */
    public abstract void onExpandedClick(PVH expandableViewHolder, CVH expandedViewHolder, C expandedType, P expandableType);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < parents.size(); i++) {
            count += 1 + childCount(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_PARENT ? onCreateParentViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        P parent = parents.get(place[0]);
        if (place[1] < 0) {
            PVH parentHolder = (PVH) holder;
            // Set before the subclass binds, so a subclass may take the tap away from a row.
            parentHolder.itemView.setOnClickListener(v -> toggle(parentHolder));
            onBindParentViewHolder(parentHolder, parent, position);
        } else {
            CVH childHolder = (CVH) holder;
            childHolder.itemView.setOnClickListener(v -> clickChild(childHolder));
            onBindChildViewHolder(childHolder, parent.getExpandingItems().get(place[1]), parent, position);
        }
    }

    private void toggle(PVH parentHolder) {
        int position = parentHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int index = locate(position)[0];
        int children = childCount(index);
        if (expandedParents.remove(index)) {
            notifyItemRangeRemoved(position + 1, children);
        } else {
            expandedParents.add(index);
            notifyItemRangeInserted(position + 1, childCount(index));
        }
        onExpandableClick(parentHolder, parents.get(index));
    }

    @SuppressWarnings("unchecked")
    private void clickChild(CVH childHolder) {
        int position = childHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] place = locate(position);
        P parent = parents.get(place[0]);
        int parentPosition = position - place[1] - 1;
        PVH parentHolder = (PVH) recyclerView.findViewHolderForAdapterPosition(parentPosition);
        // The parent row may be scrolled out of sight: a row is made and bound for it then.
        if (parentHolder == null) {
            parentHolder = onCreateParentViewHolder(recyclerView, TYPE_PARENT);
            onBindParentViewHolder(parentHolder, parent, parentPosition);
        }
        onExpandedClick(parentHolder, childHolder, parent.getExpandingItems().get(place[1]), parent);
    }

    /**
     * The number of child rows showing under parents[index].
     */
    private int childCount(int index) {
        return expandedParents.contains(index) ? parents.get(index).getExpandingItems().size() : 0;
    }

    /**
     * For an adapter position, the index of its parent and the index of the child within that
     * parent (-1 for the parent row itself).
     */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < parents.size(); i++) {
            int next = start + 1 + childCount(i);
            if (position < next) {
                return new int[]{i, position - start - 1};
            }
            start = next;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /**
     * A parent item: getExpandingItems lists the children shown when its row is expanded.
     */
    public abstract static class ExpandableGroup<T> {
        public abstract List<T> getExpandingItems();
    }

    public enum ExpandingDirection {
        VERTICAL
    }

    public static class ExpandableViewHolder extends RecyclerView.ViewHolder {
        public ExpandableViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ExpandedViewHolder extends RecyclerView.ViewHolder {
        public ExpandedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
