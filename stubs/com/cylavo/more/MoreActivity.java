// Stand-in for the maker's cross-promotion screen ("more games"), which cannot be had here: a
// plain page that says so. Back closes it.
package com.cylavo.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setTextSize(24);
		view.setText("More games\n\n(stand-in: the cross-promotion page is not part of this build)");
		setContentView(view);
	}
}
