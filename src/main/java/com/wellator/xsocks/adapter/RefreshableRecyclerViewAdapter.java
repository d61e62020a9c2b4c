/*
 * Drives a RecyclerView whose rows come from dataList, plus one trailing footer row that asks for
 * the next page. Subclasses give the row layout, bind each row in bindMyViewHolder, and fill
 * dataList from getData(pageIndex). Pulling the SwipeRefreshLayout runs refresh, which resets
 * pageIndex to 1, empties dataList and asks for page 1; a footer click runs loadMore, which asks
 * for the following page. pageIndex and isMoreLoading are shared state: when the footer is bound
 * it reads both to pick its text and whether it is clickable, and a pageIndex of -1 means no pages
 * remain.
 */
package com.wellator.xsocks.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.wellator.xsocks.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 自定义可刷新可加载更多adapter;
 * <p>
 * 一个RecyclerView的adapter，带有“加载更多”功能，可以进行加载刷新操作。
 *
 * @param <T> 要处理的数据模型的类型
 */
public abstract class RefreshableRecyclerViewAdapter<T> extends RecyclerView.Adapter {
    // 页索引
    protected int pageIndex;
    /**
     * Rows shown by the adapter; public so subclasses can append fetched items, and its size is
     * also the footer's position.
     */
    public List<T> dataList = new ArrayList<>();
    protected SwipeRefreshLayout srlSwipeRefresh;

    protected Context mContext;

    // 是否正在加载标记
    public boolean isMoreLoading = false;
    // ViewHolder类型
    private static final int CONTENT_VIEW = 0;
    private static final int FOOTER_VIEW = 1;


    /**
     * 带刷新的RecyclerView.Adapter初始化
     *
     * @param context         连接上下文
     * @param srlSwipeRefresh 下拉刷新控件
     */
    public RefreshableRecyclerViewAdapter(Context context, SwipeRefreshLayout srlSwipeRefresh) {
        mContext = context;

        // 设置刷新提示颜色并监听下拉刷新
        this.srlSwipeRefresh = srlSwipeRefresh;
        // The same ARGB value fills all four scheme slots, so the progress spinner keeps one
        // color.
        srlSwipeRefresh.setColorSchemeColors(0xFFF68465, 0xFFF68465, 0xFFF68465, 0xFFF68465);
        // The listener is attached in the constructor, so the adapter needs a non-null
        // SwipeRefreshLayout; a pull-down then runs refresh.
        srlSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Holds the views of the item_load_more footer row; only onBindViewHolder changes their text
     * and click handling.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tvLoadMore;
        LinearLayout llLoadMoreLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            tvLoadMore = (TextView) itemView.findViewById(R.id.tvLoadMore);
            llLoadMoreLayout = (LinearLayout) itemView.findViewById(R.id.llLoadMoreLayout);
        }
    }


    /**
     * @return 每一行数据的布局id
     */
    public abstract int setLayoutId();

    /**
     * 获取数据
     *
     * @param pageIndex 请求当前页数据
     */
    public abstract void getData(int pageIndex);

    /**
     * 子类需要复写此方法以为数据设置View
     *
     * @param holder    数据项的ViewHolder
     * @param position  对应的dataList位置
     */
    public abstract void bindMyViewHolder(MyViewHolder holder, int position);


    // 刷新数据
    public void refresh() {
        srlSwipeRefresh.setRefreshing(true);

        // Starting again at page 1 and clearing the list first means getData refills from scratch
        // instead of appending to old rows.
        pageIndex = 1;
        dataList.clear();

        getData(pageIndex);

        // The spinner is switched off as soon as getData returns; setRefreshState can switch it
        // again from elsewhere.
        srlSwipeRefresh.setRefreshing(false);
    }

    // 加载更多
    public void loadMore() {
        // 只允许一个更多加载任务进行
        if (!isMoreLoading) {
            // The flag is set before notifying, so the footer at position dataList.size() rebinds
            // with the loading text and no click listener.
            isMoreLoading = true;
            // 显示加载中,隐藏加载更多
            notifyItemChanged(dataList.size());

            // Pre-increment: with pageIndex 1, page 2 is requested and pageIndex stays 2
            // afterwards.
            getData(++pageIndex);
            isMoreLoading = false;
            // A full refresh, so rows appended by getData show and the footer rebinds with
            // isMoreLoading now false.
            notifyDataSetChanged();
        }
    }

    // 用于设置加载更多为不可进行
    public void unLoadMoreable() {
        // While this flag stays true, loadMore returns without doing anything and the footer binds
        // as loading with no click listener.
        isMoreLoading = true;
    }

    // 创建每一条数据的显示界面ui
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two constants; getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder myHolder = null;
        // 显示的内容Item
        if (viewType == CONTENT_VIEW) {
            // Rows are inflated through data binding so MyViewHolder can pass the binding on to
            // bindMyViewHolder.
            ViewDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(mContext), setLayoutId(), parent, false);
            MyViewHolder holder = new MyViewHolder(view.getRoot());
            holder.setBinding(view);
            myHolder = holder;
            // 加载更多的Footer Item
        } else if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_load_more, parent, false);
            myHolder = new FooterViewHolder(view);
        }
        return myHolder;
    }

    // 每个数据项绑定器
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 在这个方法里设置item view的显示内容
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            bindMyViewHolder(myViewHolder, position);
        }
        // Footer类型的Item View绑定
        else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // While a load is flagged, the footer must not start another one, so its listener is
            // removed.
            if (isMoreLoading) {
                // 设置显示"正在加载"
                footerViewHolder.tvLoadMore.setText(mContext.getString(R.string.loading));
                // 设置不可点击
                footerViewHolder.llLoadMoreLayout.setOnClickListener(null);
            } else {
                // 恢复初始状态
                footerViewHolder.tvLoadMore.setText(R.string.load_more);
                // 如果Footer View已没有更多可加载，不再设置点击加载响应
                if (pageIndex == -1) {
                    // A pageIndex of -1 means no more pages: the text becomes no_more and no new
                    // listener is set.
                    footerViewHolder.tvLoadMore.setText(R.string.no_more);
                }
                else {
                    // 设置加载更多按钮的点击响应事件
                    footerViewHolder.llLoadMoreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // pageIndex is checked after loadMore returns, since getData may set
                            // it to -1 during the call; the footer then switches to no_more and is
                            // disabled at once.
                            loadMore();
                            if (pageIndex == -1) {
                                footerViewHolder.tvLoadMore.setText(R.string.no_more);
                                footerViewHolder.llLoadMoreLayout.setEnabled(false);
                            }
                        }
                    });
                }
            }
            // 其他异常
        } else {
            Logger.e("Holder error");
        }
    }

    // 返回数据个数
    @Override
    public int getItemCount() {
        // An empty list yields 0, so a footer never appears on its own; otherwise one extra slot
        // holds the footer, e.g. 10 items give 11 with the footer at position 10.
        if (dataList == null || dataList.size() == 0)
            return 0;
        else
            return dataList.size() + 1;
    }

    // 定制每项的视图类型为内容或页脚
    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are content; position size, the extra slot from getItemCount, is
        // the footer.
        if (position < dataList.size())
            return CONTENT_VIEW;
        else
            return FOOTER_VIEW;
    }

    /**
     * 设置刷新动画状态
     *
     * @param state 目标动画状态
     */
    public void setRefreshState(boolean state) {
        this.srlSwipeRefresh.setRefreshing(state);
    }

    /**
     * 每条数据的ViewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onCreateViewHolder; subclasses read it through getBinding to fill the row.
         */
        private ViewDataBinding binding;

        MyViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
