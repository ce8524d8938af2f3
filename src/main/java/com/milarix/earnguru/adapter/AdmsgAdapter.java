/*
 * Binds an Admsg_Data list to RecyclerView rows. Each row inflates admsg_item, its ViewHolder
 * looks up the three text views once, and onBindViewHolder copies title, body and date into them
 * for that position. The list is kept by reference, not copied, so changes to it show only after
 * the owner notifies the adapter.
 */
package com.milarix.earnguru.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milarix.earnguru.R;
import com.milarix.earnguru.model.Admsg_Data;

import java.util.List;

/**
 * Lists the admin messages: title, body and date each.
 */
public class AdmsgAdapter extends RecyclerView.Adapter<AdmsgAdapter.ViewHolder> {
    private final List<Admsg_Data> list;
    private final Context context;

    public AdmsgAdapter(List<Admsg_Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so that the layout's own size parameters apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.admsg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView passes only positions below getItemCount, which is the list size, so get
        // stays in range.
        Admsg_Data item = list.get(position);
        holder.msgTitle.setText(item.getTitle());
        holder.msgBody.setText(item.getBody());
        holder.msgDate.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView msgTitle;
        final TextView msgBody;
        final TextView msgDate;

        /**
         * The lookups run once per holder, and each rebind reuses the stored views.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            msgTitle = itemView.findViewById(R.id.msgTitle);
            msgBody = itemView.findViewById(R.id.msgBody);
            msgDate = itemView.findViewById(R.id.msgDate);
        }
    }
}
