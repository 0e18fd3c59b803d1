package garvalin.theme.icsplates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Info screen for Dashboard Info screens
 */
public class InfoScreen extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_main);
		
		Button infoInstructions = (Button) findViewById(R.id.btn_Instructions);
		infoInstructions.setOnClickListener(new btn_infoHandler());
		
		Button viewIcons = (Button) findViewById(R.id.btn_ViewIcons);
		viewIcons.setOnClickListener(new btn_viewIcons());
		
		Button viewWallpapers = (Button) findViewById(R.id.btn_ViewWallpapers); 
		viewWallpapers.setOnClickListener(new btn_viewWallpapers());
		
		Button rateMarket = (Button) findViewById(R.id.btn_RateMarket);
		rateMarket.setOnClickListener(new btn_rateMarket());
   	 	
		Button moreOptions = (Button) findViewById(R.id.btn_More);
		moreOptions.setOnClickListener(new btn_moreOptions());
		
		Button exitButton = (Button) findViewById(R.id.btn_Exit);
		exitButton.setOnClickListener(new btnExit());
	}
	
	// go to How To page
	 private class btn_infoHandler implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(InfoScreen.this, InfoHowto.class);
				startActivity(myIntent);
				// Slides the new page in from the right; InfoHowto plays the reverse when it
				// closes.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	        }
	    }
	 
	 // go to Icon Viewer
	private class btn_viewIcons implements View.OnClickListener {
		@Override
	    public void onClick(final View v) {
		// Intent Window for Icon Chooser
	    Intent myIntent = new Intent(InfoScreen.this, IconChooserActivity.class);
		startActivity(myIntent);
	    }
	}
	
	private class btn_viewWallpapers implements View.OnClickListener {
	    @Override
	    public void onClick(final View v) {
	    // Intent Window for Wallpaper Chooser
	    Intent myIntent = new Intent(InfoScreen.this, WallpaperActivity.class);
		startActivity(myIntent);
	    }
	}
	
	 // go to More option page
	private class btn_moreOptions implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				// Intent Window for More Options
				Intent myIntent = new Intent(InfoScreen.this, InfoMore.class);
				startActivity(myIntent);
	        }
	    }
	 
	private class btn_rateMarket implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Intent Window for finding application within google play in order to rate it or review it
		    String marketuriString = "market://details?id=garvalin.theme.icsplates";
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
		    try {
		        startActivity(intent);
		    } catch (ActivityNotFoundException e) {
		    	e.printStackTrace();
		        Toast.makeText(InfoScreen.this, "Google Market Not Found...", Toast.LENGTH_LONG).show(); 
		    }
		}
	}
	 
	// just in case they use native back buttons instead of in-app back buttons
	 @Override
	 public void onBackPressed() {
		finish();
	}
	
	private class btnExit implements View.OnClickListener{
		public void onClick(View v) {
			// Exit runs the same path as the back key, which finishes this screen and so kills the
			// process in onDestroy.
			onBackPressed();
		}
	}
	 
	// kills the app process once this screen is finished, not when it is recreated
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 // isFinishing() is false when the activity is destroyed only to be recreated, such as on
		 // rotation, so the process survives that case. Any other activity of this app still
		 // running in the same process goes down with it.
		 if (isFinishing())
			 android.os.Process.killProcess(android.os.Process.myPid());
	 }
}
