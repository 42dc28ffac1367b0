/*
 * Maps a selected options-menu item to an action: opening the more-apps or rating link, sharing a
 * text plus the rating link, or opening an email chooser for contact or problem reports.
 */
package com.valsalor.util;

import android.content.Context;
import android.view.MenuItem;

import com.valsalor.adlibrary.R;

public class MainMenu {	
	public boolean onOptionsItemSelected(Context c, MenuItem item) {
		
		int id = item.getItemId();
		
		if (id == R.id.menu_more_apps) {			
			Utils.goToLink(c, R.string.link_more_apps);
			
		} else if (id == R.id.menu_share_app) {
			String shareText =	c.getResources().getString(R.string.text_share_app) + "\n" +
								c.getResources().getString(R.string.link_rate_app);
			Utils.shareTextPlain(c, shareText);
			
		} else if (id == R.id.menu_rate_app) {
			Utils.goToLink(c, R.string.link_rate_app);
			
		} else if (id == R.id.menu_contact_us) {			
			Utils.sendEmail(c,
					R.string.email_contact_subject,
					R.string.email_contact_body,
					R.string.email_contact_title);
		} else if (id == R.id.menu_report_problem) {
			Utils.sendEmail(c,
					R.string.email_report_subject,
					R.string.email_report_body,
					R.string.email_report_title);
		} 
			
		// Returns true for every item, matched or not, so the menu event always counts as handled.
		return true;
	}
}
