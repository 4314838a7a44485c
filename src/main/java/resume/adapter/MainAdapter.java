/*
 * Lists saved CV entries in a RecyclerView, each row showing an image, a name and a date.
 * onCreateViewHolder inflates main_adapter and a MainViewHolder caches its views. onBindViewHolder
 * loads the entry's image into the circular view through Glide and sets the two texts. The entry
 * list is shared with the caller, not copied.
 */
package resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AccountHelper;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.CvEntry;

import java.util.List;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class MainAdapter extends RecyclerView.Adapter {
    /**
     * Every element must be a CvEntry, because onBindViewHolder casts it.
     */
    List items;
    private Context context;

    public MainAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainViewHolder vholder = (MainViewHolder)holder;
        CvEntry item=(CvEntry) items.get(position);

        // Glide ties the request to the context's lifecycle and replaces any earlier load on this
        // recycled view. A new AccountHelper supplies the request options on every bind.
        Glide.with(context).load(item.getImage()).apply(new AccountHelper().accountIcon()).into(vholder.image);
        // Both texts are reset on every bind so that recycled rows never keep another entry's
        // values.
        vholder.date.setText(item.getDate());
        vholder.name.setText(item.getName());

    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false, since RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.main_adapter, parent, false);
        MainViewHolder holder = new MainViewHolder(v);
        return holder;

    }

    public class MainViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView image;
        private TextView name,date;
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);

            image=itemView.findViewById(R.id.image_id);
            name=itemView.findViewById(R.id.cvName_id);
            date=itemView.findViewById(R.id.date_id);


        }
    }
}
