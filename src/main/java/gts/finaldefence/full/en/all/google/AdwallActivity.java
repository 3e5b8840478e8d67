package gts.finaldefence.full.en.all.google;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.immob.sdk.AdUtility;

/** The screen where the player earns points on the ad wall of adUnitID; Back returns to the game. */
public class AdwallActivity extends Activity {
	public static String adUnitID = "YOUR_ADWALL_UNIT_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		LinearLayout layout = findViewById(R.id.layout);
		layout.addView(AdUtility.getAdWallView(this, adUnitID), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
}
