/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry here
   serves: only the members that the app calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T. Rows are laid out as: one header row (a vertical LinearLayout
 * holding every header view, only while there is one), the data rows (convert binds each), one footer row
 * (likewise) and, once a load-more listener is set and there is data, a load-more row. Binding that last row
 * asks the listener for the next page. Listener positions are data positions (header row not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int loadState = LOAD_DEFAULT;
    private boolean loadEndGone;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (null means empty) and re-opens load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadState = LOAD_DEFAULT;
            loadEndGone = false;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerCount() + mData.size() - newData.size(), newData.size());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int row = position + headerCount();
        notifyItemRemoved(row);
        notifyItemRangeChanged(row, mData.size() - position);
    }

    // ---- headers and footers ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    /** Adds a header view at index in the header row (index out of range: at the end). */
    public int addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        int count = headerLayout.getChildCount();
        if (index < 0 || index > count) {
            index = count;
        }
        headerLayout.addView(header, index);
        if (count == 0) {
            notifyDataSetChanged();
        }
        return index;
    }

    public void removeAllHeaderView() {
        if (headerCount() == 0) {
            return;
        }
        headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (headerCount() == 0) {
            return;
        }
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return footerLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (footerCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    // ---- load more ----

    /** Turns load-more on: when the load-more row is bound, listener.onLoadMoreRequested() is posted. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadState = LOAD_DEFAULT;
        this.loadEndGone = false;
    }

    /** The page has arrived: the next bind of the load-more row asks for another one. */
    public void loadMoreComplete() {
        setLoadState(LOAD_DEFAULT, false);
    }

    /** No more pages: the load-more row is removed (gone) or shows "no more data". */
    public void loadMoreEnd(boolean gone) {
        setLoadState(LOAD_END, gone);
    }

    /** The page failed: the load-more row offers a retry on click. */
    public void loadMoreFail() {
        setLoadState(LOAD_FAIL, false);
    }

    private void setLoadState(int state, boolean gone) {
        if (loadMoreCount() == 0) {
            return;
        }
        int row = loadMoreRow();
        loadState = state;
        loadEndGone = gone;
        if (loadMoreCount() == 0) {
            notifyItemRemoved(row);
        } else {
            notifyItemChanged(row);
        }
    }

    /**
     * Load-more is asked for only when the load-more row itself is bound. The library's
     * setPreLoadNumber, which can ask a few rows earlier, is absent in this stub.
     */
    private void requestLoadMore() {
        loadState = LOAD_LOADING;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loadState == LOAD_LOADING && loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // There is no empty-view row here. The library's setEmptyView is absent, so an empty list
        // with no header or footer gives zero rows.
        return headerCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = headerCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int dataPosition = position - header;
        if (dataPosition < mData.size()) {
            return dataViewType(dataPosition);
        }
        return dataPosition - mData.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            view = headerLayout;
        } else if (viewType == FOOTER_VIEW) {
            view = footerLayout;
        } else if (viewType == LOADING_VIEW) {
            view = newLoadMoreView(mContext);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false);
        }
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == LOADING_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == LOAD_FAIL) {
                        requestLoadMore();
                        showLoadState((TextView) v);
                    }
                }
            });
        }
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            if (loadState == LOAD_DEFAULT) {
                requestLoadMore();
            }
            showLoadState((TextView) holder.itemView);
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int dataPosition = holder.getLayoutPosition() - headerCount();
                    if (onItemClickListener != null && dataPosition >= 0) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, dataPosition);
                    }
                }
            });
        }
        convert(holder, mData.get(position - headerCount()));
    }

    /** On a grid, the header, footer and load-more rows take the full width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return previous.getSpanSize(position);
                }
            });
        }
    }

    // ---- inside the package ----

    /** The view type of the data row at a data position. */
    int dataViewType(int position) {
        return 0;
    }

    /** The layout resource of a data view type. */
    int layoutFor(int viewType) {
        return layoutResId;
    }

    void dispatchChildClick(View view, int layoutPosition) {
        int dataPosition = layoutPosition - headerCount();
        if (onItemChildClickListener != null && dataPosition >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, dataPosition);
        }
    }

    private int headerCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || mData.isEmpty() || (loadState == LOAD_END && loadEndGone)) {
            return 0;
        }
        return 1;
    }

    private int loadMoreRow() {
        return headerCount() + mData.size() + footerCount();
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The load-more row is a bare centred TextView with 14dp padding, and showLoadState sets its
     * text. The library instead inflates a replaceable LoadMoreView, SimpleLoadMoreView by
     * default, with its own layout. Nothing like setLoadMoreView exists in this stub.
     */
    private static TextView newLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * These three captions are fixed strings. The library's default load-more view takes its texts
     * from its own string resources.
     */
    private void showLoadState(TextView view) {
        if (loadState == LOAD_FAIL) {
            view.setText("加载失败，请点我重试");
        } else if (loadState == LOAD_END) {
            view.setText("没有更多数据了");
        } else {
            view.setText("正在加载中...");
        }
    }

    // ---- listener types ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
