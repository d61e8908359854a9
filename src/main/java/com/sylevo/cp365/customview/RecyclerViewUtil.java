package com.sylevo.cp365.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Load-more for a list with a LinearLayoutManager: when a downward scroll shows the adapter's
 * last item, it calls onLoadMore once, unless load-more is off, there is no more data or a load
 * is running. setNoMoreData or loadMoreFailed ends the running load.
 */
public class RecyclerViewUtil {
    public interface RecyclerCallBack {
        void onLoadMore();
    }

    private boolean noMoreData;
    private boolean loading;

    public RecyclerViewUtil(final RecyclerCallBack callBack, RecyclerView recyclerView,
                            final RecyclerView.Adapter adapter, final boolean loadMoreEnabled) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 leaves out the onScrolled(0, 0) of a layout pass, which would load a
                // page before the first one has arrived.
                if (!loadMoreEnabled || dy <= 0 || noMoreData || loading) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                if (manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loading = true;
                    callBack.onLoadMore();
                }
            }
        });
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        loading = false;
    }

    public void loadMoreFailed() {
        loading = false;
    }
}
