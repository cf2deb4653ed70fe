/*
 * Gates the app behind an entry code. A matching code stores a key from FormatUtil in the
 * preferences opened by SplashScreen, then moves on to the Disclaimer screen and closes this one.
 * The free button goes straight to the Disclaimer without storing anything.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

public class Activation extends Activity {
	private EditText codeInput;
	private EditText secondInput;
	public void activateClicked(View v){

		// A compareTo result of zero means the input equals the literal exactly, case included;
		// any other input leaves the screen unchanged.
		if(codeInput.getText().toString().compareTo("1234")==0){
			System.out.println("Code : " + codeInput.getText().toString());
			SharedPreferences.Editor editor = SplashScreen.preferences.edit();
			editor.putInt("IT_IS_POSSIBLE", FormatUtil.getKey());
			
			System.out.println("Code : 904604188");
			System.out.println("ENcode : "+FormatUtil.getKey());
			System.out.println("Decode : "+FormatUtil.scramble(FormatUtil.getKey()));
			
			// commit writes synchronously, so the key is stored before the next screen starts.
			editor.commit();
			startActivity(new Intent(this, Disclaimer.class));
			finish();
		}
		
	}
	public void freeClicked(View v){
		startActivity(new Intent(this, Disclaimer.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activation);
		
		codeInput = (EditText) findViewById(R.id.editText1);
		secondInput = (EditText) findViewById(R.id.editText2);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activation, menu);
		return true;
	}

}
