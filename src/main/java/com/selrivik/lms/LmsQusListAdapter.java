/*
 * Shows quiz questions in a RecyclerView, one row per question, and writes the user's answers
 * straight back into the option objects of the list it was given. The question's multiselect flag
 * decides whether a row uses a radio group or a block of checkboxes. Up to four option controls
 * are shown to match the option count. Each bind first restores the saved selection flags into the
 * controls, then attaches listeners that update those flags as the user taps. getSelectedList
 * returns that same list, so the caller reads the answers from the models the adapter has been
 * changing.
 */
package com.selrivik.lms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.R;
import com.selrivik.lms.model.response.LmsQusListDataModel;

import java.util.List;

public class LmsQusListAdapter extends RecyclerView.Adapter<LmsQusListAdapter.BankAccountHolder> {

        private Context context;
        /**
         * The caller's list is kept by reference, not copied, so answers set here are visible to
         * anyone else holding the list, and changes made to it elsewhere show on the next bind.
         */
        private List<LmsQusListDataModel> questionList;
        private LmsQusListActivity activity;

        public LmsQusListAdapter(Context context, List<LmsQusListDataModel> questionList, LmsQusListActivity activity) {
            this.context = context;
            this.questionList = questionList;
            this.activity = activity;
        }

        @Override
        public BankAccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // lets the item's layout params resolve against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lms_list_item, parent, false);

