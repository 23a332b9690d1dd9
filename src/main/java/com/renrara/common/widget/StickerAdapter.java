package com.renrara.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrara.common.R;
import com.renrara.common.utils.PhotoUtils;

import java.util.List;

/**
 * The sticker grid: one cell per sticker of the group, in order.
 */
public class StickerAdapter extends BaseAdapter {

	private final Context context;
	private final List<Bitmap> stickers;
	private final int cellSize;

	/**
	 * frameWidth is the width that the sticker art is made for, as StickerView takes it. A cell
	 * shows its sticker fitted to the preview size whatever that width, so that small stickers
	 * can still be told apart.
	 */
	public StickerAdapter(Context context, List<Bitmap> stickers, int frameWidth) {
		this.context = context;
		this.stickers = stickers;
		this.cellSize = PhotoUtils.getImagePreviewSize(context);
	}

	@Override
	public int getCount() {
		return stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false));
		imageView.setImageBitmap(PhotoUtils.scaleImage(stickers.get(position), cellSize));
		return imageView;
	}
}
