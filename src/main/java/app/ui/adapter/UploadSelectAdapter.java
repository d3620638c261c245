/*
 * Lists upload choices by name and passes the tapped UploadSelectBean to the listener. The adapter
 * keeps no selection state of its own.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import towin.pad.app.bean.UploadSelectBean;

import app.ui.binding.SubjectSelectItemBinding3;

public class UploadSelectAdapter extends RecyclerView.Adapter<UploadSelectAdapter.UploadHolder> {
    public final List<UploadSelectBean> items;
    public final UploadSelectListener listener;

    public UploadSelectAdapter(List<UploadSelectBean> items, UploadSelectListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public UploadHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SubjectSelectItemBinding3 binding = SubjectSelectItemBinding3.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
        return new UploadHolder(binding.getRoot(),binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadHolder holder, @SuppressLint("RecyclerView") int i) {
        holder.binding.txt.setText(items.get(i).getName());

        // The click keeps the position from bind time and looks up the bean only when tapped.
        holder.binding.txt.setOnClickListener(v -> onItemClick(i,v));
    }

    private void onItemClick(int position,View view) {
        listener.onItemSelected(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    public interface UploadSelectListener {
        void onItemSelected(UploadSelectBean bean);
    }

    public static class UploadHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemBinding3 binding;

        public UploadHolder(@NonNull View itemView,SubjectSelectItemBinding3 binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
