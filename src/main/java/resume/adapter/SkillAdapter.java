/*
 * Shows skills in a RecyclerView as a name beside a ProgressBar for the skill level.
 * onCreateViewHolder inflates skill_adapter and a SkillViewHolder caches the bar and label.
 * onBindViewHolder casts the SkillItem at the position and writes its name and level. The list is
 * the caller's own, held by reference.
 */
package resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SkillItem;

import java.util.List;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class SkillAdapter extends RecyclerView.Adapter {
    /**
     * Every element must be a SkillItem, as onBindViewHolder casts it.
     */
    List items;

    Context context;


    public SkillAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SkillViewHolder Vholder=(SkillViewHolder)holder;
        SkillItem item = (SkillItem) items.get(position);
        Vholder.skillName.setText(item.getName());
        // ProgressBar clamps the level to its range, so with a maximum of 100 a level of 150 shows
        // a full bar and -5 shows an empty one.
        Vholder.progressBar.setProgress(item.getLevel());
    }

    @NonNull
    @Override
    public SkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With attachToRoot false, RecyclerView attaches the inflated row itself.
        View v= LayoutInflater.from(context).inflate(R.layout.skill_adapter,parent,false);
        SkillViewHolder holder= new SkillViewHolder(v);
        return holder;

    }

    public  class SkillViewHolder extends RecyclerView.ViewHolder{

        public ProgressBar progressBar;
        public TextView skillName;

        public SkillViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both views are looked up once and reused on every later bind of this holder.
            progressBar=itemView.findViewById(R.id.pb);
            skillName=itemView.findViewById(R.id.skillAdapter);
        }
    }
}
