/*
 * Activity started from hero-widget entries. It reads a link from the hero-widget data extra, or
 * from the "data" extra when that is missing, and opens it with a VIEW intent; with no link it
 * cancels all notifications and starts Game. Lifecycle and dialog callbacks are also passed to
 * Kiwi.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.android.Kiwi;

public class ListTargetActivity extends Activity {
	public static final String EXTRA_DATA = "data";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The framework handler runs only when Kiwi.onActivityResult returns false.
		if (!Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate is called inside this helper, so it runs before Kiwi.onCreate.
		ListTargetActivity.this.onCreateListTargetActivity(savedInstanceState);
		Kiwi.onCreate(this, false);
		
	}
    
	@Override
	public Dialog onCreateDialog(int id)
    {
        // Kiwi gets the first chance to build the dialog; a null result falls back to the default.
        Dialog kiwiDialog = Kiwi.onCreateDialog(this, id);
        
        if (kiwiDialog != null)
        {
            return kiwiDialog;
        }
        
        return super.onCreateDialog(id);
    }
    
    @Override
    public Dialog onCreateDialog(int id, Bundle args)
    {
        // The bundle goes only to the fallback, not to Kiwi.
        Dialog kiwiDialog = Kiwi.onCreateDialog(this, id);
        
        if (kiwiDialog != null)
        {
            return kiwiDialog;
        }
        
        return super.onCreateDialog(id, args);
    }
	
	public void onCreateListTargetActivity(Bundle icicle){
    	super.onCreate(icicle);
    	

    	Intent caller = this.getIntent();

    	String data = caller.getStringExtra("com.amazon.device.home.extra.HERO_WIDGET_DATA");
    	if(data == null)
    		data = caller.getStringExtra(EXTRA_DATA);
    	

    	// An empty string is treated the same as a missing link.
    	if (null != data && !data.equals("")) {
    		Uri dataUri = Uri.parse(data);
    		Intent intent = new Intent("android.intent.action.VIEW", dataUri);
    		
    		try{
    			// Failures such as no activity handling the URI are swallowed, so the tap then
    			// does nothing.
    			startActivity(intent);		
    		}catch(Exception e){
    			
    		}
        } else {
        	try{
	    		// Cancel all notifications before launching the game
	    		NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    		nManager.cancelAll();
	    		
	    		Intent i = new Intent(ListTargetActivity.this, Game.class);
	        	startActivity(i);
	    	}catch(Exception e){
	    	}
        } 
    }

	@Override
	public void onDestroy()
	{
		// In each lifecycle method here the framework callback runs first and Kiwi is told
		// afterwards.
		super.onDestroy();
		Kiwi.onDestroy(this);   
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		Kiwi.onPause(this);  
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		Kiwi.onResume(this); 
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		Kiwi.onStart(this);  
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		Kiwi.onStop(this);
	}
	
}
