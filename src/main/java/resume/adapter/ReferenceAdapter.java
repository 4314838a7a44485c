/*
 * Shows reference contacts in a RecyclerView, one reference_adapter row each, with name,
 * designation, email and phone. onCreateViewHolder inflates the row and builds a
 * ReferenceViewHolder that caches the four TextViews. onBindViewHolder casts that holder and the
 * Reference at the position and writes each field. The adapter reads the caller's list directly,
 * so its size always drives getItemCount.
 */
package resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Reference;

import java.util.List;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class ReferenceAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be Reference objects; the cast in onBindViewHolder fails for any other type.
     */
    List items;
    Context context;
    public ReferenceAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only onCreateViewHolder creates holders for this adapter, so the cast is valid.
        ReferenceViewHolder vholder=(ReferenceViewHolder)holder;
        Reference item = (Reference) items.get(position);
        // All four views are overwritten on each bind because holders are reused across positions.
        vholder.name.setText(item.getName());
        vholder.phone.setText(item.getPhoneNumber());
        vholder.email.setText(item.getEmail());
        vholder.designation.setText(item.getDesignation());

    }

    @NonNull
    @Override
    public ReferenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is given for layout params only; RecyclerView performs the attach.
        View v= LayoutInflater.from(context).inflate(R.layout.reference_adapter,parent,false);

        ReferenceViewHolder holder= new ReferenceViewHolder(v);
        return holder;

    }

    public class ReferenceViewHolder extends RecyclerView.ViewHolder{
        TextView name,phone,email,designation;
        public ReferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are found once per holder here rather than on each bind.
            name=itemView.findViewById(R.id.refAdapterName_id);
            designation=itemView.findViewById(R.id.refAdaptDesig_id);

            email=itemView.findViewById(R.id.emailRef_id);
            phone=itemView.findViewById(R.id.phoneRef_id);

        }
    }


}