            return new BankAccountHolder(view);
        }

        @Override
        public void onBindViewHolder(BankAccountHolder holder, int position) {
            final LmsQusListDataModel data = questionList.get(position);
            // Numbering is one-based from the adapter position: position 0 with question "What is
            // X?" shows "1.  What is X?", with two spaces after the period.
            holder.qusTitle.setText(position +1 +".  "+data.getQuestion());


            // Only the exact string "0", ignoring case, selects the single-choice radio layout;
            // any other value takes the checkbox branch below.
            if(data.getIsMultiselect().equalsIgnoreCase("0"))
            {
                // Both containers are set on every bind because a recycled holder may last have
                // shown the other question type.
                holder.isCheckBox.setVisibility(View.GONE);
                holder.isRadio.setVisibility(View.VISIBLE);

                 // Each size block fills the first n buttons and hides the rest, so a row recycled
                 // from a four-option question loses its extra buttons. For example, three options
                 // show rOne to rThree with their texts and hide rFour. Only the block whose size
                 // matches runs, and a null option list matches none.
                 if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 1)
                 {
                     holder.rOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                     holder.rOne.setVisibility(View.VISIBLE);
                     holder.rTwo.setVisibility(View.GONE);
                     holder.rThree.setVisibility(View.GONE);
                     holder.rFour.setVisibility(View.GONE);
                 }

                if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 2)
                {
                    holder.rOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                    holder.rTwo.setText(data.getLmsQuestionOptions().get(1).getOption());
                    holder.rOne.setVisibility(View.VISIBLE);
                    holder.rTwo.setVisibility(View.VISIBLE);
                    holder.rThree.setVisibility(View.GONE);
                    holder.rFour.setVisibility(View.GONE);
                }

                 if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 3)
                 {
                     holder.rOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                     holder.rTwo.setText(data.getLmsQuestionOptions().get(1).getOption());
                     holder.rThree.setText(data.getLmsQuestionOptions().get(2).getOption());
                     holder.rOne.setVisibility(View.VISIBLE);
                     holder.rTwo.setVisibility(View.VISIBLE);
                     holder.rThree.setVisibility(View.VISIBLE);
                     holder.rFour.setVisibility(View.GONE);
                 }

                if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 4)
                {
                    holder.rOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                    holder.rTwo.setText(data.getLmsQuestionOptions().get(1).getOption());
                    holder.rThree.setText(data.getLmsQuestionOptions().get(2).getOption());
                    holder.rFour.setText(data.getLmsQuestionOptions().get(3).getOption());
                    holder.rOne.setVisibility(View.VISIBLE);
                    holder.rTwo.setVisibility(View.VISIBLE);
                    holder.rThree.setVisibility(View.VISIBLE);
                    holder.rFour.setVisibility(View.VISIBLE);
                }
                // A recycled row shows this question's saved answer, not the last one's; the old
                // listener is taken off first so that showing it stores nothing.
                holder.radioGroup.setOnCheckedChangeListener(null);
                // Clearing first means a question with no option flagged true ends up with no
                // button checked after the loop.
                holder.radioGroup.clearCheck();
                // Array index i lines up with option index i, so saved flags map to buttons by
                // position.
                RadioButton[] radios = {holder.rOne, holder.rTwo, holder.rThree, holder.rFour};
                for (int i = 0; i < radios.length; i++) {
                    // Boolean.TRUE.equals treats a null flag as unselected instead of failing on
                    // unboxing, and the bounds check keeps i below the option count. If several
                    // options are flagged true, RadioGroup.check leaves only the last of them
                    // checked on screen.
                    if (data.getLmsQuestionOptions() != null && i < data.getLmsQuestionOptions().size()
                            && Boolean.TRUE.equals(data.getLmsQuestionOptions().get(i).getSetSelection())) {
                        holder.radioGroup.check(radios[i].getId());
                    }
                }
                // Mark only the checked option as selected
                holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The listener captures this bind's data object, so it writes to the
                        // question shown at bind time; the next bind replaces it. For the checked
                        // button, the branch for the current option count sets that option true
                        // and every other existing option false. For example, checking rTwo on a
                        // three-option question leaves the flags as [false, true, false].
                        Boolean selected = true;
                        Boolean notSelected = false;
                        // Buttons are matched by resource id because checkedId is the id of the
                        // newly checked button. An id of -1, as sent when the group is cleared,
                        // matches no branch and changes nothing.
                        if (checkedId == R.id.rOne) {
                            if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 1)
                            {
                                data.getLmsQuestionOptions().get(0).setSetSelection(selected);
                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 2)
                            {
                                data.getLmsQuestionOptions().get(0).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(1).setSetSelection(notSelected);

                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 3){

                                data.getLmsQuestionOptions().get(0).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(1).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(2).setSetSelection(notSelected);

                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 4){

                                data.getLmsQuestionOptions().get(0).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(1).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(2).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(3).setSetSelection(notSelected);
                            }
                        } else if (checkedId == R.id.rTwo) {
                            if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 1)
                            {
                                data.getLmsQuestionOptions().get(1).setSetSelection(selected);
                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 2)
                            {
                                data.getLmsQuestionOptions().get(1).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(0).setSetSelection(notSelected);

                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 3){

                                data.getLmsQuestionOptions().get(1).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(0).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(2).setSetSelection(notSelected);

                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 4){

                                data.getLmsQuestionOptions().get(1).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(0).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(2).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(3).setSetSelection(notSelected);
                            }
                        } else if (checkedId == R.id.rThree) {
                            if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 1)
                            {
                                data.getLmsQuestionOptions().get(2).setSetSelection(selected);
                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 2)
                            {
                                data.getLmsQuestionOptions().get(2).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(0).setSetSelection(notSelected);

                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 3){

                                data.getLmsQuestionOptions().get(2).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(0).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(1).setSetSelection(notSelected);

                            }else if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 4){

                                data.getLmsQuestionOptions().get(2).setSetSelection(selected);
                                data.getLmsQuestionOptions().get(0).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(1).setSetSelection(notSelected);
                                data.getLmsQuestionOptions().get(3).setSetSelection(notSelected);
                            }
                        } else if (checkedId == R.id.rFour) {
                            // This branch has no size check. rFour is made visible only in the
                            // four-option block above, so it assumes indices 0 to 3 exist.
                            data.getLmsQuestionOptions().get(3).setSetSelection(selected);
                            data.getLmsQuestionOptions().get(0).setSetSelection(notSelected);
                            data.getLmsQuestionOptions().get(1).setSetSelection(notSelected);
                            data.getLmsQuestionOptions().get(2).setSetSelection(notSelected);
                        }
                    }
                });

            }else
            {
                // In the multi-select case each option keeps its own flag, so several checkboxes
                // can be true at once.
                holder.isCheckBox.setVisibility(View.VISIBLE);
                holder.isRadio.setVisibility(View.GONE);

                // Same size-driven pattern as the radio branch: the first n boxes get texts and
                // become visible, and the rest are hidden.
                if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 1)
                {
                    holder.cOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                    holder.cOne.setVisibility(View.VISIBLE);
                    holder.cTwo.setVisibility(View.GONE);
                    holder.cThree.setVisibility(View.GONE);
                    holder.cFour.setVisibility(View.GONE);
                }

                if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 2)
                {
                    holder.cOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                    holder.cTwo.setText(data.getLmsQuestionOptions().get(1).getOption());
                    holder.cOne.setVisibility(View.VISIBLE);
                    holder.cTwo.setVisibility(View.VISIBLE);
                    holder.cThree.setVisibility(View.GONE);
                    holder.cFour.setVisibility(View.GONE);
                }

                if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 3)
                {
                    holder.cOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                    holder.cTwo.setText(data.getLmsQuestionOptions().get(1).getOption());
                    holder.cThree.setText(data.getLmsQuestionOptions().get(2).getOption());
                    holder.cOne.setVisibility(View.VISIBLE);
                    holder.cTwo.setVisibility(View.VISIBLE);
                    holder.cThree.setVisibility(View.VISIBLE);
                    holder.cFour.setVisibility(View.GONE);
                }

                if(data.getLmsQuestionOptions() != null && data.getLmsQuestionOptions().size() == 4)
                {
                    holder.cOne.setText(data.getLmsQuestionOptions().get(0).getOption());
                    holder.cTwo.setText(data.getLmsQuestionOptions().get(1).getOption());
                    holder.cThree.setText(data.getLmsQuestionOptions().get(2).getOption());
                    holder.cFour.setText(data.getLmsQuestionOptions().get(3).getOption());
                    holder.cOne.setVisibility(View.VISIBLE);
                    holder.cTwo.setVisibility(View.VISIBLE);
                    holder.cThree.setVisibility(View.VISIBLE);
                    holder.cFour.setVisibility(View.VISIBLE);
                }

                // A recycled row shows this question's saved selections, not the last one's.
                CheckBox[] boxes = {holder.cOne, holder.cTwo, holder.cThree, holder.cFour};
                // Every box is set, including hidden ones, so boxes beyond the option count end
                // unchecked. For example, flags [true, false] check cOne and uncheck cTwo, cThree
                // and cFour. setChecked does not fire the click listeners below, so restoring the
                // state writes nothing back.
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setChecked(data.getLmsQuestionOptions() != null && i < data.getLmsQuestionOptions().size()
                            && Boolean.TRUE.equals(data.getLmsQuestionOptions().get(i).getSetSelection()));
                }

                 // A click listener runs after the click has toggled the box, so isChecked already
                 // reports the new state, which is copied into option 0's flag.
                 holder.cOne.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         if (holder.cOne.isChecked()) {
                             data.getLmsQuestionOptions().get(0).setSetSelection(true);
                         }else {
                             data.getLmsQuestionOptions().get(0).setSetSelection(false);
                         }
                     }
                 });

                 // Same as cOne, for option index 1.
                 holder.cTwo.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         if(holder.cTwo.isChecked()) {
                             data.getLmsQuestionOptions().get(1).setSetSelection(true);
                         }else{
                             data.getLmsQuestionOptions().get(1).setSetSelection(false);
                         }
                     }
                 });

                 // Same as cOne, for option index 2.
                 holder.cThree.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         if(holder.cThree.isChecked()) {
                             data.getLmsQuestionOptions().get(2).setSetSelection(true);
                         }else{
                             data.getLmsQuestionOptions().get(2).setSetSelection(false);
                         }
                     }
                 });

                 // Same as cOne, for option index 3; cFour is made visible only for four-option
                 // questions.
                 holder.cFour.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         if(holder.cFour.isChecked()) {
                             data.getLmsQuestionOptions().get(3).setSetSelection(true);
                         }else{
                             data.getLmsQuestionOptions().get(3).setSetSelection(false);
                         }
                     }
                 });

            }

        }

        @Override
        public int getItemCount() {
            return questionList.size();
        }


        /**
         * Returns the whole question list, not a filtered one; the answers are the setSelection
         * flags that the bind listeners wrote onto each option.
         */
        public List<LmsQusListDataModel> getSelectedList(){
            return questionList;
        }

    /**
     * Looks up every view once per inflated row. Each row holds both the radio and checkbox
     * controls, and onBindViewHolder decides which container is visible.
     */
    public class BankAccountHolder extends RecyclerView.ViewHolder {
        View view;
        TextView qusTitle;
        LinearLayout isCheckBox, isRadio;
        RadioGroup radioGroup;
        RadioButton rOne,rTwo,rThree,rFour;
        CheckBox cOne,cTwo,cThree,cFour;

        public BankAccountHolder(View view) {
            super(view);
            this.view = view;
            isCheckBox = view.findViewById(R.id.isCheckBox);
            isRadio = view.findViewById(R.id.isRadio);

            qusTitle = view.findViewById(R.id.qusTitle);
            radioGroup = view.findViewById(R.id.rGroup);
            rOne = view.findViewById(R.id.rOne);
            rTwo = view.findViewById(R.id.rTwo);
            rThree = view.findViewById(R.id.rThree);
            rFour = view.findViewById(R.id.rFour);

            cOne = view.findViewById(R.id.cOne);
            cTwo = view.findViewById(R.id.cTwo);
            cThree = view.findViewById(R.id.cThree);
            cFour = view.findViewById(R.id.cFour);

        }
    }

}
