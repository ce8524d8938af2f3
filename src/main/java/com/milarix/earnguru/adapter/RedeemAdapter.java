/*
 * Binds a Redeem_Data list to rows of redeem_item. The ViewHolder finds six text views once, and
 * onBindViewHolder fills them with the method, amount, number, status, date and transaction of the
 * request at that position. The list is kept by reference, so the owner must notify the adapter
 * after changing it.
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
import com.milarix.earnguru.model.Redeem_Data;

import java.util.List;

/**
 * Lists the user's withdrawal requests.
 */
public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.ViewHolder> {
    private final List<Redeem_Data> list;
    private final Context context;

    public RedeemAdapter(List<Redeem_Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.redeem_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Redeem_Data item = list.get(position);
        holder.redeemMethod.setText(item.getPayment_method());
        // The amount string gets " Coins" appended, e.g. "500" shows as "500 Coins"; a null amount
        // would show as "null Coins" through string concatenation.
        holder.redeemAmount.setText(item.getAmmount() + " Coins");
        // The number is shown as stored, with no label or formatting.
        holder.redeemNumber.setText(item.getPaytm_no());
        holder.redeemStatus.setText(item.getStatus());
        holder.redeemDate.setText(item.getDate());
        // The transaction number gets a "Txn: " label, e.g. "Txn: 123".
        holder.redeemTxn.setText("Txn: " + item.getTxn_no());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView redeemMethod;
        final TextView redeemAmount;
        final TextView redeemNumber;
        final TextView redeemStatus;
        final TextView redeemDate;
        final TextView redeemTxn;

        /**
         * Each view is looked up once here and reused on every bind.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            redeemMethod = itemView.findViewById(R.id.redeemMethod);
            redeemAmount = itemView.findViewById(R.id.redeemAmount);
            redeemNumber = itemView.findViewById(R.id.redeemNumber);
            redeemStatus = itemView.findViewById(R.id.redeemStatus);
            redeemDate = itemView.findViewById(R.id.redeemDate);
            redeemTxn = itemView.findViewById(R.id.redeemTxn);
        }
    }
}
