/*
 * RecyclerView adapter that turns a list of Roma_Trending_Apps into icon-and-name cells. The
 * owning screen creates it with a Context, attaches it, then calls setData; until then the list is
 * empty and no cells are drawn. Each bind loads the icon with Glide from Roma_AppUtils.halfUrl
 * joined to the entry's icon path, and wires a click that passes the entry's app_id to
 * ViraniConstant.rateApp.
 */
package com.example.calculateemi.tradingapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.calculateemi.R;
import com.virani.socialshare.ViraniConstant;

import java.util.ArrayList;

/**
 * Grid of trending apps: each cell shows the app's icon and name, and a tap opens that app's store
 * page by its app_id.
 */
public class Roma_SplashTrandingAdapter extends RecyclerView.Adapter<Roma_SplashTrandingAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Roma_Trending_Apps> trendingApps = new ArrayList<>();

    public Roma_SplashTrandingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every cell; the list must not
     * be null, since getItemCount calls size() on it.
     */
    public void setData(ArrayList<Roma_Trending_Apps> trendingApps) {
        this.trendingApps = trendingApps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.roma_splash_trending_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Roma_Trending_Apps data = trendingApps.get(position);
        // The icon is loaded the same way adsDialog loads its logo.
        Glide.with(context).load(Roma_AppUtils.halfUrl + data.getApp_icon()).into(holder.imgAppIcon);
        holder.txtAppName.setText(data.getApp_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.rateApp(context, data.getApp_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return trendingApps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
            txtAppName = itemView.findViewById(R.id.txtAppName);
        }
    }
}
