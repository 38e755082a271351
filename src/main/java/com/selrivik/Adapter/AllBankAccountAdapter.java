/*
 * Renders a driver's bank accounts as list rows and passes account actions to the host through
 * BankAccountCallback. Each bind fills one row from a BankListResponse.Data entry, shows its
 * verification and primary state, and relabels views from the StaticData code/message list. The
 * verify button and the overflow popup menu hand the account id to the callback, and the adapter
 * itself never changes its data. The list passed in is kept by reference, so the host must call
 * the notify methods after changing it.
 */
package com.selrivik.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.model.BankListResponse;

import java.util.List;

public class AllBankAccountAdapter extends RecyclerView.Adapter<AllBankAccountAdapter.BankAccountHolder> {

    private Context context;
    private List<BankListResponse.Data> accountList;
    /**
     * Code/message pairs scanned on every bind and every popup tap; entries with codes DS216,
     * DS217, DS218 or DS219 replace the default texts from the layout and menu.
     */
    private List<StaticData> staticDataList;

    /**
     * Host listener that receives the account id for the verify, make-primary and deactivate
     * actions.
     */
    BankAccountCallback bankAccountCallback;

    public AllBankAccountAdapter(Context context, List<BankListResponse.Data> accountList, BankAccountCallback bankAccountCallback, List<StaticData> staticDataList) {
        this.context = context;
        this.accountList = accountList;
        this.bankAccountCallback = bankAccountCallback;
        this.staticDataList = staticDataList;
    }

    @Override
    public BankAccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_account_item, parent, false);
        return new BankAccountHolder(view);

    }

    @Override
    public void onBindViewHolder(BankAccountHolder holder, int position) {
        BankListResponse.Data data = accountList.get(position);

        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk. The
        // generic bank drawable is shown when the URL fails to load, so every row still gets an
        // icon.
        Glide.with(context).load(data.getBankImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.bank).into(holder.iv_bankIcon);
        holder.tv_bankName.setText(data.getBankName());
        holder.tv_bankAccountNumber.setText(data.getAccountNumber());
        // Flag 0 means unverified and any other value counts as verified, so the start-side icon
        // and the verify button below use the same test.
        holder.tv_bankAccountNumber.setCompoundDrawablesWithIntrinsicBounds((data.getIsAccountVerified()==0 ? R.drawable.unverified :R.drawable.verified), 0, 0, 0);
        // Visibility is set in both branches because holders are recycled, and a row reused from
        // an unverified account would otherwise keep its verify button.
        if (data.getIsAccountVerified() == 0) {
            holder.btn_verifyAccount.setVisibility(View.VISIBLE);

        } else {
            holder.btn_verifyAccount.setVisibility(View.GONE);
        }

        // Only isDefault == 1 marks the primary account. The label and the background are reset in
        // the other branch for the same recycling reason.
        if (data.getIsDefault() == 1) {
            holder.tv_primary.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.light_green));
        } else {
            holder.tv_primary.setVisibility(View.GONE);
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.btn_verifyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id of the account this row was bound to, captured when the listener
                // was created.
                bankAccountCallback.transferForValidation(data.getId());

            }
        });

        // The whole list is scanned on each bind. If a code appears more than once, the last match
        // wins. If a code is absent, the layout's own text stays.
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS219")) {
                holder.tv_primary.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS216")) {
                holder.btn_verifyAccount.setText(staticData.getResponseMessage());
            }
        }

        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, so titles and visibility are worked out from
                // the current row data rather than kept between taps.
                PopupMenu popup = new PopupMenu(context, v);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.pop_up_banklist, popup.getMenu());

                MenuItem deActiveAccount, primary;
                Menu menuItems = popup.getMenu();
                for (StaticData staticData : staticDataList) {

                    if(staticData.getResponseCode().equals("DS217")){
                        deActiveAccount = menuItems.findItem(R.id.menu_DeactivateAccount);
                        deActiveAccount.setTitle(staticData.getResponseMessage());
                    }
                    else if(staticData.getResponseCode().equals("DS218")){
                        primary = menuItems.findItem(R.id.menu_MakePrimary);
                        primary.setTitle(staticData.getResponseMessage());
                    }

                }
                // For verified accounts the first item of the inflated menu is hidden by position,
                // so this depends on the item order in the menu resource.
                if(!(data.getIsAccountVerified()==0)) {
                    popup.getMenu().getItem(0).setVisible(false);
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the deactivate item is matched by id; any other item id falls
                        // through to setDefaultBankAccount.
                        if (item.getItemId() == R.id.menu_DeactivateAccount) {
                            bankAccountCallback.activeInactive(data.getId());
                        } else {
                            bankAccountCallback.setDefaultBankAccount(data.getId());
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    public class BankAccountHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_bankName, tv_bankAccountNumber,btn_verifyAccount, tv_primary;
        ImageView iv_bankIcon, iv_more;

        public BankAccountHolder(View itemView) {
            super(itemView);
            view = itemView;
            tv_bankName = itemView.findViewById(R.id.tv_bankName);
            tv_bankAccountNumber = itemView.findViewById(R.id.tv_bankAccountNumber);
            btn_verifyAccount = itemView.findViewById(R.id.btn_verifyAccount);
            iv_bankIcon = itemView.findViewById(R.id.iv_bankIcon);
            tv_primary = itemView.findViewById(R.id.tv_primary);
            iv_more = itemView.findViewById(R.id.iv_more);

        }
    }

    /**
     * Implemented by the host. Each method receives the value of BankListResponse.Data.getId() for
     * the tapped row.
     */
    public interface BankAccountCallback {

        void transferForValidation(int ID);
        void setDefaultBankAccount(int ID);
        void activeInactive(int ID);

    }

}
