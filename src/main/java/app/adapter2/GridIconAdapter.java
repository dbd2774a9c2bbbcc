package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvoza.hanggongefamily.R;

import app.family.model.HomePage;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Backs a GridView of icon entries. Row views are reused through a holder kept in each view's tag.
 */
public class GridIconAdapter extends BaseAdapter {
    public Context context;
    public List<HomePage.HomeIconCategory.IconEntry> items;
    public ResultCallback listener;
    public boolean multiSelect=false;


    /**
     * multiSelect is unboxed into a primitive field, so passing null throws.
     */
    public GridIconAdapter(Context context, List<HomePage.HomeIconCategory.IconEntry> items, Boolean multiSelect) {
        this.context = context;
        this.items = items;
        this.multiSelect=multiSelect;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // A null list counts as empty. With a count of zero the grid asks getView for no rows, so
        // getView can index items without a check.
        if(items!=null){
            return items.size();
        }

        return 0;
    }

    /**
     * Returns the item at the given position.
     *
     * @param position Position of the item within the adapter's data set.
     * @return The item at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes. hasStableIds is not
        // overridden here.
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param contentView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible to convert
     *                    this view to display the correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        IconViewHolder holder;
        final HomePage.HomeIconCategory.IconEntry entry =items.get(position);
        if(contentView == null){
            // Inflating with a null parent drops the root's XML layout params, so the GridView
            // applies its own.
            contentView = View.inflate(context, R.layout.item_linear_servier, null);
            holder = new IconViewHolder();
            holder.setContentText(contentView.findViewById(R.id.text_content));
            holder.setDeleteIcon(contentView.findViewById(R.id.image_manager_delete));
            holder.setSelectIcon(contentView.findViewById(R.id.image_manager_select));
            holder.setImageSrc(contentView.findViewById(R.id.image_src));
            holder.setTabLayout(contentView.findViewById(R.id.layout_tab));
            // The holder is kept in the tag so later calls that pass this recycled view skip the
            // findViewById lookups.
            contentView.setTag(holder);
        }else{
            holder = (IconViewHolder)contentView.getTag();
        }

        holder.getContentText().setText(entry.getIcon_name());
        Glide.with(contentView).load(entry.getIcon_url()).into(holder.getImageSrc());

        // Set on every call, so a recycled view reports the entry it now shows, not the one it was
        // built for. Clicks do nothing until setListener has been called.
        holder.getTabLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onResult(entry);
                }
            }
        });
        return contentView;
    }

    public static class IconViewHolder{
        public TextView contentText;
        public ImageView deleteIcon;
        public ImageView selectIcon;
        public ImageView imageSrc;
        public ConstraintLayout tabLayout;

        public TextView getContentText() {
            return contentText;
        }

        public void setContentText(TextView contentText) {
            this.contentText = contentText;
        }

        public void setDeleteIcon(ImageView deleteIcon) {
            this.deleteIcon = deleteIcon;
        }

        public void setSelectIcon(ImageView selectIcon) {
            this.selectIcon = selectIcon;
        }

        public ImageView getImageSrc() {
            return imageSrc;
        }

        public void setImageSrc(ImageView imageSrc) {
            this.imageSrc = imageSrc;
        }

        public ConstraintLayout getTabLayout() {
            return tabLayout;
        }

        public void setTabLayout(ConstraintLayout tabLayout) {
            this.tabLayout = tabLayout;
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
