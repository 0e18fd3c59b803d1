/*
 * Builds two index-aligned lists of drawable IDs from R.array.wallpapers: the full images and
 * their thumbnails. The thumbnails feed a Gallery, and selecting one shows the matching full image
 * in an ImageView. The Set button installs the selected full image as the system wallpaper and
 * closes the screen. Position i in the gallery indexes both lists, so they must be filled
 * together.
 */
package garvalin.theme.icsplates;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Wallpaper chooser: a gallery of the thumbnails of R.array.wallpapers, the selected one shown large
 */
public class WallpaperActivity extends Activity {
	/**
	 * Full-size IDs. This list has the same order and length as mThumbs.
	 */
	private ArrayList<Integer> mImages = new ArrayList<Integer>();
	private ArrayList<Integer> mThumbs = new ArrayList<Integer>();
	private Gallery mGallery;
	private ImageView mImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_chooser);

		// each wallpaper <name> comes with its thumbnail <name>_thumb
		for (String name : getResources().getStringArray(R.array.wallpapers)) {
			// getIdentifier resolves the name at runtime and yields 0 when no drawable has it. For
			// example, name wp1 gives drawable wp1 here and wp1_thumb below.
			mImages.add(getResources().getIdentifier(name, "drawable", getPackageName()));
			mThumbs.add(getResources().getIdentifier(name + "_thumb", "drawable", getPackageName()));
		}

		mImageView = (ImageView) findViewById(R.id.wallpaper_image);

		mGallery = (Gallery) findViewById(R.id.gallery);
		mGallery.setAdapter(new ImageAdapter());
		mGallery.setOnItemSelectedListener(new gallery_selected());

		Button setWallpaper = (Button) findViewById(R.id.set);
		setWallpaper.setOnClickListener(new btn_setWallpaper());
	}

	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mThumbs.size();
		}

		@Override
		public Object getItem(int position) {
			return mThumbs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Gallery hands back a recycled view when it has one, so inflation only happens when
			// convertView is null.
			ImageView image = (ImageView) convertView;
			if (image == null) {
				image = (ImageView) getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false);
			}
			image.setImageResource(mThumbs.get(position));
			return image;
		}
	}

	// show the selected wallpaper large
	private class gallery_selected implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			// The gallery position is used as an index into mImages, which is aligned with the
			// thumbnail the adapter served at that position.
			mImageView.setImageResource(mImages.get(position));
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	// set the selected wallpaper as the device wallpaper
	private class btn_setWallpaper implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				// setResource decodes and installs the raw resource.
				WallpaperManager.getInstance(WallpaperActivity.this).setResource(mImages.get(mGallery.getSelectedItemPosition()));
				// finish is reached only when setResource returned without an IOException. A
				// failure leaves the chooser open.
				finish();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
