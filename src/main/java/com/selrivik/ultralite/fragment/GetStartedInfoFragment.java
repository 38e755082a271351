/*
 * Sets a dialog's title and subtitle to the localized static-data messages for codes DS110 and
 * DS111. If BaseDialogFragment's staticDataList is empty when onCreateView runs, GetStaticData is
 * executed and the text is applied in its onPostExecute; otherwise it is applied immediately.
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

public class GetStartedInfoFragment extends BaseDialogFragment {
    private TextView tvTitle, tvSubTitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_get_started_info, container, false);

        tvTitle = view.findViewById(R.id.tv_title);
        tvSubTitle = view.findViewById(R.id.tv_sub_title);

        // The text views are assigned above because both branches end by writing to them.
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
     * Every entry is compared. With no DS110 or DS111 entry the matching TextView keeps its layout
     * text, and with a repeated code the last entry wins.
     */
    private void setStaticLanguageData(){
        for (StaticData staticData : staticDataList){
            if (staticData.getResponseCode().equals("DS110")){
                tvTitle.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS111")){
                tvSubTitle.setText(staticData.getResponseMessage());
            }
        }
    }
}
