/*
 * Shows a dialog whose title and subtitle come from the localized static-data list under codes
 * DS106 and DS107. If the list inherited from BaseDialogFragment is empty when the view is built,
 * GetStaticData loads it, and its onPostExecute override fills the text; otherwise the text is set
 * at once.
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

public class DutyOffInfoFragment extends BaseDialogFragment {
    private TextView tvTitle, tvSubTitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_duty_off_info, container, false);

        tvTitle = view.findViewById(R.id.tv_title);
        tvSubTitle = view.findViewById(R.id.tv_sub_title);

        // The text views must be found before this point, because either branch writes to them.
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
     * Walks the whole list. A code with no entry leaves its TextView with the layout's text, and a
     * code listed twice ends with the later message.
     */
    private void setStaticLanguageData(){
        for (StaticData staticData : staticDataList){
            if (staticData.getResponseCode().equals("DS106")){
                tvTitle.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS107")){
                tvSubTitle.setText(staticData.getResponseMessage());
            }
        }
    }
}
