/*
 * Pager adapter that inflates one page per media item: images load into an ImageView, and each
 * video gets a new player bound to the page's PlayerView. Every player created is kept in players,
 * so pauseAll can stop all of them. Tapping a video posts a VideoFullscreenEvent carrying the
 * media and the player's position at that moment.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belrito.base.model.Media;
import com.belrito.theme3.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import events.VideoFullscreenEvent;
import imageloader.ImageLoader;

/** The product's images and videos; a video page gets a player, and a tap on it asks for full screen. */
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    private final Context context;
    public final List<Media> mediaList;
    /**
     * Entries are never removed here, so pauseAll reaches every player this adapter has made.
     */
    public final List<w_2> players = new ArrayList<>();

    public ProductDetailImagePagerAdapter(Context context, List<Media> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = mediaList.get(position);
        // Not attached here, because the page is added to the container further down.
        View page = LayoutInflater.from(context).inflate(R.layout.item_product_image, container, false);
        ImageView image = page.findViewById(R.id.product_image);
        if (media.isVideo()) {
            PlayerView playerView = page.findViewById(R.id.video_player);
            w_2 player = new w_2(media.getUrl());
            players.add(player);
            playerView.setPlayer(player);
            playerView.setVisibility(View.VISIBLE);
            // The image view is hidden so that only the player shows on video pages.
            image.setVisibility(View.GONE);
            // The position is read when the tap happens, not when the page is created.
            playerView.setOnClickListener(v -> EventBus.getDefault().post(new VideoFullscreenEvent(media, player.positionMs)));
        } else {
            ImageLoader.with(context).load(media.getUrl()).into(image);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view; any player it held stays in players.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    public void pauseAll() {
        for (w_2 player : players) player.setPlayWhenReady(false);
    }
}
