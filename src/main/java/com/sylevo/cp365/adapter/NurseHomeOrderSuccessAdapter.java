/*
 * Binds successful orders to rows of the item_home_order_success layout, showing user name,
 * service name, distance and creation time. The list and listener are kept as passed, so a caller
 * changes that same list and then notifies the adapter. Click handling is attached once per
 * inflated view, and every bind rewrites the view's tag with its current position, which is what a
 * tap hands to the listener.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;

import java.util.List;

/**
 * One row per successful order. A row's tag is its index in the list, and a tap passes the row
 * and that index to the listener.
 */
public class NurseHomeOrderSuccessAdapter extends RecyclerView.Adapter<NurseHomeOrderSuccessAdapter.ViewHolder> {
    private final Context context;
    private final List<DoctorHomeOrderSuccessData.SuccessData> list;
    private final MyClickListener listener;

    public NurseHomeOrderSuccessAdapter(Context context, List<DoctorHomeOrderSuccessData.SuccessData> list, MyClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_order_success, parent, false);
        // Attached here rather than in onBindViewHolder because views are recycled; reading the
        // position from the tag keeps it current.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on onBindViewHolder having stored an Integer tag before the row can be
                // tapped.
                listener.onItemClick(v, (Integer) v.getTag());
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DoctorHomeOrderSuccessData.SuccessData data = list.get(position);
        holder.tvUserName.setText(data.getUser_name());
        holder.tvServiceName.setText(data.getService_name());
        // Appends the unit to the text as sent, e.g. "2.5" shows as "2.5km".
        holder.tvDistance.setText(data.getDistance() + "km");
        holder.tvCreateTime.setText(data.getCreate_time());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the four text views once per created row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvUserName;
        final TextView tvServiceName;
        final TextView tvDistance;
        final TextView tvCreateTime;

        ViewHolder(View view) {
            super(view);
            tvUserName = (TextView) view.findViewById(R.id.success_user_name);
            tvServiceName = (TextView) view.findViewById(R.id.success_service_name);
            tvDistance = (TextView) view.findViewById(R.id.success_distance);
            tvCreateTime = (TextView) view.findViewById(R.id.success_create_time);
        }
    }
}
