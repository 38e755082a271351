/*
 * Shows the available languages and lets the user pick one, saving the chosen id under the
 * "languageId" preference. Selection is drawn by swapping the background and text colour of the
 * row's TextView. lastClickableHolder remembers the highlighted row. A bind whose language matches
 * the saved id records its holder. A tap un-highlights the remembered holder, highlights the
 * tapped one and saves the new id, without any notify call.
 */
package com.selrivik.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.Database.MyPreference;
import com.selrivik.R;
import com.selrivik.model.Language;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>  {

    private Context context;
    private List<Language.LanguageData> languageDataList;
    /**
     * Holder currently drawn as selected. It stays null until a matching row is bound or any row
     * is tapped.
     */
    private LanguageViewHolder lastClickableHolder = null;
    private MyPreference preference;

    public LanguageAdapter(Context context, List<Language.LanguageData> languageDataList) {
        this.context = context;
        this.languageDataList = languageDataList;

        preference = new MyPreference(context);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Language.LanguageData languageData = languageDataList.get(position);

        holder.tvName.setText(languageData.getLanguageName());

        // The saved id is read from preferences on every bind with a default of 0. With nothing
        // saved, only a language whose id is 0 shows as selected.
        if(preference.getIntFromPreference("languageId",0) == languageData.getLanguageId()) {
            holder.tvName.setBackground(context.getResources().getDrawable(R.drawable.language_selected));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.lang_selected_outline_color));

            lastClickableHolder = holder;

        }else {
            // Unselected styling is applied explicitly because a recycled holder may still carry
            // the selected look.
            holder.tvName.setBackground(context.getResources().getDrawable(R.drawable.language_unselected));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_lang_color));

        }

        // The old highlight is cleared before the new holder is stored. Without this step, tapping
        // a second row would leave two rows highlighted.
        holder.tvName.setOnClickListener(v -> {
            if (lastClickableHolder != null) {

                lastClickableHolder.tvName.setBackground(context.getResources().getDrawable(R.drawable.language_unselected));
                lastClickableHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_lang_color));

            }

            holder.tvName.setBackground(context.getResources().getDrawable(R.drawable.language_selected));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.lang_selected_outline_color));
            lastClickableHolder = holder;

            // The id is written at once on tap. Tapping the row that is already selected writes
            // the same value again.
            preference.saveIntPreference("languageId",languageData.getLanguageId());

        });
    }

    @Override
    public int getItemCount() {
        return languageDataList.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
