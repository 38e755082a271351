/*
 * Puts the localized static-data messages for codes DS103 and DS104 into a dialog's title and
 * subtitle. An empty staticDataList from BaseDialogFragment triggers a GetStaticData load whose
 * onPostExecute applies the text; a list that already holds entries is applied during
 * onCreateView.
 */
package com.selrivik.ultralite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivik.Database.entity.StaticData;
import com.selrivik.Fragment.BaseDialogFragment;
import com.selrivik.R;

public class WalletInfoFragment extends BaseDialogFragment {
    private TextView tvTitle, tvSubTitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wallet_info, container, false);

        tvTitle = view.findViewById(R.id.tv_title);
        tvSubTitle = view.findViewById(R.id.tv_sub_title);

        // Both branches call setStaticLanguageData, which needs tvTitle and tvSubTitle to be set
        // already.
        if (staticDataList.size() > 0){
            setStaticLanguageData();
        }else {
            new GetStaticData(){
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }

        return view;
    }

    /**
     * The loop runs to the end of the list, so a repeated DS103 or DS104 shows its last message,
     * and a missing code leaves the layout's text in place.
     */
    private void setStaticLanguageData(){
        for (StaticData staticData : staticDataList){
            if (staticData.getResponseCode().equals("DS103")){
                tvTitle.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS104")){
                tvSubTitle.setText(staticData.getResponseMessage());
            }
        }
    }
}
