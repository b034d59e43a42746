/*
 * Maps a caller-owned data list onto RecyclerView positions, optionally framed by one header row
 * and one footer row, and replaced by a single empty row while the list is empty. Adapter position
 * p maps to data position p minus getHeaderLayoutCount. Binding, click dispatch, span lookup and
 * expand/collapse all repeat this conversion, so header changes must be notified before positions
 * are used. onCreateViewHolder returns the shared header, footer or empty container, or inflates a
 * row layout (the single layout or one from a MultiTypeDelegate), and onBindViewHolder calls
 * convert only for data rows. Expand and collapse splice an expandable item's visible descendants
 * in right after it and notify the matching ranges.
 */
package com.pririren.component.main.baseadapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pririren.component.main.baseadapter.entity.AbstractExpandableItem;
import com.pririren.component.main.baseadapter.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: subclasses bind one row in {@link #convert}. Adds an
 * optional header and footer (each a LinearLayout holding the added views), an empty view shown
 * while the list is empty, item / child / long click listeners, a first-appearance animation and
 * expanding of {@link AbstractExpandableItem}s. The list is the caller's own: changes to it show
 * after notifyDataSetChanged.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Animation kinds for openLoadAnimation. addAnimation treats any value other than SCALEIN and
     * the three SLIDEIN kinds as a fade.
     */
    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    public static final int SLIDEIN_BOTTOM = 0x00000003;
    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;

    /**
     * View types of the fixed rows. getItemViewType returns them before asking getDefItemViewType,
     * and onBindViewHolder skips them, so a data view type equal to one of these would never be
     * bound.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final long ANIMATION_DURATION = 300;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Set in onCreateViewHolder, so both stay null until the first holder is created.
     * createBaseViewHolder(ViewGroup, int) relies on that order.
     */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Layout of every data row while no MultiTypeDelegate is set. It stays 0 when the constructor
     * got 0.
     */
    protected int mLayoutResId;
    protected List<T> mData;

    /**
     * The header and the footer each take one adapter row, however many views they hold. Each is
     * created by its first add and reused after that.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private MultiTypeDelegate<T> mMultiTypeDelegate;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    private boolean mOpenAnimationEnable;
    private int mAnimationType = ALPHAIN;
    /**
     * Highest layout position animated so far. Rows at or below it are not animated again, so
     * scrolling back up shows no animation.
     */
    private int mLastPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // A null list becomes a new ArrayList. A non-null list is stored as given, so later edits
        // by the caller change what the adapter shows.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds item to the row helper.
     */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data position, or null outside the list.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    // ---- header, footer, empty view ----

    public int getHeaderLayoutCount() {
        // The header counts as one row only once it holds a child, so adding its first view is
        // what makes a new adapter row.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getEmptyViewCount() {
        // Needs both an empty view and an empty list. While this is 1, getItemCount is 1 and the
        // header and footer rows are not shown.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    /**
     * Adds a view at the end of the header, which sits in front of the items.
     */
    public int addHeaderView(View header) {
        // Read before addView, because it decides whether a new adapter row appears. While the
        // empty row is showing the header is hidden, so then no insert is notified.
        boolean first = mHeaderLayout == null || mHeaderLayout.getChildCount() == 0;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // A view can have only one parent, so it is first taken out of any previous parent.
        detach(header);
        mHeaderLayout.addView(header);
        if (first && getEmptyViewCount() == 0) {
            notifyItemInserted(0);
        }
        // Index of the view inside the header layout, not an adapter position.
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * Adds a view at the end of the footer, which follows the items.
     */
    public int addFooterView(View footer) {
        boolean first = mFooterLayout == null || mFooterLayout.getChildCount() == 0;
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
        }
        detach(footer);
        mFooterLayout.addView(footer);
        if (first && getEmptyViewCount() == 0) {
            // The footer row follows the header and all data rows: with a header and 5 items it is
            // inserted at position 1 + 5 = 6.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    /**
     * The view shown instead of the rows while the list is empty.
     */
    public void setEmptyView(View emptyView) {
        // Taken before the container changes, so that only a change from hidden to shown below
        // triggers a full refresh.
        boolean wasShown = getEmptyViewCount() == 1;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            // The params are built only when the container is created. The first empty view's own
            // width and height replace MATCH_PARENT, and later empty views keep these params.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams own = emptyView.getLayoutParams();
            if (own != null) {
                params.width = own.width;
                params.height = own.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        // The container holds one empty view at a time. Replacing a view that is already shown
        // just swaps the child without notifying.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        if (!wasShown && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    // ---- animation ----

    /**
     * Rows animate the first time they appear, with one of ALPHAIN ... SLIDEIN_RIGHT.
     */
    public void openLoadAnimation(int animationType) {
        mOpenAnimationEnable = true;
        mAnimationType = animationType;
    }

    /**
     * Rows fade in the first time they appear.
     */
    public void openLoadAnimation() {
        openLoadAnimation(ALPHAIN);
    }

    private void addAnimation(RecyclerView.ViewHolder holder) {
        if (!mOpenAnimationEnable || holder.getLayoutPosition() <= mLastPosition) {
            return;
        }
        // Recorded before the animators start, so each row position is animated at most once per
        // adapter.
        mLastPosition = holder.getLayoutPosition();
        View view = holder.itemView;
        List<Animator> animators = new ArrayList<>();
        switch (mAnimationType) {
            case SCALEIN:
                animators.add(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f));
                animators.add(ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
                break;
            case SLIDEIN_BOTTOM:
                animators.add(ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0));
                break;
            case SLIDEIN_LEFT:
                // Starts one full root-view width off the left edge and slides to its laid-out
                // place.
                animators.add(ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0));
                break;
            case SLIDEIN_RIGHT:
                animators.add(ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0));
                break;
            default:
                animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
                break;
        }
        // Every animator of the chosen kind gets the same 300 ms and starts at once, so the two
        // SCALEIN animators run together.
        for (Animator animator : animators) {
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
        }
    }

    // ---- expandable items ----

    /**
     * Shows the children of the expandable item at an adapter position below it; returns how
     * many rows were added.
     */
    public int expand(int position) {
        return expand(position, true);
    }

    public int expand(int position, boolean animate) {
        // The position is an adapter position and is converted to a data position here. The result
        // is 0 when the position is out of range, the item is not expandable, or it is already
        // expanded.
        int dataPosition = position - getHeaderLayoutCount();
        AbstractExpandableItem<?> item = expandableAt(dataPosition);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        List<T> rows = visibleChildren(item);
        // Children go directly after the parent. Children that are already expanded bring their
        // own rows too: children A (expanded, holding A1 and A2) and B insert A, A1, A2, B, so 4
        // rows.
        mData.addAll(dataPosition + 1, rows);
        item.setExpanded(true);
        if (animate) {
            // The parent row is rebound for its new state, and the inserted range starts right
            // below it in adapter positions.
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, rows.size());
        } else {
            notifyDataSetChanged();
        }
        return rows.size();
    }

    /**
     * Hides the children of the expandable item at an adapter position; returns how many rows
     * were removed.
     */
    public int collapse(int position) {
        return collapse(position, true);
    }

    public int collapse(int position, boolean animate) {
        int dataPosition = position - getHeaderLayoutCount();
        AbstractExpandableItem<?> item = expandableAt(dataPosition);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        // The count is recomputed from the children's current expanded flags, so the rows below
        // must still match that tree. The Math.min clamp keeps the cleared range inside the list.
        int count = visibleChildren(item).size();
        mData.subList(dataPosition + 1, Math.min(mData.size(), dataPosition + 1 + count)).clear();
        item.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /**
     * Expands every expandable item in the list.
     */
    public void expandAll() {
        // Walks from the end, so inserting after i never shifts the positions still to be visited.
        // Rows just inserted are not visited in this pass.
        for (int i = mData.size() - 1; i >= 0; i--) {
            AbstractExpandableItem<?> item = expandableAt(i);
            if (item != null && !item.isExpanded()) {
                mData.addAll(i + 1, visibleChildren(item));
                item.setExpanded(true);
            }
        }
        notifyDataSetChanged();
    }

    @Nullable
    private AbstractExpandableItem<?> expandableAt(int dataPosition) {
        T item = getItem(dataPosition);
        // An out-of-range position or a non-expandable item gives null, which every caller treats
        // as nothing to do.
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }

    /**
     * The rows below item while it is expanded: its children, each followed by the visible rows
     * of children that are themselves expanded.
     */
    @SuppressWarnings("unchecked")
    private List<T> visibleChildren(AbstractExpandableItem<?> item) {
        List<T> rows = new ArrayList<>();
        // Depth first: each child is followed at once by the rows of its own expanded subtree. The
        // cast to T is unchecked, so children must be items of the adapter's type.
        for (Object child : item.getSubItems()) {
            rows.add((T) child);
            if (child instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) child).isExpanded()) {
                rows.addAll(visibleChildren((AbstractExpandableItem<?>) child));
            }
        }
        return rows;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        // Example: a header, 4 items and a footer give 1 + 4 + 1 = 6 rows.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        // Positions past the header and the data rows can only be the footer, since getItemCount
        // adds at most one more row.
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    /**
     * View type of the item at a data position; 0 unless a MultiTypeDelegate is set.
     */
    protected int getDefItemViewType(int position) {
        // The delegate sees the whole list and the data position, not the adapter position.
        if (mMultiTypeDelegate != null) {
            return mMultiTypeDelegate.getItemViewType(mData, position);
        }
        return 0;
    }

    private boolean isFixedViewType(int viewType) {
        return viewType == EMPTY_VIEW || viewType == HEADER_VIEW || viewType == FOOTER_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed from each parent, so the inflater used for row layouts follows the current
        // RecyclerView's context.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(container(mHeaderLayout, parent));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(container(mFooterLayout, parent));
                break;
            case EMPTY_VIEW:
                // The same FrameLayout instance serves every empty holder, so it is detached from
                // any previous holder before reuse.
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            default:
                // Only data rows get the item click and long click listeners. Header, footer and
                // empty rows get none.
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                break;
        }
        // The holder needs the adapter to reach the child listeners and the header count when its
        // children are clicked.
        holder.setAdapter(this);
        return holder;
    }

    /**
     * Lays the header or footer along the list: a row across a vertical list, a column in a
     * horizontal one.
     */
    private View container(LinearLayout layout, ViewGroup parent) {
        detach(layout);
        // Horizontal only for a LinearLayoutManager (GridLayoutManager included, as its subclass)
        // set to horizontal orientation. Any other parent or manager gives vertical.
        boolean horizontal = parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) ((RecyclerView) parent).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        // This replaces the orientation chosen when addHeaderView or addFooterView created the
        // layout.
        layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setLayoutParams(horizontal
                ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mLayoutResId;
        if (mMultiTypeDelegate != null) {
            // With a delegate, the layout comes from the view type, and mLayoutResId is not used.
            layoutId = mMultiTypeDelegate.getLayoutId(viewType);
        }
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent still
        // supplies the layout params.
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * Wraps a row view. Subclasses with their own holder class override this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not captured at bind, so it stays
            // correct after inserts and moves. NO_POSITION, seen while a layout is pending, skips
            // the call, and the listener receives the data position.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Returns false, so the long click is not consumed, when no listener is set or the
            // position is unknown.
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Fixed rows have nothing to bind. For data rows, getItem gives null if the position falls
        // outside the list.
        if (!isFixedViewType(holder.getItemViewType())) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        // Fixed rows take the full width of a StaggeredGridLayoutManager. Only data rows get the
        // appearance animation.
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        } else {
            addAnimation(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // Wraps the grid's current lookup instead of replacing it. Example: span count 3 with
            // a header: position 0 gets 3 spans, and position 4 asks the old lookup for position
            // 3. Only a GridLayoutManager set before the adapter is attached gets this wrapper.
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position - getHeaderLayoutCount());
                }
            });
        }
    }

    /**
     * The child view of the row at a layout position, or null when that row is not laid out.
     */
    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        if (recyclerView == null) {
            return null;
        }
        // Uses a layout position, which includes the header row, not a data position.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (holder instanceof BaseViewHolder) {
            return ((BaseViewHolder) holder).getView(viewId);
        }
        return null;
    }
}
