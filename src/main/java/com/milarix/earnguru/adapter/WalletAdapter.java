/*
 * Binds a Wallet_Data list to rows of wallet_item. The ViewHolder finds four text views once, and
 * onBindViewHolder writes the amount, status, date and transaction of the row's item. The list is
 * kept by reference, so changes show only after the owner notifies the adapter.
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
import com.milarix.earnguru.model.Wallet_Data;

import java.util.List;

/**
 * Lists the wallet's transactions.
 */
public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {
    private final List<Wallet_Data> list;
    private final Context context;

    public WalletAdapter(List<Wallet_Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent keeps
        // the layout's size parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wallet_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Wallet_Data item = list.get(position);
        // The amount string gets " Coins" added, e.g. "20" shows as "20 Coins".
        holder.walletAmount.setText(item.getAmount() + " Coins");
        holder.walletStatus.setText(item.getStatus());
        holder.walletDate.setText(item.getDate());
        // The transaction gets a "Txn: " label in front.
        holder.walletTxn.setText("Txn: " + item.getTxn());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView walletAmount;
        final TextView walletStatus;
        final TextView walletDate;
        final TextView walletTxn;

        /**
         * The views are found once per holder and reused on every rebind.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            walletAmount = itemView.findViewById(R.id.walletAmount);
            walletStatus = itemView.findViewById(R.id.walletStatus);
            walletDate = itemView.findViewById(R.id.walletDate);
            walletTxn = itemView.findViewById(R.id.walletTxn);
        }
    }
}
