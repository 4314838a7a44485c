/*
 * Shows a list of ExperienceItem entries in a RecyclerView, with one experince_adapter row per
 * entry. onCreateViewHolder inflates a row and an ExperienceViewHolder caches its five TextViews.
 * onBindViewHolder then casts the holder and the item at that position and copies the dates, job
 * title, organization and description into those views. The list is held by reference, so
 * additions or removals by its owner change getItemCount directly.
 */
package resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ExperienceItem;

import java.util.List;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class ExperienceAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements must all be ExperienceItem; anything else fails the cast in
     * onBindViewHolder.
     */
    List items;
    Context context;


    public ExperienceAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders come only from onCreateViewHolder here, so this cast matches.
        ExperienceViewHolder Vholder=(ExperienceViewHolder)holder;
        ExperienceItem item = (ExperienceItem) items.get(position);
        Vholder.startDate.setText(item.getStartDate());
        // The item's last date fills the view named endDate.
        Vholder.endDate.setText(item.getLastDate());
        Vholder.jobTitle.setText(item.getJobTitle());
        Vholder.organization.setText(item.getOrganization());
        Vholder.description.setText(item.getDescription());

    }

    @NonNull
    @Override
    public ExperienceViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.experince_adapter,parent,false);
        ExperienceViewHolder holder= new ExperienceViewHolder(v);
        return holder;
    }

   public  class ExperienceViewHolder extends RecyclerView.ViewHolder{

        public TextView startDate, endDate, jobTitle, organization, description;
        public ExperienceViewHolder(@NonNull View itemView) {
            super(itemView);

            // The found views are kept in fields so that binding does no further lookups.
            startDate=itemView.findViewById(R.id.startUser_id);
            endDate=itemView.findViewById(R.id.endDateUser_id);
            organization=itemView.findViewById(R.id.orgUser_id);
            jobTitle=itemView.findViewById(R.id.jobTittleUser_id);
            description=itemView.findViewById(R.id.descAdapter_id);

        }
    }
}
