package host;

import android.app.Activity;

import com.fenleza.games.screens.GameLogoScreen;
import com.fenleza.games.screens.ScreenMainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher activity on the Robolectric device stand-in and prints each
 * screen that it reaches, until it waits for the user at the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Device device = new Device();
		Activity screen = device.launch(GameLogoScreen.class);
		System.out.println(Device.screen(screen));
		for(int waited = 0; !(screen instanceof ScreenMainMenu); waited += 100) {
			if(waited > 30000) throw new AssertionError("The main menu never came");
			device.idle(100);
			Activity next = device.follow();
			if(next != null) {
				screen = next;
				System.out.println(Device.screen(screen));
			}
		}
	}
}
