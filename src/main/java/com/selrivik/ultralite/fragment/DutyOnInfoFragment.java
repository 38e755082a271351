/*
 * Fills a dialog's title and subtitle from the localized static-data list using codes DS108 and
 * DS109. When the list kept by BaseDialogFragment is empty at view creation, a GetStaticData run
 * loads it first and its onPostExecute sets the text; a non-empty list is applied straight away.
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

public class DutyOnInfoFragment extends BaseDialogFragment {
    private TextView tvTitle, tvSubTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_duty_on_info, container, false);

        tvTitle = view.findViewById(R.id.tv_title);
        tvSubTitle = view.findViewById(R.id.tv_sub_title);

        // Both paths end in setStaticLanguageData, so tvTitle and tvSubTitle have to be assigned
        // before this check.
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
     * Checks every entry rather than stopping at a match, so if DS108 appears twice the later
     * message is the one shown.
     */
    private void setStaticLanguageData(){
        for (StaticData staticData : staticDataList){
            if (staticData.getResponseCode().equals("DS108")){
                tvTitle.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS109")){
                tvSubTitle.setText(staticData.getResponseMessage());
            }
        }
    }
}
