/*
 * Shows a list of SysInfo messages in a RecyclerView, one text row per message, filled with its
 * content. The list comes in through the constructor or refresh, and both keep it by reference.
 * addItems appends into whichever list is current and then redraws all rows.
 */
package com.jalmevik.yuelove.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.data.SysInfo;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.ViewHolder> {

    private Context context;
    private List<SysInfo> sysInfos;

    public SystemMsgAdapter(Context mContext, List<SysInfo> sysInfos){
        this.context =mContext;
        this.sysInfos=sysInfos;
    }

    public void refresh(List<SysInfo> sysInfos){
        this.sysInfos=sysInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which must be non-null and modifiable; the caller's list
     * object changes too.
     */
    public void addItems(List<SysInfo> sysInfos){
        this.sysInfos.addAll(sysInfos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_system_msg_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each entry must be non-null, since its content is read directly.
        final SysInfo info=sysInfos.get(position);
        holder.mTvContent.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sysInfos!=null?sysInfos.size():0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvContent;
        public ViewHolder(@NonNull View view) {
            super(view);
            mTvContent=view.findViewById(R.id.system_msg_item_id_content);
        }
    }
}
