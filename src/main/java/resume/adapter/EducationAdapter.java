/*
 * Shows a list of Education entries in a RecyclerView, with one education_adapter row per entry.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its five TextViews in an
 * EducationViewHolder. It then calls onBindViewHolder to copy one entry's fields into them, for
 * positions below getItemCount. The list is kept by reference and not copied, so the caller's
 * later changes show up once RecyclerView is notified.
 */
package resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Education;

import java.util.List;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class EducationAdapter extends RecyclerView.Adapter {
    /**
     * Raw list: every element must be an Education, because onBindViewHolder casts each one and
     * any other type throws ClassCastException.
     */
    List items;
    Context context;


    public EducationAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder is the only place holders are made and there
        // is a single view type.
        EducationViewHolder Vholder=(EducationViewHolder)holder;
        Education item = (Education) items.get(position);
        // Every view is set on each bind because a recycled holder still shows the previous
        // entry's text.
        Vholder.startDate.setText(item.getStartDate());
        Vholder.endDate.setText(item.getEndDate());
        Vholder.instituteName.setText(item.getInstituteName());
        Vholder.degree.setText(item.getDegree());
        Vholder.description.setText(item.getDescription());
    }

    @NonNull
    @Override
    public EducationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets suitable layout params.
        View v= LayoutInflater.from(context).inflate(R.layout.education_adapter,parent,false);
        EducationViewHolder holder= new EducationViewHolder(v);
        return holder;
    }

    public  class EducationViewHolder extends RecyclerView.ViewHolder{
        public TextView instituteName,degree,description,startDate,endDate;
        public EducationViewHolder(@NonNull View itemView) {
            super(itemView);
            // Lookups run once per holder, not once per bind, which is the point of caching the
            // views here.
            instituteName=itemView.findViewById(R.id.instituteEduAdapter_id);
            degree=itemView.findViewById(R.id.degEduAdapter_id);
            description=itemView.findViewById(R.id.descEduAdapter_id);
            startDate=itemView.findViewById(R.id.startEduAdapter_id);
            endDate=itemView.findViewById(R.id.endDateTExtAdapter_id);
        }
    }


    }
