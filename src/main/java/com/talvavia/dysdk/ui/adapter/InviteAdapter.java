/*
 * Binds InviteItems to rows that show a name, a picture and an invite button. showImage supplies
 * the pictures: it keeps the downloaded bytes in the item and calls notifyDataSetChanged when a
 * download arrives, so the row redraws. The invite listener receives only the button, and reads
 * the row position back from the button's tag to find the item.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.api.model.ApiResult;
import com.talvavia.dysdk.business.api.model.InviteItem;
import com.talvavia.dysdk.common.model.ResNames;

import java.util.List;

/**
 * Friends to invite and friends invited; each row's invite button carries its position as its tag.
 * A row shows the invited friend's picture where it has one, otherwise the gift's.
 */
public class InviteAdapter extends BaseAdapter {
    public interface OnInviteListener {
        void onInvite(View view);
    }

    private final Context context;
    private final List<InviteItem> items;
    private final ResNames resNames;
    private OnInviteListener onInviteListener;

    public InviteAdapter(Context context, List<InviteItem> items) {
        this.context = context;
        this.items = items;
        this.resNames = ResNames.getInstance(context);
    }

    public void setOnInviteListener(OnInviteListener listener) {
        this.onInviteListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(resNames.getResId("shunbdy_sdk_item_share_giftpackage3"), parent, false);
        InviteItem item = items.get(position);
        ((TextView) view.findViewById(resNames.getResId("shunbdy_sdk_share_giftpackage_3_item_tview_title")))
                .setText(item.getName());
        showImage((ImageView) view.findViewById(resNames.getResId("shunbdy_sdk_share_giftpackage_3_item_iview_icon")), item);
        View inviteButton = view.findViewById(resNames.getResId("shunbdy_sdk_share_giftpackage_3_item_btn_invite"));
        // The tag is an Integer position, so a listener can get the item with getItem((Integer)
        // view.getTag()).
        inviteButton.setTag(position);
        // An empty invite id hides the button, and any other value shows it.
        inviteButton.setVisibility(item.getInviteId().isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is set on every bind, so the button of a recycled row reports its current
        // row.
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInviteListener != null) {
                    onInviteListener.onInvite(v);
                }
            }
        });
        return view;
    }

    /**
     * Shows the item's downloaded picture, or the failure image while it loads or where it fails;
     * each item's picture is fetched once and kept in the item.
     */
    private void showImage(ImageView icon, final InviteItem item) {
        // The item's image data has three states. null means the picture was never requested. An
        // empty array means the download is pending or has failed. Real bytes are shown once they
        // decode.
        byte[] data = item.getImageData();
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
            return;
        }
        // Pending, failed and undecodable data all end up here. Only null data goes on to start a
        // download.
        icon.setImageResource(resNames.getResId("shunbdy_sdk_fail_loadimage"));
        if (data != null) {
            return;
        }
        // The item is marked before the request, so redraws that happen while the download runs do
        // not start a second one.
        item.setImageData(new byte[0]);
        // The friend's own picture url comes first, and an empty one falls back to the gift image
        // url. Example: url "" with gift url "g.png" downloads "g.png".
        String url = item.getUrl().isEmpty() ? item.getGiftImageUrl() : item.getUrl();
        BusinessService.getInstance(context).downloadImage(url, new ResultCallback<ApiResult>() {
            @Override
            public void onResult(ApiResult result) {
                // A failed download leaves the empty array, so that item keeps the failure image
                // and is never retried. A success stores the bytes and redraws the list, and the
                // next bind takes the decode branch.
                if (result.isSuccess()) {
                    item.setImageData(result.getBytes());
                    notifyDataSetChanged();
                }
            }
        });
    }
}
