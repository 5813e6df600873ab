/*
 * Drives a SignalBlue instance through JUnit checks of its layout, its sig cycle, the lamp colours
 * each view paints and the mouse-wheel speed limits. Each test gets a fresh instance from start,
 * whose init runs before anything reads the buttons, panels or thread. trace samples the shared
 * sig field while the instance's thread changes it. paintLamps sets sig itself while that thread
 * sleeps.
 */
import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.junit.Before;
import org.junit.Test;

public class SignalBlueTest {
	static final int GREEN = 0x00ffaa, YELLOW = 0xffff00, RED = 0xff0000, OFF = 0xcccccc;
	SignalBlue app;

	@Before
	public void start() {
		app = new SignalBlue();
		app.init();
	}

	/** Sets slp and polls sig, keeping each new value but a leading 0, until they match the pattern (within 10 s). */
	static String trace(SignalBlue a, int slp, String pattern) throws InterruptedException {
		a.slp = slp;
		String t = "";
		// A value is kept only when it differs from the last one kept, so a run of equal samples
		// counts as one step. With pattern [123]*1231, the samples 2 3 1 2 3 1 match once the
		// second 1 lands.
		for (long end = System.currentTimeMillis() + 10000; !t.matches(pattern) && System.currentTimeMillis() < end; Thread.sleep(1)) {
			String s = "" + a.sig;
			if (!t.endsWith(s) && !(t.isEmpty() && s.equals("0"))) t += s;
		}
		assertTrue(t, t.matches(pattern));
		return t;
	}

	/** Waits until the thread begins a 5 s step, selects the view and paints sig 1, 2, 3: a row a sig, the colour of each lamp. */
	int[][] paintLamps(JRadioButton view, int... xy) throws InterruptedException {
		trace(app, 50, "..");
		while (app.th.getState() != Thread.State.TIMED_WAITING) Thread.sleep(1);
		view.doClick();
		app.drawPanel.setSize(300, 300);
		int[][] lamps = new int[3][xy.length / 2];
		for (app.sig = 1; app.sig <= 3; app.sig++) {
			BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			app.drawPanel.paint(g);
			// Masking with 0xffffff drops the alpha byte that getRGB returns, so pixels compare
			// equal to the RGB constants.
			for (int i = 0; i < xy.length / 2; i++) lamps[app.sig - 1][i] = img.getRGB(xy[2 * i], xy[2 * i + 1]) & 0xffffff;
		}
		return lamps;
	}

	@Test
	public void desktopStartOpensFrameAndCycles() throws InterruptedException {
		SignalBlue.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			// The desktop start is found by its visible frame and title, and its content pane's
			// first child is the SignalBlue instance.
			if (f.isVisible() && f.getTitle().equals("SignalBlue: 信号機の色 [Ver 1.0]")) {
				trace((SignalBlue) ((JFrame) f).getContentPane().getComponent(0), 1, "[123]*1231");
				f.dispose();
				return;
			}
		}
		fail("no frame");
	}

	@Test
	public void appletStartShowsButtonsAndDrawingAndCycles() throws InterruptedException {
		BorderLayout layout = (BorderLayout) app.getContentPane().getLayout();
		assertSame(app.buttonPanel, layout.getLayoutComponent(BorderLayout.NORTH));
		assertSame(app.drawPanel, layout.getLayoutComponent(BorderLayout.CENTER));
		assertArrayEquals(new Object[] { app.rb1, app.rb2, app.rb3 }, app.buttonPanel.getComponents());
		trace(app, 1, "[123]*1231");
	}

	@Test
	public void horizontalSignalLightsGreenYellowRedFromLeft() throws InterruptedException {
		assertTrue(app.rb1.isSelected());
		assertArrayEquals(new int[][] { { GREEN, OFF, OFF }, { OFF, YELLOW, OFF }, { OFF, OFF, RED } },
				paintLamps(app.rb1, 90, 150, 150, 150, 210, 150));
	}

	@Test
	public void verticalSignalLightsRedYellowGreenFromTop() throws InterruptedException {
		assertArrayEquals(new int[][] { { OFF, OFF, GREEN }, { OFF, YELLOW, OFF }, { RED, OFF, OFF } },
				paintLamps(app.rb2, 150, 90, 150, 150, 150, 210));
	}

	@Test
	public void pedestrianSignalBlinksGreenInsteadOfYellow() throws InterruptedException {
		app.rb2.doClick();
		trace(app, 1, "[123]*1231");
		assertArrayEquals(new int[][] { { OFF, GREEN }, { OFF, OFF }, { RED, OFF } },
				paintLamps(app.rb3, 150, 112, 150, 187));
		// After the switch to the pedestrian view, the trace needs a 0, then alternating 1 and 0,
		// then 3: the green blink in place of yellow.
		trace(app, 1, ".*0(10)*13");
	}

	@Test
	public void wheelChangesSpeedWithinOneToFifty() {
		// From 23, a rotation of -23 reaches 0 and the expected value is 1; from 1, a rotation of
		// +50 reaches 51 and the expected value is 50. Together these show the two bounds.
		int[][] rotationAndSlp = { { 3, 23 }, { -23, 1 }, { 50, 50 } };
		for (int[] r : rotationAndSlp) {
			app.drawPanel.dispatchEvent(new MouseWheelEvent(app.drawPanel, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, r[0]));
			assertEquals(r[1], app.slp);
		}
	}
}
