/*
 * Offers extra actions from one screen: opening the changelog, broadcasting a theme-apply request
 * to a launcher, disabling the InfoScreen component after a confirmation dialog, opening a follow
 * link, and going back. Each button gets its own inner listener class, wired in onCreate. The
 * listeners share no state beyond the activity itself. The apply action first calls isExistSkin to
 * check that the launcher package is installed.
 */
package garvalin.theme.icsplates;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class InfoMore extends Activity{
	//the theme action string we'll use
    public static final String ACTION_MYTHEME = "com.gau.go.launcherex.MyThemes.mythemeaction";  
	
	
	 @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.info_more_screen);  
        
        Button infoChangeLog = (Button) findViewById(R.id.btn_ChangeLog);
   	 	infoChangeLog.setOnClickListener(new btn_infoHandler());
   	 	
   	 	Button infoApplyTheme = (Button) findViewById(R.id.btn_ApplyTheme);
	 	infoApplyTheme.setOnClickListener(new btn_ApplyHandler());
	 	
	 	Button infoRemoveIcon = (Button) findViewById(R.id.btn_NoIcon);
	 	infoRemoveIcon.setOnClickListener(new btn_removeicon());

   	 	Button infoTwitter = (Button) findViewById(R.id.btn_Twitter);
   	 	infoTwitter.setOnClickListener(new btn_twitter());

	 	Button infoGoBack = (Button) findViewById(R.id.btn_Back);
	 	infoGoBack.setOnClickListener(new btn_GoBack());
    }  
	
	/**
	 * Reports whether a package is installed by trying to create a context for it. A
	 * NameNotFoundException means it is missing and gives false, and any other outcome leaves
	 * true.
	 */
	private boolean isExistSkin(String pkg){                
        boolean bRet = true;                
        try {                        
               createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);                
        } catch (PackageManager.NameNotFoundException e) {                        
               bRet = false;                
               }                
              return bRet;        
        }
	
	private class btn_ApplyHandler implements View.OnClickListener{
		@Override
		public void onClick(View v) {
        	// If the launcher package is absent, nothing happens at all: there is no broadcast and
        	// no toast.
        	if(isExistSkin("com.gau.go.launcherex")){  
        		try {  
        			// The broadcast carries type 1 and this app's package name as extras, and it
        			// goes to any receiver registered for the action. The success toast appears
        			// right after sending, without waiting for any reply.
        			Intent intent = new Intent(ACTION_MYTHEME);  
        			intent.putExtra("type", 1);
        			intent.putExtra("pkgname", getPackageName()); 
        			sendBroadcast(intent);  
        			Toast.makeText(InfoMore.this, "theme applied for GO LAUNCHER", Toast.LENGTH_LONG).show();  
        	        } catch (ActivityNotFoundException e) {
        	        	e.printStackTrace();
        	        	Toast.makeText(InfoMore.this, "theme apply for GO LAUNCHER FAILED!", Toast.LENGTH_LONG).show();
        	        }
                }
        }
    }
	
	private class btn_GoBack implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
	
	@Override
	 public void onBackPressed() {
		// Only finishes the activity; unlike InfoHowto, it sets no exit animation.
		finish();
	}
	
	// go to ChangeLog
	 private class btn_infoHandler implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(InfoMore.this, InfoChangelog.class);
				startActivity(myIntent);
	        }
	    }
	 
	 // go to Remove Icon Dialog
		 private class btn_removeicon implements View.OnClickListener {
			 @Override
		     public void onClick(final View v) {
			     final AlertDialog.Builder builder =
			     new AlertDialog.Builder(InfoMore.this);
				// setCancelable(false) means the dialog closes only through Yes or No, not through
				// the back key or a touch outside it.
				builder.setMessage(R.string.removeicon)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Disables the InfoScreen component by its fixed package and class names.
						// DONT_KILL_APP keeps this process running, and the setting persists until
						// the component is enabled again.
						PackageManager packageManager = getPackageManager();
						ComponentName componentName = new ComponentName
								("garvalin.theme.icsplates", "garvalin.theme.icsplates.InfoScreen");
						packageManager.setComponentEnabledSetting(componentName, 
								PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
							Toast.makeText(InfoMore.this, getResources().getString(R.string.removeicon2), Toast.LENGTH_SHORT).show();
					}
				})
				
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
			     final AlertDialog alertDialog = builder.create();
				alertDialog.show();
		    }
		}
	
	 // go to Twitter Link
     private class btn_twitter implements View.OnClickListener{
             @Override
             public void onClick(View v) {
            	 // Opens the follow link for the user.
                     Uri twitterUri = Uri.parse("http://links.example/follow");
                     Intent twitterIntent = new Intent(Intent.ACTION_VIEW, twitterUri);

                     // If no app can handle the view intent, the exception is only logged and the
                     // user sees nothing.
                     try {
                         startActivity(twitterIntent);
                     } catch (ActivityNotFoundException e) {
                 		e.printStackTrace();
                 	}
         }
 	}
}
