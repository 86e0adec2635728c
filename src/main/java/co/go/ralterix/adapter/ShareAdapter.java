/*
 * Feeds a list of apps able to handle a share to an AdapterView. getView reuses the row view it is
 * given and keeps that row's child views in its tag. It then fills them with each ResolveInfo's
 * label and icon, loaded from the PackageManager.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * Lists the apps that can share, one row per ResolveInfo with the app's icon and label.
 */
public class ShareAdapter extends BaseAdapter {

    private Context mContext;
    private Object[] items;
    private LayoutInflater layoutInflater;
    private PackageManager packageManager;

    public ShareAdapter(Context context, Object[] items) {
        this.mContext = context;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
    }

    @Override
    public int getCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }

    /**
     * Every item is a ResolveInfo.
     */
    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with its row only while the array order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, and its holder stored in the tag, only when there is no view to
        // reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.share_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResolveInfo info = (ResolveInfo) getItem(position);
        // The label and icon are loaded again on every call.
        holder.appName.setText(info.loadLabel(packageManager));
        holder.appIcon.setImageDrawable(info.loadIcon(packageManager));
        return convertView;
    }

    static class ViewHolder {
        final ImageView appIcon;
        final TextView appName;

        ViewHolder(View view) {
            appIcon = (ImageView) view.findViewById(R.id.icon);
            appName = (TextView) view.findViewById(R.id.name);
        }
    }
}
