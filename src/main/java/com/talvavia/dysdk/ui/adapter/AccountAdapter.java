/*
 * Adapts a caller-owned list of accounts into rows that each show a username. The list is held by
 * reference, so the owner edits it and then calls notifyDataSetChanged. A tap on a row's delete
 * control reports that view and the row position to the listener, and the listener does the
 * removal.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.data.model.Account;

import java.util.List;

/**
 * The saved accounts in the login form's drop-down; each row has a delete button.
 */
public class AccountAdapter extends BaseAdapter {
    public interface OnItemRemoveListener {
        void onItemRemove(View view, int pos);
    }

    private final Context context;
    private final List<Account> accounts;
    private final ResNames resNames;
    /**
     * This listener is optional; while it is null, delete taps do nothing.
     */
    private OnItemRemoveListener onItemRemoveListener;

    public AccountAdapter(Context context, List<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
        this.resNames = ResNames.getInstance(context);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.onItemRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id names a different account once an earlier one is
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row gets its name and a new delete listener on every bind. The listener
        // therefore carries the position the row shows now, not the one it was first built for.
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(resNames.getResId("shunbdysdk_list_item_login_account"), parent, false);
        ((TextView) view.findViewById(resNames.getResId("shunbdy_sdk_list_item_login_account_tview_name")))
                .setText(accounts.get(position).getUsername());
        view.findViewById(resNames.getResId("shunbdy_sdk_list_item_login_account_view_delete"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemRemoveListener != null) {
                            onItemRemoveListener.onItemRemove(v, position);
                        }
                    }
                });
        return view;
    }
}
