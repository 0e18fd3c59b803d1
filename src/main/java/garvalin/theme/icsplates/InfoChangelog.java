/*
 * Shows the changelog text in the shared instructions layout and closes when its OK button or the
 * back key is pressed.
 */
package garvalin.theme.icsplates;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class InfoChangelog extends Activity{
	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.info_instructions);
		
		String changelog = getString(R.string.info_cli);
		
		TextView text = (TextView) findViewById(R.id.textView1);
		text.setText(changelog);
		
		Button infoOK = (Button) findViewById(R.id.infobtnok);
		infoOK.setOnClickListener(new btn_infoHandler());
		
	}
	
	private class btn_infoHandler implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Sends the OK button through onBackPressed so that both ways out share one finish
			// path.
			onBackPressed();
        }
    }
	
	@Override
	 public void onBackPressed() {
     finish();
	}
}
