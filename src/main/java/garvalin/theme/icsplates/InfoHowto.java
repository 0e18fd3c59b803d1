/*
 * Shows the how-to text in the shared instructions layout, and the OK button and the back key both
 * close it with a slide animation.
 */
package garvalin.theme.icsplates;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class InfoHowto extends Activity{
	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.info_instructions);
		
		String howto = getString(R.string.info_howto);
		
		TextView text = (TextView) findViewById(R.id.textView1);
		text.setText(howto);
		
		Button infoOK = (Button) findViewById(R.id.infobtnok);
		infoOK.setOnClickListener(new btn_infoHandler());
		
	}
	
	private class btn_infoHandler implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			onBackPressed();
        }
    }
	
	@Override
	public void onBackPressed(){
		finish();
		// Runs right after finish so that closing uses these slides, the mirror of the ones
		// InfoScreen sets when it opens this screen.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
